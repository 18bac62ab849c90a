/*
 * Describes one meal with its Dish list, code, name, time and total energy; only isSync is
 * nullable, and it defaults to null.
 */
package com.daltalix.fhrinstruments.homehealth.bean

data class GetDiningSchemeDailyResult(
     val dishList: List<Dish>,
     val isSync: Int? = null,
     val mealCode: Int,
     val mealName: String,
     val mealTime: String,
     val totalEnergy: String
)
