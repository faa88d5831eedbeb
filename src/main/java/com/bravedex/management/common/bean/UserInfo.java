/*
 * Serializable holder of a user's profile, with public fields for identity, contact, account,
 * organisation and dates that callers read and write directly, plus a toString that renders them
 * as one line. Dates are long values with no unit fixed by this class. Nothing here checks or
 * links the fields.
 */
package com.bravedex.management.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 个人信息
 */

public class UserInfo implements Serializable {

    public int id;
    public int owner;
    public int offset;
    public String name;
    public long duedate;
    public int priority;
    public int status;
    public String extprops;
    public String files;
    public int psize;
    public int gender;
    public String motto;
    public String mobile;
    public String account;
    public String headurl;
    public String nickname;
    /**
     * Serialized with the rest of the object in its stored form; only toString masks it.
     */
    public String password;
    public String roles;
    public String xserver;
    public String server;
    /**
     * Integer list kept beside the string roles; no code here keeps the two in step.
     */
    public List<Integer> role;
    public int skill;
    public long bgndate;
    public String ownerName;
    public String ownerAlias;
    public int ownerType;
    public String wxuser;
    public int department;
    public int type;
    public int cambind;
    public String idnum;
    public String title;
    public String salary;
    public String schedule;
    public int copyright;
    public String session;
    public int source;
    public long birthday;
    public String contactor;
    public String departmentName;
    public String portlet;
    public String imUser;
    public String ownerLogoUrl;
    public String modules;

    @Override
    public String toString() {
        // Lists every field except xserver and modules, in declaration order. String fields are
        // quoted, and a null one prints as 'null'; a set password or session prints as ***;
        // role prints through the list's own toString.
        return "UserInfo{" +
                "id=" + id +
                ", owner=" + owner +
                ", offset=" + offset +
                ", name='" + name + '\'' +
                ", duedate=" + duedate +
                ", priority=" + priority +
                ", status=" + status +
                ", extprops='" + extprops + '\'' +
                ", files='" + files + '\'' +
                ", psize=" + psize +
                ", gender=" + gender +
                ", motto='" + motto + '\'' +
                ", mobile='" + mobile + '\'' +
                ", account='" + account + '\'' +
                ", headurl='" + headurl + '\'' +
                ", nickname='" + nickname + '\'' +
                ", password='" + (password == null ? null : "***") + '\'' +
                ", roles='" + roles + '\'' +
                ", server='" + server + '\'' +
                ", role=" + role +
                ", skill=" + skill +
                ", bgndate=" + bgndate +
                ", ownerName='" + ownerName + '\'' +
                ", ownerAlias='" + ownerAlias + '\'' +
                ", ownerType=" + ownerType +
                ", wxuser='" + wxuser + '\'' +
                ", department=" + department +
                ", type=" + type +
                ", cambind=" + cambind +
                ", idnum='" + idnum + '\'' +
                ", title='" + title + '\'' +
                ", salary='" + salary + '\'' +
                ", schedule='" + schedule + '\'' +
                ", copyright='" + copyright + '\'' +
                ", session='" + (session == null ? null : "***") + '\'' +
                ", source=" + source +
                ", birthday=" + birthday +
                ", contactor='" + contactor + '\'' +
                ", departmentName='" + departmentName + '\'' +
                ", portlet='" + portlet + '\'' +
                ", imUser='" + imUser + '\'' +
                ", ownerLogoUrl='" + ownerLogoUrl + '\'' +
                '}';
    }
}
