package com.bravedex.management.shop.entity;

/**
 * Unlike ShopPerformanceEntity, duedate is a long and area and actual are doubles.
 */
public class ShopPerformanceReportEntity {
//    type       	0直营，1加盟
//    quantity		数量
//    expect		日预期合同额
//    actual		日完成合同额
//    area		面积
//    duedate		合作到期时间

    public int id;
    public int owner;
    public int type;
    public Object afield;
    public double expect;
    public int month;
    public String name;
    public long bgndate;
    public int quantity;
    public int brand;
    public long duedate;
    public int year;
    public double area;
    public int day;
    public Object field;
  public double actual;
    public int cacheDays;
    public int target;
}
