/*
 * Plain record of a service catalog item, with public fields for ownership, model, size, brand,
 * contact, summary and files. Fields typed Object hold values unconverted.
 */
package com.bravedex.management.shop.entity;

import java.util.List;

public class ServiceCatlogEntity {
    public int id;
    public int owner;
    public int proprietor;
    public int offset;
    public int project;
    public int folder;
    public int psize;
    public String name;
    public String model;
    public String size;
    public String brandName;
    public String type;
    public Object telephone;
    public Object contactor;
    public int catalog;
    public String summary;
    public int brand;
    public Object ownerName;
    public List<FileEntity> files;
    public int priority;
    public Object extprops;
    public Object duedate;
    public int status;
}
