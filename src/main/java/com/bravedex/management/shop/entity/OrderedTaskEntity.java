/*
 * Serializable work order whose public fields are filled directly or by three converters, which
 * copy from a shop, a shop-close application or a service order. Each converter writes only the
 * fields it lists and leaves all others as they were. Running two converters on one instance
 * therefore keeps a mix, with the later call winning on shared fields. closeApplyToOrder always
 * sets type 5 and serviceOrderToOrder sets type 4, while shopToOrder sets a type only for shops of
 * type 1.
 */
package com.bravedex.management.shop.entity;

import com.bravedex.management.common.constant.XConstant;
import com.bravedex.management.shop.R;
import com.bravedex.management.shop.app.App;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class OrderedTaskEntity  implements Serializable {
    // 工单ID
    public int id;
    // 序列号
    public String seq;
    // 工单层次
    public int folder;
    // 工单优先级
    public int priority;
    // 工单类型
    public int type;
    // 工单类型名称
    public String typeName;
    public int proprietor;
    // 常量模块ID
    public int vtype;
    // 常量模块名称
    public String modules;
    public int project;
    // 0-待评价，1-待跟单，2-签单； 8-跟单中 9-已取消 待处理工单状态
    public int status;
    // 工单状态
    public String statusName;
    // 0-等待派单，1-当前选择工单，2-其他待配工单
    public int curnode;
    // 等待派单时，用于记录系统所推荐的区域矩阵及井字矩阵的均衡值
    public int diff;
    // 工单周期--开始时间
    public long bgndate;
    // 工单周期--完成时间
    public long duedate;
    public long applyDate;
    public long assigndate;
    public int approval;
    public int vendor;
    public String vendorName;
    public String vendorMobile;
    // 供应商类型 0-直接供应商、1-间接
    public int client;
    // 工单材料
    public String summary;
    // 工单详情
    public String detail;
    // 客户联系方式
    public String telephone;

    // 抄送人员
    public Object cc;

    // 配件单
    public Object unit;
    public int quantity;
    // 合同条目
    public Object steps;
    public double area;
    public double amount;
    public int salesmen;
    public int paymode;
    public int price;
    public long shopDuedate;
    public int shopStatus;
    public int shopType;
    public int owner;
    public int contract;
    public String contractName;
    public int shop;
    public String shopseq;
    public String name;
    public String ownerName;
    public String brandName;
    public String shopBrandName;
    public int brand;
    public int brandOwner;
    public String catalogName;
    public String contactor;
    public int assigner;
    // 经纬度
    public Object coordinate;
    // 施工地址
    public String address;
    public int zone;
    public Object zoneName;
    public int district;
    public String districtName;
    public int province;
    public String provinceName;
    public int city;
    public String cityName;
    /**
     * Set from the service order's creator by serviceOrderToOrder. It stays 0 unless assigned
     * elsewhere.
     */
    public int reporter;
    public String reporterName;
    public String reporterMobile;
    public int applier;
    // 签单人name
    public String managerName;
    // 签单人电话
    public String managerMobile;
    // 区域经理方法变量
    public int manager;
    public String shopManagerName;
    public String shopManagerMobile;
    // 店长电话
    public String shopDirectorMobile;
    // 店长name
    public String shopDirectorName;
    // 资料图片
    public String coverurl;
    // 资料
    public String macroStatus;
    public Object extprops;
    public long shopBgndate;
    public int mall;
    public int director;
    public String directorName;
    public String directorMobile;
    public int contractManager;
    public String contractManagerName;
    public String contractManagerMobile;
    // 申请人
    public String applierName;

    public int creator;
    public String assignerName;
    // 申请人电话
    public String assignerMobile;
    public List<FileEntity> files;
    public int agent;
    public Object agentName;

    /**
     * Holds the source service order ID when the order is built by serviceOrderToOrder.
     */
    public int serviceOrder;
    public int form;
    public int formType;
    /***位置***/
    public int workflow;

    public int offset;

    public int psize;

    /**
     * Receives the close application's ID in closeApplyToOrder. Otherwise it stays 0 unless set
     * directly.
     */
    public int close;

    public String ownerMobile;

    /**
     * Copies shop identity, location, manager, status and area. brandName and shopBrandName both
     * take the shop's brand name, and duedate and shopDuedate both take the shop's due date.
     */
    public void shopToOrder(ShopEntity shopEntity) {
        brandName = shopEntity.brandName;
        shopBrandName = shopEntity.brandName;
        // 门店创建Id
        brand = shopEntity.brand;
        // 门店Id
        shop = shopEntity.id;
        // 门店name
        name = shopEntity.name;
        // 门店到期时间
        shopDuedate = shopEntity.duedate;
        // 省份Id
        province = shopEntity.province;
        // 省份名称
        provinceName = shopEntity.provinceName;
        // 城市Id
        city = shopEntity.city;
        // 城市hints
        cityName = shopEntity.cityName;
        // 寿命
        duedate = shopEntity.duedate;
        // 签单人
        managerName = shopEntity.managerName;
        // 签单人电话
        managerMobile = shopEntity.managerMobile;
        // 区域经理
        manager = shopEntity.manager;
        // 门店状态
        shopStatus = shopEntity.status;
        // 面积
        area = shopEntity.area;
        // Only a shop of type 1 changes the order type. Any other shop type leaves type and
        // typeName unchanged, which is 0 and null on a fresh instance.
        if (shopEntity.type == 1){
            //独立门店
            type =1;
            // typeName becomes whatever XConstant.ORDER_TYPE yields for key 1, so it depends on
            // that table having an entry.
            typeName = XConstant.ORDER_TYPE.get(type);
        }

    }

    /**
     * 撤场申请转为工单
     */
    public void closeApplyToOrder(ApplyCloseShopEntity closeShopEntity) {
        // A null application returns early, so no field is touched, type included.
        if (closeShopEntity == null) {
            return;
        }
        ApplyCloseShopEntity.ChainShopBean chainShop = closeShopEntity.chainShop;
        // Without chainShop, only close, type, summary and the two dates are written, and shop,
        // brand and location fields keep their earlier values.
        if (chainShop != null) {
            shopBrandName = chainShop.brandName;
            brandName = chainShop.brandName;
            brand = chainShop.brand;
            shop = chainShop.id;
            name = chainShop.name;
            province = chainShop.province;
            provinceName = chainShop.provinceName;
            city = chainShop.city;
            cityName = chainShop.cityName;
            // 门店负责人作为联系人
            contactor = chainShop.managerName;
            // The phone comes from the same shop manager, so contactor, telephone and the manager
            // fields all describe one person.
            telephone = chainShop.managerMobile;
            manager = chainShop.manager;
            managerName = chainShop.managerName;
            managerMobile = chainShop.managerMobile;
            area = chainShop.area;
        }
        close = closeShopEntity.id;
        // Type 5 is set whether or not chainShop is present.
        type = 5;
        // Builds two labelled lines joined by a newline, the mall requirement first and the
        // company request second. A null summary value is rendered as the text null by string
        // concatenation.
        summary = App.getAppString(R.string.mall_withdrawal_requirements) + ":" + closeShopEntity.mallsummary + "\n"
                + App.getAppString(R.string.company_withdrawal_request) + ":" + closeShopEntity.corpsummary;
        // Both dates come straight from the application and replace any begin and due dates set
        // earlier.
        bgndate = closeShopEntity.bgndate;
        duedate = closeShopEntity.duedate;
    }


    /**
     *    注意一下任务详情里面的数据(一大堆数据)
     * 任务时间需要写的
     */
    public void serviceOrderToOrder(ServiceOrderEntity  serviceOrderEntity){
        // 立即服务单containAppoint
        serviceOrder = serviceOrderEntity.getId();
        // 操作人(报修人)
        reporter = serviceOrderEntity.getCreator();
        // 品牌 独立门店
        shopBrandName = serviceOrderEntity.getBrandName();
        // 品牌名称
        brandName = serviceOrderEntity.getBrandName();
        // 品牌(理论上不可能出现空值)
        brand = serviceOrderEntity.getBrand();
        // Unlike shopToOrder, no shop due date, status or area is taken from the service order.
        shop = serviceOrderEntity.getShop();
        // 门店name
        name = serviceOrderEntity.getName();
        //  服务类型
        modules = serviceOrderEntity.getCategoryName();
        // 省份Id
        province = serviceOrderEntity.getProvince();
        // 省份名称(有可能取不到值的)
        provinceName = serviceOrderEntity.getProvinceName();
        // 城市Id
        city = serviceOrderEntity.getCity();
        // 城市名称(有可能取不到值的)
        cityName = serviceOrderEntity.getCityName();
        // 初始时间 预约时间
        bgndate = serviceOrderEntity.getAppointdate();
        // 寿命 截止时间
        duedate = serviceOrderEntity.getDuedate();
        // 签单人
        manager = serviceOrderEntity.getContactor();
        // 签单人name
        managerName = serviceOrderEntity.getCreatorName();
        // 签单人电话可能没有
        managerMobile = serviceOrderEntity.getCreatorMobile();
        // 本地模块常量
        type = 4;
        // files takes the list that getFiles returns, and the loop below marks each entry of that
        // list.
        files = serviceOrderEntity.getFiles();
        summary = serviceOrderEntity.getSummary();

        // A null list is skipped. Otherwise every file gets notEditable set to true, which
        // FileEntity documents as hiding the delete button.
        if (files != null){
            Iterator<FileEntity> iterator = files.iterator();
            while (iterator.hasNext()) {
                iterator.next().notEditable = true;
            }

        }

    }



}
