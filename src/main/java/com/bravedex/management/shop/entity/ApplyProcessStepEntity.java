/*
 * One step of an approval process: who accepts it, by person, role and department, plus review
 * date, status and comment. Only the fields marked @Expose take part when Gson is built to exclude
 * fields without that annotation. There are three constructors: an empty one, one that takes only
 * roleType and clears the acceptor, and one that sets the acceptor and department.
 */
package com.bravedex.management.shop.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ApplyProcessStepEntity extends BaseEntity implements Serializable {

    @Expose
    public int acceptor;
    @Expose
    public String acceptorName;
    @Expose
    public int acceptRole;
    @Expose
    public String acceptRoleName;
    public String comment;
    public long duedate;
    public String extprops;
    public int id;
    public int offset;
    public int owner;
    public String ownerName;
    public int priority;
    public int project;
    public int proprietor;
    public int psize;
    public long reviewDate;
    public int status;
    public String step;
    @Expose
    public String name;
    @Expose
    public int roleType;
    @Expose
    public int department;
    @Expose
    public int departmentType;
    @Expose
    public String departmentName;


    public ApplyProcessStepEntity(){
    }

    /**
     * After clearAcceptor, the name fields hold empty strings instead of null.
     */
    public ApplyProcessStepEntity(int roleType) {
        this.roleType = roleType;
        clearAcceptor();
    }

    /**
     * departmentType is not set here and stays 0.
     */
    public ApplyProcessStepEntity(String name, int acceptor, int acceptRole,
                                  String acceptorName, String acceptRoleName,
                                  int roleType, int department, String departmentName) {
        this.name = name;
        this.acceptor = acceptor;
        this.acceptRole = acceptRole;
        this.acceptorName = acceptorName;
        this.acceptRoleName = acceptRoleName;
        this.roleType = roleType;
        this.department = department;
        this.departmentName = departmentName;
    }

    /**
     * Resets the acceptor, role and department to 0 and empty strings, but keeps name, roleType
     * and the review fields.
     */
    public void clearAcceptor(){
        acceptRole = 0;
        acceptor = 0;
        acceptorName = "";
        acceptRoleName = "";
        department = 0;
        departmentName = "";
        departmentType = 0;
    }
}
