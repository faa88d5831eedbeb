package com.bravedex.management.shop.entity;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One region (Districts{parent}): province, city or district. The wheel shows its name.
 */
public class AddressEntity implements IPickerViewData {

    private int id;
    private String name = "";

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

    @Override
    public String getPickerViewText() {
        return name;
    }
}
