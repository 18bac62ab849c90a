/*
 * Wraps an optional MealTime list that defaults to null rather than empty.
 */
package com.daltalix.fhrinstruments.homehealth.bean

data class CookVo(
    var mealTimes: List<MealTime>? = null
)
