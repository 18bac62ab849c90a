/*
 * Wraps the Gson key healthRecords as a nullable list of HealthRecord and makes it Parcelable. It
 * uses the same layout as HealthRecord: a presence flag, then a count, then each record written by
 * HealthRecord's own writer.
 */
package com.daltalix.fhrinstruments.refresh.healthdata.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HealthRecordResponse(
    @SerializedName("healthRecords")
    val healthRecords: List<HealthRecord>? = listOf()
) : Parcelable {
    /**
     * Writing the flag before the size keeps a null list distinct from an empty one when it is
     * read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (healthRecords == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(healthRecords.size)
            healthRecords.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HealthRecordResponse> {
        override fun createFromParcel(parcel: Parcel): HealthRecordResponse {
            val healthRecordsList = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<HealthRecord>(size).apply {
                    for (index in 0 until size) {
                        // HealthRecord's companion is named CREATOR, so this call is its
                        // Parcelable creator, and each call reads one full record layout in order.
                        add(HealthRecord.createFromParcel(parcel))
                    }
                }
            }
            return HealthRecordResponse(healthRecordsList)
        }

        override fun newArray(size: Int): Array<HealthRecordResponse?> {
            return arrayOfNulls(size)
        }
    }
}
