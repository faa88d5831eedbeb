package com.bravedex.management.shop.entity;

import java.util.List;
import java.util.Map;

/**
 * A company announcement (Messages / Message) with the approval it went through.
 */
public class CompanyMessageEntity {

    public int id;
    public String title;
    public String message;
    public int applier;
    public String applierName;
    public long applyDate;
    public int approval;
    public int workflow;
    public List<FileEntity> files;
    public Map<String, ApplyProcessStepEntity> steps;
}
