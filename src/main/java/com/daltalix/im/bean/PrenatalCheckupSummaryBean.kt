/*
 * Carries a prenatal checkup summary as an immutable value that Android can pass through a Parcel.
 * writeToParcel and the private Parcel constructor must handle the fields in the same order, and
 * each nullable number is preceded by an Int presence flag. CREATOR rebuilds an instance from a
 * parcel through that constructor. equals and hashCode cover all fourteen fields.
 */
package com.daltalix.im.bean

import android.os.Parcel
import android.os.Parcelable

data class PrenatalCheckupSummaryBean(
    val weight: Double?,
    val userName: String?,
    val attention: String?,
    val doctorName: String?,
    val description: String?,
    val managerName: String?,
    val doctorAdvice: String?,
    val gestationalAge: String?,
    val inspectionItems: String?,
    val consultationDate: Long?,
    val systolicPressure: Double?,
    val diastolicPressure: Double?,
    val obstetricRoundName: String?,
    val otherTestReportTimes: String?
): Parcelable {
    // Nullable numbers are read as a presence flag followed by the value
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only content flag Parcelable
     * defines.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format, and the constructor reads in exactly this sequence.
     * Adding, removing or reordering a field must change both places, or every later value is read
     * from the wrong position. flags is ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null weight writes only 0. A weight of 62.5 writes 1 and then 62.5, and the reader
        // reads the double only after it sees a nonzero flag.
        if (weight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(weight)
        }
        // Strings need no flag because writeString records null itself and readString gives it
        // back as null.
        parcel.writeString(userName)
        parcel.writeString(attention)
        parcel.writeString(doctorName)
        parcel.writeString(description)
        parcel.writeString(managerName)
        parcel.writeString(doctorAdvice)
        parcel.writeString(gestationalAge)
        parcel.writeString(inspectionItems)
        // This uses the same flag scheme, but the value is a Long, so the reader must call
        // readLong here.
        if (consultationDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(consultationDate)
        }
        if (systolicPressure == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(systolicPressure)
        }
        if (diastolicPressure == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(diastolicPressure)
        }
        parcel.writeString(obstetricRoundName)
        parcel.writeString(otherTestReportTimes)
    }

    /**
     * Compares every field in declaration order and returns false at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PrenatalCheckupSummaryBean
        // Casting to Any? makes the comparison use Double.equals instead of IEEE rules. As a
        // result, NaN equals NaN and 0.0 differs from -0.0, which keeps equals consistent with
        // hashCode.
        if ((weight as Any?) != other.weight) return false
        if (userName != other.userName) return false
        if (attention != other.attention) return false
        if (doctorName != other.doctorName) return false
        if (description != other.description) return false
        if (managerName != other.managerName) return false
        if (doctorAdvice != other.doctorAdvice) return false
        if (gestationalAge != other.gestationalAge) return false
        if (inspectionItems != other.inspectionItems) return false
        if (consultationDate != other.consultationDate) return false
        if ((systolicPressure as Any?) != other.systolicPressure) return false
        if ((diastolicPressure as Any?) != other.diastolicPressure) return false
        if (obstetricRoundName != other.obstetricRoundName) return false
        if (otherTestReportTimes != other.otherTestReportTimes) return false
        return true
    }

    /**
     * Folds each field's hash into the result with a multiplier of 31, using 0 for nulls. An
     * instance with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = weight?.hashCode() ?: 0
        result = 31 * result + (userName?.hashCode() ?: 0)
        result = 31 * result + (attention?.hashCode() ?: 0)
        result = 31 * result + (doctorName?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (managerName?.hashCode() ?: 0)
        result = 31 * result + (doctorAdvice?.hashCode() ?: 0)
        result = 31 * result + (gestationalAge?.hashCode() ?: 0)
        result = 31 * result + (inspectionItems?.hashCode() ?: 0)
        result = 31 * result + (consultationDate?.hashCode() ?: 0)
        result = 31 * result + (systolicPressure?.hashCode() ?: 0)
        result = 31 * result + (diastolicPressure?.hashCode() ?: 0)
        result = 31 * result + (obstetricRoundName?.hashCode() ?: 0)
        result = 31 * result + (otherTestReportTimes?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Parcel looks for it
         * when it recreates the object.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrenatalCheckupSummaryBean> {
            override fun createFromParcel(parcel: Parcel): PrenatalCheckupSummaryBean {
                return PrenatalCheckupSummaryBean(parcel)
            }

            // Returns an array of the requested size in which every slot is null.
            override fun newArray(size: Int): Array<PrenatalCheckupSummaryBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}
