package com.bravedex.management.shop.entity;

public class ShopQuoteEntity {
//    type        	类别	类别
//    quantity    	订单数量
//    status	状态	状态
//    name        	企业/项目名称
//    cacheDays   	缓存天数	缓存天数
//    id	项目id
//    area	面积
//    seq	编号
//    coverurl	封面
    public   double at1;//	weather
    public   double at2;//	装修
    public   double at3;//	IBD
    public   double at4;//	自营
    public   double at5;//	消耗品
    public   double at6;//	配件
    public int   id;
    public int cacheDays;
    public int quantity;
    public double area;
    public int type;
    public int status;
    public String coverurl;
    public String seq;
    public String name;

    /**
     * Sum of the six at fields, e.g. 1+2+0+0+3+4 = 10. quantity and area are not included.
     */
    public double getTotal(){
        return at1+at2+at3+at4+at5+at6;
    }
}
