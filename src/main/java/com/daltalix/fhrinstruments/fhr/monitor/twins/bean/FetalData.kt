/*
 * Holds one device reading with two heart rates, TOCO, AFM and battery level; every field may be
 * null.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins.bean

data class FetalData(
    val fhr: Int? = null,
    val fhr2: Int? = null,
    val toco: Int? = null,
    val afmTotal: Int? = null,
    val tocoFlagTotal: Int? = null,
    val batteryLevel: Int? = null,
    val hasToco: Boolean? = null,   // 是否有效TOCO
    val hasAfm: Boolean? = null     // 是否有效 AFM
)
