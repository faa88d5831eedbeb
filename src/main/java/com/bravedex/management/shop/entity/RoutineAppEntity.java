/*
 * Holds one routine application as read-only data, with getters only. It has who applied and when,
 * the approval and workflow numbers, the linked contract and task, a type index with its name, and
 * the fields each kind of form may fill: handover, amount, contact and telephone, payee with bank
 * and account, a period from bgndate to duedate, detail and summary. The copied-to map, files and
 * steps have the same shapes as in the general application.
 */
package com.bravedex.management.shop.entity;

import java.util.List;
import java.util.Map;

/**
 * A routine application (leave, overtime, resignation, seal, certificate, loan, deposit…) as
 * the RoutineApp reply gives it. xtype is a 1-based index into the form's type list.
 */
public class RoutineAppEntity {

    private int id;
    private String name;
    private int approval;
    private int workflow;
    private String applierName;
    private long applyDate;
    private int contract;
    private String contractName;
    private String taskName;
    /**
     * Stays 0 if the reply leaves it out, which is below the 1-based range.
     */
    private int xtype;
    private String xname;
    private String handover;
    /**
     * A double, so a missing amount reads as 0.0, the same as a real zero.
     */
    private double amount;
    private String contactor;
    private String telephone;
    private String payee;
    private String bank;
    private String account;
    /**
     * Both period ends are longs and read as 0 when absent.
     */
    private long bgndate;
    private long duedate;
    private String detail;
    private String summary;
    /**
     * cc, files and steps have no initializer, so each is null unless the reply fills it.
     */
    private Map<Integer, String> cc;
    private List<FileEntity> files;
    private Map<String, ApplyProcessStepEntity> steps;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getApproval() {
        return approval;
    }

    public int getWorkflow() {
        return workflow;
    }

    public String getApplierName() {
        return applierName;
    }

    public long getApplyDate() {
        return applyDate;
    }

    public int getContract() {
        return contract;
    }

    public String getContractName() {
        return contractName;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getXtype() {
        return xtype;
    }

    public String getXname() {
        return xname;
    }

    public String getHandover() {
        return handover;
    }

    public double getAmount() {
        return amount;
    }

    public String getContactor() {
        return contactor;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getPayee() {
        return payee;
    }

    public String getBank() {
        return bank;
    }

    public String getAccount() {
        return account;
    }

    public long getBgndate() {
        return bgndate;
    }

    public long getDuedate() {
        return duedate;
    }

    public String getDetail() {
        return detail;
    }

    public String getSummary() {
        return summary;
    }

    public Map<Integer, String> getCc() {
        return cc;
    }

    public List<FileEntity> getFiles() {
        return files;
    }

    public Map<String, ApplyProcessStepEntity> getSteps() {
        return steps;
    }
}
