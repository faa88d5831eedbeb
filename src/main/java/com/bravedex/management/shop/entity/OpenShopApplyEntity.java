package com.bravedex.management.shop.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OpenShopApplyEntity implements Serializable {

    /**
     * id : 56714139044016128
     * level : string
     * seq : SP01.D01JYFS9O186NT-00008
     * folder : 56714139044016128
     * owner : 56714139044016128
     * approval : 56714139044016128
     * approvalName : string
     * name : string
     * priority : 0
     * applyDate : 0
     * applier : 56714139044016128
     * agent : 56714139044016128
     * form : 0
     * formType : 0
     * brand : 56714139044016128
     * catalog : 0
     * type : 0
     * business : true
     * property : 0
     * contactor : string
     * shop : 0
     * contract : 0
     * project : 0
     * original : 56714139044016128
     * status : 0
     * luceneKey : string
     * extprops : string
     * cc : [56714139044016128]
     * steps : {"id":0,"name":"string","state":0,"participant":0,"duedate":0,"approval":0,"timestamp":"string","comments":"string","catalog":0,"files":[{"id":0,"name":"string","url":"string"}],"ext":{"city":56714139044016128,"currency":0,"amount":56714139044016128,"duration":56714139044016128}}
     * files : [{"id":0,"name":"string","url":"string"}]
     * commodity : [{"id":0,"name":"string","url":"string"}]
     * coordinate : string
     * districtName : string
     * ownerName : string
     * applierName : string
     * agentName : string
     * brandName : string
     * telephone : string
     * address : string
     * attr1 : 0
     * attr2 : 0
     * attr3 : 0
     * amount : 56714139044016128
     * offset : 0
     * coverurl : string
     * -----新增字段----
     * name  "string" 名称
     * district  56714139044026149 区域ID
     * city  56714139044026414 城市ID
     * cityName  "string" 所在城市名称参考
     * catalog  56714139044023724 品牌分类ID
     * brandName  "string" 品牌名称
     * zone  56714139044024476 甲方区域ID
     * zoneName  "string" 甲方区域名称
     * districtName  "string" 所属区域名称
     * address  "string" 所在地址
     * original  57180861552664421 开业开店中间表ID
     * area  面积
     * aim  56714139044026436 业态分类ID
     * owner  56714139044054030
     * company  "string" 所属公司名称（第2位参数，示例）
     * agent  56714139044054030 所属公司ID（第一位参数，示例）
     * workflow  57180861134823711
     * turnover  600.00 年营业额
     * coordinate  "string" 经纬度
     * miniSales  0.00 单日最低销售补交价
     * rent  "string" 月租金（示例）
     * type  3 门店开关业申请单类型
     形式1：合作品牌经营流程单新进品牌
     4=经营流程单在合作品牌中新建门店
     有合作关系的门店开业开店申请单
     5=独立品牌开关店申请表
     形式2：经营流程单在独立门店品牌中新建门店
     6=独立门店经营流程单新增品牌
     7=未签署合作协议的品牌开业开店申请单）
     * brandOwner   门店所有者
     * deduction 免租
     * psize  "string"
     * createDate  0 创建时间
     * empower  兼职转授权的主岗员工名称
     * ----------
     */

    public int id;
    /**
     * seq is a String here, while most ids below are int.
     */
    public String seq;
    public int folder;
    public int owner;
    public int approval;
    public String name;
    public int priority;
    public long applyDate;
    public int applier;
    public int agent;
    public int shop;
    public int province;
    public String provinceName;

    public int form;
    public int formType;

    public int workflow;
    public int curnode;
    // 对方品牌ID
    public int brand;
    // 门店品牌分类ID
    public int catalog;
    // 0-独立门店，1-加盟、委管门店
    public int type;
    //门店性举 属性定为暂为1.
    public int property;
    // 联系方式
    public String contactor;
    // 监测项目
    public int project;
    // 门店表单ID
    public int original;
    // 状态0-保存，1-已上提审批，2-审批操作
    public int status;
    /**
     * extprops, coordinate, commodity and cc are typed Object, so they hold whatever was assigned
     * or parsed. Check the runtime type before casting.
     */
    public Object extprops;
    // 拥有人 ==== 声明人
    public int proprietor;
    // 所在区域 ID
    public int district;
    // 所在城市ID
    public int city;

    public String districtName;
    public String ownerName;
    public String agentName;
    public String brandName;
    // 联系方式
    public String telephone;
    // 所在地址
    public String address;
    //免租
    public String deduction;
    public String summary;


    // 年营业额
    public double turnover;
    // 面积
    public double area;
    public double expense;

    public String rent;
    // 经纬度
    public Object coordinate;
    // 最低销售限制
    public double miniSales;

    public String coverurl;
    public int offset;
    public int version;
    public String versionName;

    public int zone;

    public String zoneName;

    /** ---collection 图片集合---- * */
    public List<FileEntity> files;

    public Object commodity;

    public Object cc;

    public Map<String, ApplyProcessStepEntity> steps;
    public String applierName;

    public String cityName;

    public long duedate;

    public int psize;
    /**
     * Defaults to an empty string rather than null.
     */
    public String approvalName = "";

    /*以下为转化处理*/
    public void transform(ShopEntity shopEntity,int type){
        // type is assigned before formType is derived from it. shopEntity must not be null,
        // because every following line reads from it. Fields not copied here keep their current
        // values, including files, steps, applier, status and the ids.
        this.type = type;
        brand = shopEntity.brand;
        brandName = shopEntity.brandName;
        districtName = shopEntity.districtName;
        district = shopEntity.district;
        catalog = shopEntity.catalog;
        name = shopEntity.name;
        province = shopEntity.province;
        provinceName = shopEntity.provinceName;
        city = shopEntity.city;
        cityName = shopEntity.cityName;
        zone = shopEntity.zone;
        zoneName = shopEntity.zoneName;
        address = shopEntity.address;
        // original takes the source shop's id, linking this application back to that shop.
        original = shopEntity.id;
        // For type 4, area is not copied, so whatever area already holds stays, 0 by default.
        if (type != 4){
            area = shopEntity.area;
        }

        // 根据申请类型确定表单类型
        if (type == 3){
            formType = 25;
        }else if (type == 4){
            formType = 26;
        }else {
            formType = 24;
        }
    }

}
