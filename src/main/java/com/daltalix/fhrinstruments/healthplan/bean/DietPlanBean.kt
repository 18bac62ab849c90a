/*
 * Holds one plan entry. Every field has a default, so DietPlanBean() works, and recipe and sport
 * are each optional.
 */
package com.daltalix.fhrinstruments.healthplan.bean

data class DietPlanBean(val type: Int = 0, val recipe: CookbookInfo? = null, val sport: SportInfo? = null, val title: String = "", val image: Int = 0, var showRight: Boolean = true, val msg: String? = "", val kcal: Double? = 0.0, var showMore: Boolean = false, val mealCode: Int? = null)
