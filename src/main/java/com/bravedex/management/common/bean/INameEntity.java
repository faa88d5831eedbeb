/*
 * An id-and-name item that works as a plain bean and, through INBaseEntity, as a selectable entry.
 * getINId and getINName return the same id and name as the plain getters, and the sig-check pair
 * reads and writes the public isCheck flag.
 */
package com.bravedex.management.common.bean;

import java.io.Serializable;

/**
 * An id and a name, with a check flag for lists that select items.
 */
public class INameEntity implements INBaseEntity, Serializable {

    private int id;
    private String name;
    private int type;
    /**
     * Public, and also reached through setSigCheck and getSigCheck; both paths share this one
     * flag.
     */
    public boolean isCheck;

    public INameEntity() {
    }

    public INameEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getINName() {
        return name;
    }

    @Override
    public int getINId() {
        return id;
    }

    @Override
    public void setSigCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    @Override
    public boolean getSigCheck() {
        return isCheck;
    }
}
