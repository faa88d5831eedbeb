/*
 * Carries a template record between Android components as a Parcelable. writeToParcel flattens the
 * numeric fields and the name into a Parcel, and CREATOR rebuilds an instance through the
 * protected Parcel constructor. Both sides depend on one fixed sequence of values, so the two
 * methods must be changed together whenever a parcelled field is added, removed or reordered.
 * Outside parcelling, the class is a mutable bean with a getter and setter for each field.
 */
package com.bravedex.management.shop.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TemplateEntity implements Parcelable {

    private int contract;
    private int ftasks;
    private int id;
    private int manager;
    private String name;
    private int offset;
    private int owner;
    private int parallel;
    private int psize;
    private int sequence;
    private String title;
    private int tasks;

    public TemplateEntity() {
    }


    /**
     * Reads values back in the exact order writeToParcel wrote them, contract first and tasks
     * last. Parcel entries carry no names, so any mismatch in order would shift later values into
     * the wrong fields.
     */
    protected TemplateEntity(Parcel in) {
        contract = in.readInt();
        ftasks = in.readInt();
        id = in.readInt();
        manager = in.readInt();
        name = in.readString();
        offset = in.readInt();
        owner = in.readInt();
        parallel = in.readInt();
        psize = in.readInt();
        sequence = in.readInt();
        tasks = in.readInt();
    }

    /**
     * Android finds this static CREATOR field by name and uses it to unparcel instances and to
     * allocate typed arrays of them. newArray returns an array of the requested size in which
     * every slot is null.
     */
    public static final Creator<TemplateEntity> CREATOR = new Creator<TemplateEntity>() {
        @Override
        public TemplateEntity createFromParcel(Parcel in) {
            return new TemplateEntity(in);
        }

        @Override
        public TemplateEntity[] newArray(int size) {
            return new TemplateEntity[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getContract() {
        return contract;
    }

    public void setContract(int contract) {
        this.contract = contract;
    }

    public int getFtasks() {
        return ftasks;
    }

    public void setFtasks(int ftasks) {
        this.ftasks = ftasks;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getManager() {
        return manager;
    }

    public void setManager(int manager) {
        this.manager = manager;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOwner() {
        return owner;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public int getParallel() {
        return parallel;
    }

    public void setParallel(int parallel) {
        this.parallel = parallel;
    }

    public int getPsize() {
        return psize;
    }

    public void setPsize(int psize) {
        this.psize = psize;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getTasks() {
        return tasks;
    }

    public void setTasks(int tasks) {
        this.tasks = tasks;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled values contain no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout that the Parcel constructor reads. name is the only
        // value written as a string, and a null name is written and read back as null.
        dest.writeInt(contract);
        dest.writeInt(ftasks);
        dest.writeInt(id);
        dest.writeInt(manager);
        dest.writeString(name);
        dest.writeInt(offset);
        dest.writeInt(owner);
        dest.writeInt(parallel);
        dest.writeInt(psize);
        dest.writeInt(sequence);
        dest.writeInt(tasks);
    }
}
