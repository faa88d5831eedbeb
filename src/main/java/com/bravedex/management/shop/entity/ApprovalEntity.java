/*
 * Plain holder for one approval record: acceptor and role, applicant, comment, review and apply
 * dates, status, and the workflow, form and employee ids. Unlike the other entities here, it does
 * not implement Serializable.
 */
package com.bravedex.management.shop.entity;

public class ApprovalEntity {

    public int acceptRole;
    public String acceptRoleName;
    public int acceptor;
    public String acceptorName;
    public int applier;
    public String applierName;
    public String comment;
    public Object contactor;
    /**
     * duedate is typed Object here, unlike the long duedate in other entities.
     */
    public Object duedate;
    public Object extprops;
    public String name;
    public int offset;
    public int owner;
    public Object ownerName;
    public int priority;
    public int project;
    public int proprietor;
    public int psize;
    public long reviewDate;
    public long applyDate;
    public int status;
    public Object telephone;
    public int id;
    public int formType;
    public int workflow;
    public int form;
    public int employee;
}
