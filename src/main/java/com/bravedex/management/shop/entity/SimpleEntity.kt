package com.bravedex.management.shop.entity

import android.os.Parcel
import android.os.Parcelable

class SimpleEntity(var id:Int = 0, var owner:Int = 0, var value:Int = 0, var name:String? = null, var mobile:String? = null, var headurl:String? = null, var bgndate:Long = 0L, var duedate:Long = 0L, var isCheck:Boolean = false) : Parcelable {
    constructor(type: Int, name: String?) : this(id = type, name = name) // SelectApplyTypeActivity: the apply type is the id its caller reads

    /**
     * mobile takes the account, not user.mobile; owner, value, the dates and isCheck keep their
     * current values.
     */
    fun transform(user:ShopSalesmenEntity){
        name = user.name
        id = user.id
        mobile = user.account
        headurl = user.headurl
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any reordering or new field must be mirrored in createFromParcel, or later fields are read
     * misaligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(owner)
        parcel.writeInt(value)
        parcel.writeString(name)
        parcel.writeString(mobile)
        parcel.writeString(headurl)
        parcel.writeLong(bgndate)
        parcel.writeLong(duedate)
        // Stored as 1 or 0 because createFromParcel reads it back as nonzero.
        parcel.writeInt(if (isCheck) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SimpleEntity> {
        override fun createFromParcel(parcel: Parcel): SimpleEntity {
            // Reads the fields in the same order writeToParcel writes them
            return SimpleEntity(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SimpleEntity?> {
            return arrayOfNulls(size)
        }
    }

}
