/*
 * Integer codes that tag menu entries, panels, document actions and function buttons, grouped by
 * prefix (W_F work panel, P_M project panel, DOC_F document actions, D_M, S_A, S_M, S_D and
 * FUNCTION). Numbers are unique only inside a group: P_M and DOC_F both start at 1, and S_D reuses
 * 101-106 from the FUNCTION_COMMON codes. Code that receives one of these ints must already know
 * which group it came from.
 */
package com.norbemex.baselibrary.constants

/**
 * Every member is a const val, so each value is copied into callers at compile time; after
 * changing a number, every module that uses it must be rebuilt or it keeps the old value.
 */
object MenuConstants {

    //工作面板：考勤，日志，文档，验收，审批，应用
    const val W_F_ATTENDANCE = 401
    /**
     * Work-panel codes fill 401-432 with no gaps, but 403 is declared after 404, so source order
     * does not match numeric order.
     */
    const val W_F_LOG = 402
    const val W_F_DOCUMENT = 404

    const val W_F_ACCEPTANCE = 403
    const val W_F_APPROVAL = 405
    const val W_F_CAMERA = 406
    const val W_F_INTERNAL = 407
    const val W_F_EXTERNAL = 408
    const val W_F_WORKER = 409
    const val W_F_MATERIEL = 410
    const val W_F_WIPEOUT = 411
    const val W_F_WORKHOURS = 412
    const val W_F_DEPOSIT = 413
    const val W_F_RESERVEFUND = 414
    const val W_F_SUBCONTRACTING = 415
    const val W_F_CHANGE_VISA = 416
    const val W_F_APPROVAL_SETTING = 417
    const val W_F_INDIRECT_EXPENDITURE = 418
    const val W_F_INCOME_STATISTICS = 419
    const val W_F_PROJECT_EXPENDITURE = 420
    const val W_F_PURCHASING_STATISTICS = 421
    const val W_F_QUOTATION_MANAGEMENT = 422
    const val W_F_REIMBURSEMENT_STATISTICS = 423
    const val W_F_MATERIAL_STATISTICS = 424
    const val W_F_BOSS = 425
    const val W_F_ORDERS = 426
    const val W_F_ORGANIZATION = 427
    const val W_F_STORE_STAFF = 428
    const val W_F_DISPLAY_MANAGEMENT = 429
    const val W_F_LOGISTICS_MANAGEMENT = 430
    const val W_F_SALES_MANAGEMENT = 431
    const val W_F_APPLY = 432
    //end




    //项目面板：任务，日志，我的。流转
    const val P_M_FLOW = 1
    /**
     * Project-panel codes run 1-18; values 1-5 are the same numbers as
     * DOC_F_ENCRYPTION..DOC_F_NEW, so a bare 3 could mean P_M_TEAM or DOC_F_CLEAR_PASSWORD.
     */
    const val P_M_TASK = 2
    const val P_M_TEAM = 3
    const val P_M_DYNAMIC = 4
    const val P_M_VIDEO = 5
    const val P_M_ACCEPTANCE = 6
    const val P_M_DOCUMENT = 7
    const val P_M_APPROVAL = 8
    const val P_M_WORKHOUR = 9
    const val P_M_MATERIEL = 10
    const val P_M_QUOTE = 11
    const val P_M_WIPEOUT = 12
    const val P_M_LOG = 13
    const val P_M_APPLY = 14
    const val P_M_ALTER = 15
    const val P_M_SUBCONTRACT = 16
    const val P_M_ORDER = 17
    const val P_M_COMPLETED = 18
    //end

    const val S_D_MEMBER = 101
    /**
     * 101-106 here equal FUNCTION_COMMON_CREATE..FUNCTION_COMMON_LEAVING, so the two groups must
     * not be handled by the same switch.
     */
    const val S_D_CAMERA = 102
    const val S_D_DISPLAY = 103
    const val S_D_SELL = 104
    const val S_D_LOGISTICS = 105
    const val S_D_DECORATION = 106
    //end

    //起草文件方式
    const val DOC_F_ENCRYPTION = 1
    const val DOC_F_CHANGE_PASSWORD = 2
    const val DOC_F_CLEAR_PASSWORD = 3
    const val DOC_F_CHECK = 4
    const val DOC_F_NEW = 5


    /**
     * The D_M codes span 321-336 (D_M_ORDER 321 and D_M_VIDEO 322 are declared further down), and
     * S_A_OPEN..S_A_SHIFT continue the same sequence at 337-339.
     */
    const val D_M_LOG = 323
    const val D_M_ACCEPTANCE = 324
    const val D_M_TASK = 325
    const val D_M_CHANGE = 326
    const val D_M_QUOTE = 327
    const val D_M_OBJECT = 328
    const val D_M_DISTRICT = 329
    const val D_M_PERFORMANCE = 330 //项目面板：日志：项目日志，经营部日志
    const val D_M_SALES_PLACARD = 331
    const val D_M_SALES_DAILY = 332
    const val D_M_LOGISTICS = 333 //项目面板：日志：项目日志，物流部日志，在线手单
    const val D_M_WAREHOUSE = 334
    const val D_M_ADDRESS = 335
    const val D_M_MY_WAYBILL = 336

    const val S_A_OPEN = 337
    const val S_A_RELOAD = 338
    const val S_A_SHIFT = 339


    /**
     * Codes 211-215 do not overlap any other group in this object.
     */
    const val S_M_APPLY = 211
    const val S_M_CAMERA = 212
    const val S_M_PLACE = 213 //商家面板：从独立拍摄发起，选择拍摄场景
    const val S_M_SHOPS = 214
    const val S_M_AGENT_SHOPS = 215 //商家面板：从代理店面板发起，选择拍摄场景（直接补单）


    const val D_M_VIDEO = 322
    const val D_M_ORDER = 321

    //start：工作面板：应用：收藏

    const val FUNCTION_CAMERA = 125

    /**
     * FUNCTION codes are declared out of numeric order (FUNCTION_CAMERA 125 comes first, 113 and
     * 116 before 101). Check the whole FUNCTION block before picking a new number: 122 and 140-143
     * are currently unused.
     */
    const val FUNCTION_CARD_POOL_STATIS = 116
    const val FUNCTION_CARD_POOL_WARNING = 117


    const val FUNCTION_SET_ALERT = 113 //WiFi,密码 设置页面，做功能区分

    //常用设备 相机：新建，编辑，删除，整改，完结，离境，NVR相机的类型

    const val FUNCTION_COMMON_CREATE = 101
    const val FUNCTION_COMMON_EDIT = 102
    const val FUNCTION_COMMON_DELETE = 103
    const val FUNCTION_COMMON_RECTIFICATION = 104
    const val FUNCTION_COMMON_FINISH = 105
    const val FUNCTION_COMMON_LEAVING = 106
    const val FUNCTION_COMMON_ADDRESS_TYPE = 107
    const val FUNCTION_COMMON_SETTING = 108
    const val FUNCTION_COMMON_RENAME = 109
    const val FUNCTION_COMMON_UNBIND = 110


    const val FUNCTION_LOGOUT = 111
    const val FUNCTION_DOWNTIME = 112

    const val FUNCTION_SET_PASSWORD = 114
    const val FUNCTION_REPLACE_CPE = 115

    const val FUNCTION_SCANNING = 118

    const val FUNCTION_VIEW_ORDER = 119
    const val FUNCTION_VIEW_DETAIL = 120

    const val FUNCTION_RECHARGE = 121 //充值 1、卡充值 1、预存款充值
    /**
     * These differ from FUNCTION_CAMERA_REBOOT 151 and FUNCTION_CAMERA_DEFAULT 152, so a restart
     * action and a camera reboot give separate codes.
     */
    const val FUNCTION_RESTART = 123 //重启
    const val FUNCTION_RESET = 124 //重置

    //start：常用设备：点击 CPE设备或者相机（共用一套Item Click逻辑，，CPE UI的GridView是复制相机的）
    const val FUNCTION_CPE = 126

    //发起多任务
    const val FUNCTION_NEW_INTERNAL_TASK = 136
    const val FUNCTION_NEW_N_P_TASK = 137
    const val FUNCTION_NEW_SUPPLIER_TASK = 138
    const val FUNCTION_NEW_CRUCIAL_TASK = 139

    const val FUNCTION_CAMERA_REBOOT = 151
    const val FUNCTION_CAMERA_DEFAULT = 152
    //工作面板：手机本地相册

    const val FUNCTION_LOCAL_ALBUM = 127
    const val FUNCTION_DOC_ENCRYPT = 128
    const val FUNCTION_DOC_DOWNLOAD = 129
    const val FUNCTION_DOC_SHARE = 130

    const val FUNCTION_DOC_CANCEL_SHARE = 131
    const val FUNCTION_DOC_CANCEL_PSW = 132
    const val FUNCTION_DOC_CHANGE_PSW = 133

    const val FUNCTION_DOC_NEW = 134
    const val FUNCTION_DOC_UPLOAD = 135

    const val FUNCTION_PROJECT_DETAILS = 144
    const val FUNCTION_ORDER_DETAILS = 145
    const val FUNCTION_QUOTE_FILE = 146

    /**
     * 161 and 162 lie outside every FUNCTION range and do not equal FUNCTION_NEW_CRUCIAL_TASK 139.
     */
    const val NEW_CRUCIAL_TASK_NAME = 161
    const val NEW_TASK_NAME = 162


}
