package com.bravedex.management.shop.entity;

import java.io.Serializable;

/**
 * One extended property shown on a record's details: the property and its chosen value.
 */
public class ContractExtPropEntity implements Serializable {
    public int id;
    public String name;
    public String val;
}
