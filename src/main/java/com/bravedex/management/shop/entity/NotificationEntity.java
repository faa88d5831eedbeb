package com.bravedex.management.shop.entity;

import java.io.Serializable;

/**
 * An event-flow notification (EventFlows): its type (and formType for approvals), the object it
 * is about (target), status 1 while it awaits the user and 2 once read, its text and time.
 */
public class NotificationEntity implements Serializable {

    public int id;
    public int type;
    public int formType;
    public int target;
    public int status;
    public String content;
    public long occtime;

    public NotificationEntity() {
    }

    public NotificationEntity(int type, int target) {
        this.type = type;
        this.target = target;
    }
}
