/*
 * Holds one mutable chart point with two heart rates, TOCO and event flags.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins.bean

/**
 * Numbers default to 0 and flags to false.
 */
data class FetalHeartChartData(
    var index: Int = 0,
    var fhr: Int = 0,
    var fhr2: Int = 0,
    var toco: Int = 0,
    var fetalMove: Boolean = false,
    var autoFetalMove: Boolean = false,
    var tocoReset: Boolean = false,
    var fetalArousal:Boolean = false
)
