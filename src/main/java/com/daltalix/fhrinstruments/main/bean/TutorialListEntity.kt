/*
 * Lets a tutorial column, its TutorialEntity items and its nested sub-columns pass through an
 * Android Parcel. writeToParcel writes two strings, then each list as a flag, a count and its
 * elements. Creator.createFromParcel reads them back in that order and calls itself for
 * sub-columns. Both sides must stay in step, or every later field is misread.
 */
package com.daltalix.fhrinstruments.main.bean

import android.os.Parcel
import android.os.Parcelable

data class TutorialListEntity(var columnName: String?, var code: String?,
                              var content: ArrayList<TutorialEntity>?, var columnContentSub: ArrayList<TutorialListEntity>?)
    : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(columnName)
        dest.writeString(code)
        // A null list writes only flag 0, while an empty list writes 1 and then count 0, so null
        // and empty stay distinct after reading.
        if (content == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(content!!.size)
            content!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (columnContentSub == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(columnContentSub!!.size)
            columnContentSub!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<TutorialListEntity> {
        override fun newArray(size: Int): Array<TutorialListEntity?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): TutorialListEntity {
            val name = parcel.readString()
            val code = parcel.readString()

            // This first int is the presence flag, not the list length; the count is read next.
            val size = parcel.readInt()
            val content = if (size == 0) {
                null
            } else {
                val cs = parcel.readInt()
                val arrayList = arrayListOf<TutorialEntity>()
                for (i in 0 until cs) {
                    arrayList.add(TutorialEntity.CREATOR.createFromParcel(parcel))
                }
                arrayList
            }
            val hasSub = parcel.readInt()
            val sub: ArrayList<TutorialListEntity>? = if (hasSub == 0) {
                null
            } else {
                val cs = parcel.readInt()
                val arrayList = arrayListOf<TutorialListEntity>()
                for (i in 0 until cs) {
                    arrayList.add(this.createFromParcel(parcel))
                }
                arrayList
            }
            return TutorialListEntity(name, code, content, sub)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TutorialListEntity> = Creator()
    }
}
