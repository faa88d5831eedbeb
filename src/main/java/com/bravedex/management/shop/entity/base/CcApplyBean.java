package com.bravedex.management.shop.entity.base;

/**
 * One application copied to the user (MyApprovalCopies): who sent it, when, and the form it points
 * to (catalog is the form type, target the form id).
 */
public class CcApplyBean {
    public String senderName;
    public long ccdate;
    public String targetName;
    public int catalog;
    public int target;
}
