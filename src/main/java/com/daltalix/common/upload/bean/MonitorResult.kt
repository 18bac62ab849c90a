/*
 * Holds one result record with optional numeric, text and nested fields as a Parcelable.
 * writeToParcel flattens the fields in constructor order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two sequences must always change
 * together.
 */
package com.daltalix.common.upload.bean

import android.os.Parcel
import android.os.Parcelable
import com.daltalix.common.upload.AutoGradeInfoVo

data class MonitorResult(
    var dataType: Int? = null,
    var monitorId: String? = null,
    var monitorResultsId: String? = null,
    var monitorResults: String? = null,
    var description: String? = null,
    var resultId: String? = null,
    var resultRemark: String? = null,
    var autoGradeInfoVo: AutoGradeInfoVo? = null,
    var modifyId: String? = null,
    var resultCategoryId: Int? = null,
    var scoringType: String? = null,
    var minFetalRateValue: Int? = null,
    var maxFetalRateValue: Int? = null,
    var avgFetalRate: Int? = null,
    var oct: String? = null
) : Parcelable {
    /**
     * Declared outside the primary constructor, so equals, hashCode, copy and toString ignore it,
     * and it is not written to the parcel. An instance rebuilt from a parcel starts with an empty
     * list.
     */
    var fhrs: MutableList<FhrInfoBean>? = ArrayList()

    // Each nullable value is preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { AutoGradeInfoVo.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable Int is written as a flag and then the value: 72 becomes 1, 72, while null
        // becomes a single 0. The flag tells the reader whether a second int follows.
        dataType?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // Strings need no flag because writeString records null itself.
        parcel.writeString(monitorId)
        parcel.writeString(monitorResultsId)
        parcel.writeString(monitorResults)
        parcel.writeString(description)
        parcel.writeString(resultId)
        parcel.writeString(resultRemark)
        // The nested object is written inline into the same parcel. AutoGradeInfoVo.CREATOR must
        // read exactly what its writeToParcel writes, or every later field shifts.
        autoGradeInfoVo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(modifyId)
        resultCategoryId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(scoringType)
        minFetalRateValue?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        maxFetalRateValue?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        avgFetalRate?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(oct)
    }

    /**
     * Zero reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MonitorResult> {
        override fun createFromParcel(parcel: Parcel): MonitorResult {
            return MonitorResult(parcel)
        }

        override fun newArray(size: Int): Array<MonitorResult?> {
            return arrayOfNulls(size)
        }
    }


}
