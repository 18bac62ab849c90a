/*
 * Carries one monitoring record's automatic grade between components as a Parcelable.
 * writeToParcel writes the id and then thirteen nullable integers, and the parcel constructor
 * reads them back through readNullableInt in the same order.
 */
package com.daltalix.common.upload

import android.os.Parcel
import android.os.Parcelable

/**
 * 胎监自动评分：六项评分、六项测量值与总评分
 */
data class AutoGradeInfoVo(
    var monitorId: String? = null,
    var finalBaseLineScore: Int? = null,
    var finalBpmVarScore: Int? = null,
    var finalFreqVarScore: Int? = null,
    var finalNumAccScore: Int? = null,
    var finalNumDecScore: Int? = null,
    var finalFetalMoveScore: Int? = null,
    var finalBaseLineValue: Int? = null,
    var finalBpmVarValue: Int? = null,
    var finalFreqVarValue: Int? = null,
    var finalNumAccValue: Int? = null,
    var finalNumDecValue: Int? = null,
    var finalFetalMoveValue: Int? = null,
    var finalResult: Int? = null
) : Parcelable {

    // 可空整数前写一个标记（0 = null），读写顺序一致
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readNullableInt(),
        parcel.readNullableInt(),
        parcel.readNullableInt(),
        parcel.readNullableInt(),
        parcel.readNullableInt(),
        parcel.readNullableInt(),
        parcel.readNullableInt(),
        parcel.readNullableInt(),
        parcel.readNullableInt(),
        parcel.readNullableInt(),
        parcel.readNullableInt(),
        parcel.readNullableInt(),
        parcel.readNullableInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(monitorId)
        // The list order is the wire order and must match the constructor's parameter order; a
        // field added to only one side shifts every later value.
        listOf(
            finalBaseLineScore, finalBpmVarScore, finalFreqVarScore, finalNumAccScore, finalNumDecScore,
            finalFetalMoveScore, finalBaseLineValue, finalBpmVarValue, finalFreqVarValue, finalNumAccValue,
            finalNumDecValue, finalFetalMoveValue, finalResult
        ).forEach { value ->
            value?.let {
                // Example: finalResult 7 writes 1 then 7, and a null writes only 0, so the reader
                // knows whether a value follows.
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AutoGradeInfoVo> {
        /**
         * Reads the flag first: a zero flag yields null without reading further, and any other
         * flag reads the next int as the value.
         */
        private fun Parcel.readNullableInt(): Int? = readInt().takeIf { it != 0 }?.let { readInt() }

        override fun createFromParcel(parcel: Parcel): AutoGradeInfoVo {
            return AutoGradeInfoVo(parcel)
        }

        override fun newArray(size: Int): Array<AutoGradeInfoVo?> {
            return arrayOfNulls(size)
        }
    }
}
