/*
 * Response shape for schedule data, made of an int code, a message, and a map from String keys to
 * per-day summaries. Each summary holds task counts and its task list.
 */
package com.bravedex.management.shop.entity;

import java.util.List;
import java.util.Map;

public class ScheduleDataEntity {
    public int code;
    public String msg;
    public Map<String,DayBean> data;
    public static class DayBean{
       public int id;
        public int owner;//	所属公司
       public int executor;//	执行人id
        /**
         * These counts are stored as received, and nothing checks that they add up to totalTasks.
         */
        public int totalTasks;//	任务数量
        public int delayedTasks;//	延迟任务数量
        public int doneTasks;// 	完成任务数量
        public int doingTasks;//	正在执行任务数量
       public int todoTasks;//	未开始任务数量
       public int psize;
       public int offset;
       public List<TaskEntity> tasks;
    }
}
