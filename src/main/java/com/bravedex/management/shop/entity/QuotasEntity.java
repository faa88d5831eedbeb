package com.bravedex.management.shop.entity;

import java.io.Serializable;

/**
 * Serializable, so any value put into the Object fields must be serializable too.
 */
public class QuotasEntity implements Serializable {
//owner	项目编号
//proprietor	子公司
//agreement	协议
//project	项目
//quotation	报价单编号
//seq	序号
//catalog	目录ID
//catalogName	目录ID
//name	项目名称
//spec	项目
//cprice	合作价
//dprice	执行价
//measurement	计量单位
//labours	人工费
//materials	材料费
//machines	机械费
//others	其他费用
//agreement 协议单
    public int id;
    public int owner;
    public int proprietor;
    public int agreement;
    public int project;
    public int quotation;
    public String seq;
    public int catalog;
    /**
     * catalogName and the other Object fields accept any type, so check the runtime type before
     * casting.
     */
    public Object catalogName;
    public String name;
    public String spec;
    public String unit;
    public double cprice;
    public double dprice;
    public String measurement;
    public double labours;
    public double materials;
    public double machines;
    public double others;
    public int status;
    public int offset;
    public int psize;
    public int priority;
    public Object summary;
    public Object telephone;
    public Object contactor;
    public Object duedate;
    public String coverurl;
    public int tmpl;
    public Object models;
    public int quantity;
    public Object brand;
    public Object ownerName;
    public Object extprops;
    public int lxid;
    public int aqqid;//安全圈id
}
