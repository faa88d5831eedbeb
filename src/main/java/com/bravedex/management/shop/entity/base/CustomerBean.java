/*
 * Plain serializable customer record with no logic. It holds identity, region codes with their
 * display names, contact and bank details, the longs regdate, bgndate and duedate, capacity
 * counters and attached files, all as public mutable fields.
 */
package com.bravedex.management.shop.entity.base;

import com.bravedex.management.shop.entity.FileEntity;

import java.io.Serializable;
import java.util.List;

public class CustomerBean implements Serializable {
    public int agent;
    public String name, alias, telephone, license, contactor, ownerName;
    public int province, city, district, status;
    public String prefix;
    public long regdate, bgndate, duedate;
    public int owner, type, priority, edition, users, psize, lxspace, usedSpace, offset;
    public String bizlid, provinceName, cityName, districtName;
    public String address, coordinate, bank, bankNum, bankName, extprops, logourl, website;
    public int eid, id, proprietor, project;
    /**
     * Attached file records, null until something assigns a list.
     */
    public List<FileEntity> files;
}
