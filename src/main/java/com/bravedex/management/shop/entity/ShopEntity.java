package com.bravedex.management.shop.entity;

import java.io.Serializable;
import java.util.List;

public class ShopEntity implements Serializable{
public int id; //	项目id
    public String name; //	项目名称
    public int status; //	状态
    public String statusName; //	状态名称
    public long duedate; //	截止日期
    public int owner; //	所属公司
    public String ownerName; //	所属公司名称
    public String coverurl; //	封面链接
    public int province; //	省
    public String provinceName; //	省名称
    public int city; //	市
    public String cityName; //	市名称
    /**
     * A boxed Boolean set to false, so it is non-null unless someone assigns null.
     */
    public Boolean isCheck=false;
    public String summary; //	摘要内容
    public String telephone; //	联系电话
    public String contactor;                  //	联系人
    public int type; //	类型
    public String typeName; //	类型名称
    public int catalog; //	目录
    public String catalogName; //	目录名称
    public int proprietor; //	业主ID
    public int manager; //	经理
    public String managerName; 	//经理名称
    public String managerMobile; 	//经理手机
    public int director; 	//负责人
    public String directorName; 	//负责人名称
    public String directorMobile; 	//负责人手机
    public int zone; //	区/县
    public String zoneName; //	区/县名称
    public int district; 	//区/县
    public String districtName; 	//区/县名称
    public String address; //	详细地址
    public int cameras; //	摄像头数量
    public long bgndate; //	计划开始日期
    public int priority; //	重要程度
    public List<FileEntity> files; //	文件信息
    public String coordinate; //	项目地点坐标
    public String extra; //	备注
    public int brand; //	品牌
    public int brandOwner; //	品牌拥有人
    public String brandName; //	品牌名
    public String seq; //	编号
    public String extprops; //	拓展信息
    public String multistatus; //	项目进度
    public int folder; //	所在文件夹
    public int salesmen; //	业务员
    public int agent; //	经纪人
    public String agentName; //	经纪人名称
    public int project; //	隶属系统
    public int offset;
    public int psize; //	子节点数量
    public double area; //	面积
    public int property; //	物业
    public int source; //	数据来源
    public int focused; //	重点
    public int pricing; //	定价
    public int app; //	app
    public int version; //	版本
    public String versionName; //	版本名称

    //开点申请的实体转换为门店实体
    public void openApplyToShop(OpenShopApplyEntity apply) {
        if (apply == null) {
            return;
        }
        area = apply.area;
        // The application's id goes into app, not into id.
        app = apply.id;
        name = apply.name;
        brand = apply.brand;
        brandName = apply.brandName;
        province = apply.province;
        provinceName = apply.provinceName;
        city = apply.city;
        cityName = apply.cityName;
        zone = apply.zone;
        zoneName = apply.zoneName;
        district = apply.district;
        districtName = apply.districtName;
        catalog = apply.catalog;
        address = apply.address;
        summary = apply.summary;
        property=apply.property;
        version=apply.version;
        versionName=apply.versionName;
    }

    public ShopEntity(){}
    /**
     * Sets only id, name, area and days; every other field keeps its default of 0, null or false.
     */
    public ShopEntity(int id, String name, double area, int days) {
        this.id = id;
        this.name = name;
        this.area = area;
        this.days = days;
    }
    /**
     * Declared below the constructors; Java field order does not affect the assignment above.
     */
    public int days;
}
