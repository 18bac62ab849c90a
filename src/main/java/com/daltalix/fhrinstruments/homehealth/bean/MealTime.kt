/*
 * Holds one meal's optional dish list and its total energy as text.
 */
package com.daltalix.fhrinstruments.homehealth.bean

data class MealTime(
        //菜谱列表
        var dishList: List<Dish>? = null,

        var totalEnergy: String? = null
)
