/*
 * Serializable bag of public fields with no logic. headurl is a long here, whereas SalesmenBean
 * holds it as a String.
 */
package com.bravedex.management.shop.entity;

import java.io.Serializable;

public class ContractsProjectEntity implements Serializable {

    public int type;
    public int value;
    public long bgndate;
    public long duedate;
    public long compdate;
    public long begindate;
    public int psize;
    public int id;
    public int offset;
    public String mobile;
    public long headurl;
    public int owner;
    public int fvalue;
    public String name;
}
