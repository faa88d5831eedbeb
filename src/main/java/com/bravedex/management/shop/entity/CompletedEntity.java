/*
 * Serializable record with public fields for ids, names, three int ratings and status. It also
 * holds seven separate FileEntity lists.
 */
package com.bravedex.management.shop.entity;

import java.io.Serializable;
import java.util.List;

public class CompletedEntity implements Serializable {

    public int id;
    public String name;
    public int shop;
    public int orderid;
    public int project;
    public int contract;
    public int owner;
    public String contractName;
    public String ownerName;
    public long applyDate;
    public String summary;
    public int rating1;
    public int rating2;
    public int rating3;
    public int status;
    public int manager;
    public String managerName;
    public int director;
    public String directorName;
    public String comment;
    public int offset;
    public int psize;


    /**
     * Each FileEntity list is its own field and stays null until assigned. Nothing here merges
     * them, deduplicates entries or checks them against each other.
     */
    public List<FileEntity> before;
    public List<FileEntity> after;
    public List<FileEntity> effect;
    public List<FileEntity> others;
    public List<FileEntity> design;
    public List<FileEntity> measure;
    public List<FileEntity> live;


}
