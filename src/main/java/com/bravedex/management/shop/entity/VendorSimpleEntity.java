/*
 * Lightweight serializable vendor record with public, mutable fields. begindate and bgndate are
 * separate long fields, and each one is set independently.
 */
package com.bravedex.management.shop.entity;

import java.io.Serializable;

public class VendorSimpleEntity implements Serializable {
    public long begindate;
    public long bgndate; //开始日期
    public String headurl;
    public int id;
    public boolean isCheck;
    public String name;
    public int offset;
    public int owner;
    public int psize; //附件个数
    public long duedate; //结束日期
    public long compdate; //实际完成日期
    public String mobile; //手机号
    public int type;
    public int fvalue;//风险值---， 型号
    public int value; //预计（数量 ---，就是有多少）
}
