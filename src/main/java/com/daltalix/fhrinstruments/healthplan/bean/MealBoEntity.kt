/*
 * Groups one meal's code, name and time with its recipe list; every field may be null.
 */
package com.daltalix.fhrinstruments.healthplan.bean

data class MealBoEntity (
    val mealCode: Int?,
    val mealName: String?,
    val mealTime: String?,
    val data: List<CookbookInfo>?
    )
