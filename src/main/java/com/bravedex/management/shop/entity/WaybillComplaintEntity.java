package com.bravedex.management.shop.entity;

public class WaybillComplaintEntity {

    public long applydate;//申诉日期
    public String contactor;//联系人
    public int creator;//申请人
    public String creatorMobile;//申请人手机号
    public String creatorName;//申请人
    public long duedate;//现在日期
    public String extprops;//附加属性
    public int id;//ID
    public String name;//投诉标题
    public int offset;
    public int owner;
    public String ownerName;//申诉人
    public int priority;
    public int project;
    public int proprietor;
    public int psize;
    public String reason;//申诉理由
    public String seq;
    public int status;//状态
    public String summary;//申诉内容
    public int target;//申诉结果
    public String telephone;//联系人手机号
    /**
     * An unset type reads 0, which the codes above treat as a dispatch appeal.
     */
    public int type;//0：派单申诉 1：代办申诉

}
