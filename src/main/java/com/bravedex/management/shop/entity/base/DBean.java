/*
 * Minimal id-and-name item for INBaseEntity: getINId and getINName return its fields, and
 * getSigCheck and setSigCheck read and write a selection flag.
 */
package com.bravedex.management.shop.entity.base;

import com.bravedex.management.common.bean.INBaseEntity;

public class DBean implements INBaseEntity{
    public int id;
    public String name;
    /**
     * Selection flag, false after construction because the constructor never sets it.
     */
    public boolean check;
    public DBean(int id, String name){
        this.id = id;
        this.name = name;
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
    public boolean getSigCheck() {
        return check;
    }

    @Override
    public void setSigCheck(boolean check) {
        this.check = check;
    }
}
