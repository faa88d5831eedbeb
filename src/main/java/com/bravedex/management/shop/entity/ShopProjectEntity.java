package com.bravedex.management.shop.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 开点产生的项目（区域规划）
 */
public class ShopProjectEntity implements Serializable {

    /**
     * Serializable, so cc, modules, serviceOrder and orderedTasks must hold serializable values or
     * writing the object fails.
     */
    public int id;
    public int creator; //	创建人
    public int owner; //	拥有人
    public int status; //	状态
    public String name; //	区域名称
    public String typeName; //	类别名称
    public int project; //	隶属系统
    public int curnode; //	流程节点
    public int cip; //	流程运行ID
    public int province; //	省ID
    public String provinceName; //	省名称
    public int city; //	城市ID
    public String cityName; //	城市名称
    public int manager; //	市场经理
    public String managerName; 	//经理名称
    public String managerMobile; 	//经理手机
    public String zoneName; //	区/县名称
    public String summary; //	摘要内容
    public int district; //	区/县ID
    public int type; //	类别
    public Object cc; //	抄送人员
    public int formType; //	表单类别
    /**
     * form carries the form data as one String, and formType tells which kind of form it is.
     */
    public String form; //	表单数据
    public int brand; //	品牌ID
    public String brandName; //	品牌名称
    public long applyDate; //	申请日期
    public int applier; //	申请人
    public String applierName; //	申请人名称
    public int salesmen; //	业务员ID
    public String seq; //	编号
    public long bgndate; //	计划开始
    public int psize; //	子节点数量
    public int priority; //	重要程度
    public String ownerName; //	拥有人名称
    public String directorName; //	负责人名称
    public String districtName; //	区/县名称
    public int proprietor; //	子公司ID
    public String extprops; //	拓展信息
    public int director; //	客户经理ID
    public List<FileEntity> files; //	文件信息
    public int folder; //	文件夹
    public int zone; //	区/县ID
    public int offset; //	当前用户开点组织数
    public long duedate; //	申请日期
    public long compdate;
    public String coordinate; //	坐标
    public int shop;
    public int workflow; //	流程ID
    /**
     * contracts is a single String, not a list of ids.
     */
    public String contracts;
    public long createdate; //	创建日期
    public String contactor; //	联系人
    public Object modules;
    public String telephone; //	联系电话
    public String directorMobile; //	客户经理手机
    public int agent; //	经纪人ID
    public String agentName; //	经纪人名称
    public int brandOwner; //	品牌拥有人
    public int approval; //	审批状态
    public int subcontract;
    public int vendors;
    public Object serviceOrder;
    public int service;
    public Object orderedTasks;
    public String shopManagerMobile; //	店长手机
    public String shopManagerName; //	店长姓名
    public double area; //	面积
    public String coverurl; //	封面
    public String address; //	详细地址
    /**
     * steps is a List here but a String-keyed Map in QuoteEntity, so step data cannot be copied
     * across as is.
     */
    public List<ApplyProcessStepEntity> steps;

    public ShopProjectEntity() {}

    public ShopProjectEntity(ProjectEntity entity) {
        id = entity.id;
        owner = entity.owner;
        status = entity.status;
        name = entity.name;
    }
}
