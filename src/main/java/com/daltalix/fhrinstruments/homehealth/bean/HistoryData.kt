package com.daltalix.fhrinstruments.homehealth.bean

/**
 * One reference band of a measurement (e.g. temperature): its value range, name and advice.
 * valueList tells the bands apart; "5" carries the reference text of the page header.
 */
data class HistoryData(
    var name: String? = null,
    var valueList: String? = null,
    var minValue: String? = null,
    var maxValue: String? = null,
    var description: String? = null
)
