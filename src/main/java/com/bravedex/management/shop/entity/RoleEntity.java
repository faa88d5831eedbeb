/*
 * Role or member record whose name, id and a selection flag can be read through INBaseEntity's
 * interface methods.
 */
package com.bravedex.management.shop.entity;

import com.bravedex.management.common.bean.INBaseEntity;

public class RoleEntity implements INBaseEntity {
    public long begindate;
    /**
     * bgndate and begindate are separate fields, and nothing here copies one into the other.
     */
    public long bgndate;
    public long compdate;
    public long duedate;
    public int id;
    public int offset;
    public int owner;
    public int psize;
    public int type;
    public int value;
    public String name;
    public String headurl; //			头像链接
    public String mobile;
    /**
     * isCheck starts as false and is reached only through getSigCheck and setSigCheck.
     */
    private boolean isCheck;
    @Override
    public String getINName() {
        return name;
    }

    @Override
    public int getINId() {
        return id;
    }

    @Override
    public boolean getSigCheck() {
        return isCheck;
    }

    @Override
    public void setSigCheck(boolean isCheck) {
        this.isCheck=isCheck;
    }
}
