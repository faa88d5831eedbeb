/*
 * Serializable warehouse record holding the address, region codes and names, and contact and
 * manager details in public, mutable fields.
 */
package com.bravedex.management.shop.entity;

import java.io.Serializable;

public class WarehouseEntity implements Serializable{
     public String address;//地址
     public int city;
     public int district;
     public int province;
     public String cityName;
     public String districtName;
     public String provinceName;
     public String contactor;//联系人
     public String telephone;//联系电话
     public long duedate;//过期时间
     /**
      * Typed as Object, so serializing the warehouse fails with NotSerializableException if a
      * non-serializable value is stored here.
      */
     public Object extprops;//附加属性
     public int id;
     public String name;
     public int offset;
     public int owner;
     public String ownerName;
     public int priority;
     public int proprietor;
     public int psize;
     public int status;
     /**
      * Boxed Boolean that starts as false. If a caller sets it to null, unboxing it in a condition
      * throws NullPointerException.
      */
     public Boolean isCheck = false;
     public int project;
     public int manager;//负责人
     public String managerName;
}
