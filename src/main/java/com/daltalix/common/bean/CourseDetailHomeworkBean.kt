/*
 * Carries a homework title and content through Android parcels: writeToParcel writes title then
 * content, and the CREATOR reads them back in that same order.
 */
package com.daltalix.common.bean

import android.os.Parcel
import android.os.Parcelable

data class CourseDetailHomeworkBean(
    val title: String,
    val content: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(title)
            writeString(content)
        }
    }

    companion object CREATOR : Parcelable.Creator<CourseDetailHomeworkBean> {
        override fun createFromParcel(parcel: Parcel): CourseDetailHomeworkBean {
            // Both reads use !!, so a parcel holding a null string here throws
            // NullPointerException instead of building a bean.
            return CourseDetailHomeworkBean(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CourseDetailHomeworkBean?> {
            return arrayOfNulls(size)
        }
    }
}
