package com.bravedex.management.shop.listener;

import com.bravedex.management.common.bean.UserEntity;

import java.util.List;

/**
 * Receives both the original and the target user lists in one callback.
 */
public interface OnUserCheckListener {
    /**
     * @param people 原始人员
     * @param info 目标人员
     */
    void onDataChange(List<UserEntity> people,List<UserEntity> info);
}
