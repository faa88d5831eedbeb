/*
 * Parcelable person record that carries profile fields plus list-display fields: an add-button
 * flag with its drawable, and a selection flag. Instances are built empty, from an id and a name,
 * or as a placeholder, and are set through setters. writeToParcel and the Parcel constructor move
 * a bean between components, and the two must handle the same fields in the same order. Nothing
 * here validates or links fields; each getter returns exactly what was set or restored.
 */
package com.bravedex.management.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 水滴任务人员bean
 */

public class DepartmentManagersBean implements Parcelable {

    private int id;
    private int owner;
    private int offset;
    private String name;
    /**
     * duedate, bgndate and birthday are longs carried with writeLong; this class fixes no unit for
     * them.
     */
    private long duedate;
    private int priority;
    private int status;
    private String extprops;
    private String ownerName;
    private int psize;
    private int gender;
    private String title;
    private String motto;
    private String mobile;
    private String imUser;
    private String account;
    private String headurl;
    private String nickname;
    private String password;
    private String roles;
    private int skill;
    private long bgndate;
    private int ownerType;
    private String ownerAlias;
    private String wxuser;
    private int type;
    private int cambind;
    private String idnum;
    private String salary;
    private String schedule;
    private String copyright;
    private String session;
    private int source;
    private int lxspace;
    private String server;
    private long birthday;
    private String contactor;
    private int department;
    private String departmentName;
    private String portlet;
    /**
     * Numeric roles, separate from the string roles field; after unparceling it is never null,
     * because the Parcel constructor always creates the list.
     */
    private List<Integer> role;
    /**
     * Set only through the placeholder constructor or restored from a parcel; no setter exists.
     */
    private boolean addButton;
    /**
     * A drawable resource id, 0 unless given to the placeholder constructor.
     */
    private int drawable;


    /**
     * Selection state kept on the bean itself and carried through parcels, so a restored bean
     * keeps its mark.
     */
    private boolean selected;


    /**
     * Builds a placeholder entry with only a drawable and the add flag: id stays 0, every string
     * and role stay null, so callers should check isAddButton before reading person fields.
     */
    public DepartmentManagersBean(@DrawableRes int drawable, boolean addButton) {
        this.drawable = drawable;
        this.addButton = addButton;
    }

    /**
     * Empty bean: numbers are 0, strings and role null, and all three flags false until setters
     * run.
     */
    public DepartmentManagersBean() {

    }

    public boolean isAddButton() {
        return addButton;
    }

    public int getDrawable() {
        return drawable;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOwner() {
        return owner;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDuedate() {
        return duedate;
    }

    public void setDuedate(long duedate) {
        this.duedate = duedate;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExtprops() {
        return extprops;
    }

    public void setExtprops(String extprops) {
        this.extprops = extprops;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public int getPsize() {
        return psize;
    }

    public void setPsize(int psize) {
        this.psize = psize;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMotto() {
        return motto;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImUser() {
        return imUser;
    }

    public void setImUser(String imUser) {
        this.imUser = imUser;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRoles() {
        return roles;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public int getSkill() {
        return skill;
    }

    public void setSkill(int skill) {
        this.skill = skill;
    }

    public long getBgndate() {
        return bgndate;
    }

    public void setBgndate(long bgndate) {
        this.bgndate = bgndate;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    public String getOwnerAlias() {
        return ownerAlias;
    }

    public void setOwnerAlias(String ownerAlias) {
        this.ownerAlias = ownerAlias;
    }

    public String getWxuser() {
        return wxuser;
    }

    public void setWxuser(String wxuser) {
        this.wxuser = wxuser;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCambind() {
        return cambind;
    }

    public void setCambind(int cambind) {
        this.cambind = cambind;
    }

    public String getIdnum() {
        return idnum;
    }

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getLxspace() {
        return lxspace;
    }

    public void setLxspace(int lxspace) {
        this.lxspace = lxspace;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getContactor() {
        return contactor;
    }

    public void setContactor(String contactor) {
        this.contactor = contactor;
    }

    public int getDepartment() {
        return department;
    }

    public void setDepartment(int department) {
        this.department = department;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getPortlet() {
        return portlet;
    }

    public void setPortlet(String portlet) {
        this.portlet = portlet;
    }

    public List<Integer> getRole() {
        return role;
    }

    public void setRole(List<Integer> role) {
        this.role = role;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Fills only id and name; every other field keeps its default.
     */
    public DepartmentManagersBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one to one. Adding,
     * removing or reordering a field here without the same change there shifts every later read
     * and corrupts the restored bean. Strings may be null. The password and session strings are
     * written into the parcel like any other field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.owner);
        dest.writeInt(this.offset);
        dest.writeString(this.name);
        dest.writeLong(this.duedate);
        dest.writeInt(this.priority);
        dest.writeInt(this.status);
        dest.writeString(this.extprops);
        dest.writeString(this.ownerName);
        dest.writeInt(this.psize);
        dest.writeInt(this.gender);
        dest.writeString(this.title);
        dest.writeString(this.motto);
        dest.writeString(this.mobile);
        dest.writeString(this.imUser);
        dest.writeString(this.account);
        dest.writeString(this.headurl);
        dest.writeString(this.nickname);
        dest.writeString(this.password);
        dest.writeString(this.roles);
        dest.writeInt(this.skill);
        dest.writeLong(this.bgndate);
        dest.writeInt(this.ownerType);
        dest.writeString(this.ownerAlias);
        dest.writeString(this.wxuser);
        dest.writeInt(this.type);
        dest.writeInt(this.cambind);
        dest.writeString(this.idnum);
        dest.writeString(this.salary);
        dest.writeString(this.schedule);
        dest.writeString(this.copyright);
        dest.writeString(this.session);
        dest.writeInt(this.source);
        dest.writeInt(this.lxspace);
        dest.writeString(this.server);
        dest.writeLong(this.birthday);
        dest.writeString(this.contactor);
        dest.writeInt(this.department);
        dest.writeString(this.departmentName);
        dest.writeString(this.portlet);
        dest.writeList(this.role);
        // Booleans travel as one byte, 1 for true and 0 for false, and are read back as non-zero.
        dest.writeByte(this.addButton ? (byte) 1 : (byte) 0);
        dest.writeInt(this.drawable);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirror of writeToParcel: each read must match the write at the same position in type and
     * order; offset, for example, is the third int read because it was the third int written.
     */
    protected DepartmentManagersBean(Parcel in) {
        this.id = in.readInt();
        this.owner = in.readInt();
        this.offset = in.readInt();
        this.name = in.readString();
        this.duedate = in.readLong();
        this.priority = in.readInt();
        this.status = in.readInt();
        this.extprops = in.readString();
        this.ownerName = in.readString();
        this.psize = in.readInt();
        this.gender = in.readInt();
        this.title = in.readString();
        this.motto = in.readString();
        this.mobile = in.readString();
        this.imUser = in.readString();
        this.account = in.readString();
        this.headurl = in.readString();
        this.nickname = in.readString();
        this.password = in.readString();
        this.roles = in.readString();
        this.skill = in.readInt();
        this.bgndate = in.readLong();
        this.ownerType = in.readInt();
        this.ownerAlias = in.readString();
        this.wxuser = in.readString();
        this.type = in.readInt();
        this.cambind = in.readInt();
        this.idnum = in.readString();
        this.salary = in.readString();
        this.schedule = in.readString();
        this.copyright = in.readString();
        this.session = in.readString();
        this.source = in.readInt();
        this.lxspace = in.readInt();
        this.server = in.readString();
        this.birthday = in.readLong();
        this.contactor = in.readString();
        this.department = in.readInt();
        this.departmentName = in.readString();
        this.portlet = in.readString();
        // A fresh list is needed because readList appends into the list it is given; the class
        // loader lets it rebuild the Integer values.
        this.role = new ArrayList<Integer>();
        in.readList(this.role, Integer.class.getClassLoader());
        this.addButton = in.readByte() != 0;
        this.drawable = in.readInt();
        this.selected = in.readByte() != 0;
    }

    /**
     * Required by Parcelable; the framework uses it to rebuild single beans and arrays of them
     * from a parcel.
     */
    public static final Creator<DepartmentManagersBean> CREATOR = new Creator<DepartmentManagersBean>() {
        @Override
        public DepartmentManagersBean createFromParcel(Parcel source) {
            return new DepartmentManagersBean(source);
        }

        @Override
        public DepartmentManagersBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new DepartmentManagersBean[size];
        }
    };
}
