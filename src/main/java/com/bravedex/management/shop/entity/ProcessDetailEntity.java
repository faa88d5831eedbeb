package com.bravedex.management.shop.entity;

import java.util.List;

/**
 * One process (stage) of a project with its details: the process fields of ProjectProcessBean plus
 * its creator, project name, summary and files.
 */
public class ProcessDetailEntity extends ProjectProcessBean {
    private int creator;
    private String contractName;
    private String summary;
    private List<FileEntity> files;

    public int getCreator() {
        return creator;
    }

    public String getContractName() {
        return contractName;
    }

    public String getSummary() {
        return summary;
    }

    public List<FileEntity> getFiles() {
        return files;
    }
}
