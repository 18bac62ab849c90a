/*
 * Holds seven string fields for one food-intake entry; each defaults to empty, so a no-argument
 * constructor exists.
 */
package com.daltalix.fhrinstruments.main.bean

data class default6(
    val dateStr: String="",
    val type:String="",
    val todayEatTime:String="",
    val ricePaste:String="",
    val congee:String="",
    val otherFoodName:String="",
    val otherFoodQuantity:String=""
)
