/*
 * Serializable holder for a shop-closing application. It holds applicant, agent, brand, location,
 * workflow and approval data, a map of named process steps, attached files and a nested record of
 * the chain shop. Many fields are typed Object, so readers must check the runtime type before
 * casting.
 */
package com.bravedex.management.shop.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ApplyCloseShopEntity implements Serializable {

    public int status;

    public int applier;
    public String applierName;
    /**
     * applyDate and applydate differ only in case and are separate fields, each filled
     * independently.
     */
    public long applyDate;
    public long applydate;

    public int agent;
    public String agentName;
    /**
     * Typed Object so any value shape can be stored; no code here gives it structure.
     */
    public Object extprops;
    public String coordinate;
    public String contactor;
    public String telephone;
    public String address;
    /**
     * Maps a step key to its ApplyProcessStepEntity, which is Serializable, so this map serializes
     * with the outer object.
     */
    public Map<String, ApplyProcessStepEntity> steps;

    public int id;
    public String name;
    public int owner;
    public int proprietor;
    public String ownerName;
    public int project;
    public int province;
    public int city;
    public int zone;
    public String provinceName;
    public String cityName;
    public String zoneName;
    public String districtName;
    public int district;
    public int psize;
    public int priority;
    public int offset;
    public int catalog;
    public int folder;
    public String coverurl;

    public int curnode;
    public long bgndate;
    public long duedate;
    public int formType;


    public int workflow;
    public int shop;

    public int brand;
    public String brandName;
    public Object form;
    public Object cc;
    public String mallsummary;
    public String corpsummary;

    public List<FileEntity> files;

    /**
     * ChainShopBean implements Serializable, which Java serialization of this class requires for
     * this field.
     */
    public ChainShopBean chainShop;
    public int approval;

    /**
     * Describes the chain shop behind the application: location, brand, area, cameras, manager and
     * director, pricing, and its subcontract tasks. It mirrors many of the outer fields with
     * looser types.
     */
    public static class ChainShopBean implements Serializable {

        public String address;
        public int agent;
        public Object agentName;
        public int applier;
        public Object applierName;
        public Object applyDate;
        /**
         * Area is the only floating-point measure here.
         */
        public double area;
        public Object bgndate;
        public int brand;
        public String brandName;
        public int cameras;
        public Object cc;
        public int city;
        public String cityName;
        public Object contactor;
        public String coordinate;
        public Object coverurl;
        public int curnode;
        public int days;
        public int district;
        public String districtName;
        public long duedate;
        public Object enddate;
        public Object extprops;
        public int formType;
        public int id;
        public Object ids;
        public String name;
        public int offset;
        public int owner;
        public Object ownerName;
        public int priority;
        public int project;
        public int proprietor;
        public int province;
        public String provinceName;
        public int psize;
        public String services;
        public Object shops;
        public int status;
        public Object steps;
        public int type;
        public int workflow;
        public int zone;
        public String zoneName;
        public Object form;
        public Object files;
        public int folder;
        public Object telephone;
        public String seq;
        public int pricing;
        public String summary;
        public int approval;
        public int catalog;
        public int manager;
        public String managerName;
        public String managerMobile;
        public int director;
        public Object directorName;
        public Object directorMobile;
        public int source;
        public List<OrderedTaskEntity> subcontracts;

    }
}
