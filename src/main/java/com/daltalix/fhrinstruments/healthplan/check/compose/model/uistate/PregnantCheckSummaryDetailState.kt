/*
 * Holds the details of one pregnancy check summary and lets Android pass it between components as
 * a Parcelable. writeToParcel flattens the fields in a fixed order, and CREATOR.createFromParcel
 * reads them back in that same order into the constructor's positional arguments. Adding, removing
 * or reordering a field therefore requires changing both methods together.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.model.uistate

import android.os.Parcel
import android.os.Parcelable

data class PregnantCheckSummaryDetailState(
    val id: String? = null,
    val groupId: String? = null,
    val msgId: String? = null,
    val sendTime: Long? = null,
    val checkNum: String? = null,
    val dateStr: String? = null,
    val name: String? = null,
    val pregnantAge: String? = null,
    val doctorName: String? = null,
    val managerName: String? = null,
    val weight: String? = null,
    val bloodPressure: String? = null,
    val checkItems: String? = null,
    val doctorAdvice: String? = null,
    val otherCheckResultsTime: String? = null,
    val attention: String? = null,
    val showReportButton: Boolean = false,
    val originContentStr: String? = null
) : Parcelable {

    /**
     * The nullable sendTime is written as an int flag, followed by the long only when it is
     * present. For example, null writes just 0, while 1700 writes 1 and then 1700.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(groupId)
        parcel.writeString(msgId)
        parcel.writeInt(sendTime?.let { 1 } ?: 0)
        sendTime?.let { parcel.writeLong(it) }
        parcel.writeString(checkNum)
        parcel.writeString(dateStr)
        parcel.writeString(name)
        parcel.writeString(pregnantAge)
        parcel.writeString(doctorName)
        parcel.writeString(managerName)
        parcel.writeString(weight)
        parcel.writeString(bloodPressure)
        parcel.writeString(checkItems)
        parcel.writeString(doctorAdvice)
        parcel.writeString(otherCheckResultsTime)
        parcel.writeString(attention)
        // The Boolean is stored as an int, 1 or 0, and is read back as true for any nonzero value.
        parcel.writeInt(if (showReportButton) 1 else 0)
        parcel.writeString(originContentStr)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PregnantCheckSummaryDetailState> {
        override fun createFromParcel(parcel: Parcel): PregnantCheckSummaryDetailState {
            // The arguments are positional, so each read must match the constructor parameter
            // order and the write order. The flag read decides whether a long follows.
            return PregnantCheckSummaryDetailState(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PregnantCheckSummaryDetailState?> {
            return arrayOfNulls(size)
        }
    }
}
