/*
 * Serializable delivery address. It holds province, city and district IDs alongside their display
 * names, plus recipient, contact and mobile strings and a check flag.
 */
package com.bravedex.management.shop.entity;

import java.io.Serializable;

public class ExpressAddressEntity implements Serializable {

    //地址Id
    public int id;
    //收件人地址
    public String address;

    public int city;
    //联系人
    public String contactor;
    //所属区域 Id
    public int district;
    //手机号
    public String mobile;
    //收件人名称
    public String name;

    public int owner;
    //全局省份 Id
    public int province;
    
    public String provinceName;
    
    public String cityName;
    
    public String districtName;
    /**
     * A selection flag that nothing in this class sets. It starts as false.
     */
    public boolean isCheck;
}
