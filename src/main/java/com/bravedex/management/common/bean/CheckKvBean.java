package com.bravedex.management.common.bean;

import java.io.Serializable;

/**
 * A key and value pair from a JSON object (id = key, name = value) with a checked flag.
 */
public class CheckKvBean implements Serializable {

    private String id;
    private String name;
    private boolean checked;

    public CheckKvBean(String id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
