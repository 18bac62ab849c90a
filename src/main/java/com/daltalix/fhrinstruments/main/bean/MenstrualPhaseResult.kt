/*
 * Carries one menstrual-phase result whose fields are all optional, and makes it Parcelable so it
 * can be passed between Android components. writeToParcel writes the fields in declaration order:
 * each nullable number or Boolean as a presence int followed by the value, and each String
 * directly. createFromParcel reads them back in that same order. Changing the order or kind of one
 * write without changing the matching read misaligns every field after it.
 */
package com.daltalix.fhrinstruments.main.bean

import android.os.Parcel
import android.os.Parcelable

data class MenstrualPhaseResult(
    val dayInPhase: Int? = null,
    val ovulationDate: String? = null,
    val ovulationFlag: Int? = null,
    val period: Int? = null,
    val periodDescription: String? = null,
    val predictedCycle: Boolean? = null,
    val pregnancyRate: String? = null,
    val resultCode: Int? = null,
    val totalDaysInPhase: Long? = null
) : Parcelable {

    /**
     * Android finds a Parcelable's factory through the static field named CREATOR, which this
     * named companion object supplies.
     */
    companion object CREATOR : Parcelable.Creator<MenstrualPhaseResult> {
        override fun createFromParcel(parcel: Parcel): MenstrualPhaseResult {
            // Kotlin evaluates arguments left to right, so each presence read is followed at once
            // by its value read; a flag of 0 skips the value read, which matches the single 0
            // written for null.
            return MenstrualPhaseResult(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        /**
         * The requested number of null slots is returned for the framework to fill when it
         * unparcels typed arrays.
         */
        override fun newArray(size: Int): Array<MenstrualPhaseResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, dayInPhase = 5 writes 1 then 5, while null writes only 0.
        dayInPhase?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
        dest.writeString(ovulationDate)


        ovulationFlag?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
        period?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
        dest.writeString(periodDescription)


        predictedCycle?.let {
            dest.writeInt(1)
            // true is stored as 1 and false as 0; on reading, any nonzero value becomes true.
            dest.writeInt(if (it) 1 else 0)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
        dest.writeString(pregnancyRate)


        resultCode?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
        totalDaysInPhase?.let {
            dest.writeInt(1)
            // The presence flag is an int but the value is a long, matching readLong in
            // createFromParcel.
            dest.writeLong(it)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
    }

}
