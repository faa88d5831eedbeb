package com.bravedex.management.shop.entity;

import java.io.Serializable;
import java.util.List;

public class HotWordEntity implements Serializable {

    /**
     * id : string
     * name : string
     * owner : 0
     * summary : string
     * catalog : 0
     * critical : 0
     * terms : ["string"]
     * psize : 0
     * offset : 0
     */

    public int id;
    public String name;
    public int owner;
    public String summary;
    public int catalog;
    public int critical;
    public int psize;
    public int offset;
    /**
     * terms stays null when it is never set. Check for null before iterating.
     */
    public List<String> terms;

}
