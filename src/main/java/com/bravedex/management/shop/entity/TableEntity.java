/*
 * Holds five public String fields named a through e, each starting as null.
 */
package com.bravedex.management.shop.entity;

public class TableEntity {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
}
