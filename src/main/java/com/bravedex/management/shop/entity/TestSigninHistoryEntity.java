/*
 * Holds only a selection flag, which starts false on each new instance.
 */
package com.bravedex.management.shop.entity;

public class TestSigninHistoryEntity {
    // 是否选中
    public boolean ischeck = false;
}
