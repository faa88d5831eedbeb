package com.bravedex.management.shop.entity;

/**
 * Only balance has a stated unit, megabytes. The other counters have none, so do not assume they
 * share it.
 */
public class FlowPoolEntity {
    /**
     * id : 0
     * name : string
     * balance : 0
     * usages : 0
     * poolUsages : 0
     * pool : 0
     * datapkg : 0
     * packages : 0
     * pkgUsages : 0
     * actcpes : 0
     * psize : 0
     * offset : 0
     */

    public int id;
    public String name;
    //剩余流量值，单位M
    public int balance;
    //预约弹报剩余流量
    public int usages;
    public int poolUsages;
    public int pool;
    public int datapkg;
    public int packages;
    public int pkgUsages;
    //在线终端数量
    public int actcpes;
    public int psize;
    public int offset;
}
