package com.bravedex.management.shop.entity;

import java.io.Serializable;

/**
 * Serializable, so every field must stay serializable. The sample above lists shopStatus,
 * directorName, sellerMobile, sellerSeq, initiator, initiatorName, initiatorMobile, foremanname
 * and foremanMobile, but this class has no fields for them.
 */
public class ProjectEntity implements Serializable {

    /**
     * id : string
     * level : string
     * seq : string
     * folder : 0
     * owner : 0
     * priority : 0
     * type : 0
     * name : string
     * proprietor : 0
     * summary : string
     * contractname : string
     * contract : 0
     * client : 0
     * status : 0
     * director : 0
     * manager : 0
     * contactor : string
     * telephone : string
     * shop : 0
     * address : string
     * coordinate : string
     * foreman : 0
     * foremanname : string
     * members : 0
     * begindate : 0
     * duedate : 0
     * acompdate : 0
     * compdate : 0
     * amount : 0
     * cameras : 0
     * area : 0
     * agreement : 0
     * extprops : string
     * province : 0
     * city : 0
     * summary : string
     * orderid : 0
     * psize : 0
     * offset : 0
     * clientName : string
     * typeName : string
     * ownerName : string
     * modules : string
     * directorName : string
     * managerName : string
     * sellerName : string
     * proprietorName : string
     * shopStatus : 0
     * provinceName : string
     * cityName : string
     * districtName : string
     * signdate : 0
     * sellerMobile : string
     * sellerName : string
     * sellerSeq : string
     * signdate : 0
     * initiator : 0
     * initiatorMobile : string
     * initiatorName : string
     * foremanMobile : string
     * managerMobile : string
     * coverurl : string
     * imgroup : string
     */

    public int id;
    public String seq;
    public int folder;
    // 项目提交品牌方的Id
    public int owner;
    public int priority; //:0:常规、1:紧急、2-特急、3-S级


    //    ----用于记录下项目基本信息---
    public int type; //  :  项目类型  0-未定义、1-包工包料、2-只包工 3-只卖料 4-其他
    public String name; // ''  true null  string  项目名称
    public int proprietor; // '对方业主Id',
    //    state : {“0”：待标定，“4”：已签单，56以上暂停}
    public int status; //  : 状态 0-待标定 4-已签单，56以上暂停
    //    ---
    public int director; // : 指定总监Id
    // 项目联系人
    public int manager; // : 区域经理、项目经理
    public String managerName;
    public String managerMobile;
    public String contactor;  //'施工现场联系人',
    public String telephone;  //'施工现场联系人电话',
    public String address; // ： 施工地址
    // 经纬度
    public String coordinate;  // 门店坐标
    /**
     * delayed is not in the sample above and defaults to false.
     */
    public boolean delayed;
    public int shop;  // : 门店ID
    public int orderid;  // :   对应工作单ID

    public String sellerName;  // ': '签单人',
    public long signdate;  //  '签单日期',
    public int foreman; // ： 指派项目经理ID
    public int members; // ： 协管人数
    public long begindate; // ：  进场日期
    public long duedate; //   截止日期
    public long acompdate; // // : 预设完工日期
    public long compdate; // : 完工日期
    /**
     * amount is an int, while area is a double. Fractional amounts cannot be stored here.
     */
    public int amount; //  :  合同金额
    public double area; //  合同面积
    public int cameras; // ： 合同数量
    public int agreement; //    '配置ID',
    public String summary; //   项目简述
    public String extprops; // 收款信息 (下图)
    /**
     * extpropsx is kept as a raw string beside extprops. Nothing in this class parses either one.
     */
    public String extpropsx;
    public int province; //: 省
    public String provinceName; // 省的NAme值
    public int city; //      '城市Id',
    public String cityName;
    public int district;  // :  公司的区域
    public String districtName; // 所在区域名称
    public String coverurl; // 封面图片存储格式一维数组
    public String imgroup; // 项目图片存储格式多维图片
    public String clientName;  // ':  '对方业主name',
    public int client; // : 对方业主Id
    /**
     * psize and offset share one declaration and both default to 0.
     */
    public int psize,offset;
    public String proprietorName;
    public int project;
    //    客户名称关键字
    public String ownerName;  // ': 责任单位',

    //项目拆档是否完成标识
    public int archived;

    public String modules;  //    '业务模块',
    public String typeName; // '项目类型名称'

}
