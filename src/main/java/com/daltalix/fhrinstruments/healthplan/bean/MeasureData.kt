/*
 * Holds optional measure flags and notifiTime strings; both default to null.
 */
package com.daltalix.fhrinstruments.healthplan.bean

data class MeasureData(
    val measure: List<Boolean>?=null,
    val notifiTime: List<String>?=null
)
