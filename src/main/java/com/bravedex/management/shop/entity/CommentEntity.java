package com.bravedex.management.shop.entity;

import java.io.Serializable;

/**
 * A comment on a work log (UserComments reply).
 */
public class CommentEntity implements Serializable {
    public int id;
    public int poster;//	评论人
    public String posterName;//	评论人名称
    public String content;//	内容
    public long time;//	评论时间(毫秒时间戳)
}
