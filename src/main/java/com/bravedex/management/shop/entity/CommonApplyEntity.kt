package com.bravedex.management.shop.entity

/**
 * Open so each apply type inherits these fields. The cc, files and steps fields stay null, not
 * empty, until assigned.
 */
open class CommonApplyEntity{

    //状态
    var approval:Int = 0
    //申请人
    var applier:Int = 0
    //申请人姓名
    var applierName:String = ""
    //申请日期
    var applyDate:Long = 0
    //申请总结
    var summary:String = ""
    //抄送记录
    var cc:Map<Int,String>? = null
    //申请附件
    var files:List<FileEntity>? = null
    //工作流流转过程
    var steps:Map<String,ApplyProcessStepEntity>? = null
    //申请单对应表单
    var form:Int = 0
    //对应工作流
    var workflow:Int = 0
    //当前结点
    var curnode:Int = 0
    //表单类型
    var formType:Int = 0
}
