package com.bravedex.management.shop.entity;

import java.io.Serializable;
import java.util.Map;

public class WorkFlowEntity implements Serializable {

    public String name;
    public int id;
    public int approval; //审批方案
    public int catalog;//问题类型
    public String catalogName;
    public int contract;//合同编号（关联）
    public String contactor;//联系人
    public String curnodeName;
    public int creator;//申请人
    public String creatorName;//申请人名称
    /**
     * No check keeps curnode within totalSteps.
     */
    public int curnode;//当前节点序号
    public long duedate;//表单有效期
    public int form;//工作流编号
    public int formType;//表单类型
    public String formTypeName;
    public String extprops;//附加属性
    public long instdate;//申请日期
    public String nodes;//经历节点信息
    public int offset;
    public int owner;//拥有者
    public String ownerName;//申诉人
    public int priority;
    public int project;
    public int proprietor;//所有组织
    public int psize;//附件个数
    /**
     * Keys are Strings; serializing needs the map and its step entries to be Serializable.
     */
    public Map<String, ApplyProcessStepEntity> steps;//步骤记录
    public int status;//状态
    public String summary;//摘要
    public int totalSteps;//总步骤
    public String telephone; //申请人手机号
}
