package com.bravedex.management.shop.entity;

import java.io.Serializable;

/**
 * 类型 状态 名字 开始时间 结束时间
 */

public class ProcessEntity implements Serializable{
    //类型
    public String type;
    //状态
    public String state;
    //负责人
    public String head;
    //开始时间
    public String startTime;
    //结束时间
    public String finishTime;
    //项目名称
    public String projectName;
    //流程名称
    public String processName;
}
