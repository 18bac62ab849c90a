/*
 * Carries a type code and two id strings through an Android Parcel; writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, with the nullable Int behind
 * a presence marker.
 */
package com.daltalix.common.upload.bean

import android.os.Parcel
import android.os.Parcelable

data class FhrInfoBean(
    var fhrType: Int? = null,//类型
    var monitorResultsId: String? = null,//监测结果id
    var resultCategoryId: String? = null,//智能分类id
):Parcelable{
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<FhrInfoBean> = object : Parcelable.Creator<FhrInfoBean> {
            override fun createFromParcel(parcel: Parcel): FhrInfoBean? {
                // Arguments run left to right: the first readInt takes the marker, and the second
                // reads the value only if the marker was nonzero, so 1, 7 gives 7 and a lone 0
                // gives null.
                return FhrInfoBean(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<FhrInfoBean?> {
                return arrayOfNulls<FhrInfoBean>(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null value is written as a single 0 marker, otherwise 1 followed by the value
        if (fhrType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fhrType!!)
        }
        dest.writeString(monitorResultsId)
        dest.writeString(resultCategoryId)
    }
}
