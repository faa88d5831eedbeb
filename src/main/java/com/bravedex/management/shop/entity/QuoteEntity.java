package com.bravedex.management.shop.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Serializable, so cc, steps, files and quotations must hold serializable values or writing the
 * object fails.
 */
public class QuoteEntity implements Serializable {
    public int id;//      项目id
    public String name;//      项目名称
    public String summary;//      项目简介
    public String contactor;//      联系人
    public String telephone;//      手机
    /**
     * Per its comment, 0 is ordinary; no other value is described here.
     */
    public int priority;//      重要程度0是普通
    public long duedate;//      截至日期
    public int contract;//	合同                 合同编号
    /**
     * Holds longitude then latitude in one string, per its comment. Keep that order when splitting
     * or building it.
     */
    public String coordinate;//	坐标	          	项目地点坐标（经度，纬度）
    public int folder;//	文件夹                 所在文件夹
    public int brand;//	品牌                 品牌
    public int director;//	负责人                 负责人，即项目经理
    public int creator;//	创建人
    public String creatorName;//	创建人名称
    public int city;//	市                 所在市
    public int proprietor;//	业主ID
    public String proprietorName;//	业主名称
    public int province;//	省                 所在省
    public int zone;//	区/县                 区/县
    public int salesmen;//	业务员                 业务员
    public int agent;//	经纪人                 经纪人
    public int owner;//	拥有人                 拥有人
    public double taxAmount;//	税额                 税额
    public String provinceName;//	省名称                 省名称
    public String seq;//	编号                 编号
    public String cityName;//	市名称                 市名称
    public String extprops;//	拓展过程                 拓展过程
    public double area;//	面积                 面积
    public String address;//	详细地址                 详细地址
    public String zoneName;//	区/县名称                 区/县名称
    public String coverurl;//	封面地址                 封面地址
    public String statusName;//	状态名称                 状态名称
    public int status;//	状态                 状态
    public String brandName;//	品牌名称                品牌名称
    public String agentName;//	经纪人名称                 经纪人名称
    public String directorName;//	负责人名称                负责人名称
    public String ownerName;//	拥有人名称                 拥有人名称
    public String districtName;//	区/县名称             	区/县名称
    public String catalogName;//	目录名称                 目录名称
    public int brandOwner;//	品牌拥有人                 品牌拥有人
    public String typeName;//	类型名称                 类型名称
    public int type;//	类型                 类型
    public int project;//	系统
    public int district;//	区/县                 区/县
    public List<FileEntity> files;//	文件信息                 文件信息

    public int curnode;
    public double camount;
    public double damount;
    /**
     * Each quotation carries its own quotas list, so this entity can nest two levels of lists.
     */
    public List<QuotationsEntity> quotations;
    public int workflow;
    public int form;
    public int formal;
    public int formType;
    public long drawdate;
    public String applierName;
    public int income_type;
    public int applier;
    public int offset;
    public String contractName;
    public long applyDate;
    public int approval;
    public Object cc;
    public int mall;
    public int shop;
    public int manager;
    public int psize;
    /**
     * Steps are keyed by String, not by index, so iteration order follows the map implementation.
     */
    public Map<String, ApplyProcessStepEntity> steps;
}
