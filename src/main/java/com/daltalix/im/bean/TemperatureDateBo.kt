/*
 * Holds one reading's value, result fields, modifyId and recordTime; every field is optional and
 * defaults to null.
 */
package com.daltalix.im.bean

data class TemperatureDateBo (
    val description: String? = null,
    val modifyId: String? = null,
    val monitorResults: String? = null,
    val monitorResultsId: Int? = null,
    val recordTime: Long? = null,
    val resultId: Int? = null,
    val type: Int? = null,
    val value: Double? = null
)
