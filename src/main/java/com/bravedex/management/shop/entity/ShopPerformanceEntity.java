package com.bravedex.management.shop.entity;

/**
 * amonth1 to amonth12 are ints and month1 to month12 are doubles, so converting between them needs
 * care.
 */
public class ShopPerformanceEntity {
//    owner	所属公司
//    duedate
//    id	用户id
//    name	名称
//    day	日期天
//    month	月份
//    year	年
//    field	项目
//    afield
//    brand	品牌
//    bgndate
//    area	面积
//    quantity	数量
//    amount	合同额
//    target	合同额目标（1日）
//    actual	实际（1日）
//    expect	预期（1日）
//    aamount	实际
//    type	类别，0直营，1加盟
//    amonth1	一月目标
//    amonth2
//    amonth3
//    amonth4
//    amonth5
//    amonth6
//    amonth7
//    amonth8
//    amonth9
//    amonth10
//    amonth11
//    amonth12
//    month1	1月预期
//    month2
//    month3
//    month4
//    month5
//    month6
//    month7
//    month8
//    month9
//    month10
//    month11
//    month12
//    leaf	是否末梢
//    cacheDays

    public int id;
    public int owner;
        public int leaf;
    /**
     * Per the header comments, 0 is direct-run and 1 is franchise.
     */
    public int type;
    public Object name;
    public Object afield;
    public double expect;
     public int month;

    public int amonth1;
    public int amonth2;
    public int amonth3;
    public int amonth4;
    public int amonth5;
    public int amonth6;
    public int amonth7;
    public int amonth8;
    public int amonth9;
    public int amonth10;
    public int amonth11;
    public int amonth12;

    public double month1;
    public double month2;
    public double month3;
    /**
     * actual and target are ints here but doubles in ShopRankingEntity, so convert when moving
     * values across.
     */
    public int actual;
    public long bgndate;
    public int quantity;
    public int brand;
    public Object duedate;
    public double month4;
    public double month5;
    public double month6;

    public int year;
    public int area;
    public int day;
    public double month7;
    public double month8;
    public double month9;

    public Object salesmen;
    public int target;
    public Object field;
    public int amount;
    public Object zoneName;
    public double month10;
    public double month11;
    public double month12;
        public int cacheDays;
    public int aamount;
    public Object managerName;//	经理名称
        public Object managerMobile;//	经理手机
}
