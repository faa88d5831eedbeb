/*
 * Supplies shared lookup data: integer codes declared as compile-time constants, plus many static
 * SparseArray tables that turn a numeric status, type or role code into a display label, and in
 * the StatusEntity tables also color resources. Static blocks build every table in textual order
 * the first time the class is initialized, and the compiler inlines the int constants, so reading
 * them does not trigger that initialization. Only the references are final, so every put or add
 * into a table or into mGenders is seen by every reader. A lookup for a code that a table lacks
 * returns null, and for the Integer-valued icon table that null fails if it is unboxed to int.
 * getGender reads the gender list that a static block fills above it.
 */
package com.bravedex.management.common.constant;

import android.util.SparseArray;

import com.bravedex.management.common.R;
import com.bravedex.management.common.bean.INameEntity;
import com.bravedex.management.common.bean.StatusEntity;
import com.bravedex.management.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

//公共常量文件
public class XConstant {

  /**
   * Constants like these are copied into every class that reads them, so a changed value takes
   * effect only after the dependent code is recompiled; the codes in this block, with FILE_LIST
   * and FILE_LIKE, all differ from one another.
   */
  public static final int UPLOAD = 2000;
  public static final int SEND_CODE = 3000;
  public static final int MATCH_CODE = 3001;
  public static final int CHANGE_PWD = 3002;
  public static final int B_QUOTE_VERSION = 5000;
  /**
   * Derived from its base so the two stay adjacent: 5000 + 1 gives 5001.
   */
  public static final int B_QUOTE_DETAIL = B_QUOTE_VERSION + 1;
  public static final int C_DEPARTMENT_TEAM = 4000;
  /**
   * 4000 + 1 gives 4001, and S_DEPARTMENT is 4000 + 2 = 4002, so the three department codes fill
   * 4000 to 4002 and all of them move if the base changes.
   */
  public static final int G_DEPARTMENT_LIST = C_DEPARTMENT_TEAM + 1;
  public static final int S_DEPARTMENT = C_DEPARTMENT_TEAM + 2;
  public static final int S_ACCEPT_REQUEST = 1000;
  /**
   * 1000 + 1 gives 1001, one above S_ACCEPT_REQUEST.
   */
  public static final int S_PAIFA_REQUEST = S_ACCEPT_REQUEST + 1;

  /**
   * FILE_LIST and FILE_LIKE sit just above UPLOAD (2000) as 2001 and 2002, but they are literals,
   * so changing UPLOAD does not shift them.
   */
  public static final int FILE_LIST = 2001;
  public static final int FILE_LIKE = 2002;
  public static final int FILE_SOURCE_APP = 1;

  public static final int COMMENT_TYPE_WR = 1;
  public static final int COMMENT_TYPE_AR = 2;
  public static final int COMMENT_TYPE_DISPLAY = 4;

  public static final int Constants_Top = 0;

  public static final int DOC_SYSTEM_FILE = 2;
  public static final int DOC_ENCRYPTION = 3;

  //文件夹类型
  public static final int FOLDER_PERSONAL = 1;
  /**
   * Together with FOLDER_PERSONAL, the folder codes run from 1 to 9 with no gaps or repeats.
   */
  public static final int FOLDER_CONTRACT = 2;
  public static final int FOLDER_COMPLETION = 3;
  public static final int FOLDER_ORGANIZATION = 4;
  public static final int FOLDER_CHAINSHOP = 5;
  public static final int FOLDER_SHARES = 6;
  public static final int FOLDER_IMSHARING = 7;
  public static final int FOLDER_SHARED2ME = 8;
  public static final int FOLDER_SUBCONTRACT = 9;

  public static final int O_TASK_ACCEPTED = 4;
  public static final int O_TASK_DELAY = 5;
  public static final int O_TASK_PROCESSING = 7;

  /**
   * The task macro codes are 1 to 4; TASK_STATUS below reuses the same small integers with other
   * labels, so the two sets of codes must not be mixed.
   */
  public static final int TASK_MACRO_TODO = 1;
  public static final int TASK_MACRO_DOING = 2;
  public static final int TASK_MACRO_DELAY = 3;
  public static final int TASK_MACRO_DONE = 4;


  //性别数据
  public static List<INameEntity> mGenders=new ArrayList<>();

  //任务状态
  public final static SparseArray<StatusEntity> TASK_STATUS = new SparseArray<>();

  static {
    // Each entry pairs a color resource with a label. SparseArray keeps its keys sorted, so key 0,
    // which is put last, still sits at index 0, and keyAt and valueAt walk keys 0 to 9 in
    // ascending order.
    TASK_STATUS.put(1, new StatusEntity(R.color.color_fe6f61, "未分配"));
    TASK_STATUS.put(2, new StatusEntity(R.color.color_009498, "未接受"));
    TASK_STATUS.put(3, new StatusEntity(R.color.color_d48806, "已拒绝"));
    TASK_STATUS.put(4, new StatusEntity(R.color.color_195090, "已接受"));
    TASK_STATUS.put(5, new StatusEntity(R.color.color_ffda29, "已超期"));
    TASK_STATUS.put(6, new StatusEntity(R.color.color_fe6f61, "待验收"));
    TASK_STATUS.put(7, new StatusEntity(R.color.color_fe6f61, "验收未通过"));
    TASK_STATUS.put(8, new StatusEntity(R.color.color_81894E, "验收通过"));
    TASK_STATUS.put(9, new StatusEntity(R.color.color_009498, "已转派"));
    TASK_STATUS.put(0, new StatusEntity(R.color.color_f5222d, "已删除"));
  }

  //项目状态
  public final static SparseArray<StatusEntity> PROJECT_STATUS = new SparseArray<>();

  static {
    // Only keys 1 to 5 exist, so get(0) or any other code returns null; callers need a null check
    // or get(key, fallback).
    PROJECT_STATUS.put(1, new StatusEntity(R.color.b1, "未开工"));
    PROJECT_STATUS.put(2, new StatusEntity(R.color.b2, "施工中"));
    PROJECT_STATUS.put(3, new StatusEntity(R.color.b3, "已超期"));
    PROJECT_STATUS.put(4, new StatusEntity(R.color.b4, "已竣工"));
    PROJECT_STATUS.put(5, new StatusEntity(R.color.text_color_gary1,"已取消"));
  }

  //客户状态
  public final static SparseArray<StatusEntity> CLIENT_STATUS = new SparseArray<>();

  static {
    // This table uses the three-argument StatusEntity constructor with 0 in the middle position.
    // The label for key 1 is read through CommonUtils while the class initializes. If that call
    // throws, the first use of XConstant fails with ExceptionInInitializerError and every later
    // use fails with NoClassDefFoundError.
    CLIENT_STATUS.put(0, new StatusEntity(R.color.vendor_1, 0, "被删除"));
    CLIENT_STATUS.put(1, new StatusEntity(R.color.vendor_2, 0, CommonUtils.INSTANCE.getString(R.string.passed)));
    // Key 3 is put before key 2, but SparseArray sorts keys, so with keys 0 to 4 present, index 2
    // still holds key 2.
    CLIENT_STATUS.put(3, new StatusEntity(R.color.vendor_4, 0, "被邀请"));
    CLIENT_STATUS.put(2, new StatusEntity(R.color.vendor_3, 0, "邀请中"));
    CLIENT_STATUS.put(4, new StatusEntity(R.color.vendor_5, 0, "被拒绝"));
  }

  //供应商状态
  public final static SparseArray<StatusEntity> VENDOR_STATUS = new SparseArray<>();

  static {
    // Same keys and labels as CLIENT_STATUS, but the arguments come in another order: 0 first and
    // the color resource second. Code that reads one table's StatusEntity fields cannot assume the
    // other table's layout.
    VENDOR_STATUS.put(0, new StatusEntity(0, R.color.vendor_1, "被删除"));
    VENDOR_STATUS.put(1, new StatusEntity(0, R.color.vendor_2, CommonUtils.INSTANCE.getString(R.string.passed)));
    VENDOR_STATUS.put(2, new StatusEntity(0, R.color.vendor_3, "邀请中"));
    VENDOR_STATUS.put(3, new StatusEntity(0, R.color.vendor_4, "被邀请"));
    VENDOR_STATUS.put(4, new StatusEntity(0, R.color.vendor_5, "被拒绝"));
  }

  //项目人员角色
  public final static SparseArray<String> PROJECT_ROLES = new SparseArray<>();

  static {
    // Codes 1 to 7 map to plain strings. ROLES near the end gives the same small codes different
    // role names, so the two tables are not interchangeable.
    PROJECT_ROLES.put(1, "项目创建者");
    PROJECT_ROLES.put(2, "项目负责人");
    PROJECT_ROLES.put(3, "设计负责人");
    PROJECT_ROLES.put(4, "施工负责人");
    PROJECT_ROLES.put(5, "任务执行人");
    PROJECT_ROLES.put(6, "流程负责人");
    PROJECT_ROLES.put(7, "甲方联系人");
  }

  //分包类型
  public final static SparseArray<String> SUBCONTRACT_TYPES = new SparseArray<>();

  static {
    // Only codes 1 to 3 exist; get returns null for any other code, and that null prints as the
    // text "null" if it is concatenated straight into a string.
    SUBCONTRACT_TYPES.put(1, "内部承包");
    SUBCONTRACT_TYPES.put(2, "外部分包");
    SUBCONTRACT_TYPES.put(3, "广场分包");
  }

  //竞标状态
  public final static SparseArray<StatusEntity> BIDDING_STATUS = new SparseArray<>();

  static {
    // Colors ordered_1 to ordered_5 go to keys 1 to 5 in order; SUBCONTRACT_STATUS and
    // ORDER_STATUS reuse these same color resources under other keys.
    BIDDING_STATUS.put(1, new StatusEntity(R.color.ordered_1, "计划中"));
    BIDDING_STATUS.put(2, new StatusEntity(R.color.ordered_2, "已发布"));
    BIDDING_STATUS.put(3, new StatusEntity(R.color.ordered_3, "已报价"));
    BIDDING_STATUS.put(4, new StatusEntity(R.color.ordered_4, "已过期"));
    BIDDING_STATUS.put(5, new StatusEntity(R.color.ordered_5, "已完成"));
  }

  //分包状态
  public final static SparseArray<StatusEntity> SUBCONTRACT_STATUS = new SparseArray<>();

  static {
    // Key 0 is the smallest key, so it sorts to index 0; keys 0 to 7 are all present, so here
    // index and key match.
    SUBCONTRACT_STATUS.put(0, new StatusEntity(R.color.ordered_8, "已取消"));
    SUBCONTRACT_STATUS.put(1, new StatusEntity(R.color.ordered_1, "计划中"));
    SUBCONTRACT_STATUS.put(2, new StatusEntity(R.color.ordered_2, "已发布"));
    SUBCONTRACT_STATUS.put(3, new StatusEntity(R.color.ordered_6, "未处理"));
    SUBCONTRACT_STATUS.put(4, new StatusEntity(R.color.ordered_3, "计划中"));
    SUBCONTRACT_STATUS.put(5, new StatusEntity(R.color.ordered_4, "已拒绝"));
    SUBCONTRACT_STATUS.put(6, new StatusEntity(R.color.ordered_7, "执行中"));
    SUBCONTRACT_STATUS.put(7, new StatusEntity(R.color.ordered_5, "已完成"));
  }

  //订单状态
  public final static SparseArray<StatusEntity> ORDER_STATUS = new SparseArray<>();

  static {
    // Keys 0 to 8 are all present; keys 5 and 8 both use ordered_4, so the label, not the color,
    // tells those two states apart.
    ORDER_STATUS.put(0, new StatusEntity(R.color.ordered_8, "已取消"));
    ORDER_STATUS.put(1, new StatusEntity(R.color.ordered_1, "计划中"));
    ORDER_STATUS.put(2, new StatusEntity(R.color.ordered_2, "已发布"));
    ORDER_STATUS.put(3, new StatusEntity(R.color.ordered_6, "已派单"));
    ORDER_STATUS.put(4, new StatusEntity(R.color.ordered_3, "已接收"));
    ORDER_STATUS.put(5, new StatusEntity(R.color.ordered_4, "被拒绝"));
    ORDER_STATUS.put(6, new StatusEntity(R.color.ordered_7, "施工中"));
    ORDER_STATUS.put(7, new StatusEntity(R.color.ordered_5, "已完工"));
    ORDER_STATUS.put(8, new StatusEntity(R.color.ordered_4, "已超期"));
  }

  //订单过滤状态
  public final static SparseArray<StatusEntity> ORDER_FILTER_STATUS = new SparseArray<>();

  static {
    // Key 5 is absent, so the five entries sit at indices 0 to 4 and key 6 is at index 4; a loop
    // by index must read keyAt instead of assuming that key equals index + 1.
    ORDER_FILTER_STATUS.put(1, new StatusEntity(R.color.ordered_1, "计划中"));
    ORDER_FILTER_STATUS.put(2, new StatusEntity(R.color.ordered_2, "施工中"));
    ORDER_FILTER_STATUS.put(3, new StatusEntity(R.color.ordered_6, "已超期"));
    ORDER_FILTER_STATUS.put(4, new StatusEntity(R.color.ordered_3, "已竣工"));
    ORDER_FILTER_STATUS.put(6, new StatusEntity(R.color.ordered_4, "待处理"));
  }

  //承接方式
  public final static SparseArray<String> UNDERTAKE_TYPES = new SparseArray<>();

  static {
    // Four codes, 1 to 4, with plain labels and no color.
    UNDERTAKE_TYPES.put(1, "一口价包工");
    UNDERTAKE_TYPES.put(2, "一口价包工包料");
    UNDERTAKE_TYPES.put(3, "计件包工");
    UNDERTAKE_TYPES.put(4, "计件包工包料");
  }

  //承包对象
  public final static SparseArray<String> SUBCONTRACT_OBJECT_TYPES = new SparseArray<>();

  static {
    // The label for code 3 names the pair of codes 1 and 2, but only as text: nothing in this
    // table treats 3 as 1 | 2.
    SUBCONTRACT_OBJECT_TYPES.put(1, "装修公司");
    SUBCONTRACT_OBJECT_TYPES.put(2, "工长");
    SUBCONTRACT_OBJECT_TYPES.put(3, "装修公司及工长");
  }

  //员工状态
  public final static SparseArray<StatusEntity> EMPLOYEE_STATUS = new SparseArray<>();

  static {
    // Keys 1 to 6, each with its own color resource.
    EMPLOYEE_STATUS.put(1, new StatusEntity(R.color.color_52c41a, "在职"));
    EMPLOYEE_STATUS.put(2, new StatusEntity(R.color.color_9254de, "未邀请"));
    EMPLOYEE_STATUS.put(3, new StatusEntity(R.color.color_ffa940, "邀请中待确认"));
    EMPLOYEE_STATUS.put(4, new StatusEntity(R.color.color_ff7a45, "申请加入中"));
    EMPLOYEE_STATUS.put(5, new StatusEntity(R.color.color_f5222d, "离职"));
    EMPLOYEE_STATUS.put(6, new StatusEntity(R.color.color_D3D3D3, "已拒绝"));
  }

  //消息类型
  public final static SparseArray<String> NOTIFICATION_TYPE = new SparseArray<>();

  static {
    // The keys are not contiguous: 1 to 20, 30, 31, 40 to 44 and 50, 28 entries in all. Because
    // SparseArray sorts keys, 31 lands at index 21, between 30 and 40, and a lookup for an
    // unlisted code such as 25 returns null.
    NOTIFICATION_TYPE.put(1, "分派任务");
    NOTIFICATION_TYPE.put(2, "接收任务");
    NOTIFICATION_TYPE.put(3, "拒收任务");
    NOTIFICATION_TYPE.put(4, "申请验收");
    NOTIFICATION_TYPE.put(5, "通过验收");
    NOTIFICATION_TYPE.put(6, "未通过验收");
    NOTIFICATION_TYPE.put(7, "申请延期");
    NOTIFICATION_TYPE.put(8, "申请终止");
    NOTIFICATION_TYPE.put(9, "同意延期");
    NOTIFICATION_TYPE.put(10, "未同意延期");
    NOTIFICATION_TYPE.put(11, "终止任务");
    NOTIFICATION_TYPE.put(12, "未同意终止");
    NOTIFICATION_TYPE.put(13, " 取消任务");
    NOTIFICATION_TYPE.put(14, " 转派任务");
    NOTIFICATION_TYPE.put(15, " 任务信息变更");
    NOTIFICATION_TYPE.put(16, " 申请审批");
    NOTIFICATION_TYPE.put(17, " 审批通过");
    NOTIFICATION_TYPE.put(18, " 审批拒绝");
    NOTIFICATION_TYPE.put(19, " 审批抄送");
    NOTIFICATION_TYPE.put(20, " 审批完成");
    NOTIFICATION_TYPE.put(30,"指定流程负责人");
    NOTIFICATION_TYPE.put(40,"报修单拒绝接收");

    NOTIFICATION_TYPE.put(41,"订单分配");
    NOTIFICATION_TYPE.put(42,"订单取消");
    NOTIFICATION_TYPE.put(43,"订单暂停");
    NOTIFICATION_TYPE.put(44,"订单拒绝");


    NOTIFICATION_TYPE.put(50,"公告需要回执");



    // Put after 50 but stored in key order; a second put for 31 would replace this value, since
    // each key holds one value.
    NOTIFICATION_TYPE.put(31,"装修报价");
  }

  //审批状态背景颜色
  public final static SparseArray<StatusEntity> APPROVAL_STATUS_TITLE_COLORS = new SparseArray<>();

  static {
    // Keys 0 and 1 share one color resource, as do keys 2 and 4. The label for key 2 is read from
    // a string resource when the class initializes, so it stays the same for the life of the
    // loaded class.
    APPROVAL_STATUS_TITLE_COLORS.put(0, new StatusEntity(R.color.apply_bg_dsp, "待审批"));
    APPROVAL_STATUS_TITLE_COLORS.put(1, new StatusEntity(R.color.apply_bg_dsp, "审批中"));
    APPROVAL_STATUS_TITLE_COLORS.put(2, new StatusEntity(R.color.apply_bg_ytg, CommonUtils.INSTANCE.getString(R.string.passed)));
    APPROVAL_STATUS_TITLE_COLORS.put(3, new StatusEntity(R.color.apply_bg_ybh, "被驳回"));
    APPROVAL_STATUS_TITLE_COLORS.put(4, new StatusEntity(R.color.apply_bg_ytg, "已通过"));
  }

  //审批类型图标
  public final static SparseArray<Integer> APPROVAL_FORMTYPE_ICON = new SparseArray<>();

  static {
    //通用审批申请
    APPROVAL_FORMTYPE_ICON.put(1, R.drawable.icon_apply_tongyong);
    //变更申请
    APPROVAL_FORMTYPE_ICON.put(2, R.drawable.icon_apply_biangen);
    //费用报销申请
    APPROVAL_FORMTYPE_ICON.put(3, R.drawable.icon_apply_baoxiao);
    //领料申请
    APPROVAL_FORMTYPE_ICON.put(4, R.drawable.icon_apply_wulaio);
    //加班申请
    APPROVAL_FORMTYPE_ICON.put(6, R.drawable.icon_apply_jiaban);
    //出差申请
    APPROVAL_FORMTYPE_ICON.put(8, R.drawable.icon_apply_chucai);
    //请假申请
    APPROVAL_FORMTYPE_ICON.put(9, R.drawable.icon_apply_qingjia);
    //外出申请
    APPROVAL_FORMTYPE_ICON.put(10, R.drawable.icon_apply_waichu);
    //用车申请
    APPROVAL_FORMTYPE_ICON.put(11, R.drawable.icon_apply_yongche);
    //证书借用申请
    APPROVAL_FORMTYPE_ICON.put(12, R.drawable.icon_apply_zhengshu);
    //印章申请
    APPROVAL_FORMTYPE_ICON.put(13, R.drawable.icon_apply_yinzhang);
    //离职申请
    APPROVAL_FORMTYPE_ICON.put(14, R.drawable.icon_apply_lizhi);
    //转正申请
    APPROVAL_FORMTYPE_ICON.put(15, R.drawable.icon_apply_zhuanzheng);
    //付款申请
    APPROVAL_FORMTYPE_ICON.put(16, R.drawable.icon_apply_fukaun);
    //备用金申请
    APPROVAL_FORMTYPE_ICON.put(17, R.drawable.icon_apply_beiyongjin);
    //押金申请
    APPROVAL_FORMTYPE_ICON.put(18, R.drawable.icon_apply_yajin);
    //报价申请
    APPROVAL_FORMTYPE_ICON.put(20, R.drawable.icon_apply_quote);
    //售卖公告
    APPROVAL_FORMTYPE_ICON.put(21, R.drawable.icon_apply_sell);
    //宣传公告申请
    APPROVAL_FORMTYPE_ICON.put(22,R.drawable.icon_apply_message);
    //案例公告申请
    APPROVAL_FORMTYPE_ICON.put(23,R.drawable.icon_apply_case);
    //开店申请
    APPROVAL_FORMTYPE_ICON.put(24,R.drawable.icon_shop_apply_new);
    //重装申请
    APPROVAL_FORMTYPE_ICON.put(25,R.drawable.icon_shop_apply_withdraw);
    //移位申请
    APPROVAL_FORMTYPE_ICON.put(26,R.drawable.icon_shop_apply_move);
    //撤柜申请
    APPROVAL_FORMTYPE_ICON.put(27,R.drawable.icon_shop_apply_retool);
  }

  //审批类型标题
  public final static SparseArray<String> APPROVAL_FORMTYPE_TITLE = new SparseArray<>();


  static {
    //通用审批申请
    APPROVAL_FORMTYPE_TITLE.put(1, "通用申请");
    //变更申请
    APPROVAL_FORMTYPE_TITLE.put(2, "变更申请");
    //费用报销申请
    APPROVAL_FORMTYPE_TITLE.put(3, "费用报销申请");
    //领料申请
    APPROVAL_FORMTYPE_TITLE.put(4, "领料申请");
    //工时申请
    APPROVAL_FORMTYPE_TITLE.put(5, "工时申请");
    //加班申请
    APPROVAL_FORMTYPE_TITLE.put(6, "加班申请");
    //工时申请
    APPROVAL_FORMTYPE_TITLE.put(7, "工时申请");
    //出差申请
    APPROVAL_FORMTYPE_TITLE.put(8, "出差申请");
    //请假申请
    APPROVAL_FORMTYPE_TITLE.put(9, "请假申请");
    //外出申请
    APPROVAL_FORMTYPE_TITLE.put(10, "外出申请");
    //用车申请
    APPROVAL_FORMTYPE_TITLE.put(11, "用车申请");
    //证书借用申请
    APPROVAL_FORMTYPE_TITLE.put(12, "证书借用申请");
    //印章申请
    APPROVAL_FORMTYPE_TITLE.put(13, "印章申请");
    //离职申请
    APPROVAL_FORMTYPE_TITLE.put(14, "离职申请");
    //转正申请
    APPROVAL_FORMTYPE_TITLE.put(15, "转正申请");
    //付款申请
    APPROVAL_FORMTYPE_TITLE.put(16, CommonUtils.INSTANCE.getString(R.string.payment_request));
    //备用金申请
    APPROVAL_FORMTYPE_TITLE.put(17, "备用金申请");
    //押金申请
    APPROVAL_FORMTYPE_TITLE.put(18, "押金申请");
    //采购申请
    APPROVAL_FORMTYPE_TITLE.put(19, "采购申请");

    //报价申请
    APPROVAL_FORMTYPE_TITLE.put(20, "报价申请");
    //销售公告申请
    APPROVAL_FORMTYPE_TITLE.put(21, "销售公告申请");
    //公司公告申请
    APPROVAL_FORMTYPE_TITLE.put(22,"公司公告申请");
    //店铺公告申请
    APPROVAL_FORMTYPE_TITLE.put(23,"店铺公告申请");

    //开店申请
    APPROVAL_FORMTYPE_TITLE.put(24,"开店申请");
    //重装申请
    APPROVAL_FORMTYPE_TITLE.put(25,"重装申请");
    //移位申请
    APPROVAL_FORMTYPE_TITLE.put(26,"移位申请");
    //撤柜申请
    APPROVAL_FORMTYPE_TITLE.put(27,"撤柜申请");
    //报修申请
    APPROVAL_FORMTYPE_TITLE.put(28,"报修申请");
    //装修付款申请
    APPROVAL_FORMTYPE_TITLE.put(29,"装修付款申请");
    //其他付款申请
    APPROVAL_FORMTYPE_TITLE.put(30,"其他付款申请");
  }


  //供货方式
  public final static SparseArray<String> SUPPLY_METHOD = new SparseArray<>();

  static {
    // Only codes 1 and 2 exist.
    SUPPLY_METHOD.put(1, "指派供应商");
    SUPPLY_METHOD.put(2, "发布到广场");
  }

  //经营类型
  public final static SparseArray<String> SHOP_RUN_TYPE = new SparseArray<>();

  static {
    // Codes start at 2: no entry is put for 1, so get(1) returns null and index 0 holds key 2.
    SHOP_RUN_TYPE.put(2, "直营店");
    SHOP_RUN_TYPE.put(3, "代理商");
    SHOP_RUN_TYPE.put(4, "加盟店");
    SHOP_RUN_TYPE.put(5, "托管店");
  }

  //货品类型
  public final static SparseArray<String> GOODS_TYPE = new SparseArray<>();

  static {
    // Only codes 1 and 2 exist; any other code gives null.
    GOODS_TYPE.put(1, "正价");
    GOODS_TYPE.put(2, "折扣");
  }

  //施工方式
  public final static SparseArray<String> CONSTRUCTION_METHODS = new SparseArray<>();

  static {
    CONSTRUCTION_METHODS.put(1, "指定供应商");
    CONSTRUCTION_METHODS.put(2, "发布工程信息");
  }

  //门店类型
  public final static SparseArray<String> SHOP_TYPE = new SparseArray<>();

  static {
    SHOP_TYPE.put(1, "新装门店");
    SHOP_TYPE.put(2, "原有门店");
    SHOP_TYPE.put(3, "原位重装");
    SHOP_TYPE.put(4, "移位重装");
  }

  //门店状态
  public final static SparseArray<StatusEntity> SHOP_STATUS = new SparseArray<>();

  static {
    // Each entry passes two color resources, a shop_bg_ one and a shop_tc_ one, before the label;
    // keys 1 to 6.
    SHOP_STATUS.put(1, new StatusEntity(R.color.shop_bg_cbz, R.color.shop_tc_cbz, "筹备中"));
    SHOP_STATUS.put(2, new StatusEntity(R.color.shop_bg_sgz, R.color.shop_tc_sgz, "施工中"));
    SHOP_STATUS.put(3, new StatusEntity(R.color.shop_bg_yyz, R.color.shop_tc_yyz, "营业中"));
    SHOP_STATUS.put(4, new StatusEntity(R.color.shop_bg_ycg, R.color.shop_tc_ycg, "撤柜关闭"));
    SHOP_STATUS.put(5, new StatusEntity(R.color.shop_bg_ycz, R.color.shop_tc_ycz, "重装关闭"));
    SHOP_STATUS.put(6, new StatusEntity(R.color.shop_bg_yyw, R.color.shop_tc_yyw, "移位关闭"));
  }

  //售后订单状态
  public final static SparseArray<StatusEntity> SERVICE_ORDER_STATUS = new SparseArray<>();

  static {
    // Uses the two-argument constructor and reuses the shop_tc_ color resources from SHOP_STATUS
    // for keys 1 to 3; key 4 uses gray_e5e5e5.
    SERVICE_ORDER_STATUS.put(1, new StatusEntity(R.color.shop_tc_sgz, "未处理"));
    SERVICE_ORDER_STATUS.put(2, new StatusEntity(R.color.shop_tc_ycz, "处理中"));
    SERVICE_ORDER_STATUS.put(3, new StatusEntity(R.color.shop_tc_ycg, "已拒绝"));
    SERVICE_ORDER_STATUS.put(4, new StatusEntity(R.color.gray_e5e5e5, "已完成"));
  }


  //订单类型
  public final static SparseArray<String> ORDER_TYPE = new SparseArray<>();

  static {
    // The labels for codes 1 to 6 follow the same sequence as QUOTE_TYPE and QUOTE_PROJECT_TYPE
    // below, so keeping them aligned means adding any new code to all three tables.
    ORDER_TYPE.put(1, "新装订单");
    ORDER_TYPE.put(2, "整改订单");
    ORDER_TYPE.put(3, "后加订单");
    ORDER_TYPE.put(4, "维修订单");
    ORDER_TYPE.put(5, "撤柜订单");
    ORDER_TYPE.put(6, "其他订单");
  }

  //物业属性
  public final static SparseArray<String> PROPERTY_TYPE = new SparseArray<>();

  static {
    PROPERTY_TYPE.put(1, "百货");
    PROPERTY_TYPE.put(2, "租赁");
  }


  //抄送人类型
  public final static SparseArray<String> CC_TYPE = new SparseArray<>();

  static {
    // Keys start at 31, not 1, so index 0 holds key 31 and get(1) returns null.
    CC_TYPE.put(31, "新建任务抄送");
    CC_TYPE.put(32, "任务巡检抄送");
    CC_TYPE.put(33, "工作日志抄送");
    CC_TYPE.put(34, "巡检报告抄送");
    CC_TYPE.put(35, "巡检报告抄送");
  }

  static {
    // Runs after every static block above it, in textual order. A call to the static getGender
    // first completes class initialization, so the list already holds ids 1 and 2, in that order,
    // when getGender scans it.
    mGenders.add(new INameEntity(1,"男"));
    mGenders.add(new INameEntity(2,"女"));

  }

  /**
   * Scans mGenders one entry at a time and returns the name of the first entry whose id equals
   * type. getGender(2) returns the second entry's name, and getGender(0) falls through to the
   * empty string; the result is null only if a matching entry's name is null.
   */
  public static String getGender(int type){
    // Starting with empty text supplies the result when no id matches, including when other code
    // has emptied the public list.
    String name="";
    for (INameEntity entity:mGenders) {
      if (entity.getId()==type){
        name=entity.getName();
        // Stops at the first match, so if a duplicate id is later added to the public list, the
        // earlier entry wins.
        break;
      }
    }
    return name;
  }

  //报价状态
  public final static SparseArray<StatusEntity> QUOTE_STATUS = new SparseArray<>();

  static {
    // Keys 1 to 7; keys 2 and 4 share one color resource.
    QUOTE_STATUS.put(1, new StatusEntity(R.color.color_722ed1, "新建报价"));
    QUOTE_STATUS.put(2, new StatusEntity(R.color.color_91d5ff, "乙方审批"));
    QUOTE_STATUS.put(3, new StatusEntity(R.color.color_ffc53d, "提交甲方"));
    QUOTE_STATUS.put(4, new StatusEntity(R.color.color_91d5ff, "甲方审批"));
    QUOTE_STATUS.put(5, new StatusEntity(R.color.color_f5222d, "报价驳回"));
    QUOTE_STATUS.put(6, new StatusEntity(R.color.color_52c41a, "报价确定"));
    QUOTE_STATUS.put(7, new StatusEntity(R.color.color_006d75, "已申请付款"));

  }

  //报价状态
  public final static SparseArray<StatusEntity> S_QUOTE_STATUS = new SparseArray<>();

  static {
    // Holds only keys 3 to 7, with the same color resources as QUOTE_STATUS for those keys; key 3
    // carries a different label there, and get(1) or get(2) returns null.
    S_QUOTE_STATUS.put(3, new StatusEntity(R.color.color_ffc53d, "待审批"));
    S_QUOTE_STATUS.put(4, new StatusEntity(R.color.color_91d5ff, "甲方审批"));
    S_QUOTE_STATUS.put(5, new StatusEntity(R.color.color_f5222d, "报价驳回"));
    S_QUOTE_STATUS.put(6, new StatusEntity(R.color.color_52c41a, "报价确认"));
    S_QUOTE_STATUS.put(7, new StatusEntity(R.color.color_006d75, "已申请付款"));

  }

  /**
   * Plain labels for codes 1 to 6, in the same sequence as ORDER_TYPE.
   */
  public final static SparseArray<String> QUOTE_TYPE = new SparseArray<>();

  static {
    QUOTE_TYPE.put(1, "新装报价");
    QUOTE_TYPE.put(2, "整改报价");
    QUOTE_TYPE.put(3, "后加报价");
    QUOTE_TYPE.put(4, "维修报价");
    QUOTE_TYPE.put(5, "撤柜报价");
    QUOTE_TYPE.put(6, "其他报价");
  }

  /**
   * Codes 1 to 6 again, in the ORDER_TYPE sequence.
   */
  public final static SparseArray<String> QUOTE_PROJECT_TYPE = new SparseArray<>();

  static {
    QUOTE_PROJECT_TYPE.put(1, "新装项目");
    QUOTE_PROJECT_TYPE.put(2, "整改项目");
    QUOTE_PROJECT_TYPE.put(3, "后加项目");
    QUOTE_PROJECT_TYPE.put(4, "维修项目");
    QUOTE_PROJECT_TYPE.put(5, "撤柜项目");
    QUOTE_PROJECT_TYPE.put(6, "其他项目");
  }

  /**
   * Codes 1 to 3 only.
   */
  public final static SparseArray<String> OUTLAY_TYPE = new SparseArray<>();

  static {
    OUTLAY_TYPE.put(1, "待确认");
    OUTLAY_TYPE.put(2, "已确认");
    OUTLAY_TYPE.put(3, "付款申请记录");
  }

  /**
   * Codes 1 to 4, with 4 as the catch-all label.
   */
  public final static SparseArray<String> ITEM_TYPE = new SparseArray<>();


  static {
    ITEM_TYPE.put(1, "衣物");
    ITEM_TYPE.put(2, "文件");
    ITEM_TYPE.put(3, "数码产品");
    ITEM_TYPE.put(4, "其他");
  }

  public final static SparseArray<String> PEP_TYPE = new SparseArray<>();

  static {
    PEP_TYPE.put(1, "门店");
    PEP_TYPE.put(2, "仓库");
    PEP_TYPE.put(3, "公司");
    PEP_TYPE.put(4, "消费者");
  }

  /**
   * Keys 1 to 5, each with a distinct color resource.
   */
  public final static SparseArray<StatusEntity> WAYBILL_STATUS = new SparseArray<>();

  static {
    WAYBILL_STATUS.put(1, new StatusEntity(R.color.color_ff85c0, "待取件"));
    WAYBILL_STATUS.put(2, new StatusEntity(R.color.color_2f54eb, "配送中"));
    WAYBILL_STATUS.put(3, new StatusEntity(R.color.color_722ed1, "已发运"));
    WAYBILL_STATUS.put(4, new StatusEntity(R.color.color_adc6ff, "已到达"));
    WAYBILL_STATUS.put(5, new StatusEntity(R.color.color_d3adf7, "已签收"));

  }

  public final static SparseArray<String> EXPRESS_TYPE = new SparseArray<>();

  static {
    EXPRESS_TYPE.put(1, "特快送");
    EXPRESS_TYPE.put(2, "特惠送");
  }

  /**
   * Keys 1 to 3, each with its own color resource.
   */
  public final static SparseArray<StatusEntity> COMPLAINT_STATUS = new SparseArray<>();

  static {
    COMPLAINT_STATUS.put(1, new StatusEntity(R.color.color_ff5c4d, "未解决"));
    COMPLAINT_STATUS.put(2, new StatusEntity(R.color.color_42b0ed, "解决中"));
    COMPLAINT_STATUS.put(3, new StatusEntity(R.color.color_11d077, "已解决"));

  }

  /**
   * Codes run from 2 to 7; there is no entry for 1, so get(1) returns null and index 0 holds key
   * 2.
   */
  public final static SparseArray<String> REPAIR_TYPE = new SparseArray<>();

  static {
    REPAIR_TYPE.put(2, "灯具照明");
    REPAIR_TYPE.put(3, "电器设备");
    REPAIR_TYPE.put(4, "道具货架");
    REPAIR_TYPE.put(5, "商场设施");
    REPAIR_TYPE.put(6, "灯箱标识");
    REPAIR_TYPE.put(7, "其它类别");
  }

  public final static SparseArray<StatusEntity> TASK_ESTIMATION = new SparseArray<>();

  static {
    TASK_ESTIMATION.put(1, new StatusEntity(R.color.color_7599fc, "可提前完成"));
    TASK_ESTIMATION.put(2, new StatusEntity(R.color.color_56d1c5, "可按时完成"));
    TASK_ESTIMATION.put(3, new StatusEntity(R.color.color_f19d2c, "预计延期"));
  }

  /**
   * Reuses the color resources of TASK_ESTIMATION keys 1 and 2 for its own keys 1 and 2.
   */
  public final static SparseArray<StatusEntity> INSPECTION_METHOD = new SparseArray<>();

  static {
    INSPECTION_METHOD.put(1, new StatusEntity(R.color.color_7599fc, "线上巡检"));
    INSPECTION_METHOD.put(2, new StatusEntity(R.color.color_56d1c5, "门店巡检"));
  }


  /**
   * Keys 2 to 7; keys 4, 5 and 7 share color_00d496, so the label, not the color, separates those
   * states.
   */
  public final static SparseArray<StatusEntity> CAMERA_STATUS = new SparseArray<>();

  static {
    CAMERA_STATUS.put(2, new StatusEntity(R.color.color_ff6602, "未注册"));
    CAMERA_STATUS.put(3, new StatusEntity(R.color.color_006aff, "已注册"));

    CAMERA_STATUS.put(4, new StatusEntity(R.color.color_00d496, "已绑定"));
    CAMERA_STATUS.put(5, new StatusEntity(R.color.color_00d496, "未绑定"));

    CAMERA_STATUS.put(6, new StatusEntity(R.color.color_faad14, "已欠费"));

    CAMERA_STATUS.put(7, new StatusEntity(R.color.color_00d496, "已报废"));

  }


  /**
   * Same key range, 2 to 7, as CAMERA_STATUS, but with its own labels and colors; keys 6 and 7
   * share color_faad14.
   */
  public final static SparseArray<StatusEntity> CPE_STATUS = new SparseArray<>();

  static {

    CPE_STATUS.put(2, new StatusEntity(R.color.color_ff6602, "未签收"));

    CPE_STATUS.put(3, new StatusEntity(R.color.color_006aff, "未激活"));


    CPE_STATUS.put(4, new StatusEntity(R.color.color_00d496, "已绑定"));

    CPE_STATUS.put(5, new StatusEntity(R.color.color_ec2f96, "已解绑"));

    CPE_STATUS.put(6, new StatusEntity(R.color.color_faad14, "已欠费"));

    CPE_STATUS.put(7, new StatusEntity(R.color.color_faad14, "已报废"));

  }

  /**
   * Two states only, 1 and 2.
   */
  public final static SparseArray<StatusEntity> PAYMENT_STATUS = new SparseArray<>();

  static {
    PAYMENT_STATUS.put(1, new StatusEntity(R.color.color_ff820f, "未付款"));
    PAYMENT_STATUS.put(2, new StatusEntity(R.color.color_42b0ed, "已付款"));
  }

  /**
   * The label for key 3 comes from the same string resource as the passed entries in
   * CLIENT_STATUS, VENDOR_STATUS and APPROVAL_STATUS_TITLE_COLORS, so changing that resource
   * changes all four tables.
   */
  public final static SparseArray<StatusEntity> COMPLETED_STATUS = new SparseArray<>();

  static {
    COMPLETED_STATUS.put(1, new StatusEntity(R.color.color_1890ff, "创建成功"));
    COMPLETED_STATUS.put(2, new StatusEntity(R.color.color_eb2f96, "已申请"));
    COMPLETED_STATUS.put(3, new StatusEntity(R.color.color_52c41a, CommonUtils.INSTANCE.getString(R.string.passed)));
    COMPLETED_STATUS.put(4, new StatusEntity(R.color.color_f5222d, "被驳回"));
  }

  /**
   * Rating labels for 1 to 5 stars; get(0) or any value above 5 returns null.
   */
  public final static SparseArray<String> STAR = new SparseArray<>();

  static {
    STAR.put(1, "非常差");
    STAR.put(2, "差");
    STAR.put(3, "一般");
    STAR.put(4, "好");
    STAR.put(5, "非常好");
  }

  /**
   * The keys are 1 to 10, 16, 20 to 23 and 25 to 27, eighteen roles in all. SparseArray stores
   * them sorted, so size() is 18 and keyAt(10) is 16.
   */
  public final static SparseArray<String> ROLES = new SparseArray<>();
  static {
    ROLES.put(1,"管理员");
    ROLES.put(2,"公司负责人");
    ROLES.put(3,"财务管理员");
    ROLES.put(4,"人事管理员");
    ROLES.put(5,"公告管理员");
    ROLES.put(6,"装修管理员");
    ROLES.put(7,"销售管理员");
    ROLES.put(8,"物流管理员");
    ROLES.put(9,"报价管理员");
    ROLES.put(10,"门店负责人");
    ROLES.put(16,"部门负责人");
    ROLES.put(20,"项目负责人");
    ROLES.put(21,"设计负责人");
    ROLES.put(22,"施工负责人");
    ROLES.put(23,"甲方负责人");
    ROLES.put(25,"项目创建人");
    ROLES.put(26,"施工人员");
    ROLES.put(27,"流程负责人");
  }
}
