package com.bravedex.management.shop.entity;

import java.io.Serializable;

/**
 * 派单实体类
 */
public class WaybillEntity implements Serializable {

    public int id;
    public int owner;
    public String name;
    /**
     * Defaults to 0, so an unset type counts as a normal dispatch.
     */
    public int type;//0 派单 1 特殊
    /**
     * catalog is a String here, not an int code.
     */
    public String catalog;
    public int sender;
    public String senderName;
    public String senderMobile;//发件人的电话
    public String recverName;
    public String recverMobile;//收件人的电话
    public int deptype;//收货人种类
    public String depname;//收件人名称
    public String depaddr;//收货地址
    public int destype;//收货人种类
    public String desname;//收货人名称
    public String desaddr;//收货地址
    public int destination;//收货人所在县
    public int destpay;//归属地付费
    public int receiver;//代收货款
    public int departure;//出发地
    public int payer;//支付者
    public int transfer; //归属地中转
    public int vendor;
    public int quantity;
    public int weight;
    public int volume;
    public int charge;
    public int pstatus;
    public int insamount;//保价金额
    public int inscharge;//保价费用
    public long sendtime;//发货时间
    public long orderdate;//预约日期
    public long recvdate;//收货日期
    public String seq;
    public String seqx;
    public String summary;
    public int status;
    /**
     * month and senddate are stored apart from sendtime; nothing here keeps them in step.
     */
    public int month;//月份
    public int senddate;//日

}
