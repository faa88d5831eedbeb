/*
 * Department record with public fields. isExpand starts false and level starts at 0 for every new
 * instance.
 */
package com.bravedex.management.shop.entity;

import java.io.Serializable;

public class DepartmentEntity extends BaseEntity implements Serializable {
    public DepartmentEntity() {
    }

    public boolean isExpand = false;
    public int level = 0;

    /**
     * Stores val into name, not into a separate field. The remaining fields keep their defaults,
     * such as 0 for parent and null for managerName.
     */
    public DepartmentEntity(int id, String val) {
        this.id = id;
        this.name = val;

    }

    public int id;
    public int owner;
    public String name;
    public long duedate;
    public int status;
    public Object extprops;
    public Object files;
    public int leaf;
    public int parent;
    public int psize;
    public int offset;
    public int type;
    public double value;
    public int manager;
    public String managerName;
    public String telephone;
    public String summary;
}
