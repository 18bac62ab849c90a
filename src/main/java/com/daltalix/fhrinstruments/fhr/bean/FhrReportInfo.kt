/*
 * Bundles a nullable name, number and type; every field defaults to null.
 */
package com.daltalix.fhrinstruments.fhr.bean

data class FhrReportInfo(
    var name: String? = null,
    var num: Int? = null,
    var type: Int? = null
)
