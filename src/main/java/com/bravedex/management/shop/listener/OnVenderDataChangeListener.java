/*
 * Callback that hands a changed list of VendorEntity items to its listener.
 */
package com.bravedex.management.shop.listener;

import com.bravedex.management.shop.entity.VendorEntity;

import java.util.List;

public interface OnVenderDataChangeListener {
    void onDataChange(List<VendorEntity> list);
}
