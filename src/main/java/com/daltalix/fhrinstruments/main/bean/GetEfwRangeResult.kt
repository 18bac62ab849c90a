/*
 * Holds nullable maximum and minimum percentiles plus a type, each defaulting to null.
 */
package com.daltalix.fhrinstruments.main.bean

data class GetEfwRangeResult(
    val maxPercentile: Float? = null,
    val minPercentile: Float? = null,
    val type: String?=null
)
