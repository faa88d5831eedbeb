/*
 * Three public boolean flags for an approval entry, all of which start as false.
 */
package com.bravedex.management.shop.entity;

/**
 * 审批实体类
 */
public class ShenpiEntity {
    public boolean ishow;
    public boolean isOperated;
    public boolean isAgreen;//true:同意，false:不同意
}
