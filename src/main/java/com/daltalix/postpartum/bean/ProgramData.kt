/*
 * Carries one training program's data (five optional DataPoint series, an optional type, three
 * optional trigger values and an optional name) between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor are a matched pair: each nullable field goes
 * out as an int flag (1 present, 0 absent) followed by its value, and each list goes out as flag,
 * size, then each DataPoint in its own parcel form. The constructor reads everything back in
 * exactly that order, so adding, dropping or reordering a field means changing both sides
 * together. Android rebuilds instances through CREATOR.
 */
package com.daltalix.postpartum.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property defaults to null, so callers can build an instance with only the fields they
 * have; a null list and an empty list stay distinct through a parcel round trip.
 */
data class ProgramData(
    // 模板数据
    val templateData: List<DataPoint>? = null,
    // 盆底肌电刺激设备数据
    val pelvicFloorElectricalData: List<DataPoint>? = null,
    // 腹部电刺激肌电设备数据
    val abdomenEmgData: List<DataPoint>? = null,
    // 放电电流A
    val dischargeCurrentA: List<DataPoint>? = null,
    // 放电电流B
    val dischargeCurrentB: List<DataPoint>? = null,
    val type: Int? = null,
    // 触发强度（肌电放电）
    val emgTriggerAverageValue: Float? = null,
    // 触发强度（肌电放电）
    val emgTriggerBestValue: Float? = null,
    // 触发强度（刺激放电）
    val stimulusTriggerRatio: Float? = null,
    //训练项目名称
    val programName: String? = null,
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them; a flag of 0 yields null and any
     * other value reads the payload. For example, a two-item templateData arrives as 1, 2, then
     * two DataPoint records, while flag 1 with count 0 gives an empty list.
     */
    private constructor(parcel: Parcel) : this(
        templateData = if (parcel.readInt() == 0) null
        else parcel.readInt().let { count ->
            ArrayList<DataPoint>(count).apply {
                // Each DataPoint decodes its own fields from the shared parcel position, so a
                // mismatch in DataPoint's format shifts every field read after it.
                for (i in 0 until count) {
                    add(DataPoint.CREATOR.createFromParcel(parcel))
                }
            }
        },

        pelvicFloorElectricalData = if (parcel.readInt() == 0) null
        else parcel.readInt().let { count ->
            ArrayList<DataPoint>(count).apply {
                for (i in 0 until count) {
                    add(DataPoint.CREATOR.createFromParcel(parcel))
                }
            }
        },

        abdomenEmgData = if (parcel.readInt() == 0) null
        else parcel.readInt().let { count ->
            ArrayList<DataPoint>(count).apply {
                for (i in 0 until count) {
                    add(DataPoint.CREATOR.createFromParcel(parcel))
                }
            }
        },

        dischargeCurrentA = if (parcel.readInt() == 0) null
        else parcel.readInt().let { count ->
            ArrayList<DataPoint>(count).apply {
                for (i in 0 until count) {
                    add(DataPoint.CREATOR.createFromParcel(parcel))
                }
            }
        },

        dischargeCurrentB = if (parcel.readInt() == 0) null
        else parcel.readInt().let { count ->
            ArrayList<DataPoint>(count).apply {
                for (i in 0 until count) {
                    add(DataPoint.CREATOR.createFromParcel(parcel))
                }
            }
        },

        type = if (parcel.readInt() == 0) null else parcel.readInt(),

        emgTriggerAverageValue = if (parcel.readInt() == 0) null else parcel.readFloat(),
        emgTriggerBestValue = if (parcel.readInt() == 0) null else parcel.readFloat(),
        stimulusTriggerRatio = if (parcel.readInt() == 0) null else parcel.readFloat(),
        programName = parcel.readString(),
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must stay in step with the private constructor field by field. The elvis branch runs only
     * for a null field, because let returns the Unit from forEach or writeInt, never null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        templateData?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { data ->
                data.writeToParcel(dest, flags)
            }
        } ?: run { dest.writeInt(0) }

        pelvicFloorElectricalData?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { data ->
                data.writeToParcel(dest, flags)
            }
        } ?: run { dest.writeInt(0) }

        abdomenEmgData?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { data ->
                data.writeToParcel(dest, flags)
            }
        } ?: run { dest.writeInt(0) }

        dischargeCurrentA?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { data ->
                data.writeToParcel(dest, flags)
            }
        } ?: run { dest.writeInt(0) }

        dischargeCurrentB?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { data ->
                data.writeToParcel(dest, flags)
            }
        } ?: run { dest.writeInt(0) }

        // A flag is written even for scalars, so a null type stays distinguishable from 0.
        type?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run { dest.writeInt(0) }

        emgTriggerAverageValue?.let {
            dest.writeInt(1)
            dest.writeFloat(it)
        } ?: run { dest.writeInt(0) }

        emgTriggerBestValue?.let {
            dest.writeInt(1)
            dest.writeFloat(it)
        } ?: run { dest.writeInt(0) }

        stimulusTriggerRatio?.let {
            dest.writeInt(1)
            dest.writeFloat(it)
        } ?: run { dest.writeInt(0) }

        // No flag here: Parcel.writeString records null itself and readString returns it.
        dest.writeString(programName)
    }

    override fun toString(): String {
        return "ProgramData(templateData=$templateData, pelvicFloorElectricalData=$pelvicFloorElectricalData, abdomenEmgData=$abdomenEmgData, dischargeCurrentA=$dischargeCurrentA, dischargeCurrentB=$dischargeCurrentB, type=$type, emgTriggerAverageValue=$emgTriggerAverageValue, emgTriggerBestValue=$emgTriggerBestValue, stimulusTriggerRatio=$stimulusTriggerRatio, programName=$programName)"
    }

    class Creator : Parcelable.Creator<ProgramData> {
        override fun createFromParcel(parcel: Parcel): ProgramData {
            return ProgramData(parcel)
        }

        override fun newArray(size: Int): Array<ProgramData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, the name Android looks up when unparcelling
         * ProgramData.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProgramData> = Creator()
    }
}
