package com.bravedex.management.shop.entity;

import java.io.Serializable;

/**
 * 关联类别：
 监测任务功能过来的数据
 */

public class InspectionProjectEntity implements Serializable {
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
    // 题目总数
    public int psize;
    // 待处理报告
    public int vendorReports;
    // 最新监察员Id
    public int lastPatroller;
    // 合同Id
    public int contract;
    // 监测项目
    public int project;
    // 最新封面图
    public String coverurl;
    /**
     * Has the same fields as DisplayShopEntity. This one implements Serializable, so every field
     * must stay serializable: primitives and Strings only.
     */
    public int offset;
}
