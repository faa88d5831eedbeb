package com.bravedex.management.shop.entity;

import java.io.Serializable;

/**
 * A member who accepts (checks) a task: TaskEntity.acceptor maps user ids to them.
 */
public class AcceptorEntity implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
