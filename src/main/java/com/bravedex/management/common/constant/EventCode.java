/*
 * Defines the int codes that identify refresh and action-completed events. A code only works while
 * the sender and every receiver use the same constant. Every value in this class is distinct, and
 * should stay so, because two events sharing a value could not be told apart by it.
 */
package com.bravedex.management.common.constant;

/**
 *
 * @类名描述：事件code
 *              每个需要刷新的数据 都应该在这里添加状态码
 */
public class EventCode {

    /** 没有特殊传值 **/
    public static final int REFRESH_TASKS = 1128466;
    /**
     * Neighbouring values such as 1118465 and 1118466 are separate events, not a range.
     */
    public static final int PROJECT_DATA_REFRESH = 1118465;
    public static final int REFRESH_COMPANY_INFO = 1118466;
    public static final int REFRESH_DEPARTMENT = 1128465;
    public static final int PROJECT_LIST_REFRESH_2 = 1118484;
    /** 任务中心 **/
    public static final int REFRESH_LOG = 1118486;
    public static final int TASK_STATUS_REFRESH = 1118481;

    /** IM组相关 **/
    public static final int IM_GROUP_REFRESH = 1119617;//更新会话列表
    /**
     * The IM group codes 1119617 to 1119619 are consecutive, one per group event.
     */
    public static final int IM_GROUP_CREATED_SUCCESS = 1119618;//IM组创建完成 订单页 进入群聊
    public static final int IM_GROUP_DISBANDED_SUCCESS = 1119619;//IM组解散成功


    /**
     * The two navigation codes, 1119633 and 1119634, are one apart.
     */
    public static final int BACK_CONVERSATION_LIST = 1119633;//返回会话列表
    public static final int BACK_IM_GROUP = 1119634;//返回聊天群


    public static final int IM_GROUP_INFO_REFRESH = 1119747;//IM组列表


    /** 审批相关 **/
    public static final int ACCEPTANCE_REPORTS = 1119748;


    /** 流程树相关 **/
    public static final int PROCESS_TREE_REFRESH = 1119271;//流程树刷新


    /** 图片相关 **/

    public static final int CHOOSE_A_PHOTO = 1118999;


    /** 底部名称改变 进行刷新 **/
    public static final int SET_MY_INFO  = 1048578;
    /** 个人信息刷新 **/
    public static final int REFRESH_MY_INFO  = 1048577;

    /** 通知信息 **/
    public static final int NOTIFICATION_REFRESH  = 1128193;

    /** 已有传值 **/
    public static final int REFRESH_SUBCONTRACTORS  = 1128513;
    /**
     * This block starts at 1128513 and skips 1128514.
     */
    public static final int REFRESH_DEPARTMENTNAME  = 1128515;
    public static final int DELETE_DEPARTMENT  = 1128516;
    public static final int REFRESH_USER  = 1128517;
    /** 验收汇报 **/
    public static final int ACCEPTANCE_REPORT_DATA  = 1127937;

    /** 客户 **/
    public static final int REFRESH_CLIENT_DETAIL  = 1128532;

    /** 订单相关 **/
    public static final int REFRESH_ORDERS  = 1128544;//订单列表
    /**
     * Orders, shops, shop detail and articles take 1128544 to 1128547 in a row.
     */
    public static final int REFRESH_SHOPS  = 1128545;//门店列表
    public static final int REFRESH_SHOP  = 1128546;//门店详细
    public static final int REFRESH_ARTICLES  = 1128547;//文章列表


    /** 巡店相关 **/
    public static final int REFRESH_SHOP_SALESMENT  = 1128549;
    /**
     * 1128548 is unused between the order block and this one.
     */
    public static final int REFRESH_WORK_REPORT  = 1128550;
    public static final int REFRESH_SALEAGENT_MEMBERS  = 1128551;//成员
    public static final int REFRESH_FOCUS_SHOPS  = 1128552;//关注门店列表
    public static final int REFRESH_DISPLAY_INSPECTIONS  = 1128553;//陈列子任务
    public static final int REFRESH_HOT_WROK  = 1128554;
    /**
     * Values jump from 1128554 to 1128560; 1128555 to 1128559 are unused here.
     */
    public static final int REFRESH_DISPLAY_INSPECTION  = 1128560;//陈列任务详情



    /**工作流**/
    public static final int REFRESH_WORK_FLOW_LIST  = 1128561;//工作流列表
    /**
     * Workflow, camera, vendor member and quote codes continue the run from 1128561.
     */
    public static final int REFRESH_CAMERA_LIST = 1128562;//摄像头列表
    public static final int REFRESH_VENDOR_MEMBER  = 1128563;//供应商成员
    public static final int REFRESH_QUOTE_COMMON  = 1128564;//清单已报价
    /**仓库与收货地址**/
    public static final int REFRESH_WAREHOUSE_LIST  = 1128565;//仓库列表
    public static final int REFRESH_WAREHOUSE_DETAIL  = 1128566;//仓库详情
    public static final int REFRESH_EXPRESS_ADDRESS_LIST  = 1128567;//收货地址列表
    public static final int REFRESH_EXPRESS_ADDRESS_DETAIL  = 1128568;//收货地址管理
    public static final int REFRESH_WAREHOUSE_STAFF_DETAIL  = 1128569;//仓管
    /**流程管理**/
    public static final int DELETE_REPORT = 1127938;
    public static final int REFRESH_APPLYS = 1128482;

    /**
     * From here values are out of numeric order, with 1128586 before 1128577, so scan the whole
     * class for a free value before adding a code.
     */
    public static final int REFRESH_ORDER_QUOTE = 1128586;
    public static final int REFRESH_CAMARA_NAME = 1128577;//修改摄像头名称

    public static final int REFRESH_SIM_INFO = 1128578;//SIM卡信息

    public static final int REFRESH_QUOTE_DETAILS = 1128579;//报价单详情

    public static final int REFRESH_PAYMENT_STATUS = 1128580;//刷新付款状态


    /**账号绑定**/
    public static final int REFRESH_CPE_NAME = 1128581;//更名
    public static final int BIND_CAMERA_SUCCESS = 1128582;//摄像头
    public static final int BIND_CPE_SUCCESS = 1128583;//CPE
    public static final int REFRESH_CPE_LIST = 1128584;//CPE列表

    public static final int REFRESH_FLOW_POOL_INFO = 1128585;//刷新流程池信息

    /**
     * 1128576 is declared after the binding codes though its value is lower than theirs.
     */
    public static final int NEW_CONSTRUCTION_ORDER_SUCCESS = 1128576;//新建施工单
    public static final int NEW_SHOP_SUCCESS = 1128592;

    public static final int TASK_TRANSFER_SUCCEEDED = 1128593;//任务移交成功
    public static final int COMPLETION_REVIEW_SUCCEEDED = 1128594;//完成复核
    public static final int CLOSE_SHOP_SUCCEEDED = 1128595;//闭店成功
    /**
     * 1128599 is the highest value in use, declared before 1128596 to 1128598.
     */
    public static final int REFRESH_DOCUMENT_LIST = 1128599;//刷新单据

    public static final int REFRESH_ORDER_TIME = 1128596;
    public static final int REFRESH_CRITICAL_TASK_HOTWORDS = 1128597;//刷新关键任务记录热词
    public static final int TASK_CRITICAL_ACCEPTANCE_SUCCESS = 1128598;//关键任务验收完成
}
