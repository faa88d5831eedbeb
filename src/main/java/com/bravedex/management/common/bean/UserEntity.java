/*
 * Serializable user record with public fields that callers read and write directly. Most names
 * match UserInfo, with extra fields such as telephone, roleNames, proprietor, wstatus and project.
 * The (id, name) constructor fills only those two fields, and everything else keeps its default.
 */
package com.bravedex.management.common.bean;

import java.io.Serializable;
import java.util.List;

public class UserEntity implements Serializable {

    public int id;

    public String name;
    public int owner;
    public int offset;
    public int gender;
    public String title;
    public String imUser;
    public String motto;
    public int priority;
    public int status;
    public String extprops;
    public int psize;
    public String mobile;
    public String account;
    public String headurl;
    public String nickname;
    public String password;
    public String roles;
    public int skill;
    public String ownerName;
    public String ownerAlias;
    public int ownerType;
    public String wxuser;
    public int department;
    public int type;
    public String idnum;
    public String schedule;
    /**
     * An int here, unlike the String of the same name in DepartmentManagersBean, so values do not
     * carry over between the two types as they are.
     */
    public int copyright;
    public String session;
    public int source;
    public String telephone;
    public int lxspace;
    public String server;
    public String salary;
    public String contactor;
    public String departmentName;
    /**
     * A boxed Boolean that starts at false; it is null only if null is assigned, and a null value
     * fails when unboxed in a condition.
     */
    public Boolean isSelected = false;
    public List<Integer> role;
    public String roleNames;
    public int proprietor;
    public int wstatus;

    public long duedate;
    public long bgndate;
    public long birthday;

    public String ownerLogoUrl;
    public int project;

    public UserEntity() {
    }

    public UserEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

}
