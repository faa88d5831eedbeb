/*
 * Serializable holder for an acceptance report. It has public fields for the contract, task,
 * process, vendor, acceptor and owner ids and their names, plus dates, status and attached files.
 * The constructor sets only id, name, contract, contractName and summary; every other field keeps
 * its default of 0 or null.
 */
package com.bravedex.management.shop.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AcceptanceReportEntity implements Serializable {

    /**
     * Dates are kept as long numbers, not Date objects.
     */
    public long acceptDate;
    public String acceptPlace;
    public int acceptor;
    public String acceptorName;
    public int comments;
    public String contactor;
    public int contract;
    public String contractName;
    public long duedate;
    public String extprops;
    public int folder;
    public int id;
    public String name;
    public int offset;
    public int owner;
    public String ownerName;
    public int priority;
    public int process;
    public String processName;
    public int project;
    public int proprietor;
    public int psize;
    public int reformTask;
    public int status;
    public String summary;
    public int task;
    public String taskName;
    public String telephone;
    public int vendor;
    public String vendorName;
    /**
     * Two separate file lists, xfiles and files; either may be null.
     */
    public List<FileEntity> xfiles;
    public List<FileEntity> files;
    /**
     * Maps an integer key to a name string.
     */
    public Map<Integer,String> cc;

    public AcceptanceReportEntity(int id, String name, int contract, String contractName,String summary){
        this.id = id;
        this.name = name;
        this.contract = contract;
        this.contractName = contractName;
        this.summary = summary;
    }
}
