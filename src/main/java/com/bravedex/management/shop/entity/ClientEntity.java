/*
 * Client record that Android can pass between components as a Parcelable. Fields are private with
 * getter and setter pairs. writeToParcel and the protected Parcel constructor move exactly the
 * same fields, in the same order and with the same types. CREATOR is the entry point the platform
 * uses to rebuild an instance from a Parcel. Any field added to the class must be written and read
 * at the same position in both methods, or every later value will be read from the wrong bytes.
 */
package com.bravedex.management.shop.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ClientEntity extends BaseEntity implements Parcelable {

    private int id;
    private int owner;
    private int offset;
    private String name;
    private long bgndate;
    private long duedate;
    private int priority;
    private int status;
    private String extprops;
    private String files;
    private int psize;
    private int catalog;
    private String catalogName;
    private int bank;
    private String account;
    private String contactor;
    private String telephone;
    private String address;
    private long regdate;
    private String industryName;
    private int seller;
    private String alias;
    private String sellerName;
    private String summary;
    private String license;
    private String extpropsx;
    /**
     * Capitalized name kept as is. getLetters and setLetters are its only accessors, and the
     * parcel code writes and reads it as the second-to-last entry.
     */
    private String Letters;

    /**
     * Sets only name and telephone. All other fields keep their defaults: 0 for numbers, null for
     * Strings and false for left.
     */
    public ClientEntity(String name, String telephone) {

        this.name = name;
        this.telephone = telephone;
    }

    /**
     * left has no getter or setter. It only changes through the parcel constructor, which restores
     * it from the single byte written last.
     */
    private boolean left;

    public ClientEntity() {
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

    public long getBgndate() {
        return bgndate;
    }

    public void setBgndate(long bgndate) {
        this.bgndate = bgndate;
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

    public String getFiles() {
        return files;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public int getPsize() {
        return psize;
    }

    public void setPsize(int psize) {
        this.psize = psize;
    }

    public int getCatalog() {
        return catalog;
    }

    public void setCatalog(int catalog) {
        this.catalog = catalog;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public int getBank() {
        return bank;
    }

    public void setBank(int bank) {
        this.bank = bank;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getContactor() {
        return contactor;
    }

    public void setContactor(String contactor) {
        this.contactor = contactor;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getRegdate() {
        return regdate;
    }

    public void setRegdate(long regdate) {
        this.regdate = regdate;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public int getSeller() {
        return seller;
    }

    public void setSeller(int seller) {
        this.seller = seller;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getExtpropsx() {
        return extpropsx;
    }

    public void setExtpropsx(String extpropsx) {
        this.extpropsx = extpropsx;
    }

    public String getLetters() {
        return Letters;
    }

    /**
     * Assigns the Letters field without this. That works because the parameter is lower-case and
     * so does not shadow the field.
     */
    public void setLetters(String letters) {
        Letters = letters;
    }

    /**
     * Public static CREATOR field that the Parcelable contract requires. Without it the platform
     * cannot recreate a ClientEntity read from a Parcel.
     */
    public static final Creator<ClientEntity> CREATOR = new Creator<ClientEntity>() {
        // Delegates to the protected Parcel constructor, which consumes the values in the order
        // writeToParcel produced them.
        @Override
        public ClientEntity createFromParcel(Parcel in) {
            return new ClientEntity(in);
        }

        // Returns an array of the requested size whose slots are all null. The platform fills them
        // afterwards.
        @Override
        public ClientEntity[] newArray(int size) {
            return new ClientEntity[size];
        }
    };

    /**
     * Returns 0, which tells the Parcelable contract that no file descriptors are carried in the
     * written data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 28 values in a fixed order. Ints, longs and Strings use their matching write calls.
     * Fields inherited from BaseEntity are not written here, so they come back at their defaults
     * after a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.owner);
        dest.writeInt(this.offset);
        // writeString accepts null, and readString later returns null at the same position, so
        // unset Strings survive the round trip.
        dest.writeString(this.name);
        dest.writeLong(this.bgndate);
        dest.writeLong(this.duedate);
        dest.writeInt(this.priority);
        dest.writeInt(this.status);
        dest.writeString(this.extprops);
        dest.writeString(this.files);
        dest.writeInt(this.psize);
        dest.writeInt(this.catalog);
        dest.writeString(this.catalogName);
        dest.writeInt(this.bank);
        dest.writeString(this.account);
        dest.writeString(this.contactor);
        dest.writeString(this.telephone);
        dest.writeString(this.address);
        dest.writeLong(this.regdate);
        dest.writeString(this.industryName);
        dest.writeInt(this.seller);
        dest.writeString(this.alias);
        dest.writeString(this.sellerName);
        dest.writeString(this.summary);
        dest.writeString(this.license);
        dest.writeString(this.extpropsx);
        dest.writeString(this.Letters);
        // Parcel here has no boolean write call, so left is stored as a byte: true becomes 1 and
        // false becomes 0.
        dest.writeByte(this.left ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read in exactly the writeToParcel order. Swapping, for example, the readInt for bank
     * with the readString for account would misplace every value after it.
     */
    protected ClientEntity(Parcel in) {
        this.id = in.readInt();
        this.owner = in.readInt();
        this.offset = in.readInt();
        this.name = in.readString();
        this.bgndate = in.readLong();
        this.duedate = in.readLong();
        this.priority = in.readInt();
        this.status = in.readInt();
        this.extprops = in.readString();
        this.files = in.readString();
        this.psize = in.readInt();
        this.catalog = in.readInt();
        this.catalogName = in.readString();
        this.bank = in.readInt();
        this.account = in.readString();
        this.contactor = in.readString();
        this.telephone = in.readString();
        this.address = in.readString();
        this.regdate = in.readLong();
        this.industryName = in.readString();
        this.seller = in.readInt();
        this.alias = in.readString();
        this.sellerName = in.readString();
        this.summary = in.readString();
        this.license = in.readString();
        this.extpropsx = in.readString();
        this.Letters = in.readString();
        // Restores the flag from the last byte: 1 != 0 gives true and 0 gives false. Any nonzero
        // byte would also read as true.
        this.left = in.readByte() != 0;
    }

}
