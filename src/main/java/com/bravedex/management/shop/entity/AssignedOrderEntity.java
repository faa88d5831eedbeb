/*
 * Mutable bean for one order record: every field is private and paired with a plain getter and
 * setter. There is no declared constructor, so the implicit no-argument one leaves numeric fields
 * at 0 or 0.0 and reference fields at null. The setters do no validation and the getters hand back
 * the stored reference unchanged. Nothing here derives one field from another. Any relation
 * between fields, such as amount versus price and quantity, has to be kept by whoever fills the
 * object.
 */
package com.bravedex.management.shop.entity;

public class AssignedOrderEntity {

    private int id;
    private int owner;
    /**
     * Typed as Object rather than String, so it can hold any value the caller supplies. Code
     * reading it must cast it or call toString, and must handle null when it was never set.
     */
    private Object name;
    /**
     * A primitive long, so an unset value reads as 0 instead of null. The Object-typed deadline,
     * postdate, shopDuedate and shopBgndate fields instead stay null until set.
     */
    private long duedate;
    private int priority;
    private int status;
    private int project;
    private int proprietor;
    private Object extprops;
    private Object ownerName;
    private Object contactor;
    private Object telephone;
    /**
     * offset and psize are plain ints stored alongside the record data. This class never reads or
     * changes them.
     */
    private int offset;
    private int psize;
    private Object files;
    private int vtype;
    private int contract;
    /**
     * Held as a String, while shopseq further down is an Object. Code comparing the two must
     * convert one side first.
     */
    private String seq;
    private Object contractName;
    private int quantity;
    /**
     * price and amount are independent doubles. With quantity 3 and price 2.5, amount stays 0.0
     * until setAmount is called, because nothing multiplies them here.
     */
    private double price;
    private double amount;
    private String modules;
    private long bgndate;
    private String summary;
    private int mtype;
    private int paymode;
    private int province;
    private int city;
    private int district;
    private int shop;
    private int shopType;
    /**
     * area is a double while square is an int. The class keeps them separate and never converts
     * between them.
     */
    private double area;
    private int poster;
    private int quoters;
    private int bidders;
    private Object deadline;
    private Object postdate;
    private Object detail;
    private int vendor;
    private int assigner;
    /**
     * Another primitive long date, defaulting to 0 when it was never set, unlike the Object-typed
     * date fields.
     */
    private long assigndate;
    private int diff;
    private Object unit;
    private Object shopDuedate;
    private Object shopBgndate;
    private Object shopBrandName;
    private Object managerName;
    private Object managerMobile;
    /**
     * directorName is a String but directorMobile is an Object, so the director's fields need
     * different handling when read.
     */
    private String directorName;
    private Object directorMobile;
    private int brand;
    private Object brandName;
    private int zone;
    private Object zoneName;
    private int serviceorder;
    /**
     * vendorName and vendorMobile are Strings, unlike the Object-typed managerName and
     * managerMobile.
     */
    private String vendorName;
    private String vendorMobile;
    private int way;
    private int type;
    private Object address;
    private Object shopseq;
    private int square;
    /**
     * Typed as Object, so whatever structure the caller supplies is kept as is. Readers must check
     * its runtime type before use.
     */
    private Object multistatus;
    private String assignerName;
    private int director;
    private int manager;
    private int client;
    private Object ownerMobile;
    private Object provinceName;
    private Object cityName;
    private Object districtName;
    private Object foreman;//工长
    private Object foremanMobile;//工长电话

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

    /**
     * Returns the stored reference as Object. Callers needing text must cast it or call toString
     * and must guard against null.
     */
    public Object getName() {
        return name;
    }

    /**
     * Accepts any Object without a type check. A later getName returns exactly this reference.
     */
    public void setName(Object name) {
        this.name = name;
    }

    public long getDuedate() {
        return duedate;
    }

    /**
     * Overwrites the long value directly. There is no range check, so a negative or zero value is
     * stored as given.
     */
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

    public int getProject() {
        return project;
    }

    public void setProject(int project) {
        this.project = project;
    }

    public int getProprietor() {
        return proprietor;
    }

    public void setProprietor(int proprietor) {
        this.proprietor = proprietor;
    }

    /**
     * Returns the extprops reference unchanged. Its runtime type depends entirely on what was last
     * passed to setExtprops.
     */
    public Object getExtprops() {
        return extprops;
    }

    public void setExtprops(Object extprops) {
        this.extprops = extprops;
    }

    public Object getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(Object ownerName) {
        this.ownerName = ownerName;
    }

    public Object getContactor() {
        return contactor;
    }

    public void setContactor(Object contactor) {
        this.contactor = contactor;
    }

    public Object getTelephone() {
        return telephone;
    }

    public void setTelephone(Object telephone) {
        this.telephone = telephone;
    }

    /**
     * Returns the stored offset. Nothing in this class updates it, so it keeps the last value set,
     * or 0 if none was.
     */
    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Returns the stored psize, defaulting to 0 when it was never set.
     */
    public int getPsize() {
        return psize;
    }

    public void setPsize(int psize) {
        this.psize = psize;
    }

    public Object getFiles() {
        return files;
    }

    public void setFiles(Object files) {
        this.files = files;
    }

    public int getVtype() {
        return vtype;
    }

    public void setVtype(int vtype) {
        this.vtype = vtype;
    }

    public int getContract() {
        return contract;
    }

    public void setContract(int contract) {
        this.contract = contract;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    /**
     * contractName is an Object, while the contract id next to it is an int. The two are set
     * independently and never checked against each other.
     */
    public Object getContractName() {
        return contractName;
    }

    public void setContractName(Object contractName) {
        this.contractName = contractName;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Returns the last value passed to setAmount. It is not computed from getPrice and
     * getQuantity.
     */
    public double getAmount() {
        return amount;
    }

    /**
     * Stores the amount exactly as given. Calling setPrice or setQuantity afterwards does not
     * change it.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getModules() {
        return modules;
    }

    public void setModules(String modules) {
        this.modules = modules;
    }

    public long getBgndate() {
        return bgndate;
    }

    public void setBgndate(long bgndate) {
        this.bgndate = bgndate;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getMtype() {
        return mtype;
    }

    public void setMtype(int mtype) {
        this.mtype = mtype;
    }

    public int getPaymode() {
        return paymode;
    }

    public void setPaymode(int paymode) {
        this.paymode = paymode;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getDistrict() {
        return district;
    }

    public void setDistrict(int district) {
        this.district = district;
    }

    public int getShop() {
        return shop;
    }

    public void setShop(int shop) {
        this.shop = shop;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public double getArea() {
        return area;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public int getPoster() {
        return poster;
    }

    public void setPoster(int poster) {
        this.poster = poster;
    }

    public int getQuoters() {
        return quoters;
    }

    public void setQuoters(int quoters) {
        this.quoters = quoters;
    }

    public int getBidders() {
        return bidders;
    }

    public void setBidders(int bidders) {
        this.bidders = bidders;
    }

    /**
     * Returns the Object-typed deadline, which is null until setDeadline is called. It is
     * unrelated to the long duedate field.
     */
    public Object getDeadline() {
        return deadline;
    }

    public void setDeadline(Object deadline) {
        this.deadline = deadline;
    }

    public Object getPostdate() {
        return postdate;
    }

    public void setPostdate(Object postdate) {
        this.postdate = postdate;
    }

    public Object getDetail() {
        return detail;
    }

    public void setDetail(Object detail) {
        this.detail = detail;
    }

    public int getVendor() {
        return vendor;
    }

    public void setVendor(int vendor) {
        this.vendor = vendor;
    }

    public int getAssigner() {
        return assigner;
    }

    public void setAssigner(int assigner) {
        this.assigner = assigner;
    }

    public long getAssigndate() {
        return assigndate;
    }

    public void setAssigndate(long assigndate) {
        this.assigndate = assigndate;
    }

    /**
     * Returns the int diff as last set. This class never derives it from any of the date fields.
     */
    public int getDiff() {
        return diff;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }

    public Object getUnit() {
        return unit;
    }

    public void setUnit(Object unit) {
        this.unit = unit;
    }

    public Object getShopDuedate() {
        return shopDuedate;
    }

    public void setShopDuedate(Object shopDuedate) {
        this.shopDuedate = shopDuedate;
    }

    public Object getShopBgndate() {
        return shopBgndate;
    }

    public void setShopBgndate(Object shopBgndate) {
        this.shopBgndate = shopBgndate;
    }

    public Object getShopBrandName() {
        return shopBrandName;
    }

    public void setShopBrandName(Object shopBrandName) {
        this.shopBrandName = shopBrandName;
    }

    public Object getManagerName() {
        return managerName;
    }

    public void setManagerName(Object managerName) {
        this.managerName = managerName;
    }

    public Object getManagerMobile() {
        return managerMobile;
    }

    public void setManagerMobile(Object managerMobile) {
        this.managerMobile = managerMobile;
    }

    public String getDirectorName() {
        return directorName;
    }

    public void setDirectorName(String directorName) {
        this.directorName = directorName;
    }

    public Object getDirectorMobile() {
        return directorMobile;
    }

    public void setDirectorMobile(Object directorMobile) {
        this.directorMobile = directorMobile;
    }

    public int getBrand() {
        return brand;
    }

    public void setBrand(int brand) {
        this.brand = brand;
    }

    public Object getBrandName() {
        return brandName;
    }

    public void setBrandName(Object brandName) {
        this.brandName = brandName;
    }

    public int getZone() {
        return zone;
    }

    public void setZone(int zone) {
        this.zone = zone;
    }

    public Object getZoneName() {
        return zoneName;
    }

    public void setZoneName(Object zoneName) {
        this.zoneName = zoneName;
    }

    public int getServiceorder() {
        return serviceorder;
    }

    public void setServiceorder(int serviceorder) {
        this.serviceorder = serviceorder;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorMobile() {
        return vendorMobile;
    }

    public void setVendorMobile(String vendorMobile) {
        this.vendorMobile = vendorMobile;
    }

    public int getWay() {
        return way;
    }

    public void setWay(int way) {
        this.way = way;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public Object getShopseq() {
        return shopseq;
    }

    public void setShopseq(Object shopseq) {
        this.shopseq = shopseq;
    }

    public int getSquare() {
        return square;
    }

    public void setSquare(int square) {
        this.square = square;
    }

    /**
     * Returns multistatus as an untyped Object, or null if it was never set.
     */
    public Object getMultistatus() {
        return multistatus;
    }

    public void setMultistatus(Object multistatus) {
        this.multistatus = multistatus;
    }

    public String getAssignerName() {
        return assignerName;
    }

    public void setAssignerName(String assignerName) {
        this.assignerName = assignerName;
    }

    public int getDirector() {
        return director;
    }

    public void setDirector(int director) {
        this.director = director;
    }

    public int getManager() {
        return manager;
    }

    public void setManager(int manager) {
        this.manager = manager;
    }

    public int getClient() {
        return client;
    }

    public void setClient(int client) {
        this.client = client;
    }

    public Object getOwnerMobile() {
        return ownerMobile;
    }

    public void setOwnerMobile(Object ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

    public Object getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(Object provinceName) {
        this.provinceName = provinceName;
    }

    public Object getCityName() {
        return cityName;
    }

    public void setCityName(Object cityName) {
        this.cityName = cityName;
    }

    public Object getDistrictName() {
        return districtName;
    }

    public void setDistrictName(Object districtName) {
        this.districtName = districtName;
    }

    /**
     * The foreman getter and setter pair works like the other Object-typed accessors: any object
     * in, the same reference out.
     */
    public Object getForeman() {
        return foreman;
    }

    public void setForeman(Object foreman) {
        this.foreman = foreman;
    }

    public Object getForemanMobile() {
        return foremanMobile;
    }

    public void setForemanMobile(Object foremanMobile) {
        this.foremanMobile = foremanMobile;
    }
}
