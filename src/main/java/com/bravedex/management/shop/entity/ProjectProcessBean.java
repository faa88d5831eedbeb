/*
 * Mutable bean for one process stage of a project, holding its identity, start and end times, an
 * ordering flag, a manager, a contract number and task counts. Every field is private and reached
 * only through a paired getter and setter. No accessor validates or derives anything, so values
 * come back exactly as they were set.
 */
package com.bravedex.management.shop.entity;

public class ProjectProcessBean {
    private int id;
    private int milestone;
    private int owner;//项目id
    private int offset;
    /**
     * The sequence and parallel fields are separate ints, and nothing in this class keeps them
     * consistent with each other.
     */
    private int sequence;//是否顺序：1-顺序，0-并行
    private String name;//名称
    private long bgndate;//开始时间
    private long duedate;//结束时间
    private int psize;
    private int parallel;
    private int manager;//负责人
    /**
     * The manager id and managerName are set independently, so changing one does not update the
     * other.
     */
    private String managerName;//负责人
    /**
     * Nothing in this class compares ftasks with tasks; a finished count above the total is stored
     * as given.
     */
    private int ftasks;//完成任务数量
    private int tasks;//任务总数量
    private int contract;//合同编号

    public long getBgndate() {
        return bgndate;
    }

    /**
     * No check ties bgndate to duedate, so the setters can be called in any order and may leave an
     * end before the start.
     */
    public void setBgndate(long bgndate) {
        this.bgndate = bgndate;
    }

    public int getContract() {
        return contract;
    }

    public void setContract(int contract) {
        this.contract = contract;
    }

    public long getDuedate() {
        return duedate;
    }

    public void setDuedate(long duedate) {
        this.duedate = duedate;
    }

    public int getFtasks() {
        return ftasks;
    }

    public void setFtasks(int ftasks) {
        this.ftasks = ftasks;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getManager() {
        return manager;
    }

    public void setManager(int manager) {
        this.manager = manager;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public int getMilestone() {
        return milestone;
    }

    public void setMilestone(int milestone) {
        this.milestone = milestone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOwner() {
        return owner;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public int getParallel() {
        return parallel;
    }

    public void setParallel(int parallel) {
        this.parallel = parallel;
    }

    public int getPsize() {
        return psize;
    }

    public void setPsize(int psize) {
        this.psize = psize;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getTasks() {
        return tasks;
    }

    public void setTasks(int tasks) {
        this.tasks = tasks;
    }
}
