package com.daltalix.fhrinstruments.homehealth.monitor.data

/**
 * Text of the guide card on a monitor's detail page, shared by every monitor type.
 */
data class MonitorDetailGuideCardData(
    val title: String,
    val content: String
)
