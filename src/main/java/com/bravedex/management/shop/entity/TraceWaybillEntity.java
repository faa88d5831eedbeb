/*
 * Plain holder for one waybill trace entry. It has public fields and no behaviour, so callers read
 * and write the fields directly.
 */
package com.bravedex.management.shop.entity;

public class TraceWaybillEntity {

    public int id;
    public String opeName;
    public String opeTitle;
    public String opeRemark;
    public String opeTime;

    public String waybillCode;//运单号
    public String courier;//快递员
    public String name;
    public String courierTel;//快递员电话

}
