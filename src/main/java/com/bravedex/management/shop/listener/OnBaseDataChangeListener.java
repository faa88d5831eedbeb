/*
 * Callback carrying a changed list of BaseEntity subtypes, typed by the caller's entity class.
 */
package com.bravedex.management.shop.listener;

import com.bravedex.management.shop.entity.BaseEntity;

import java.util.List;

public interface OnBaseDataChangeListener<T extends BaseEntity> {
    void onDataChange(List<T> list);
}
