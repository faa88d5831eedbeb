package com.bravedex.management.shop.entity;

import java.util.List;

/**
 * Not Serializable, unlike the quotation entities, so Java serialization of anything holding it
 * fails.
 */
public class QuoteCommentEntity {
//    owner	拥有人
//    project	项目
//    quotation	报价单
//    postdate	提交时间
//    comment	评审内容
//    status	状态
//    type	类别
//    commenter	审核人
//    commenterName	审核人
//    ownerName	拥有人
//    name	名称
//    contactor	联系人
//    telephone	电话
//    priority	优先级
    public int id;
    public int owner;
    public String commenterName;
    public int offset;
    public Object extprops;
    public Object ownerName;
    public List<FileEntity> files;
    public Object telephone;
    public int commenter;
    public String comment;
    public int project;
    public int status;
    public int folder;
    public Object name;
    public int priority;
    public Object duedate;
    public int type;
    public int psize;
    public int quotation;
    public Object contactor;
    public int agreement;
    public int proprietor;
    /**
     * postdate is a long while duedate is an Object, so the two dates need different handling.
     */
    public long postdate;
}
