package com.daltalix.fhrinstruments.healthplan.bean

/**
 * One row of a monitoring-plan table: the row title in name, and one cell per column in
 * measure1…measure10, which the table reads by field name.
 */
data class TabData(
    var name: String? = null,
    var measure1: String? = null,
    var measure2: String? = null,
    var measure3: String? = null,
    var measure4: String? = null,
    var measure5: String? = null,
    var measure6: String? = null,
    var measure7: String? = null,
    var measure8: String? = null,
    var measure9: String? = null,
    var measure10: String? = null
)
