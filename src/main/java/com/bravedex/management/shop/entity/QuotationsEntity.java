package com.bravedex.management.shop.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A quotation header whose lines are in quotas. quotas stays null until it is set.
 */
public class QuotationsEntity implements Serializable {
    /*
    creator
    owner
    project
    name
    summary
    contactor
    telephone
    priority
    comment
    area
    duedate
    proprietor
    agreement
    camount
    damount
    ratio
    seq
    status
    offset
    psize
    */
    public String name;
    public int id;
    public int creator;
    public int owner;
    public int project;
    public String summary;
    public String contactor;
    public String telephone;
    public int priority;
    public int comment;
    public List<QuotasEntity> quotas;
    public int area;
    public long duedate;
    public int proprietor;
    public int agreement;
    public double camount;
    public double damount;
    public String seq;
    public int status;
    public int offset;
    public int psize;
    public double ratio;
    public String ownerName;
    /**
     * tax is an untyped Object, unlike the double amounts, so convert it before doing arithmetic.
     */
    public Object tax;
    public Object	extprops	;
}
