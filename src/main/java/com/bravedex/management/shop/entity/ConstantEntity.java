/*
 * Holds an id and its value text and can travel in a Bundle or Intent as a Parcelable; the
 * no-argument constructor leaves id 0 and val null.
 */
package com.bravedex.management.shop.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of the Constants list (a group or catalog): id and its value text.
 */
public class ConstantEntity implements Parcelable {

    public int id;
    public String val;

    public ConstantEntity() {
    }

    /**
     * Reads id then val, the order writeToParcel writes them; changing one order without the other
     * would put the wrong data in each field.
     */
    protected ConstantEntity(Parcel in) {
        id = in.readInt();
        val = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getVal() {
        return val;
    }

    /**
     * Android finds this static field by its name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ConstantEntity> CREATOR = new Creator<ConstantEntity>() {
        @Override
        public ConstantEntity createFromParcel(Parcel in) {
            return new ConstantEntity(in);
        }

        @Override
        public ConstantEntity[] newArray(int size) {
            return new ConstantEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(val);
    }
}
