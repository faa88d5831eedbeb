/*
 * Plain mutable bean for a record with identity and ownership numbers, a status, four integer
 * amounts and many values typed as Object. Each getter and setter returns or stores its field
 * without checking or converting it. Until set, int fields are 0 and Object fields are null.
 */
package com.bravedex.management.shop.entity;

/**
 * Implements no interface, unlike the Serializable entities in this package, so it cannot be
 * passed as is through Java serialization or a Parcel.
 */
public class TestEntity {

    private int id;
    private int owner;
    private int offset;
    /**
     * Declared as Object, so name and the other Object fields accept a value of any type. A reader
     * must know which runtime type a caller stored and cast to it, and a wrong cast fails only at
     * that point, with ClassCastException.
     */
    private Object name;
    private Object duedate;
    private Object files;
    private int psize;
    private Object seq;
    private int catalog;
    private int contract;
    private Object coverinfo;
    private Object outline;
    private Object terms;
    private Object signs;
    private Object summary;
    private int status;
    private Object drawdate;
    /**
     * The four amount fields are plain ints with no bounds check, so the setters accept negative
     * values.
     */
    private int camount;
    private int damount;
    private int acamount;
    private int adamount;
    private Object quotations;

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

    /**
     * Returns the stored reference itself, so a mutable object kept in any Object field is shared
     * with the caller rather than copied.
     */
    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public Object getDuedate() {
        return duedate;
    }

    public void setDuedate(Object duedate) {
        this.duedate = duedate;
    }

    public Object getFiles() {
        return files;
    }

    public void setFiles(Object files) {
        this.files = files;
    }

    public int getPsize() {
        return psize;
    }

    public void setPsize(int psize) {
        this.psize = psize;
    }

    public Object getSeq() {
        return seq;
    }

    public void setSeq(Object seq) {
        this.seq = seq;
    }

    public int getCatalog() {
        return catalog;
    }

    public void setCatalog(int catalog) {
        this.catalog = catalog;
    }

    public int getContract() {
        return contract;
    }

    public void setContract(int contract) {
        this.contract = contract;
    }

    public Object getCoverinfo() {
        return coverinfo;
    }

    public void setCoverinfo(Object coverinfo) {
        this.coverinfo = coverinfo;
    }

    public Object getOutline() {
        return outline;
    }

    public void setOutline(Object outline) {
        this.outline = outline;
    }

    public Object getTerms() {
        return terms;
    }

    public void setTerms(Object terms) {
        this.terms = terms;
    }

    public Object getSigns() {
        return signs;
    }

    public void setSigns(Object signs) {
        this.signs = signs;
    }

    public Object getSummary() {
        return summary;
    }

    public void setSummary(Object summary) {
        this.summary = summary;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getDrawdate() {
        return drawdate;
    }

    public void setDrawdate(Object drawdate) {
        this.drawdate = drawdate;
    }

    public int getCamount() {
        return camount;
    }

    public void setCamount(int camount) {
        this.camount = camount;
    }

    public int getDamount() {
        return damount;
    }

    public void setDamount(int damount) {
        this.damount = damount;
    }

    public int getAcamount() {
        return acamount;
    }

    public void setAcamount(int acamount) {
        this.acamount = acamount;
    }

    public int getAdamount() {
        return adamount;
    }

    public void setAdamount(int adamount) {
        this.adamount = adamount;
    }

    public Object getQuotations() {
        return quotations;
    }

    public void setQuotations(Object quotations) {
        this.quotations = quotations;
    }
}
