/*
 * Carries a title, content text and an optional list of growth hints, and lets them pass through
 * Android Parcels. writeToParcel writes the two strings, then a presence flag, then the list size
 * and each element. CREATOR reads them back in exactly that order, so the two methods must change
 * together.
 */
package com.daltalix.fhrinstruments.main.bean

import android.os.Parcel
import android.os.Parcelable

data class MainBabyGrowInfo(val title: String? = null, val content: String? = null, var growthHintList: List<GrowthHintListInfo>? = null) : Parcelable {


    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<MainBabyGrowInfo> {
            override fun createFromParcel(parcel: Parcel): MainBabyGrowInfo {
                val title = parcel.readString()
                val content = parcel.readString()
                // A zero flag marks a null list; otherwise the size follows, then the elements.
                val growthHintList = if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<GrowthHintListInfo>(size).apply { repeat(size){
                    // Elements load with this class's class loader, and the non-null assertion
                    // throws if one reads back as null.
                    add(parcel.readParcelable<GrowthHintListInfo>(MainBabyGrowInfo::class.java.classLoader)!!)
                }}}

                return MainBabyGrowInfo(title,content,growthHintList)


            }

            override fun newArray(size: Int): Array<MainBabyGrowInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * With a two-element list this writes title, content, 1, 2, then both elements.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(content)

        if (growthHintList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(growthHintList!!.size)
            growthHintList!!.forEach { dest.writeParcelable(it,flags)}
        }

    }

}
