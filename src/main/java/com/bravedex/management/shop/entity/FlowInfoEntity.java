package com.bravedex.management.shop.entity;

import java.io.Serializable;

/**
 * Units differ by field: data is in megabytes, skpfee, vsmfee and pkgfee are in fen, and uprice is
 * in yuan. Convert before comparing or adding fees.
 */
public class FlowInfoEntity implements Serializable{

    /**
     * id : string
     * name : string
     * mobile : string
     * data : 0
     * psize : 0
     * offset : 0
     */

    public int id;
    public String name;
    public String mobile;
    //流量值，单位M
    public int data;
    public int psize;
    public int offset;
    //超出每GB的费用，单位分
    public int skpfee;
    //关联流量包
    public int datapkg;
    // 视频流量使用标识，1-开通，0-关闭；
    public int video;
    //视频套餐预定已久 单位分
    public int vsmfee;
    //关联视频流量包
    public int vgifts;
    //对应服务开通时间
    public long vduedate;
    //视频剩余量
    public int vsmin;
    //预约弹报单价 单位：元
    public int uprice;
    //套餐费用 单位分
    public int pkgfee;
    //预约弹报后关联流量包
    public int dgifts;
    //预约弹报剩余流量数
    public int dsmin;
    //预约弹报流量数到期时间
    public long dduedate;
    //告警值
    public String alerter;
}
