/*
 * Serializable holder for an article submitted for approval. It holds the applicant, brand, shop,
 * zone, title, summary, content, files and a string-keyed map of process steps. Several fields are
 * typed Object, so their runtime type must be checked before use.
 */
package com.bravedex.management.shop.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ArticleEntity implements Serializable {

    public int applier;
    public String applierName;
    public long applyDate;
    public int approval;
    public int brand;
    public String brandName;
    public int curnode;
    public int offset;
    public int owner;
    public String ownerName;
    public int project;
    public int proprietor;
    public int shop;
    public String shopName;
    public int status;
    public int zone;
    public String zoneName;
    public int type;
    public String name;
    public int id;

    public String coverurl;

    public int priority;
    /**
     * Object here, while redate below is a long.
     */
    public Object duedate;
    public Object shops;
    public Object form;
    public int workflow;
    public Object articles;

    public String seq;
    public List<FileEntity> files;
    public Object cc;
    public Object contactor;
    public Object extprops;
    public Object telephone;
    public long redate;
    /**
     * Keyed by string like the steps map in ApplyCloseShopEntity, with the same step type.
     */
    public Map<String, ApplyProcessStepEntity> steps;
    public int psize;

    public int formType;
    public String content;
    public int report;
    public String title;
    public String summary;
}
