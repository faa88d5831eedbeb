/*
 * Callback that hands a changed list of SimpleEntity items to its listener.
 */
package com.bravedex.management.shop.listener;

import com.bravedex.management.shop.entity.SimpleEntity;

import java.util.List;

public interface OnSimpleDataChangeListener {
    void onDataChange(List<SimpleEntity> list);
}
