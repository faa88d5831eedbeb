/*
 * Callback that hands a changed list of UserEntity objects to its listener.
 */
package com.bravedex.management.shop.listener;

import com.bravedex.management.common.bean.UserEntity;

import java.util.List;

public interface OnDataChange2Listener {
    void onDataChange(List<UserEntity> list);
}
