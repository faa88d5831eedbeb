/*
 * Holds the shared codes that the rest of the program compares stored or transmitted values
 * against: a page size, setting key names, role ids, and status, type and category numbers for
 * shops, orders, tasks, documents, workflows, devices and more. Every member is a public static
 * final int or String with a constant initializer, so each is a compile-time constant that the
 * compiler copies into the code using it. Codes are grouped by topic, and each group is its own
 * numbering space: the same number recurs across groups and now and then inside one, so a code
 * only has meaning together with the field it was read from. The class declares no methods and
 * keeps no run-time state, so no call order applies.
 */
package com.norbemex.baselibrary.constants;

/**
 * Declared final so it cannot be subclassed; with no constructor declared, Java supplies a public
 * no-argument one, but every member is static. Because each field is a compile-time constant,
 * classes compiled against an older value keep that old number until they are recompiled
 * themselves, so changing any value here needs a rebuild of every module that uses it.
 */
public final class Constants {
    /**
     * Row count per page shared by all readers of this constant; changing it changes page length
     * everywhere it is used at once, subject to the rebuild rule on the class.
     */
    public static final int PAGE_SIZE = 20;
    //获取apk的环境
    public static final String CURRENT_ENVIRONMENT = "currentEnvironment";
    //文件上传服务地址
    public static final String UPLOAD_SERVER = "uploadServer";
    //图形验证码服务地址
    public static final String CAPTCHA_SERVER = "captchaServer";
    /**
     * Like the two keys above, these are names under which a setting is stored or looked up, not
     * values; String lookups are case-sensitive, so "Environment" and "currentEnvironment" are
     * separate keys and a change in letter case here breaks matching with values already saved
     * under the old key.
     */
    public static final String ENVIRONMENT = "Environment";
    public static final String OPEN_ENVIRONMENT = "isOpenEnvironment";
    //性别
    public static final int MALE = 1;
    /**
     * Gender codes start at 1, so a stored 0, which is also Java's default for an unset int field,
     * matches neither MALE nor FEMALE.
     */
    public static final int FEMALE = 2;
    
    /**
     * Visit type codes 1 and 2, a numbering space of their own even though the numbers equal the
     * gender codes above.
     */
    public static final int VTYPE_VISITING = 1;
    public static final int VTYPE_GUESTING = 2;

    //角色
    public static final int ROLE_ROOT = 1;
    /**
     * Role ids, counting ROLE_ROOT above, are not contiguous: 1 to 10 are used, then 16, 20 to 23
     * and 25 to 27, leaving 11 to 15, 17 to 19 and 24 without a constant, so code must not loop
     * over a role range or index an array by role id assuming no gaps.
     */
    public static final int ROLE_BOSS = 2;
    public static final int ROLE_FINANCE_M = 3;
    public static final int ROLE_HR_M = 4;
    public static final int ROLE_NOTICE_M = 5;
    public static final int ROLE_DECORATE_M = 6;
    public static final int ROLE_SALES_M = 7;
    public static final int ROLE_LOGISTIC_M = 8;
    public static final int ROLE_QUOTA_M = 9;
    public static final int ROLE_SHOP_M = 10;
    public static final int ROLE_DEPT_M = 16;
    public static final int ROLE_DM = 21;
    public static final int ROLE_BM = 23;
    /**
     * Declaration order does not follow value order here: this 20 and the 22 below come after 21
     * and 23, so read the group by value, not by position.
     */
    public static final int ROLE_PM = 20;
    public static final int ROLE_FM = 22;
    public static final int ROLE_PC = 25;
    public static final int ROLE_TX = 26;
    public static final int ROLE_PX = 27;
    
    /**
     * Eight module codes numbered 1 through 8 with no gaps and no repeats.
     */
    public static final int MODULE_D = 1;
    public static final int MODULE_S = 2;
    public static final int MODULE_L = 3;
    public static final int MODULE_C = 4;
    public static final int MODULE_E = 5;
    public static final int MODULE_W = 6;
    public static final int MODULE_A = 7;
    public static final int MODULE_M = 8;
        
	/** 门店分类: 现案户 */
	public static final int SHOP_TYPE_XK = 1;
	/** 门店分类: 意向户 */
	public static final int SHOP_TYPE_YY = 2;
	/** 门店分类: 意向它处户 */
	public static final int SHOP_TYPE_YWCZ = 3;
	/** 门店分类: 意向无户 */
	public static final int SHOP_TYPE_YW = 4;

	/** 门店当前状态: 初步意向 */
	public static final int SHOP_STATUS_CBZ = 1;
	/** 门店当前状态: 已属合作 */
	public static final int SHOP_STATUS_SGZ = 2;
	/** 门店当前状态: 已约谈判 */
	public static final int SHOP_STATUS_YYZ = 3;
	/** 门店当前状态: 已成功 */
	public static final int SHOP_STATUS_YCG = 4;
	/** 门店当前状态: 已约它处 */
	public static final int SHOP_STATUS_YYW = 6;
	/** 门店当前状态: 已约无 */
	public static final int SHOP_STATUS_YCZ = 5;

	/** 门店经营方: 自营 */
	public static final int SHOP_RUN_ZY = 2;
	/** 门店经营方: 加盟 */
	public static final int SHOP_RUN_JM = 4;
	/** 门店经营方: 代理商 */
	public static final int SHOP_RUN_DLS = 3;
	/** 门店经营方: 托管 */
	public static final int SHOP_RUN_TG = 5;
	/** 门店拓展类型:自拓 */
	public static final int SHOP_T_ZY = 1;
	/** 门店拓展类型:配合 */
	public static final int SHOP_T_TG = 2;
	/** 门店拓展类型:配单 */
	public static final int SHOP_T_PD = 3;
	/** 门店拓展类型: 渠道 */
	public static final int SHOP_T_QD = 4;
	
	/**
	 * Four department kinds numbered 1 to 4; a different code set from DEPT_INTERNAL and its
	 * siblings further down, which also start at 1 and reach 4.
	 */
	public static final int DEP_SHOP = 1;
	public static final int DEP_DEPOT = 2;
	public static final int DEP_COMPANY = 3;
	public static final int DEP_CONSUMER = 4;

	/** 授权方式: 室内 */
	public static final int AGENT_PC = 0;
	/** 授权方式: 微信 */
	public static final int AGENT_WX = 1;
	/** 授权方式: 报价系统 */
	public static final int AGENT_AP = 2;
	/** 授权方式: 电梯 */
	public static final int AGENT_DT = 3;
	
	/** 店铺准入申请: 店铺简介 */
	public static final int ACCESS_SALESMAN = 1;
	/** 店铺准入申请: 证照资料 */
	public static final int ACCESS_DOCUMENT = 2;
	/** 店铺准入申请: 接受品牌方陈列验收 */
	public static final int ACCESS_EXHIBIT_INSPECTION = 4;
	/** 店铺准入申请: 接受点位 */
	public static final int ACCESS_EXHIBIT_MESSAGE = 3;
	/** 店铺品牌营销条件: 协议签署 */
	public static final int ACCESS_AGREEMENT = 8;
	/** 店铺品牌营销条件: 信息修改 */
	public static final int ACCESS_SALE_MESSAGE = 5;
	/** 店铺品牌营销条件: 业绩排名 */
	public static final int ACCESS_SALE_RANKING = 6;
	/** 店铺品牌营销条件: 项目推广 */
	public static final int ACCESS_PROJECT = 7;
	/** 物流相关权限: 票据 */
	public static final int ACCESS_LOGISTICS_BILL = 9;
	/** 物流相关权限: 物流 */
	public static final int ACCESS_LOGISTICS = 10;
	/** 上传权限限制: 摄像 */
	public static final int ACCESS_CAMERA = 11;
	/** 上传权限限制: 路由器 */
	public static final int ACCESS_ROUTER = 12;
	
    /** 限价类型: 无 */
    public static final int QUOTE_NOTHING = 0;
	 /** 限价类型: 内部 */
    public static final int QUOTE_INTERNAL = 1;
    /** 限价类型: 外部 */
    public static final int QUOTE_EXTERNAL = 2;
    /** 报价失败 */
    public static final int QUOTE_REJECTED = 32;
    
    /** 项目审批状态: 待审批 */
    public static final int APPROVAL_PENDING = 0;
    /** 项目审批状态: 申请 */
    public static final int APPROVAL_APPLIED = 1;
    /** 项目审批状态: 通过 */
    public static final int APPROVAL_ACCEPTED = 2;
    /** 项目审批状态: 拒绝 */
    public static final int APPROVAL_REJECTED = 3;
    /** 项目审批状态: 例外 */
    public static final int APPROVAL_EXCEPTED = 4;
    
    /**
     * Client relation states use 0 for deletion and 1 to 4 for the others; the VENDORS_ group
     * below uses the same five numbers with the same name endings, so an int from one group reads
     * as the like-named state of the other.
     */
    public static final int CLIENT_DELETE = 0;
    public static final int CLIENT_ACCEPT = 1;
    public static final int CLIENT_INVITE = 2;
    public static final int CLIENT_AREINVITED = 3;
    public static final int CLIENT_BEREJECTED = 4;

    /**
     * Client grade codes are declared out of numeric order, with VIP_CLIENT 2, PORTENTIAL 3 and
     * REG_OWNER 4, and no grade here takes the value 1.
     */
    public static final int PORTENTIAL = 3;
    public static final int REG_OWNER = 4;
    public static final int VIP_CLIENT = 2;

    /**
     * Vendorship kinds 1 to 3, unrelated to the VENDORS_ states that follow although both start at
     * 1.
     */
    public static final int VENDORSHIP_SUPPLY = 1;
    public static final int VENDORSHIP_SUBLET = 2;
    public static final int VENDORSHIP_AGENT = 3;

    /**
     * Mirrors the CLIENT_ states exactly: 0 for deletion, 1 to 4 for accept, invite, are-invited
     * and be-rejected.
     */
    public static final int VENDORS_DELETE = 0;
    public static final int VENDORS_ACCEPT = 1;
    public static final int VENDORS_INVITE = 2;
    public static final int VENDORS_AREINVITED = 3;
    public static final int VENDORS_BEREJECTED = 4;

    /** 公用申请单: 提交申请 */
    public static final int CONFIRM_APPLIED = 1;
    /** 公用申请单: 通过 */
    public static final int CONFIRM_ACCEPTED = 2;
    /** 公用申请单: 拒绝 */
    public static final int CONFIRM_REJECTED = 3;
    
    /** 物流状态: 已发货 */
    public static final int MATERIAL_PURCHASE = 1;
    /** 物流状态: 已发退货 */
    public static final int MATERIAL_DELIVERY = 2;
    /** 物流状态: 待接收已到货 */
    public static final int MATERIAL_SUPPLIED = 3;
    /** 物流状态: 已接收 */
    public static final int MATERIAL_RECEIVED = 4;
    
    /** 物流状态: 申领物流状态 */
    public static final int MATERIAL_REQUIRE = 1;
    /** 物流状态: 退料物流状态 */
    public static final int MATERIAL_RETURN = 2;
    /** 物流状态: 补领料状态 */
    public static final int MATERIAL_REPLENISH = 3;
    
    /** 物流发票类型: 现金 */
    public static final int MATERIAL_CASHES = 1;
    /** 物流发票类型: 抵账 */
    public static final int MATERIAL_CREDIT = 2;
    /** 物流发票类型: 样板 */
    public static final int MATERIAL_SBPAID = 3;
    /** 物流发票类型: 付款 */
    public static final int MATERIAL_PAY4SB = 4;

    /** 复合验收意见:过 */
    public static final int CREDIT_ISSUE_CANCELED = 2;

    /** 任务级别 : 重要 */
    public static final int TASK_IMPORTANT = 2;
    
    /** 排单级别 : 零排单 */
    public static final int BATCH_DELETE = 3;
    /** 排单级别 : 部分排单 */
    public static final int BATCH_DEPARTMENT = 1;
    /** 排单级别 : 排单 */
    public static final int BATCH_SCHEDUL = 2;
	/**
	 * Holds 2, the same value as DATA_OWNER declared further down, so the two names cannot be told
	 * apart once stored as an int.
	 */
	public static final int DATA_PRIVATE = 2;

    /** 合同类型(施工)  */
    public static final int CONTRACT_TODO = 1;
    /**
     * Contract progress codes, with CONTRACT_TODO above, run 1 to 5 in declaration order.
     */
    public static final int CONTRACT_DOING = 2;
    public static final int CONTRACT_DELAY = 3;
    public static final int CONTRACT_DONE = 4;
    public static final int CONTRACT_CANCEL = 5;
    /**
     * Also 4, equal to CONTRACT_DONE just above and to CONST_CONTRACT_EXT_PROPS further down; it
     * is not part of the 1 to 5 progress sequence, and a switch on contract progress cannot list
     * both this and CONTRACT_DONE as case labels.
     */
    public static final int CONTRACT_EXT_PROPS = 4;

    /**
     * Two payment states, 1 and 2.
     */
    public static final int PAYMENT_TODO = 1;
    public static final int PAYMENT_COMPLETE = 2;

    /**
     * Complaint states 1 to 3, in order.
     */
    public static final int COMPLAINT_TODO = 1;
    public static final int COMPLAINT_DOING = 2;
    public static final int COMPLAINT_DONE = 3;

    /**
     * Repair types run 2 to 7; no repair type in this group takes the value 1.
     */
    public static final int REPAIR_TYPE_LIGHTING = 2;
    public static final int REPAIR_TYPE_DEVICE = 3;
    public static final int REPAIR_TYPE_PROPS = 4;
    public static final int REPAIR_TYPE_FACILITY = 5;
    public static final int REPAIR_TYPE_MARK = 6;
    public static final int REPAIR_TYPE_OTHER = 7;
    
    /**
     * Repair statuses 1 to 3, a space of their own apart from the repair types above.
     */
    public static final int REPAIR_STATUS_TODO = 1;
    public static final int REPAIR_STATUS_PROCESSED = 2;
    public static final int REPAIR_STATUS_REPORTED = 3;

    /**
     * Warranty codes 1 for in and 2 for out.
     */
    public static final int WARRANTY_IN = 1;
    public static final int WARRANTY_OUT = 2;

    /**
     * Only worker states 2 and 3 are named in this group; no worker state 1 is declared here.
     */
    public static final int WORKER_FROZEN = 2;
    public static final int WORKER_CANCELED = 3;

    /**
     * Completion states 1 to 4; the matching event codes E_COMPLETION_ further down use 34 to 36
     * instead, so the two sets must not be mixed.
     */
    public static final int COMPLETION_CREATED = 1;
    public static final int COMPLETION_APPLIED = 2;
    public static final int COMPLETION_ACCEPTED = 3;
    public static final int COMPLETION_REJECTED = 4;

    /** 大事项状态: 创建 */
    public static final int BIDDER_CREATED = 1;
    /** 大事项状态: 定价 */
    public static final int BIDDER_PRICED = 2;
    /** 大事项状态: 中标 */
    public static final int BIDDER_BADE = 3;
    /** 大事项状态: 投标丧失 */
    public static final int BIDDER_REFUSED = 4;

    /** 招标状态： 排期  */
    public static final int BIDDING_PLANNING = 1;
    /** 招标状态： 已发布  */
    public static final int BIDDING_POSTED = 2;
    /** 招标状态： 已报价  */
    public static final int BIDDING_QUOTED = 3;
    /** 招标状态： 已延期  */
    public static final int BIDDING_DELAYED = 4;
    /** 招标状态： 已下任务单  */
    public static final int BIDDING_ASSIGNED = 5;

    /** 订单类型: 新建 */
    public static final int ORDER_T_NEW = 1;
    /** 订单类型: 变更 */
    public static final int ORDER_T_CHANGE = 2;
    /** 订单类型: 增项 */
    public static final int ORDER_T_EXTRA = 3;
    /** 订单类型: 维修 */
    public static final int ORDER_T_REPAIR = 4;
    /** 订单类型: 撤回 */
    public static final int ORDER_T_WITHDRAWAL = 5;
    /** 订单类型: 其他 */
    public static final int ORDER_T_OTHER = 6;

    //对账单状态
    /** 待递交 */
    public static final int OUTLAY_TYPE_UNCONFIRMED = 1;
    /** 已确认 */
    public static final int OUTLAY_TYPE_CONFIRMED = 2;
    /** 付款登记 */
    public static final int OUTLAY_TYPE_PAYMENT_RECORD = 3;

    /** 店铺会签单: 待分配 */
    public static final int ORDER_PLANNING = 1;
    /** 店铺会签单: 已发布 */
    public static final int ORDER_POSTED = 2;
    /** 店铺会签单: 已分配 */
    public static final int ORDER_ASSIGNED = 3;
    /** 店铺会签单: 已接收 */
    public static final int ORDER_ACCEPTED = 4;
    /** 店铺会签单: 已拒绝 */
    public static final int ORDER_REFUSED = 5;
    /** 店铺会签单: 施工中 */
    public static final int ORDER_EXECUTING = 6;
    /** 店铺会签单: 已完工 */
    public static final int ORDER_FINISHED = 7;
    /** 店铺会签单: 已延期 */
    public static final int ORDER_DELAY = 8;
 	/** 店铺会签单:已取消*/
    public static final int ORDER_CANCEL = 0;
	/** 店铺会签单:已失效  */
	public static final int ORDER_DISCARD = 0;
	/** 店铺会签单:已调货  */
	public static final int ORDER_RETURN = 3;
	/** 店铺会签单:已到货  */
	public static final int ORDER_INSTOCK = 2;

    /** 日常面单(签到、回款、异常、开铺验收、奖构确认等）: 已分派 */
    public static final int ORDER_ORDERED = 1;
    /** 日常面单: 已发布 */
    public static final int ORDER_G_Y_ZD = 1;
    /** 日常面单: 已发布 */
    public static final int ORDER_G_Y_FB = 2;

    /**
     * Service states 1 to 7 with no gaps, declared in numeric order.
     */
    public static final int SERVICE_CREATED = 1;
    public static final int SERVICE_DISPATCHED = 2;
    public static final int SERVICE_ACCEPTED = 3;
    public static final int SERVICE_DELIVERED = 4;
    public static final int SERVICE_CONFIRMED = 5;
    public static final int SERVICE_REFUSED = 6;
    public static final int SERVICE_CANCELED = 7;

    /**
     * Two article kinds, 1 and 2.
     */
    public static final int ARTICLE_XS = 1;
    public static final int ARTICLE_AL = 2;

    /**
     * Only the disabled supplier state, 2, is named in this group.
     */
    public static final int SUPPLIER_DISABLED = 2;

    /**
     * Event codes form one numbering space across the E_TASK, E_WF, E_USER, E_COMPLETION, E_ORDER,
     * E_SHOP, E_SERVICE and E_REPORT groups: 1 to 26, then 30, 34 to 36, 40 to 45 and 50, with no
     * value repeated, so one int field can hold any of them without clashes; a new event code must
     * pick an unused number.
     */
    public static final int E_TASK_ASSIGNED = 1;
    public static final int E_TASK_RECEIVED = 2;
    public static final int E_TASK_REFUSED = 3;
    public static final int E_TASK_FINISHED = 4;
    public static final int E_TASK_ACCEPTED = 5;
    public static final int E_TASK_REJECTED = 6;
    public static final int E_TASK_EXTPERIOD = 7;
    public static final int E_TASK_ABORT = 8;
    public static final int E_TASK_DELAYED = 9;
    public static final int E_TASK_NODELAY = 10;
    public static final int E_TASK_ABORTED = 11;
    public static final int E_TASK_NOABORT = 12;
    public static final int E_TASK_CANCELED = 13;
    public static final int E_TASK_REASSIGNED = 14;
    public static final int E_TASK_MODIFIED = 15;
    /**
     * Belongs to the task group by name but takes 30, after the workflow and user codes rather
     * than next to 1 to 15.
     */
    public static final int E_TASK_ASSINGNPROC = 30;

    /**
     * Workflow events carry on from the task events at 16 and run to 20.
     */
    public static final int E_WF_APPROVAL = 16;
    public static final int E_WF_ACCEPTED = 17;
    public static final int E_WF_REJECTED = 18;
    public static final int E_WF_COPYTO = 19;
    public static final int E_WF_FINISHED = 20;

    /**
     * User events carry on at 21 to 26.
     */
    public static final int E_USER_INVITE = 21;
    public static final int E_USER_APPLY = 22;
    public static final int E_USER_INVITED = 23;
    public static final int E_USER_REFUSED = 24;
    public static final int E_USER_CONSENTED = 25;
    public static final int E_USER_REJECTED = 26;

    /**
     * Completion events at 34 to 36, apart from the plain COMPLETION_ states 2 to 4.
     */
    public static final int E_COMPLETION_APPLIED = 34;
    public static final int E_COMPLETION_ACCEPTED = 35;
    public static final int E_COMPLETION_REJECTED = 36;
    
    /**
     * Order events at 41 to 44.
     */
    public static final int E_ORDER_ASSIGNED = 41;
    public static final int E_ORDER_DISCARDED = 42;
    public static final int E_ORDER_PAUSED = 43;
    public static final int E_ORDER_REFUSED = 44;
    
    /**
     * Shop transfer event, 45, right after the order events.
     */
    public static final int E_SHOP_TRANSFER = 45;
    
    /**
     * Declared out of numeric order: the service event is 40, just below the order events at 41,
     * and the report event stands alone at 50.
     */
    public static final int E_SERVICE_REJECTED = 40;
    public static final int E_REPORT_REPLY = 50;

    /** 可报名 */
    public static final int STATUS_USER_APPLIED = 4;
    /** 可报价的，但尚未报价的 */
    public static final int STATUS_USER_DRIFTED = 2;

    /**
     * Two goods types, 1 and 2.
     */
    public static final int GOODS_TYPE_ZJ = 1;
    public static final int GOODS_TYPE_ZK = 2;

    /**
     * Role kinds start at 0, unlike the role ids above, so 0 here is a valid kind and also what an
     * unset int field holds.
     */
    public static final int ROLE_TYPE_PERSONAL = 0;
    public static final int ROLE_TYPE_SYSTEM = 1;
    public static final int ROLE_TYPE_TEAM = 2;

    /**
     * Member roles 1 to 7, contiguous and declared in numeric order.
     */
    public static final int MEMBER_PCREATOR = 1;
    public static final int MEMBER_PMANAGER = 2;
    public static final int MEMBER_DMANAGER = 3;
    public static final int MEMBER_CMANAGER = 4;
    public static final int MEMBER_EXECUTOR = 5;
    public static final int MEMBER_PROCMNGR = 6;
    public static final int MEMBER_PRJOWNER = 7;

    /**
     * Chance stages 1 to 7, contiguous and declared in numeric order.
     */
    public static final int CHANCE_INFO = 1;
    public static final int CHANCE_CONTACT = 2;
    public static final int CHANCE_JOIN = 3;
    public static final int CHANCE_MOVEON = 4;
    public static final int CHANCE_BIDDING = 5;
    public static final int CHANCE_PRESALE = 6;
    public static final int CHANCE_GIVEUP = 7;

    /** 验收方式:线上 */
    public static final int INSPECTION_METHOD_ONLINE = 1;
    /** 验收方式:门店 */
    public static final int INSPECTION_METHOD_SHOP = 2;
    /** 物业类别:比例 */
    public static final int PROPERTY_CATEGORY_RATIO = 1;
    /** 物业类别:租赁 */
    public static final int PROPERTY_CATEGORY_LEASE = 2;
    
    /**
     * With the three just below these cover 0 to 4: FROZEN 0, NORMAL 1, FAULT 2, SCRAP 3, DISABLED
     * 4.
     */
    public static final int STATUS_FAULT = 2;
    public static final int STATUS_DISABLED = 4;

    public static final int STATUS_FROZEN = 0;
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_SCRAP = 3;

    /**
     * Equals STATUS_FROZEN, so a status int of 0 matches both names, and a switch cannot list both
     * as case labels.
     */
    public static final int STATUS_CANCELED = 0;

    /** 设备状态:库存 */
    public static final int DEV_INVENTORY = 1;
    /** 设备状态:已发货 */
    public static final int DEV_DELIVERED = 2;
    /** 设备状态:已验收 */
    public static final int DEV_ACCEPTED = 3;
    /** 设备状态:已激活 */
    public static final int DEV_ACTIVATED = 4;
    /** 设备状态:已暂停 */
    public static final int DEV_PAUSED = 5;
    /** 设备状态:已停用 */
    public static final int DEV_STPOWED = 6;
    /** 设备状态:已注销 */
    public static final int DEV_CANCELED = 7;
    
    /**
     * Refers to STATUS_USER_DELETE before its declaration; Java allows that only through the
     * qualified name Constants.STATUS_USER_DELETE, and since that field is a constant variable the
     * sum is folded at compile time to 0 + 1 = 1, not to a default-zero read.
     */
    public static final int STATUS_USER_ACCEPT = Constants.STATUS_USER_DELETE + 1;
    public static final int STATUS_USER_DELETE = 0;
    /**
     * User statuses, counting STATUS_USER_DRIFTED and STATUS_USER_APPLIED declared earlier, cover
     * 0 to 6 with no repeats: DELETE 0, ACCEPT 1, DRIFTED 2, INVITED 3, APPLIED 4, RESIGNED 5,
     * GAVEUP 6.
     */
    public static final int STATUS_USER_INVITED = 3;
    public static final int STATUS_USER_RESIGNED = 5;
    public static final int STATUS_USER_GAVEUP = 6;

    /**
     * Department kinds 1 to 3 here, with DEPT_SHOP_SALESMEN below as 4.
     */
    public static final int DEPT_INTERNAL = 1;
    public static final int DEPT_WORKER = 2;
    public static final int DEPT_EXTERNAL = 3;
	/** 部门性质:门店销售 */
	public static final int DEPT_SHOP_SALESMEN = 4;

    /**
     * CC codes use 1 to 5 and then 31 to 35, the latter declared out of order: TASK 31, RECEIPTION
     * 32, WORKE_REPORT 33, ACCEPTANCE 34, SHOP_CHECK 35; nothing here takes 6 to 30.
     */
    public static final int CC_TEMPTASK = 1;
    public static final int CC_DAILYRPT = 2;
    public static final int CC_BIZTRIP = 3;
    public static final int CC_EXPENSE = 4;
    public static final int CC_QUOTATION = 5;
    public static final int CC_ACCEPTANCE = 34;
    public static final int CC_TASK = 31;
    public static final int CC_WORKE_REPORT = 33;
    public static final int CC_RECEIPTION = 32;
    public static final int CC_SHOP_CHECK = 35;
    
    /**
     * Read flags 1 and 2, a separate space from the CC kinds above.
     */
    public static final int CC_UNREAD = 1;
    public static final int CC_READ = 2;

    /// <summary>
    /// 构件状态
    /// </summary>
    public static final int MODEL_DISABLED = 2;

    /**
     * Template kinds start at 0 named NONE, so an int field left at Java's default 0 reads as
     * TASK_TEMP_NONE.
     */
    public static final int TASK_TEMP_NONE = 0;
    public static final int TASK_TEMP_NORMAL = 1;
    public static final int TASK_TEMP_REFORM = 2;
    public static final int TASK_TEMP_SERVICE = 3;
    public static final int TASK_TEMP_CLTENT = 4;
    public static final int TASK_TEMP_PATROL = 5;

    /** 巡店状态 */
    public static final int VISITING_TODO = 1;
    /**
     * Visiting states 1 to 3, continuing from VISITING_TODO above.
     */
    public static final int VISITING_DONE = 2;
    public static final int VISITING_CANCELED = 3;

    /** 巡店任务宏状态 */
    public static final int TASK_MACRO_TODO = 1;
    /**
     * Task macro states 1 to 4, continuing from TASK_MACRO_TODO above.
     */
    public static final int TASK_MACRO_DOING = 2;
    public static final int TASK_MACRO_DONE = 3;
    public static final int TASK_MACRO_DELAY = 4;

    /** 请假遍历 */
    public static final int TEA_APPLIED = 1;
    public static final int TEA_APPROVED = 2;
    public static final int TEA_REJECTED = 3;
    /**
     * TEA_TRANSFR repeats the 3 of TEA_REJECTED, TEA_DELAYED the 1 of TEA_APPLIED and TEA_ABORTED
     * the 2 of TEA_APPROVED, so each pair is the same int and only the field it came from decides
     * which name applies.
     */
    public static final int TEA_TRANSFR = 3;
    public static final int TEA_DELAYED = 1;
    public static final int TEA_ABORTED = 2;

    /**
     * Party types 1 to 5, contiguous.
     */
    public static final int TYPE_EMPLOYEE = 1;
    public static final int TYPE_TECWOKER = 2;
    public static final int TYPE_SUPPLIER = 3;
    public static final int TYPE_LANDLORD = 4;
    public static final int TYPE_DESIGNER = 5;

    /**
     * Pay plan codes 1 to 4.
     */
    public static final int PAY_FREE = 1;
    public static final int PAY_TRIAL = 2;
    public static final int PAY_YEARLY = 3;
    public static final int PAY_FOREVER = 4;

    /**
     * A second PAY_ set that reuses 1 to 3, so a PAY_ value is only meaningful alongside the field
     * it was read from.
     */
    public static final int PAY_SELLER = 1;
    public static final int PAY_PMNGR = 2;
    public static final int PAY_OWNER = 3;

    /**
     * MSG_CANCELED and MSG_EMERGENCE are both 3, and MSG_READED and MSG_IMPORTANT are both 2; each
     * pair is the same int.
     */
    public static final int MSG_CANCELED = 3;
    public static final int MSG_READED = 2;
    public static final int MSG_IMPORTANT = 2;
    public static final int MSG_EMERGENCE = 3;

    /**
     * Three phases numbered 1 to 3.
     */
    public static final int PHASE1 = 1;
    public static final int PHASE2 = 2;
    public static final int PHASE3 = 3;

    /**
     * RECALLED and RECEIVED below both hold 2.
     */
    public static final int RECALLED = 2;

    public static final int RECEIVED = 2;

    /**
     * POP equals FIFO at 1, and DOUT is 3, one past LIFO.
     */
    public static final int FIFO = 1;
    public static final int LIFO = 2;
    public static final int POP = 1;
    public static final int DOUT = 3;

    /** 门店操作类型:出库 */
    public static final int OUTSTOCK = 1;
    
    /** 业务措施类型 */
    /** 未指定 */
    public static final int DOC_UNTAGET = 0;
    /** 合同 */
    public static final int DOC_CONTRACT = 1;
    /** 资质 */
    public static final int DOC_PROCESS = 2;
    /** 任务单 */
    public static final int DOC_TASK = 3;
    /** 工作报告 */
    public static final int DOC_WORKREPORT = 4;
    /** 考勤记录 */
    public static final int DOC_ATTENDANCE = 5;
    /** 费用记录 */
    public static final int DOC_EXPENSE = 6;
    /** 证照 */
    public static final int DOC_LICENSE = 7;

    /** 门店头像 */
    public static final int DOC_HEADIMG = 11;

    /** 系统数据区 */
    /** 用户信息扩展属性 */
    public static final int CONST_USER_EXT_PROPS = 2;
    /** 客户信息扩展属性 */
    public static final int CONST_CLIENT_EXT_PROPS = 3;
    /** 合同信息扩展属性 */
    public static final int CONST_CONTRACT_EXT_PROPS = 4;
    /** 客户分类定义 */
    public static final int CONST_CLIENT_CATALOG = 15;
    /** 项目协议分类定义 */
    public static final int CONST_AGREEMENT_CATALOG = 16;
    /** 合同分类定义 */
    public static final int CONST_CONTRACT_CATALOG = 17;
    /** 流程分类定义 */
    public static final int CONST_PROCESS_CATALOG = 18;
    /** 文档分类定义 */
    public static final int CONST_DOCUMENT_CATALOG = 19;
    /** 供应商分类定义 */
    public static final int CONST_VENDOR_CATALOG = 20;
    /**供应商扩展属性 */
    public static final int CONST_VENDOR_EXT_PROPS = 21;
    /** 项目分类定义 */
    public static final int CONST_PROJECT_CATALOG = 22;
    /** 单据信息扩展属性 */
    public static final int CONST_PROJECT_EXT_PROPS = 23;
    /** 费用科目定义 */
    public static final int CONST_EXPENSE_SUBJECT = 24;
    /** 财务科目定义 */
    public static final int CONST_FINANCE_SUBJECT = 25;
    /** 系统外部属性定义 */
    public static final int CONST_EXTERNAL_PROPS = 26;
    /**额度扩展属性定义 */
    public static final int CONST_QUOTA_CUSTOMIZED = 27;
    /** 店铺巡店定义 */
    public static final int CONST_SHOP_EXT_PROPS = 30;
    /** 店铺品牌定义 */
    public static final int CONST_SHOP_BRAND = 29;
    /** 施工类型定义 */
    public static final int CONST_SETUPWORK_CATALOG = 28;
    /** 收货单类型定义 */
    public static final int CONST_SETDOWNWORK_CATALOG = 32;
    /** 店铺类型定义 */
    public static final int CONST_SHOPTYPE_CATALOG = 33;
    /** 报价版本 */
    public static final int CONST_VERSION_CATALOG = 35;
    /** 服务扩展属性定义 */
    public static final int CONST_SERVICE_EXT_PROPS = 36;
    /** 分包商分类定义 */
    public static final int CONST_SUBCONTRACTOR_CATALOG = 37;
    /** 分包商扩展属性定义 */
    public static final int CONST_SUBCONTRACTOR_EXT_PROPS = 38;
    /** 工作流分类定义 */
    public static final int CONST_WORKFLOW_CATALOG = 41;
    /** 事件流模板定义 */
    public static final int CONST_EVENTFLOW_TMPLS = 9;
    /** 业务类型模板定义 */
    public static final int CONST_BIZZTYPE_CATALOG = 34;
    /** 任务类型定义 */
    public static final int CONST_TYPE_CATALOG = 31;
    
    /** 工作技能字典 */
    public static final int CONST_COMMON_SKILLS = 14;
    /** 岗位技能字典 */
    public static final int CONST_WORKING_SKILLS = 10;
    /** 商品目录字典 */
    public static final int CONST_MATERIAL_CATALOG = 12;
    /** 服务项目目录字典 */
    public static final int CONST_SERVICE_CATALOG = 39;
    /** 仓库信息字典 */
    public static final int CONST_OUSTOCK_PLACE = 13;
    /** 交易条件字典 */
    public static final int CONST_TERMS_CATALOG = 11;
    /** 协议目录字典 */
    public static final int CONST_AGREEMENT_TPL_CATALOG = 5;

    /** 文档类型:封面 */
    public static final int DOC_COVERIMG = 12;
    /** 文档类型:轮播图 */
    public static final int DOC_CAROUSEL = 13;
    /** 文档类型:问题 */
    public static final int DOC_PROBLEM = 14;
    /** 报价草稿证照 */
    public static final int DOC_QUOTACOVER = 15;
    /** 询单封面 */
    public static final int DOC_MODELCOVER = 16;
    /** 验收凭证 */
    public static final int DOC_ACCEPTREPORT = 17;
    /** 销售托管协议 */
    public static final int DOC_SERVICEORDER = 18;
    /** 供应商扩展属性 */
    public static final int DOC_VENDOR = 19;
    /** 项目证照 */
    public static final int DOC_PROJECT = 20;
    /** 品牌LOGO */
    public static final int DOC_LOGOIMG = 21;
    /** 日常面单 */
    public static final int DOC_ROUTINEAPP = 22;
    /** 例出货申请 */
    public static final int DOC_OUTSTOCKAPP = 23;  
    /** 车辆申请 */
    public static final int DOC_VEHICLEAPP = 24;
    /** 出差单 */
    public static final int DOC_BIZTRIPAPP = 25;
    /** 店铺 */
    public static final int DOC_SHOP = 26;
    /** 例入货申请 */
    public static final int DOC_INSTOCKAPP = 27;
    /** 通用草稿证照 */
    public static final int DOC_COMMONFRM = 8;
    /** 协议申请 */
    public static final int DOC_AGREEMENT = 28;
    /** 店铺封面图 */
    public static final int DOC_SHOPCOVERURL = 29;
    /** 报价侧边栏封面图 */
    public static final int DOC_QUOTAEXTCOVER = 30;
    /** 受理单图片 */
    public static final int DOC_ARTICLEIMAGES = 31;
    /** 受理单封面图 */
    public static final int DOC_ARTICLECOVERURL = 32;
    /** 留言 */
    public static final int DOC_MESSAGE = 9;
    /** 公告 */
    public static final int DOC_NOTICE = 10;
    /** B方报价文档*/
    public static final int PARTY_B_QUOTE = 33;
    /** 申请留言 */
    public static final int DOC_APPLY_MESSAGE = 33;
    /** A方报价文档*/
    public static final int PARTY_A_QUOTE = 31;
    /** 受理单*/
    public static final int DOC_APPLY_ARTICLE = 36;
    /** 申请门店许可*/
    public static final int DOC_APPLY_OPEN_SHOP = 37;
    /** 服务协办单.附件说明*/
    public static final int DOC_SERVICE_ORDER_CATALOG = 38;
    /** 收货单图片 */
    public static final int DOC_TASK_RECEIPT = 39;
    /** 巡检扩展属性 */
    public static final int DOC_TASK_INSPECTION = 41;
    /** 报价侧边栏文档 */
    public static final int DOC_QUOTE_COMMON = 35;
    /** 报销文档 */
    public static final int DOC_APPLY_PAYMENT = 43;
    
    /** 站位符，用于保证null或空字符能占位 */
    public static final String charSPLIT = "η";
    
    /**
     * Like charSPLIT above, a single non-ASCII character, so the source must be compiled with an
     * encoding that holds it, or the string baked into callers will differ.
     */
    public static final String charComma = "ε";
    
    /** 文件按组织隔离标志 */
    public static final int O_STRATEGY = 1;
    
    /**
     * Declared out of order: CANCELED 3 comes before CREATED 1 and ACCEPTED 2.
     */
    public static final int SREQ_CANCELED = 3;
    public static final int SREQ_CREATED = 1;
    public static final int SREQ_ACCEPTED = 2;
    /** 任务单状态: 已创建 */
    public static final int TASK_CREATED = 1;
	/** 任务单状态: 已取消 */
	public static final int TASK_CANCELED = 0;
	/**
	 * Task statuses, with CREATED and CANCELED above, use 0 to 9 with no repeats: CANCELED 0,
	 * CREATED 1, ASSIGNED 2, REFUSED 3, ACCEPTED 4, DELAYED 5, FINISHED 6, REJECTED 7, RECEIPTED
	 * 8, ABORTED 9; DELAYED is declared last despite being 5.
	 */
	public static final int TASK_ASSIGNED = 2;
	public static final int TASK_REFUSED = 3;
	public static final int TASK_ACCEPTED = 4;
	public static final int TASK_FINISHED = 6;
	/** 任务单状态: 已拒绝 */
	public static final int TASK_REJECTED = 7;
	public static final int TASK_RECEIPTED = 8;
	public static final int TASK_ABORTED = 9;
	public static final int TASK_DELAYED = 5;

	/** 任务完成预估: 提前 */
	public static final int TASK_ESTIMATE_ADVANCE = 1;
	/** 任务完成预估: 准时 */
	public static final int TASK_ESTIMATE_PUNCTUAL = 2;
	/** 任务完成预估: 延后 */
	public static final int TASK_ESTIMATE_POSTPONE = 3;

	/** 自定义数据表展示标志 */
	public static final int DATA_OPEN2ALL = 1;
	/** 自定义数据表私有标志 */
	public static final int DATA_OWNER = 2;
	
	/** 工作流库属性:通用流程 */
	public static final int WF_FORM_COMMON = 1;
	/** 工作流库属性:变更申请 */
	public static final int WF_FORM_CHANGE = 2;
	/** 工作流库属性:费用明细 */
	public static final int WF_FORM_EXPENSE = 3;
	/** 工作流库属性:用料申请 */
	public static final int WF_FORM_MATERIAL = 4;
	/** 工作流库属性:工时单  */
	public static final int WF_FORM_WORKTIME = 5;
	/** 工作流库属性:加班单 */
	public static final int WF_FORM_OVERTIME = 6;
	/** 工作流库属性:工时申诉 */
	public static final int WF_FORM_WTAPPEAL = 7;
	/** 工作流库属性:出差申请 */
	public static final int WF_FORM_BIZZTRIP = 8;
	/** 工作流库属性:请假申请 */
	public static final int WF_FORM_ABSENCE = 9;
	/** 工作流库属性:外勤单 */
	public static final int WF_FORM_OUTSIDE = 10;
	/** 工作流库属性:车辆放行申请 */
	public static final int WF_FORM_VEHICLE = 11;
	/** 工作流库属性:证照申请 */
	public static final int WF_FORM_LICENSE = 12;
	/** 工作流库属性:印章申请 */
	public static final int WF_FORM_STAMP = 13;
	/** 工作流库属性:离职申请 */
	public static final int WF_FORM_RESIGN = 14;
	/** 工作流库属性:转正申请 */
	public static final int WF_FORM_REGULAR = 15;
	/** 工作流库属性:付款申请 */
	public static final int WF_FORM_PAYMENT = 16;
	/** 工作流库属性:备用金 */
	public static final int WF_FORM_IMPREST = 17;
	/** 工作流库属性:保底费 */
	public static final int WF_FORM_DEPOSIT = 18;
	/** 工作流库属性:采购申请 */
	public static final int WF_FORM_PURCHASE = 19;
	/** 工作流库属性:合同申请 */
	public static final int WF_FORM_AGREEMENT = 20;
	/** 工作流库属性:销售类采购单申请  */
	public static final int WF_FORM_ARTICLE_SALES = 21;
	/** 工作流库属性:讯息 */
	public static final int WF_FORM_MESSAGE = 22;
	/** 工作流库属性:案例采购单 */
	public static final int WF_FORM_ARTICLE_CASES = 23;
	/** 工作流库属性:开店申请 */
	public static final int WF_FORM_SHOP_NEW = 24;
	/** 工作流库属性:门店续期 */
	public static final int WF_FORM_SHOP_RENEW = 25;
	/** 工作流库属性:换店申请 */
	public static final int WF_FORM_SHOP_SHIFT = 26;
	/** 工作流库属性:门店合作终止申请 */
	public static final int WF_FORM_SHOP_CLOSE = 27;
	/** 工作流库属性:维修类申请单 */
	public static final int WF_FORM_REPAIRS = 28;
	/** 工作流库属性:装修类付款申请单 */
	public static final int WF_FORM_DECORATION_PAYMENT = 29;
	/** 工作流库属性:其付款类申请单 */
	public static final int WF_FORM_OTHER_PAYMENT = 30;
	
	/** 服务单状态: 待处理 */
	public static final int SERVICE_ORDER_TODO = 1;
	/** 服务单状态: 处理中 */
	public static final int SERVICE_ORDER_PROCESSING = 2;
	/** 服务单状态: 驳回 */
	public static final int SERVICE_ORDER_REJECT = 3;
	/** 服务单状态: 完成 */
	public static final int SERVICE_ORDER_FINISH = 4;

	/** 签到类型: 办公室  */
    public static final int CHECKIN_OFFICE = 1;
    /** 签到类型: 工人  */
    public static final int CHECKIN_WORKER = 2;
    /** 签到类型: 现场  */
    public static final int CHECKIN_ONSITE = 3;

    /**
     * With these two, the CONST_ codes cover 2 to 41 with no repeats, leaving only 8 and 40
     * without a constant; a new CONST_ code must avoid the taken numbers.
     */
    public static final int CONST_QUOTA_CATALOG = 7;
    
    public static final int CONST_QUOTATION_CATALOG = 6;

    /** 建造地址与店铺地址的同一程度:同一个小区 */
    public static final int DEPE_I_INTERNAL = 1;
    /** 建造地址与店铺地址的同一程度:同一个组织 */
    public static final int DEPE_I_ORGANIZATION = 3;
    /** 建造地址与店铺地址的同一程度:同一个区域 */
    public static final int DEPE_I_REGION = 4;
    /** 建造地址与店铺地址的同一程度:同一个中介 */
    public static final int DEPE_I_AGENT = 5;
    /** 最终用户类型: 业主  */
    public static final int CUSTOMER_PROPRIETOR = 2;
    /** 最终用户类型: 供应商  */
    public static final int CUSTOMER_SUPPLIER = 3;
    /** 最终用户类型: 装修公司  */
    public static final int CUSTOMER_DECORTOR = 1;

    /**费差费类型: 费用**/
	public static final int EVENT_CAT_EXPENSE = 1;
    /**费差费类型: 出差**/
	public static final int EVENT_CAT_BIZTRIP = 2;
    /**费差费类型: 缺勤**/
	public static final int EVENT_CAT_ABSENCE = 3;
    /**费差费类型: 配置成本**/
	public static final int EVENT_CAT_PRICING = 4;
    /**费差费类型: 非标**/
	public static final int EVENT_CAT_QEXTRAS = 5;
    /**费差费类型: 产品**/
	public static final int EVENT_CAT_PRODUCT = 6;

    /** 报价单状态 */
    public static final int Q_S_DRAFTING = 1;
    /**
     * Quote states, with Q_S_DRAFTING above, run 1 to 7 in declaration order.
     */
    public static final int Q_S_APPROVAL = 2;
    public static final int Q_S_COMMITLNG = 3;
    public static final int Q_S_APPROVAL2 = 4;
    public static final int Q_S_REJECTED = 5;
    public static final int Q_S_CONFIRMED = 6;
    public static final int Q_S_APPLY2PAY = 7;

    /**
     * Undertake kinds 1 to 4.
     */
    public static final int UNDERTAKE_BG = 1;
    public static final int UNDERTAKE_BGBL = 2;
    public static final int UNDERTAKE_JJBG = 3;
    public static final int UNDERTAKE_JJBGBL = 4;

    /** 分包方式 */
    public static final int SUBCONTRACT_NB = 1;
    public static final int SUBCONTRACT_WB = 2;
    public static final int SUBCONTRACT_FB = 3;
    /**
     * A second triple reusing 1 to 3 from SUBCONTRACT_NB, WB and FB just above, so an int from
     * either triple also matches a name in the other.
     */
    public static final int SUBCONTRACT_ZXGS = 1;
    public static final int SUBCONTRACT_GZ = 2;
    public static final int SUBCONTRACT_ZXGSGZ = 3;

    /** 热词类型 */
    public static final int HOTWORDS_PROCESS = 1;
    /**
     * Hot word kinds 1 to 4, continuing from HOTWORDS_PROCESS above.
     */
    public static final int HOTWORDS_TASK = 2;
    public static final int HOTWORDS_CONSTRUCTION = 3;
    public static final int HOTWORDS_SUBCONTRACT = 4;

    /** 运单状态 */
    public static final int WAYBILL_S_UNSIGN = 1;
    /**
     * Waybill states 1 to 5, continuing from WAYBILL_S_UNSIGN above in numeric order.
     */
    public static final int WAYBILL_S_PICK = 2;
    public static final int WAYBILL_S_TRAVEL = 3;
    public static final int WAYBILL_S_ARRIVE = 4;
    public static final int WAYBILL_S_SIGN = 5;

    /** 快递类型 */
    public static final int EXPRESS_TYPE_FAST = 1;
    /**
     * Express types 1 and 2.
     */
    public static final int EXPRESS_TYPE_SOLID = 2;

    /** 摄像头开关 */
    public static final int CAMERA_ON = 1;
    /**
     * Off is 2 rather than 0, so an int field left at Java's default 0 matches neither camera
     * state.
     */
    public static final int CAMERA_OFF = 2;

    /** 验证码不匹配 */
    public static final int VERIFICATION_CODE_MISMATCH = -2;

}
