/*
 * Holds one company as a plain bean: id, name, contact person, telephone and address, each with a
 * getter and setter. Because it is Serializable, a whole instance can go into a Bundle or Intent
 * extra.
 */
package com.bravedex.management.shop.entity;

import java.io.Serializable;

/**
 * A company found by name (Customers) for joining; DialogJoinEnterprise carries it as Serializable.
 */
public class CompanEntity implements Serializable {

    /**
     * Stays 0 until set, as there is no initializer; the strings stay null likewise.
     */
    private int id;
    private String name;
    private String contactor;
    private String telephone;
    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactor() {
        return contactor;
    }

    public void setContactor(String contactor) {
        this.contactor = contactor;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
