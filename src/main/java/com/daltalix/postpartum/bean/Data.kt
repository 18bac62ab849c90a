/*
 * Groups three optional lists of time/value points, each defaulting to null.
 */
package com.daltalix.postpartum.bean

data class Data(
    val template:List<DataPoint>?=null,
    val pelvicFloorData: List<DataPoint>? = null,
    val abdominalData: List<DataPoint>? = null
)
