/*
 * Groups nullable MealBoEntity records under an id and a dietary habit string.
 */
package com.daltalix.fhrinstruments.homehealth.bean

import com.daltalix.fhrinstruments.healthplan.bean.MealBoEntity

data class DiningSchemeBO(
    val id: String?,
    val dietaryHabit: String?,
    val mealBoList: List<MealBoEntity>?,

)
