package com.bravedex.management.shop.entity;

import java.io.Serializable;

public class QuoteOrderEntity implements Serializable {
    public int contract;
    public int director;
    public int id;
    public int shop;
    public int type;
    public double amount;
    public String name;
    public int owner;
    public int proprietor;
    /*
    contract	合同id
    director	投标负责人或项目经理ID
    amount	积金
    vendorName	中标单位
    xname	报价人姓名
    proprietor	子公司
    type	类别
    id	合同ID
    name	名称
    shop	分店
    owner	拥有人 */
    public double taxAmount;

    public String vendorName;//	中标单位	中标单位
    public String xname;//	报价人姓名	报价人姓名

    /**
     * Sets only amount and taxAmount; every other field stays 0 or null. Declaring this removes
     * Java's implicit no-argument constructor.
     */
    public QuoteOrderEntity(double amount, double taxAmount) {
        this.amount = amount;
        this.taxAmount = taxAmount;
    }
}
