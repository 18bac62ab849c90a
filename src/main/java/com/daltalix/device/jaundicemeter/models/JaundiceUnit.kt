package com.daltalix.device.jaundicemeter.models

/// <summary>
/// 黄疸值单位
/// </summary>
enum class JaundiceUnit(val text: String) {
    /// 毫克每分升  mg/dl
    MILLIGRAMS_PER_DECILITER("mg/dl"),
    /// 微摩尔每升  μmol/L
    MICROMOLES_PER_LITER("μmol/L");

    /**
     * Conversion example: 2.0 mg/dl × 17.1 = 34.2 μmol/L.
     */
    companion object {
        /// 默认单位
        val default = MILLIGRAMS_PER_DECILITER

        /// μmol/L  =  mg/dl  x 17.1
        const val MG_TO_UMOL_COEFFICIENT: Float = 17.1f
    }
}
