package com.bravedex.management.shop.entity;

public class ShopQuoteChartEntity {
    /**
     * Sets only name and type; numeric fields stay 0 and the other strings null.
     */
    public ShopQuoteChartEntity(String name, int type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Kept alongside the two-argument form so plain creation still works.
     */
    public ShopQuoteChartEntity() {

    }

    public int contract;
    public int director;
    public int id;
    public int shop;
    public String vendorName;//	中标单位	中标单位
    public String name;//  	名称	名称
    public int owner;//                   	拥有人	拥有人
    public double amount;//          	据报价表自动统计该栏投标报价	据报价表自动统计该栏投标报价
    public int type;//listView转换的类型值
    public double taxAmount;//                       	税额	税额
    public int proprietor;//                         	子公司	子公司
    public String xname;//报价人姓名 报价人姓名
}
