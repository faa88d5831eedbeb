/*
 * Integer codes that tell pages, modes, list types and filters apart. Values repeat across groups,
 * so a code only has meaning within its own group; for example, NEW_VENDOR and OPEN_SHOP_APPLY are
 * both 1.
 */
package com.bravedex.management.common.constant

class PageConstant {
    /**
     * Being in a companion object, these are read as PageConstant.NAME without creating an
     * instance.
     */
    companion object {
        /**
         * 供应商管理
         */
        const val SUPPLIER = 9

        /**
         * 销售代理管理
         */
        const val AGENT = 10

        /**
         * 编辑,在新建,编辑的页面里面区分是哪一个
         */
        const val EDIT_REGIONAL = 2

        /**
         * 新建供应商
         */
        const val NEW_VENDOR = 1
        /**
         * 新建客户
         */
        const val NEW_CLIENT = 3

        /**
         * Together with NEW_VENDOR 1, NEW_CLIENT 3, NEW_SALE_AGENT 5 and SETUP_SALE_AGENT 6, the
         * new and setup codes form the distinct values 1 to 6.
         */
        const val SETUP_VENDOR = 2

        const val SETUP_CLIENT = 4

        const val NEW_SALE_AGENT = 5

        const val SETUP_SALE_AGENT = 6

        /**
         * This shares 6 with SETUP_SALE_AGENT, and PROPERTY_CATEGORY shares 5 with NEW_SALE_AGENT,
         * so the category codes must not be mixed with the vendor and client codes.
         */
        const val DECORATION_CATEGORY = 6

        /**
         * 物资分类
         */
        const val PROPERTY_CATEGORY = 5

        /**
         * 物资分类
         */
        const val GOODS_TYPE = 7

        /**
         * 渠道商管理
         */
        const val CHANNEL = 4

        /**
         * 开店申请
         */
        const val OPEN_SHOP_APPLY = 1

        /**
         * 关店申请
         */
        const val CLOSE_SHOP_APPLY = 2

        /**
         * With OPEN_SHOP_APPLY 1 and CLOSE_SHOP_APPLY 2, the shop codes are distinct.
         */
        const val SHOP = 3

        /**
         * 工作流模块的新建和编辑
         */
        const val WORK_FLOW_NEW = 1

        const val WORK_FLOW_EDIT = 2

        /**
         * The report codes pair up as PROJECT_REPORT 1 with COMPANY_REPORT 2, and NEW_REPORT 1
         * with MODIFY_REPORT 2.
         */
        const val PROJECT_REPORT = 1

        const val NEW_REPORT = 1

        const val COMPANY_REPORT = 2

        const val MODIFY_REPORT = 2

        const val REGION = 2

        /**
         * 新增片区
         */
        const val NEW_REGIONAL = 1

        /**
         * 流程相关
         */
        const val APPROVAL_MENU = 2

        const val APPLY_MENU = 1

        const val APPROVAL_DETAILS = 2

        /**
         * The apply side is 1 and the approval side is 2 for both the menu codes and the details
         * codes.
         */
        const val APPLY_DETAILS = 1

        const val ADD_REGIONAL_PERSONNEL = 2
        /**
         * 添加销售人员
         */
        const val ADD_SALES_PERSON = 1

        const val APPLY_SOURCE_LIST = 2

        const val SOURCE_PROJECT = 1

        const val SOURCE_ORDER = 2

        const val RECIPIENT = 141

        const val SENDER = 131

        /**
         * Apply is 1 and approval is 3 here; no notification code has the value 2.
         */
        const val APPLY_SOURCE_NOTIFICATION = 1

        const val APPROVAL_NOTIFICATION = 3
        /**
         * 账单类型 - 公司
         */
        const val BILL_TYPE_COMPANY =  1
        /**
         * 账单类型 - 店铺
         */
        const val BILL_TYPE_SHOP =  2
        /**
         * 账单类型 - 仓库
         */
        const val BILL_TYPE_WAREHOUSE =  3
        /**
         * 账单类型 - 其他
         */
        const val BILL_TYPE_OTHER =  4

        /**
         * These seven are plain val, not const, so they are read through a getter instead of being
         * inlined and cannot serve as annotation arguments. Their values, 101 to 107, are all
         * distinct.
         */
        val NEW_CRITICAL_TASK =  107

        val TYPE_ALL =  102

        val TYPE_PROJECT = 101

        val TYPE_RECTIFICATION =  103

        val TYPE_MODIFY =  104

        val TYPE_NORMAL =  105

        val TYPE_DECOMPOSITION =  106

        /**
         * 工程数字设备摄像头
         */
        const val DEVICE_CAMERA = 1

        /**
         * 工程数字设备CPE
         */
        const val DEVICE_CPE = 2

        const val BRAND = 1

        const val ORDER_QUOTE_ORDER = 1

        const val ORDER_QUOTE_EXPENDITURE_STATISTICS = 2

        const val PAYMENT_EXPENSE = 1

        const val PAYMENT_NORMAL = 2

        /**
         * The detail codes SUPPLIER_DETAIL 1, AGENT_DETAIL 2 and BRAND_DETAIL 3 are distinct,
         * though BRAND also equals 1.
         */
        const val BRAND_DETAIL = 3

        const val SUPPLIER_DETAIL = 1

        /**
         * This is the only code in this object with the value 0.
         */
        const val NEW_PROJECTREPORT = 0

        const val AGENT_DETAIL = 2

        /**
         * The shop list types 1, 2 and 3 are distinct.
         */
        const val SHOPS_NORMAL = 1

        const val SHOPS_FOCUSED = 2

        const val SHOPS_PROXY = 3

        /**
         * 销售明细筛选-部分店铺
         */
        const val SHOP_FILTER_PART = 1

        /**
         * 销售明细筛选-全部店铺
         */
        const val SHOP_FILTER_ALL = 2
    }
}
