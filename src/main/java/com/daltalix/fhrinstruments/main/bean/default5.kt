/*
 * Holds four string fields for one training entry, each defaulting to empty.
 */
package com.daltalix.fhrinstruments.main.bean

data class default5(
    val dateStr: String="",
    val type:String="",
    val trainingTime:String="",
    val trainingContent:String=""
)
