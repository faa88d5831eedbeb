package com.bravedex.management.shop.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An extended property (a Constants entry: id, parent, val). A top-level one (parent 0) holds its
 * options, the entries whose parent is its id, as items.
 */
public class ContractExtPropBean implements Serializable {
    private int id;
    private int parent;
    private String val;
    private String name;
    private List<ItemsBean> items;

    public int getId() {
        return id;
    }

    public int getParent() {
        return parent;
    }

    public String getName() {
        return name;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /** Takes the server's val as the shown name; returns this. */
    public ContractExtPropBean convertValName() {
        if (val != null) name = val;
        return this;
    }

    public static class ItemsBean implements Serializable {
        private String id;
        private String name;

        public ItemsBean(ContractExtPropBean bean) {
            id = String.valueOf(bean.id);
            name = bean.val != null ? bean.val : bean.name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
