/*
 * Holds one coupon record as immutable data that can be passed through an Android Parcel, for
 * example inside an Intent or Bundle. writeToParcel writes all 26 fields in declaration order: the
 * four Int fields (type, limitNumber, rule, status) with writeInt and the rest with writeString.
 * The Parcel constructor reads them back in exactly the same order, and CREATOR calls that
 * constructor. Any field that is added, removed or moved must change in both places the same way,
 * or every later value is read into the wrong field.
 */
package com.daltalix.fhrinstruments.main.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 优惠券实体
 */
data class HospitalCouponBean(  val id: String?,
                                val name: String?,
                                val type: Int,
                                val imgUrl: String?,
                                val grantTime: String?,
                                val grantEndTime: String?,
                                val beginTime: String?,
                                val endTime: String?,
                                val quantity: String?,
                                val amount: String?,
                                val discountRatio: String?,
                                val conditionPrice: String?,
                                val limitNumber: Int,
                                val scope: String?,
                                val rule: Int,
                                val status: Int,
                                val hospitalsIds: String?,
                                val userReceiveType: String?,
                                val description: String?,
                                val createTime: String?,
                                val createId: String?,
                                val modifyTime: String?,
                                val modifyId: String?,
                                val received: String?,
                                val categoryServiceName: String?,
                                val userTake: String?
): Parcelable {
    /**
     * Rebuilds a coupon by reading values by position, because a Parcel stores no field names. A
     * null written by writeString comes back as null from readString, so the nullable String
     * fields keep their nulls.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Amounts, ratios and quantities stay as the Strings they were given and are written without
     * any parsing, so their format is whatever the caller supplied.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // Each writeInt here must line up with a readInt at the same position in the constructor;
        // a String read in its place would shift every value after it.
        parcel.writeInt(type)
        parcel.writeString(imgUrl)
        parcel.writeString(grantTime)
        parcel.writeString(grantEndTime)
        parcel.writeString(beginTime)
        parcel.writeString(endTime)
        parcel.writeString(quantity)
        parcel.writeString(amount)
        parcel.writeString(discountRatio)
        parcel.writeString(conditionPrice)
        parcel.writeInt(limitNumber)
        parcel.writeString(scope)
        parcel.writeInt(rule)
        parcel.writeInt(status)
        parcel.writeString(hospitalsIds)
        parcel.writeString(userReceiveType)
        parcel.writeString(description)
        parcel.writeString(createTime)
        parcel.writeString(createId)
        parcel.writeString(modifyTime)
        parcel.writeString(modifyId)
        parcel.writeString(received)
        parcel.writeString(categoryServiceName)
        parcel.writeString(userTake)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework finds this companion by the name CREATOR; HospitalCouponEntity also passes it
     * to createTypedArrayList to rebuild its coupon list.
     */
    companion object CREATOR : Parcelable.Creator<HospitalCouponBean> {
        override fun createFromParcel(parcel: Parcel): HospitalCouponBean {
            return HospitalCouponBean(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the caller to fill.
         */
        override fun newArray(size: Int): Array<HospitalCouponBean?> {
            return arrayOfNulls(size)
        }
    }
}
