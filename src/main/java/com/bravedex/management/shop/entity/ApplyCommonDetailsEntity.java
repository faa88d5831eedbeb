/*
 * Holds one general application as read-only data: the applier and apply date, the record it is
 * about, a summary, the approval and workflow numbers, a copied-to map, attached files and the
 * approval steps. It has getters only and no setters, so nothing in this class changes its fields;
 * a screen only reads them.
 */
package com.bravedex.management.shop.entity;

import java.util.List;
import java.util.Map;

/**
 * A general application (form type 1) as the detail reply gives it.
 */
public class ApplyCommonDetailsEntity {

    private int id;
    private String name;
    private String contractName;
    private int applier;
    private String applierName;
    private long applyDate;
    private String summary;
    private int approval;
    private int workflow;
    /**
     * Integer keys to strings; left null when never filled, since neither this map nor files nor
     * steps has an initializer.
     */
    private Map<Integer, String> cc;
    private List<FileEntity> files;
    /**
     * Steps are keyed by string, not by position, so any order comes from the map type that fills
     * it.
     */
    private Map<String, ApplyProcessStepEntity> steps;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContractName() {
        return contractName;
    }

    public int getApplier() {
        return applier;
    }

    public String getApplierName() {
        return applierName;
    }

    public long getApplyDate() {
        return applyDate;
    }

    public String getSummary() {
        return summary;
    }

    public int getApproval() {
        return approval;
    }

    public int getWorkflow() {
        return workflow;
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
