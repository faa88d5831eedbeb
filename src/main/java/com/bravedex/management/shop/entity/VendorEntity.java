/*
 * Serializable holder for a vendor's profile: company and bank details, region codes with matching
 * display names, dates kept as long values, attached files and member users. All fields are public
 * and mutable, and the class has no methods, so callers fill and read the fields directly.
 */
package com.bravedex.management.shop.entity;

import com.bravedex.management.common.bean.UserEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 供应实体类
 */
public class VendorEntity implements Serializable {
    public int agent;
    public String address;//公司地址
    public String alias;//简称
    public String bank;//开户行地址
    public String bankName;//开户行名称
    public String bankNum;//开户行账目
    public long bgndate;//收货日期
    public String bizlid;//业务联系人
    public int catalog;//供应商类型
    public int city;//所在市
    public int district;//所在区
    public long duedate;//发货日期
    public String extprops;//附加属性
    /**
     * Has no initializer, so it stays null until assigned. Java serialization of the entity also
     * writes this list, and its FileEntity elements must themselves be serializable.
     */
    public List<FileEntity> files;//附件
    public int folder;//所在文件夹编号（关联）
    public String license;//营业执照
    public int id;
    /**
     * Defaults to false on each new instance.
     */
    public boolean isCheck;
    public String logourl;
    public int lxspace;
    /**
     * Also null until assigned. Its UserEntity elements are serialized along with the vendor.
     */
    public List<UserEntity> members;//成员
    public String name;
    public int offset;
    public int owner;//创建者
    public String ownerName;//拥有者名称
    public String prefix;//前缀
    public int priority;
    public int proprietor;//所在组织编号
    public int province;//所在省
    public int psize;
    public String summary;
    public String website;
    public int users;
    public int edition;
    public int project;
    public String provinceName;
    public String cityName;
    public String districtName;
    public String catalogName;
    public String coordinate;
    public int vendor;
    public int vendorship;
    public int type;
    public int status;
    public String contactor;
    public String telephone;
    public long regdate;
    public int quotas;
    public int usedSpace;

    public int eid;
}
