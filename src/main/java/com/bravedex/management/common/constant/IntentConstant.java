/*
 * Gathers two kinds of shared constants: string keys whose exact text a writer and a reader must
 * both use, and int codes that callers compare by value. The keys mix casing styles such as
 * "Title", "url" and "Shop_status", and Java string matching is case-sensitive, so refer to the
 * constant instead of retyping its text. Values are not kept in numeric order, so search the class
 * for a value before adding a new code.
 */
package com.bravedex.management.common.constant;

public class IntentConstant {

    /**** 基本 ****/
    public static final int    BASE_CODE            = 10000;
    public static final String URL                  = "url";
    /**
     * Capitalised "Title", so a lookup with "title" finds nothing.
     */
    public static final String TITLE                = "Title";
    public static final String ACCOUNT              = "account";
    /**
     * CODE is "code", while IMG_CODE further down is "img_code", a separate key.
     */
    public static final String CODE                 = "code";
    public static final String IS_NEW               = "isNew";
    public static final String PATH                 = "path";
    public static final String PHONE                 = "phone";
    /**
     * "Amount" and "Address" start with a capital, unlike most keys around them.
     */
    public static final String AMOUNT          = "Amount";
    public static final String ADDRESS                = "Address";
    public static final String PARAMS           = "params";
    /**
     * NAME is "name" and OBJECT_NAME is "object_name"; they are separate keys.
     */
    public static final String NAME                 = "name";
    public static final String INDEX                = "Index";
    /**
     * IDS ("ids") and ID ("id") differ by one letter, so both can be present at once.
     */
    public static final String IDS                  = "ids";
    public static final String YEAR                 = "year";
    public static final String TARGET               = "target";
    public static final String PARENT               = "Parent";
    public static final String PAGE_TYPE            = "PageType";
    //调用 照相机
    public static final int    CAMERA_REQUEST_CODE  = 1473;
    //摄像头ID
    public static final String CAMERA_ID  = "CameraId";
    //是否显示 摄像头列表
    public static final String SHOW_CAMERA  = "showCamera";
    //设备摄像头
    public static final String CAMERA  = "Camera";
    //cpe
    public static final int    CPE_REQUEST_CODE  = 1472;
    //设备cpe
    public static final String DEVICE_CPE  = "device_cpe";
    //设备sim
    public static final String DEVICE_SIM  = "device_sim";

    //客户
    public static final String CUSTOMER="ClientBean";


    //扫描内部员工
    public static final int CHECK_INSIDER_RESULT_CODE  = 1474;

    //搜索供应商
    public static final int CHECK_VENDORS_RESULT_CODE  = 1409;



    //选择请款类型
    public static final int CHECK_APPLY_TYPE_RESULT_CODE  = 1451;

    //选择单据类型
    public static final int CHECK_ARTICLE_FILTER_RESULT_CODE  = 1453;
    //选择部门
    public static final int CHECK_DEPARTMENT_RESULT_CODE  = 1454;

    //选择对象
    public static final int CHECK_OBJECT_REQUEST_CODE  = 1401;
    /**
     * Follows CHECK_OBJECT_REQUEST_CODE at 1401; the simple variant takes 1403.
     */
    public static final int CHECK_OBJECT_RESULT_CODE  = 1402;
    public static final int CHECK_OBJECT_SIMPLE_RESULT_CODE  = 1403;
    //选择报价单筛选
    public static final int CHECK_QUOTE_FILTER_RESULT_CODE  = 1455;

    //选择项目筛选
    public static final int CHECK_PROJECT_FILTER_RESULT_CODE  = 1456;

    //选择品牌
    public static final int CHECK_BRAND_RESULT_CODE  = 1442;
    //选择区域
    public static final int CHECK_REGION_RESULT_CODE  = 1443;
    //选择门店
    public static final int CHECK_SHOP_RESULT_CODE  = 1441;
    //选择门店筛
    public static final int CHECK_SHOP_FILTER_RESULT_CODE  = 1444;
    //选择品牌版本
    public static final int CHECK_BRAND_VERSION_RESULT_CODE  = 1477;

    //选择门店联系人
    public static final int CHECK_SHOP_CONTACT  = 1216;

    //选择渠道
    public static final int CHECK_CHANNEL_RESULT_CODE  = 1446;

    //选择属性分类
    public static final int CHECK_PROPERTY_CATEGORY_RESULT_CODE  = 1447;



    //选择装修类目
    public static final int CHECK_DECORATION_CATEGORY_RESULT_CODE  = 1448;

    //选择货品类目
    public static final int CHECK_GOODS_TYPE_RESULT_CODE  = 1449;

    //选择供应商
    public static final int CHECK_VENDOR_RESULT_CODE  = 1450;
    //选择工作流
    public static final int CHECK_WORK_FLOW_RESULT_CODE  = 1450;
    /**
     * 1465 sits just below the complaints filter code at 1466.
     */
    public static final int CHECK_DEPARTMENT_USERS_RESULT_CODE  = 1465;

    //选择投诉筛选
    public static final int CHECK_COMPLAINTS_FILTER_RESULT_CODE  = 1466;

    //选择物流门店
    public static final int CHECK_LOGISTICS_EXPRESS_ADDRESS_RESULT_CODE  = 1462;


    //选择物流仓库地址
    public static final int CHECK_LOGISTICS_WAREHOUSE_RESULT_CODE  = 1461;
    //选择仓库
    public static final int CHECK_WAREHOUSE_RESULT_CODE  = 1471;
    //选择物流筛选
    public static final int CHECK_LOGISTICS_FILTER_RESULT_CODE  = 1467;

    //输入保额
    public static final int INPUT_INSURED_AMONUT_RESULT_CODE  = 1468;

    //选择巡店报告筛选
    public static final int CHECK_INSPECTION_REPORT_FILTER_RESULT_CODE  = 1469;

    //选择维修筛选
    public static final int CHECK_REPAIR_FILTER_RESULT_CODE  = 1470;


    //选择物流询盘筛选
    public static final int CHECK_LOGISTICS_INQUIRY_FILTER_RESULT_CODE  = 1470;

    /**
     * 1457 lies between the project filter at 1456 and the order quote filter at 1458.
     */
    public static final int CHECK_OVERVIEW_FILTER_RESULT_CODE  = 1457;

    //派单中心筛选
    public static final int CHECK_ORDER_FILTER_RESULT_CODE  = 1445;

    /**
     * The two hot-word codes are 1421 and 1422, one apart.
     */
    public static final int HOT_WORDS_RESULT_CODE  = 1421;

    public static final int HOT_WORDS_TASK_RESULT_CODE  = 1422;

    //巡店人员
    public static final int CHECK_PERFORMANCE_REPORT_FILTER_RESULT_CODE  = 1460;
    //店铺绩效关键字
    public static final int CHECK_SALES_RANKING_FILTER_RESULT_CODE  = 1459;

    public static final int CHECK_ORDER_QUOTE_FILTER_RESULT_CODE  = 1458;

    /**
     * 1452 lies between the apply type code 1451 and the article filter code 1453.
     */
    public static final int CHECK_SHOP_APPLY_FILTER_RESULT_CODE  = 1452;

    /**
     * Codes 1475 to 1479 are spread over several screens; 1477 belongs to
     * CHECK_BRAND_VERSION_RESULT_CODE above.
     */
    public static final int CHECK_PAYMENT_FILTER_RESULT_CODE  = 1475;


    public static final int CHECK_DISPLAY_SHOP_FILTER_RESULT_CODE  = 1476;

    public static final int CHECK_CONSTANT_RESULT_CODE  = 1478;

    public static final int APPROVAL_STEP_RESULT_CODE  = 1479;
    /**
     * From here string keys and int codes are interleaved; ROUTER ("Router") and ROUTER_ID
     * ("RouterId") are distinct keys.
     */
    public static final String ROUTER = "Router";
    public static final String SENT = "Sent"; //已发表
    /**
     * Capital S plus an underscore, unlike SHOP ("Shop") and SHOP_ID ("ShopId").
     */
    public static final String SHOP_STATUS = "Shop_status";
    //任务
    public static final String TASK = "Task";
    //文章
    public static final String ARTICLE = "article";
    /**
     * The request codes near this value are 1211, EXECUTIVE 1212, ACCEPTANCE 1213, CC 1214 and
     * CHECK_SHOP_CONTACT 1216.
     */
    public static final int MEMBER_REQUEST_CODE  = 1211;
    //结算申请
    public static final String ENTITY = "Entity";
    //缓存使用
    public static final String TEMP = "Temp";

    public static final String SEQ = "Seq";

    public static final String FAILS = "fails";

    public static final String SHOP_PROJECT = "ShopProject";

    public static final String REPORT = "Report";

    //请求执行文档
    public static final int EXECUTIVE_REQUEST_CODE  = 1212;
    /**
     * Plain "id"; other id keys append "Id" with mixed capitals, as in "projectId" and "ShopId".
     */
    public static final String ID = "id";
    //区分 文章，公告
    public static final String CATALOG = "catalog";

    public static final String EVENT_ID = "eventId";

    //请求抄送人
    public static final int CC_REQUEST_CODE  = 1214;
    //文章-公告-新闻-帮助类型
    public static final String TYPE = "type";
    //详情
    public static final String DATA = "data";
    //验收

    public static final int ACCEPTANCE_REQUEST_CODE  = 1213;
    //指标
    public static final int SCHEDULING_REQUEST_CODE  = 1521;

    /**
     * The editions request is 1511 and its result 1512, one apart.
     */
    public static final int GET_EDITIONS_REQUEST_CODE  = 1511;

    public static final int GET_EDITIONS_RESULT_CODE  = 1512;

    public static final String LEVEL = "level";

    //供应商类型 用于门店供货 区分不同供应商类型
    public static final String VENDOR_TYPE = "vendorType";

    /**
     * VENDOR ("vendor") and VENDOR_TYPE ("vendorType") are separate keys.
     */
    public static final String VENDOR = "vendor";

    public static final int SUBCONTRACTOR_RESULT_CODE  = 1431;

    /**
     * 1010 lies far below the 14xx result codes used elsewhere in this class.
     */
    public static final int ADD_CONTACTS_RESULT_CODE  = 1010;

    public static final String IMG_CODE = "img_code";

    /**
     * No separator in "imgurl", while IMG_CODE uses an underscore.
     */
    public static final String IMG_URL = "imgurl";

    public static final String OBJECT_NAME = "object_name";

    public static final String GROUP = "Group";
    //公告
    public static final String NOTIFICATION = "Notification";

    public static final String CONTRACT = "contract";

    /**
     * CONTRACT is lower-case "contract" but this key is "ContractId".
     */
    public static final String CONTRACT_ID = "ContractId";

    public static final String PRIVACY_POLICY = "privacy_policy";

    public static final String AGREEMENT = "agreement";

    public static final String BEAN = "bean";

    public static final String IS_OPEN = "isOpen";

    public static final String STATUS = "status";

    public static final String CONST = "Const";

    public static final String NODE = "node";

    /**
     * OWNER ("owner") and OWNERSHIP ("ownership") are separate keys.
     */
    public static final String OWNER = "owner";

    public static final String POP = "pop";

    //分页传值
    public static final String LIST = "list";
    //业主
    public static final String OWNERSHIP = "ownership";

    public static final String RECEIPT = "Receipt";

    /**
     * TYPE, TYPE2 and TYPE3 are independent keys "type", "type2" and "type3", so one screen can
     * carry all three.
     */
    public static final String TYPE2 = "type2";

    public static final String TYPE3 = "type3";

    /**
     * "JDOrderId" is a different key from ORDER_ID ("orderId").
     */
    public static final String JD_ORDER_ID = "JDOrderId";

    public static final String IS_OPERATE = "isOperate";

    public static final String SINGLE = "single";

    public static final String LOWEST_LEVEL = "lowestLevel";

    public static final int GET_PROCESS_RESULT_CODE  = 1516;
    //完工申请 基础信息 任务标识
    public static final String CRITICAL = "critical";

    /**
     * Declared after GET_PROCESS_RESULT_CODE (1516) though its value, 1515, is lower.
     */
    public static final int GET_TASK_RESULT_CODE  = 1515;

    //品牌版本list压缩包名称
    public static final String BRAND_VERSION = "brand_version";

    /**
     * BRAND ("Brand") and BRAND_VERSION ("brand_version") differ in casing style.
     */
    public static final String BRAND = "Brand";

    public static final String CREATOR = "creator";

    public static final String SOURCE = "source";

    public static final String SIMPLE = "Simple";

    /**
     * PROJECT, PROJECTBEAN and PROJECTTASKBEAN are distinct keys despite their shared prefix.
     */
    public static final String PROJECT = "Project";

    public static final String PROJECTBEAN = "ProjectBean";

    public static final String PROJECTTASKBEAN = "ProjectTaskBean";

    public static final String SHOP = "Shop";

    public static final String SHOP_ID = "ShopId";

    public static final int GET_DEPARTMENT_REQUEST_CODE  = 1521;

    /**
     * The department request is 1521 and its result 1522, one apart.
     */
    public static final int GET_DEPARTMENT_RESULT_CODE  = 1522;

    public static final int SCHEDULING_RESULT_CODE  = 1525;

    public static final String QUOTE = "quote";

    /**
     * QUOTE ("quote") and QUOTATION ("quotation") are separate keys.
     */
    public static final String QUOTATION = "quotation";

    public static final String CONTACTS = "contacts";

    public static final String FILTER = "filter";



    public static final String RADIO = "Radio";


    public static final String WAREHOUSE = "warehouse";

    public static final String EXPRESS_ADDRESS = "ExpressAddress";

    public static final String DEVICE = "device";

    public static final String ROUTER_ID = "RouterId";

    public static final String PROJECT_ID = "projectId";

    /**
     * ORDER ("order") and ORDER_ID ("orderId") are separate keys.
     */
    public static final String ORDER_ID = "orderId";

    public static final String ORDER = "order";

    /**
     * Capitalised "QuoteId", unlike "projectId" and "orderId" above.
     */
    public static final String QUOTE_ID = "QuoteId";

    //计划   订单   广场 分步骤
    public static final int FB_PLAN = 1;

    /**
     * The step values rise 1, 2, 3 in the order plan, order, square given in the comment above.
     */
    public static final int FB_ORDER = 2;

    public static final int FB_SQUARE = 3;
    //过程回传
    public static final String PROCESS = "Process";
    //文件 用于派单,计划,订单
    public static final String FILES = "Files";
    //过程ID
    public static final String PROCESS_ID = "ProcessId";

    /**
     * "FormType" starts with a capital, like "ProcessId" and "Files" around it.
     */
    public static final String FORM_TYPE = "FormType";
    //显示第几个fragment
    public static final String FRAGMENT_INDEX = "ShowFragmentIndex";

    /**
     * Mixed-case "ExtProps"; the reader must use the same capitals.
     */
    public static final String EXTPROPS = "ExtProps";
    //报装
    public static final String DECORATION_PAYMENT = "decorationPayment";

    public static final String IS_MY = "isMy";

    //所属部门
    public static final String DEPARTMENT = "department";

    /**
     * WORK_FLOW is the string key "WorkFlow", unrelated to the int code
     * CHECK_WORK_FLOW_RESULT_CODE.
     */
    public static final String WORK_FLOW = "WorkFlow";



}
