/*
 * Serializable device record with public fields and no logic. The seven long date fields default
 * to 0 when never set, and token is an untyped Object that is null until assigned.
 */
package com.bravedex.management.shop.entity;

import java.io.Serializable;

public class CpeEntity implements Serializable {

    public int id;
    public String name;
    public String seq;
    public String sim;
    public int orderid;
    public int vendor;
    public int shop;
    public int contract;
    public int owner;
    public int buyer;
    public int status;
    public String ownerName;
    public long buyDate;
    public long accDate;
    public long actDate;
    public long outDate;
    public long dueDate;
    public long remDate;
    public long skpDate;
    public String targetName;
    public int consigner;
    public int certified;
    public int product;
    public String productName;
    public String vendorName;
    public Object token;
    public int activater;
    public int acceptor;
    public int offset;
    public int psize;
}
