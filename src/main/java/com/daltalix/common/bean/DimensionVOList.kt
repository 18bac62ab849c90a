/*
 * Carries one scored dimension and its labels through Android parcels. writeToParcel and the
 * Parcel constructor walk the fields in one fixed order: id, name, score, scoreLabels, showCode.
 * Each nullable number or list is preceded by an int flag, 0 for null and 1 for present.
 */
package com.daltalix.common.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class DimensionVOList(
    var id: String? = null,
    var name: String? = null,
    var score: Int? = null,
    var scoreLabels: ArrayList<ScoreLabels>? = null,
    var showCode: Int? = null
) : Parcelable {
    /**
     * Reads must mirror writeToParcel exactly; for example a score of 7 arrives as 1 then 7, while
     * a null score is the single int 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        // size followed by the items, without per-item markers
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<ScoreLabels>(size).apply {
                // The ScoreLabels creator must consume exactly what that label's writeToParcel
                // produced, or showCode and any later label are misread.
                repeat(size) { add(parcelableCreator<ScoreLabels>().createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.apply {
            writeString(id)
            writeString(name)
            if (score == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(score!!)
            }
            if (scoreLabels == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(scoreLabels!!.size)
                scoreLabels!!.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
            if(showCode == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(showCode!!)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DimensionVOList> {
        override fun createFromParcel(parcel: Parcel): DimensionVOList {
            return DimensionVOList(parcel)
        }

        override fun newArray(size: Int): Array<DimensionVOList?> {
            return arrayOfNulls(size)
        }
    }
}
