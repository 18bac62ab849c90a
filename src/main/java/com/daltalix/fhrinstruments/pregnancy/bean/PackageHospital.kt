/*
 * Holds one hospital entry of a package, with its validity period, its service and a checked flag,
 * and lets it pass between Android components as a Parcelable. writeToParcel writes the seven
 * strings and then the flag. The secondary constructor reads them back in that same order, and
 * CREATOR hands that constructor to the framework.
 */
package com.daltalix.fhrinstruments.pregnancy.bean

import android.os.Parcel
import android.os.Parcelable

data class PackageHospital(
    var id:String? = null,             //医院详情id
    var name:String? = null,             //医院名称
    var beginTime:String? = null,      //有效期开始时间
    var endTime:String? = null,        //有效期结束时间
    var description:String? = null,    //描述（备注）
    var categoryServiceId:String? = null, //服务ID
    var categoryServiceName:String? = null, //服务名称
    var checked:Boolean = false
):Parcelable{
    /**
     * Reads fields by position, so this order must match writeToParcel exactly; adding or moving a
     * field in only one of the two shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(beginTime)
        parcel.writeString(endTime)
        parcel.writeString(description)
        parcel.writeString(categoryServiceId)
        parcel.writeString(categoryServiceName)
        // Written with writeValue, so the constructor reads it back with readValue and a cast to
        // Boolean rather than with a typed boolean read.
        parcel.writeValue(checked)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PackageHospital> {
        override fun createFromParcel(parcel: Parcel): PackageHospital {
            return PackageHospital(parcel)
        }

        override fun newArray(size: Int): Array<PackageHospital?> {
            return arrayOfNulls(size)
        }
    }
}
