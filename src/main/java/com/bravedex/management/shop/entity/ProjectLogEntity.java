package com.bravedex.management.shop.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A work log (WorkReports / WorkReport replies), shown in the log list and log details.
 */
public class ProjectLogEntity implements Serializable {
    public int id;
    public int account;//	作者
    public String name;//	作者名称
    public String summary;//	内容
    public long rptdate;//	提交时间(毫秒时间戳)
    public String contractName;//	项目名称
    public int task;//	任务
    public String taskName;//	任务名称
    public int expectation;//	完成预期
    public String extprops;//	头像
    public List<FileEntity> files;//	附件
    public int likes;//	点赞数
    public int forwards;//	转发数
    public int isLiker;//	当前用户是否点过赞(1是)
    public int comments;//	评论数
    public List<CommentEntity> workReportComments;
}
