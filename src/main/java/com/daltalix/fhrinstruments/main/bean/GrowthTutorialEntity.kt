/*
 * Holds a column name and code with an optional carousel list of TutorialEntity and an optional
 * list of TutorialListEntity, and parcels them by hand. writeToParcel writes each list as a flag
 * int (0 for null, 1 for present), then the size, then each element. Creator.createFromParcel
 * reads the same sequence and rebuilds the elements through each element type's CREATOR, so the
 * two formats must match. The @JvmField CREATOR in the companion exposes a Creator instance as the
 * static field Android looks up.
 */
package com.daltalix.fhrinstruments.main.bean

import android.os.Parcel
import android.os.Parcelable

data class GrowthTutorialEntity(
    var columnName: String?,//栏目名称
    var code: String?,//栏目编码
    var content: ArrayList<TutorialEntity>?,//轮播广告列表
    var columnContentSub: ArrayList<TutorialListEntity>?//列表的内容
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(columnName)
        dest.writeString(code)
        // A null list writes only flag 0, so it stays null after unparceling rather than becoming
        // empty. An empty list writes 1 and then size 0.
        if (content == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(content!!.size)
            for (j in content!!) {
                j.writeToParcel(dest, flags)
            }

        }
        if (columnContentSub == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(columnContentSub!!.size)
            for (i in columnContentSub!!) {
                i.writeToParcel(dest, flags)
            }
        }


    }

    class Creator : Parcelable.Creator<GrowthTutorialEntity> {
        override fun createFromParcel(source: Parcel): GrowthTutorialEntity {
            val columnName = source.readString();
            val columnCode = source.readString();
            //实现内容列表
            val columnContent: ArrayList<TutorialEntity>?
            //实现精品课程列表
            val columnContentSub: ArrayList<TutorialListEntity>?

            if (source.readInt() != 0) {
                // Any nonzero flag means a list follows. The counts value sizes the ArrayList, and
                // the loop over 0..counts - 1 reads nothing when counts is 0.
                val counts = source.readInt()
                columnContent = ArrayList<TutorialEntity>(counts)
                for (i in 0..counts - 1) {
                    columnContent.add(TutorialEntity.CREATOR.createFromParcel(source))
                }

            } else {
                columnContent = null

            }
            if (source.readInt() != 0) {
                val counts = source.readInt()
                columnContentSub = ArrayList<TutorialListEntity>(counts)
                for (i in 0..counts - 1) {
                    columnContentSub.add(TutorialListEntity.CREATOR.createFromParcel(source))
                }

            } else {
                columnContentSub = null

            }
            return GrowthTutorialEntity(
                columnName,
                columnCode,
                columnContent,
                columnContentSub
            )



        }

        override fun newArray(size: Int): Array<GrowthTutorialEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GrowthTutorialEntity> = Creator()
    }


}
