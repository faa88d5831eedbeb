/*
 * Holds the member list of one contact-tree group. Every field is private, with a getter and no
 * setter, so nothing in this code changes a value once the object exists.
 */
package com.bravedex.management.common.bean;

import java.util.List;

/**
 * A group of the contact tree (ContactTreeModel) with its members.
 */
public class IMMemberBean {

    private List<MembersBean> members;

    /**
     * Null when nothing has filled the list.
     */
    public List<MembersBean> getMembers() {
        return members;
    }

    public static class MembersBean {
        private int id;
        private String name;
        private String account;
        private String imUser;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }

        public String getImUser() {
            return imUser;
        }
    }
}
