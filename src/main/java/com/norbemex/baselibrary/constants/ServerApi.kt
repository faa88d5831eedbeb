/*
 * Gathers fixed strings and numbers in one place: a base host address, two local asset pages, a
 * document-preview prefix, a page size, one array of banner images, and a long list of bare
 * operation names. Apart from BASE_URL, QINIUP, the two asset paths, PREVIEW_FILE, GET_IMG_VERIFY
 * and the banner array, each String value is a single word with no host or slash, so it only
 * becomes an address once some caller joins it to a base. The object keeps no state of its own and
 * needs no call order. BANNER_URLS2 is the exception: it is one shared array. Every other member
 * is const, so Kotlin copies the value into each use site at compile time, and a changed value
 * reaches another module only after that module is recompiled.
 */
package com.norbemex.baselibrary.constants

/**
 * Being an object, each const member compiles to a static final field, so Java reads
 * ServerApi.BASE_URL directly. BANNER_URLS2, the only non-const member, is reached through
 * ServerApi.INSTANCE and a getter instead.
 */
object ServerApi {
    /**
     * The value ends in a path segment with no trailing slash, and the bare names below have no
     * leading slash. Plain concatenation would run them together: 'services' followed by 'Login'
     * gives 'servicesLogin'. Whatever joins them must add the separator.
     */
    const val BASE_URL = "http://s.api-host.example/services"
    /**
     * A complete address with its own scheme and host, independent of BASE_URL.
     */
    const val QINIUP = "http://up.QINIUP.com"

    //入驻协议
    const val USER_AGREEMENT = "file:///android_asset/user_agreement.html"

    //隐私政策
    const val PRIVACY_POLICY = "file:///android_asset/privacy_policy.html"

    // 在线预览 Office 文件，后接文件地址
    const val PREVIEW_FILE = "https://view.officeapps.live.com/op/view.aspx?src="

    /**
     * The only numeric member. As a compile-time Int it is inlined as the literal 20 wherever it
     * is read.
     */
    const val PAGE_SIZE = 20

    const val BASE_F = "f"
    /**
     * Two declarations share this line through a semicolon. FILE_LIKE holds 'FilesFuzzy', so
     * searching the values for 'Like' finds nothing.
     */
    const val FILE_LIST = "Files";const val FILE_LIKE = "FilesFuzzy"
    /**
     * Values from here on mostly follow a verb-plus-noun pattern with prefixes such as New, Set,
     * Remove, Cancel and Apply, often with a plural beside a singular (Cameras, Camera). Constant
     * names do not always match their values, so go by the string when pairing a name with what it
     * sends.
     */
    const val MOVE_FILES = "MoveFiles"
    const val RENAME_FILE = "RenameFile"
    const val USED_SPACE = "UsedSpace"
    const val NEW_FOLDER = "NewFolder"
    const val RENAME_FOLDER = "RenameFolder"
    const val SHARE_FILES = "ShareFiles"
    const val UN_SHARE_FILES = "UnshareFiles"
    const val REMOVE_DOCS = "RemoveDocs"
    const val UPLOAD_TOKEN = "UploadToken"
    const val FOLDER_CONTENTS = "FolderContents"
    /**
     * SET_FOLDER_TOKEN has a parallel in SET_CAMERA_TOKEN ('SetCameraToken') further down; the two
     * differ only in the noun.
     */
    const val SET_FOLDER_TOKEN = "SetFolderToken"
    const val FOLDER_PERMISSION = "FolderPermission"

    //工单
    const val SHOP_DEVICES = "ShopDevices"
    const val NEW_WAYBILL_COMPLAINT = "NewWaybillComplaint"
    const val WAYBILL_COMPLAINTS = "WaybillComplaints"

    /**
     * The GET_ prefix exists only in the names. GET_WAYBILL_LIST holds 'Waybills' and
     * GET_WAYBILL_DETAIL holds 'Waybill', with no 'Get' in either value.
     */
    const val MY_WAYBILL_LIST = "MyWaybills"
    const val GET_WAYBILL_LIST = "Waybills"
    const val GET_WAYBILL_DETAIL = "Waybill"
    const val NEW_WAYBILL = "NewWaybill"
    const val TRACE_WAYBILL = "TraceWaybill"
    /**
     * Unlike NEW_WAYBILL_COMPLAINT and WAYBILL_COMPLAINTS above, this value drops 'Waybill' and is
     * just 'Complaint'.
     */
    const val WAYBILL_COMPLAINT = "Complaint"

    const val NEW_EXPRESS_ADDRESS = "NewExpressAddress"
    const val SET_EXPRESS_ADDRESS = "SetExpressAddress"
    const val EXPRESS_ADDRESS_LIST = "ExpressAddresses"
    const val REMOVE_EXPRESS_ADDRESSES = "RemoveExpressAddresses"
    const val EXPRESS_ADDRESS = "ExpressAddress"


    //自定义表单
    const val NEW_COMMON_FORM = "NewCommonForm"
    const val NEW_WORKFLOW = "NewWorkflow"
    const val NEW_PROCESS_NODE = "NewProcessNode"
    const val SET_PROCESS_NODE = "SetProcessNode"
    /**
     * The name has no underscore inside PROCESSNODE, but the value 'RemoveProcessNode' matches the
     * casing of the NEW_ and SET_ process-node values above.
     */
    const val REMOVE_PROCESSNODE = "RemoveProcessNode"
    const val PROCESS_NODE = "ProcessNode"
    const val WF_COMMON_EVENTS = "WfCommonEvents"
    const val APPROVE_WORKFLOW = "ApproveWorkflow"
    const val WORK_FLOWS = "Workflows"
    const val REMOVE_WORKFLOW = "RemoveWorkflow"
    const val SET_WORKFLOW = "SetWorkflow"
    const val WORKFLOW = "Workflow"
    /**
     * The value places a plural inside, 'WorkflowsTree', which the name WORKFLOW_TREE does not
     * show.
     */
    const val WORKFLOW_TREE = "WorkflowsTree"
    const val WORKFLOW_INSTANCE = "WorkflowInstance"
    /**
     * This value and the next differ only by a final 's' ('SetUsersSchedule' and
     * 'SetUsersSchedules'). Swapping the two names still compiles and sends the other string.
     */
    const val SET_USERS_SCHEDULE = "SetUsersSchedule"
    const val SET_USERSSCHEDULES = "SetUsersSchedules"
    const val WORKFLOW_INSTANCES = "WorkflowInstances"
    const val CANCEL_COMMONFORM = "CancelCommonForm"
    const val COMMON_FORM = "CommonForm"
    const val NEW_PROCESS_TEMPLATE = "NewProcessTemplate"
    const val PROCESS_TEMPLATES = "ProcessTemplates"
    const val USE_PROCESS_TEMPLATE = "UseProcessTemplate"
    const val SET_PROCESS_TASK = "SetProcessTask"
    const val NEW_PROCESS_TASK = "NewProcessTask"


    // 任务
    const val NEW_SUBCONTRACT = "NewSubcontract"
    const val GLOBAL_TASKS = "GlobalTasks"
    const val SHOP_SUBCONTRACTS = "ShopSubcontracts"
    const val REPLY_ABORTING_TASK = "ReplyAbortingTask"
    /**
     * 'AbortOrReassignTask' is distinct from 'AbortAndReassignTask' (ABORT_AND_REASSIGN_TASK);
     * only the middle word differs.
     */
    const val ABORT_OR_REASSIGN_TASK = "AbortOrReassignTask"
    const val GEN_TASK_TREE_MODE = "GenTaskTreeMode"
    const val SUBCONTRACT = "Subcontract"
    const val SUBCONTRACTS = "Subcontracts"
    /**
     * The name splits SUB_CONTRACT, but the value keeps 'Subcontract' as one word, like its
     * neighbours.
     */
    const val SET_SUB_CONTRACT = "SetSubcontract"
    const val PAUSE_SUBCONTRACT = "PauseSubcontract"
    const val RESTART_SUBCONTRACT = "RestartSubcontract"
    const val ASSIGN_TASK = "AssignTask"
    const val ACCEPT_TASK = "AcceptTask"
    const val ACCEPT_ROUTER = "AcceptRouter"
    const val BIDDING_TASK = "BiddingTask"
    const val BIDDING_TASKS = "BiddingTasks"
    const val SUPPLIER_TASKS = "SupplierTasks"
    const val REJECT_COMPLETION = "RejectCompletion"
    const val ACCEPT_COMPLETION = "AcceptCompletion"
    const val ACCEPT_OR_FINISH_TASK = "AcceptOrFinishTask"
    const val READ_EVENT_FLOW = "ReadEventFlow"
    const val RECEIPT_TASK = "ReceiptTask"
    const val FINISH_TASK = "FinishTask"
    const val TASK_EVENT_FLOWS = "TaskEventFlows"
    const val HAS_MY_TASKS = "HasMyTasks"

    const val IS_MOBILE_EXISTED = "IsMobileExisted"
    const val APPLY_COMPLETION = "ApplyCompletion"
    const val MY_SHOP_LIST = "MyShops"
    const val CANCEL_TASK = "CancelTask"
    /**
     * 'RejectTask' here and 'RefuseTask' (REFUSE_TASK) are two separate values.
     */
    const val REJECT_TASK = "RejectTask"
    const val PATROL_REFORM_TASKS = "PatrolReformTasks"
    const val PROJECT_TASKS = "ProjectTasks"
    const val NEW_CLIENT = "NewClient"
    const val CANCEL_ASSIGNMENT = "CancelAssignment"
    const val RECALL_WORK_REPORT = "RecallWorkReport"
    const val CONTRACTS_INCOME = "ContractsIncome"
    const val RECEIVED_TASKS = "ReceivedTasks"
    const val REFUSE_TASK = "RefuseTask"
    /**
     * The name says detail, but the value 'ProcessTask' uses the same noun as SET_PROCESS_TASK and
     * NEW_PROCESS_TASK.
     */
    const val TASK_DETAIL = "ProcessTask"
    const val CONTRACT_TASKS = "ContractTasks"
    const val SHOP_CLOSE_APPS = "ShopCloseApps"
    const val SHOP_SETUP_APPS = "ShopSetupApps"
    const val NEW_TASK = "NewTask"
    const val COMPLETION = "Completion"
    const val ASSIGNED_SQUARES = "AssignedLxsquares"
    const val MY_OPENING_TASK_NAMES = "MyOpeningTaskNames"
    const val PATROL_REPORTS = "PatrolReports"
    const val CIP_TASKS = "CipTasks"
    const val ASSIGNED_TASKS = "AssignedTasks"
    /**
     * 'NewCompletion', 'SetCompletion', 'Completion' and 'ApplyCompletion' are four separate
     * values built on one noun.
     */
    const val NEW_COMPLETION = "NewCompletion"
    const val SET_COMPLETION = "SetCompletion"
    const val TARGET_FILES = "TargetFiles"
    const val SET_MEMBERROLES = "SetMemberRoles"
    const val ACCEPTANCE_REPORT = "AcceptanceReport"
    const val SET_ACCEPTANCE_REPORT = "SetAcceptanceReport"


    //审批
    const val MY_EVENT_NUMBERS = "MyEventNumbers"
    const val ASSIGNED_ORDERS = "AssignedOrders"
    const val TODO_SERVICE_ORDERS = "TodoServiceOrders"
    const val AGREEMENT_FILES = "AgreementFiles"
    const val TRANSFERED_SERVICE_ORDERS = "TransferedServiceOrders"
    const val REPORTED_REPORTS = "ReportedReports"
    const val ACCEPTANCE_REPORTS = "AcceptanceReports"
    const val REMOVE_ACCEPTANCE_REPORT = "RemoveAcceptanceReport"
    const val NEW_ACCEPTANCE_REPORT = "NewAcceptanceReport"
    const val EVENT_FLOWS = "EventFlows"
    const val REASSIGN_TASK = "ReassignTask"
    /**
     * Compare ABORT_OR_REASSIGN_TASK ('AbortOrReassignTask'); the strings are not interchangeable.
     */
    const val ABORT_AND_REASSIGN_TASK = "AbortAndReassignTask"
    const val APPLY_ABORTING_TASK = "ApplyAbortingTask"
    /**
     * Besides this one, EVENT_FLOWS, TASK_EVENT_FLOWS and READ_EVENT_FLOW each hold a different
     * string, so the four event-flow values are not aliases.
     */
    const val ALL_EVENTFLOWS = "AllEventFlows"
    const val WRITE_WORK_REPORT = "WriteWorkReport"
    const val WORK_REPORTS = "WorkReports"
    const val UNREPORTED_SHOPS = "UnreportedShops"
    const val ALL_DEPARTMENTS = "AllDepartments"


    //系统设置
    const val REMOVE_SCHEDULE = "RemoveSchedule"
    const val SCHEDULE = "Schedule"
    const val NEW_SCHEDULE = "NewSchedule"
    const val SET_SCHEDULE = "SetSchedule"
    const val SCHEDULES = "Schedules"
    /**
     * The value 'LastNContracts' has an 'N' that the name lacks, so a text search for the name's
     * wording misses it.
     */
    const val LASTCONTRACTS = "LastNContracts"

    //首页
    const val HIK_ACCESS_TOKEN = "HikAccessToken"
    const val SET_HOTWORD = "SetHotWord"
    const val REMOVE_HOTWORDS = "RemoveHotWords"
    const val HOT_WORDS = "HotWords"
    const val HOT_WORD = "HotWord"
    const val NEW_HOTWORD = "NewHotWord"
    /**
     * Not const, because const only accepts primitives and String. arrayOf builds one writable
     * Array<String> when the object initialises, and all callers share it, so assigning an element
     * changes it for every reader. The parentheses around each literal have no effect. It holds
     * three absolute http image addresses.
     */
    val BANNER_URLS2 = arrayOf(
        ("http://memberpic.114my.cn/0383361/product/201411/2014113040177205.jpg"), ("http://static-xiaoguotu.17house.com/xgt/s/08/1463099333144135.jpg"),
        ("http://static-xiaoguotu.17house.com/xgt/s/18/1463134324183.jpg")
    )
    const val SIGNUP = "Signup"
    /**
     * Unlike the bare names, this is a complete address on the BASE_URL host but under a sibling
     * path. If that host changes, this line must be edited separately.
     */
    const val GET_IMG_VERIFY = "http://s.api-host.example/sc/vpic" //用来获取图形验证码
    const val IMG_VER_TYPE = "lv"
    const val SEND_VER_CODE = "SendVerCode"
    const val CHECK_VER_CODE = "CheckVerCode"
    const val CUSTOMERS = "Customers"
    const val REG_CUSTOMER = "RegCustomer"
    /**
     * 'OpenShop' here, 'Apply2SetupShop' (APPLY_OPEN_SHOP) and 'ShopSetupApp' (SHOP_SETUP_APP) are
     * three distinct values despite the similar wording; the close-shop trio is built the same
     * way.
     */
    const val OPEN_SHOP = "OpenShop"
    const val CAN_OPEN_SHOP = "CanOpenShop"
    const val CAN_CLOSE_SHOP = "CanCloseShop"
    const val SERVICE_ORDER = "ServiceOrder"
    const val SERVICE_ORDERS = "ServiceOrders"
    const val REBUT_SERVICE_ORDER = "RebutServiceOrder"
    const val SERVICE_SUBSCRIPTION = "ServiceSubscription"
    const val SET_VENDORSHIP = "SetVendorship"
    const val CLOSE_SHOP = "CloseShop"
    const val SET_CUSTOMER = "SetCustomer"
    const val SERVICE_CATALOG = "ServiceCatalog"
    const val VENDORSHIP = "Vendorship"
    const val XAPIs = "XAPIs"
    const val CUSTOMER = "Customer"
    const val VENDOR_SHIPS = "Vendorships"
    const val NEW_CHAT_GROUP = "NewChatGroup"
    const val TOGGLE_CAMERA = "ToggleCamera"
    const val PROJECTS = "Projects"
    const val STAT_SHOP_TYPES = "StatShopTypes"
    const val MESSAGES = "Messages"
    const val MESSAGE = "Message"
    const val REMOVE_MESSAGE = "RemoveMessage"
    const val CLIENT = "Client"
    const val CLIENTS = "Clients"
    const val SET_CLIENT = "SetClient"


    const val PROJECT_PATROL_REPORTINGS = "ProjectPatrolReportings"


    const val NEW_DEPARTMENT = "NewDepartment"
       const val APPLY_OR_INVITE2_JOIN = "ApplyOrInvite2Join"
        const val JOIN_ORG = "JoinOrg"
         const val SET_USER_DEPARTMENT = "SetUserDepartment"


    // 我
    const val LOGIN = "Login"
    const val REFRESH_ONLINE_USER = "RefreshOnlineUser"
    const val SIMPLE_CONTRACTS = "SimpleContracts"
    /**
     * The name says change, but the value is 'ResetPwd'. Likewise MODIFY_PROFILE below holds
     * 'SetProfile'.
     */
    const val CHANGE_PWD = "ResetPwd"
    const val INIT_PWD = "InitPwd"
    const val CHANGE_MOBILE = "ChangeMobile"
    const val USERS = "Users"
    const val MODIFY_PROFILE = "SetProfile"
    const val EXTERNAL_USERS = "ExternalUsers"
    const val ALL_ATTENDANCE_PLACES = "AllAttendancePlaces"
    /**
     * INSTOCK_APPLY ('InstockApp') and APPLY_INSTOCK ('ApplyInstock') are mirror-image names with
     * different values. The outstock, vehicle and biz-trip pairs repeat this pattern.
     */
    const val INSTOCK_APPLY = "InstockApp"
    const val OUTSTOCK_APPLY = "OutstockApp"
    const val VEHICLE_APPLY = "VehicleApp"
    const val EXPENSE = "Expense"
    const val EXPENSES = "Expenses"
    const val APPLY_EXPENSE = "ApplyExpense"
    const val PAYMENT = "Payment"
    /**
     * The name contains APPLY, but the value is 'SetPayment'. The value 'ApplyPayment' belongs to
     * APPLY_PAYMENT.
     */
    const val SET_APPLY_PAYMENT = "SetPayment"
    const val ROUTINE_APPLY = "RoutineApp"
    const val MY_BRANDS = "MyBrands"
    const val CONTRACT = "Contract"
    const val DESTROY_CONTRACT = "DestroyContract"
    const val PATROL_REPORT = "PatrolReport"
    const val SET_PATROL_REPORT = "SetPatrolReport"
    const val REMOVE_PATROL_REPORT = "RemovePatrolReport"
    const val PATROL_REPORTINGS = "PatrolReportings"
    const val SHOP_RANKING = "ShopRanking"
    const val WORKREPORT = "WorkReport"
    const val NEW_BIDDER = "NewBidder"
    const val IMPORT_CLIENT = "ImportClient"
    const val APPLY_TRANSFER_TASK = "ApplyTransferTask"
    /**
     * Both this name and the next hold 'ApplyExtendTaskPeriod'. They are separate constants, so
     * editing one leaves the other with the old string.
     */
    const val APPLY_EXTEND_TASK_PERIO = "ApplyExtendTaskPeriod"
    const val APPLY_EXTEND_TASK_PERIOD = "ApplyExtendTaskPeriod"
    const val REPLY_EXTEND_TASK_PERIOD = "ReplyExtendTaskPeriod"
    const val APPLY_INSTOCK = "ApplyInstock"
    const val APPLY_OUTSTOCK = "ApplyOutstock"
    const val APPLY_VEHICLE = "ApplyVehicle"
    const val APPLY_BIZ_TRIP = "ApplyBizTrip"
    const val NEW_CONST = "NewConst"
    const val SET_CONST = "SetConst"
    const val DEL_CONST = "DelConst"
    const val CONSTANTS = "Constants"


    const val ROLES = "Roles"
    const val USER = "User"
    const val NEW_WORKER = "NewWorker"
    const val RESIGN = "Resign"
    /**
     * The value is 'JoinTeam'; 'Project' appears only in the name.
     */
    const val JOIN_PROJECT_TEAM = "JoinTeam"
    const val SEND_INVITATION = "SendInvitation" //向短信群发送邀请码
    const val REMOVE_EXTERNAL_USERS = "RemoveExternalUsers"
    const val SET_ACCOUNT = "SetAccount"

    const val CANCEL_USERS = "CancelUsers"
    const val CHECK_CAMERA_BIND = "CheckCameraBind"
    const val BIND_CAMERA = "BindCamera"
    const val UNBIND_CAMERA = "UnbindCamera"


    //考勤管理
    const val ATTENDANCES = "Attendances"
    const val ATTENDANCE = "Attendance"

    // 公司&人事
    const val BRAND_OWNERS = "BrandOwners"
    const val BRAND_VERSIONS = "BrandVersions"
    const val CANCEL_BIZTRIP = "CancelBizTripApp"
    const val CANCEL_EXPENSE = "CancelExpense"
    const val APPLY_PAYMENT = "ApplyPayment"

    // 公司架构
    const val AGENT_CHAIN_SHOPS = "AgentChainShops"
    const val CHAT_GROUPS = "ChatGroups"
    const val ADD_CHAT_GROUP_MEMBER = "AddChatGroupMember"
    const val NEW_ATTENDANCE_PLACE = "NewAttendancePlace"

    const val DISBAND_DEPARTMENT = "DisbandDepartment"
    const val DEPARTMENTS = "Departments"
    const val SET_DEPARTMENT = "SetDepartment"

    const val CANCEL_INSTOCKAPP = "CancelInstockApp"
    const val CANCEL_OUTSTOCKAPP = "CancelOutstockApp"
    const val CANCEL_VEHICLEAPP = "CancelVehicleApp"
    const val RECALL_MESSAGE = "RecallMessage"
    const val REMOVE_CHAT_GROUP_MEMBER = "RemoveChatGroupMember"
    const val IMPORT_CONTACTS = "ImportContacts"
    const val CONTACT_TREE_MODEL = "ContactTreeModel"
    const val CHAT_GROUP_MEMBERS = "ChatGroupMembers"
    const val CONVERT_OID_CID = "ConvertOid2Cid"
    const val DISBAND_CHAT_GROUP = "DisbandChatGroup"
    const val IMPORT_EXTERNAL_USER = "ImportExternalUser"
    const val TRIAL_PRODUCT = "TrialProduct"
    const val BIZTRIP_APPLY = "BizTripApp"
    const val CANCEL_ROUTINEAPP = "CancelRoutineApp"
    const val PARTICIPANTS = "Participants"
    const val SEND_MESSAGE = "SendMessage"

    const val LEAVE_COMMENT = "LeaveComment"
    const val REMOVE_COMMENT = "RemoveComment"
    const val USER_COMMENTS = "UserComments"
    /**
     * The name says object, but the value is 'FuzzyContracts', in the same fuzzy-search style as
     * FILE_LIKE.
     */
    const val SEARCH_OBJECT = "FuzzyContracts"
    const val ROUTER_LIST = "Routers"
    const val DATA_SERVICE_BILL="DataServiceBill";
    const val VIDEO_SERVICE_BILL="VideoServiceBill"
    const val ROUTER = "Router"
    const val ACTIVATE_ROUTER = "ActivateRouter"
    const val RESET_ROUTER = "ResetRouter"
    const val CANCEL_ROUTER = "CancelRouter"
    const val PAUSE_ROUTER = "PauseRouter"
    const val RENAME_ROUTER = "RenameRouter"
    const val REBOOT_ROUTERS = "RebootRouters"
    const val SET_WIFI = "SetWifi"

    const val ACCEPT_SUBCONTRACT = "AcceptSubcontract"
    const val POOL_TRAFFIC = "PoolTraffic"
    const val SIM_TRAFFIC = "SimTraffic"
    const val SET_ALERT_TRAFFIC = "SetAlertTraffic"
    const val CALC_CAMERA_TRAFFIC = "CalcCameraTraffic"


    const val SUB_ZONES_SALES_PLAN = "SubZonesSalesPlan"
    const val DISTRICTS = "Districts"

    // 办公
    const val SHOP_SETUP_APP = "ShopSetupApp"
    const val SHOP_CLOSE_APP = "ShopCloseApp"
    const val REMOVE_SHOP_SETUP_APP = "RemoveShopSetupApp"
    const val REMOVE_SHOP_CLOSE_APP = "RemoveShopCloseApp"
    const val MY_AGREEMENTS = "MyAgreements"
    const val ORDER_AGREEMENTS = "OrderAgreements"
    const val AGREEMENT_LIST_OUTLAY = "AgreementsOutlay"
    const val SHOP_LIST_OUTLAY = "ShopsOutlay"

    const val AGREEMENT = "Agreement"
    const val AGREEMENTS = "Agreements"
    const val APPROVAL_RECORDS = "ApprovalRecords"
    const val FOCUSED_SHOPS = "FocusedShops"
    const val FOCUS_SHOPS = "FocusShops"
    const val UN_FOCUS_SHOPS = "UnfocusShops" // 取消关注一个或多个门店

    const val APPROVAL_AGREEMENTS = "ApprovalAgreements" //需本人审批
    const val MODELS = "Models"



    /**
     * The value carries a 'My' prefix, 'MyApprovalCopies', that the name lacks.
     */
    const val APPROVAL_COPIES = "MyApprovalCopies"
    const val LIKE_WORK_REPORT = "LikeWorkReport"
    const val FORWARD_WORK_REPORT = "ForwardWorkReport"
    const val BREAK_DOWN_YEARLY_SALES_PLAN = "BreakDownYearlySalesPlan"
    const val FINISH_PROJECT = "FinishProject"
    const val AGREEMENT_COMMENTS = "AgreementComments"

    const val COMMENT_AGREEMENT = "CommentAgreement"
    /**
     * Holds 'Participants', the same string as PARTICIPANTS; the two are independent copies.
     */
    const val GET_PARTICIPANTS = "Participants"
    const val DEPARTMENT_MANAGERS = "DepartmentManagers"
    const val SET_DEPARTMENT_MANAGER = "SetDepartmentManager"
    /**
     * The name says performance, but the value is 'ShopYearlySalesPlan'.
     * NEW_SHOP_YEARLY_SALES_PLAN is that value with 'New' in front.
     */
    const val SHOP_YEARLY_PERFORMANCE = "ShopYearlySalesPlan"
    const val NEW_SHOP_YEARLY_SALES_PLAN = "NewShopYearlySalesPlan"
    const val WORK_REPORTS_BY_SHOP = "WorkReportsByShop"
    const val WORK_REPORT_BY_SHOP = "WorkReportByShop"
    /**
     * Same string as WORK_REPORT_BY_SHOP just above, even though the name mentions an article.
     */
    const val GET_WORK_REPORT_BY_ARTICLE = "WorkReportByShop"


    const val GET_SHOP_ARTICLES = "ShopArticles"
    /**
     * The trailing 1 exists only in the name; the value is plain 'DepartmentMembers'.
     */
    const val DEPARTMENT_MEMBERS1 = "DepartmentMembers"
    const val SALESMEN_SALES_AMOUNT = "SalesmenSalesAmount"
    const val SHOPS_SALES_PLAN = "ShopsSalesPlan"
    const val SHOP_PERFORMANCE_REPORT = "ShopPerformanceReport"
    const val PERFORMANCE_REPORT = "PerformanceReport"

    const val NEW_ROUTINE_APP = "NewRoutineApp"
    const val NEW_PATROL_REPORT = "NewPatrolReport"
    const val CONFIRM_AGREEMENT = "ConfirmAgreement"
    const val REOPEN_CONTRACT = "ReopenContract"

    const val NEW_VENDORSHIP = "NewVendorship"
    /**
     * PROPRIETOR appears in these names, while the values use 'Chain'. The same holds for
     * PROPRIETOR_SHOP, PROPRIETOR_SHOPS and SET_PROPRIETOR_SHOP.
     */
    const val NEW_PROPRIETOR_SHOP = "NewChainShop"

    const val APPLY_CLOSE_SHOP = "Apply2CloseShop"
    const val APPLY_OPEN_SHOP = "Apply2SetupShop"
    const val SET_SHOP_MANAGER = "SetShopManager"
    const val SET_SHOP_DECORATION_AMOUNT = "SetShopDecorationAmount"
    const val PROPRIETOR_SHOP = "ChainShop"
    const val PROPRIETOR_SHOPS = "ChainShops"
    const val SET_PROPRIETOR_SHOP = "SetChainShop"
    const val CONTRACT_OF_PROJECT = "ContractOfProject"
    const val SHOP_FREIGHT_BILL = "ShopFreightBill"
    const val COMPANY_FREIGHT_BILL = "CompanyFreightBill"
    const val ZONE_FREIGHT_BILL = "ZoneFreightBill"
    const val OFFICE_FREIGHT_BILL = "OfficeFreightBill"
    const val WAREHOUSE_FREIGHT_BILL = "WarehouseFreightBill"
    const val PLEASE_REPLY = "PleaseReply"
    const val DAILY_PERFORMANCE = "DailyPerformance"
    const val SHOP_DAILY_PERFORMANCE = "ShopDailyPerformance"
    const val MONTHLY_PERFORMANCE = "MonthlyPerformance"
    const val SHOP_MONTHLY_PERFORMANCE = "ShopMonthlyPerformance"
    /**
     * The trailing semicolons on this and nearby lines are optional in Kotlin and change nothing.
     */
    const val SALE_AGENTS = "SaleAgents";
    const val SALE_AGENT = "SaleAgent";
    const val NEW_WAREHOUSE = "NewWarehouse";
    const val SET_WAREHOUSE = "SetWarehouse";
    const val SHOP_SALESMEN = "ShopSalesmen"
    const val SET_SALE_AGENT = "setSaleAgent";
    const val REMOVE_SALESMAN = "RemoveSalesman";
    const val REMOVE_SALEAGENT = "RemoveSaleagent";
    const val REMOVE_WAREHOUSE = "RemoveWarehouse";

    const val WAREHOUSE = "Warehouse";
    const val WAREHOUSES = "Warehouses";

    const val TASK_NUMBERS = "TaskNumbers"
    const val ATTENDANCE_PLACES = "AttendancePlaces"

    /**
     * Singular 'Project' pairs with PROJECTS ('Projects'); the GET_ prefix is again only in the
     * name.
     */
    const val GET_PROJECT = "Project"

    const val CONTRACT_PROCESS = "ContractProcess";
    const val CHANGE_CLIENT_CATALOG = "ChangeClientCatalog";
    const val APPEND_EXPENSE_ITEMS = "AppendExpenseItems"
    const val APPLY_PRICE_CONFIRM = "ApplyPriceConfirm"
    /**
     * QUOTE_DETAIL holds 'Quotation', and the singular-named QUOTE_VERSION holds the plural
     * 'QuotationVersions'.
     */
    const val QUOTE_DETAIL = "Quotation"
    const val QUOTE_VERSION = "QuotationVersions"
    const val PAY_EXPENSE="PayExpense";
    const val REMOVE_PAYMENT="RemovePayment"
    const val PAY_PAYMENTS="PayPayments"
    /**
     * The _LIST suffix turns into a plural value, 'Payments', beside PAYMENT ('Payment').
     * CONTRACT_DEVICE_LIST and CONTRACT_CAMERA_LIST below follow the same rule.
     */
    const val PAYMENT_LIST="Payments"
    const val SET_CONTRACT="SetContract"
    const val REMOVE_EXPENSE="RemoveExpense";
    const val REMOVE_EXPENSE_ITEM="RemoveExpenseItem"

    const val GET_ARTICLES = "Articles"
    const val GET_ARTICLE = "Article"
    const val NEW_ARTICLE = "NewArticle"
    const val REMOVE_ARTICLE = "RemoveArticle"

    const val PROJECT_CAMERAS = "ProjectCameras"
    const val PROJECT_MODULES = "ProjectModules"

    //摄像头操作相关
    const val CAMERA = "Camera"
    const val CAMERAS = "Cameras"
    const val SET_CAMERA_TOKEN = "SetCameraToken"
    const val NEW_CAMERA = "NewCamera"
    const val RENAME_CAMERA = "RenameCamera"

    const val CONTRACT_OVERVIEW = "ContractOverview"


    const val CONTRACT_DEVICE_LIST = "ContractDevices"
    const val CONTRACT_CAMERA_LIST = "ContractCameras"
    const val ACCEPT_CAMERA = "AcceptCamera"
     /**
      * 'CancelCamera' pairs with ACCEPT_CAMERA just above.
      */
     const val CANCEL_CAMERA="CancelCamera"
    /**
     * Contract values use 'Destroy' (DESTROY_CONTRACT) and 'Reopen' (REOPEN_CONTRACT) rather than
     * the Remove prefix, alongside this 'NewContract' and SET_CONTRACT.
     */
    const val NEW_CONTRACT="NewContract"
}
