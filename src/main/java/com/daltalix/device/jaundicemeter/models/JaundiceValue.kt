package com.daltalix.device.jaundicemeter.models

import java.util.Calendar

/// <summary>
/// 黄疸值
/// </summary>
/// <param name="id">id</param>
/// <param name="value">黄疸值</param>
/// <param name="time">记录时间</param>
data class JaundiceValue(val id: Int, val times: Int, val value: Float, val time: Calendar) {

    /// <summary>
    /// 转换指定单位的黄疸值
    /// </summary>
    /// <param name="unit">指定单位</param>
    fun valueBy(unit: JaundiceUnit): Float {
        // The stored value is read as mg/dl. This when is exhaustive, so adding a JaundiceUnit
        // entry needs a branch here.
        return when (unit) {
            JaundiceUnit.MILLIGRAMS_PER_DECILITER -> value
            // For example, 10.0 mg/dl returns 171.0 μmol/L.
            JaundiceUnit.MICROMOLES_PER_LITER -> value * JaundiceUnit.MG_TO_UMOL_COEFFICIENT
        }
    }
}
