package com.bravedex.management.shop.entity;

/**
 * 关联类别：
 花露功能过来的数据
 */

public class DisplayShopEntity {
    //场地ID
    public int id;
    // 对方门店Id
    public int shop;
    // 门店名称
    public String name;
    // 对方品牌
    public String brandName;
    //  区域
    public String zoneName;
    // 门店负责人
    public int owner;
    // 序列号
    public String seq;
    // 最新监测日期
    public long lastDate;
    // 任务总数
    public int tasks;
    // 待处理数
    public int vendorTasks;
    // 整改报告数
    public int reports;
    // 待处理报告
    public int vendorReports;
    // 题目总数
    public int psize;
    // 最新监察员Id
    public int lastPatroller;
    // 合同Id
    public int contract;
    // 监测项目
    public int project;
    // 最新封面图
    public String coverurl;
    /**
     * This class repeats the fields of InspectionProjectEntity one for one. Unlike that class, it
     * does not implement Serializable, so Java serialization cannot write it.
     */
    public int offset;
}
