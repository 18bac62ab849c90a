/*
 * Holds per-date caloric figures as doubles (nutrient amounts and intakes, consumption, final
 * intake, total calories) plus the date text and an integer existScheme.
 */
package com.daltalix.fhrinstruments.homehealth.bean

data  class DietByTodayCalculateCaloricVo(
    val carbohydrate:Double,
    val carbohydrateIntake:Double,
    val consumption:Double,
    val consumeNum:Double,
    val fat:Double,
    val fatIntake:Double,
    val finalIntake:Double,
    val intake:Double,
    val protein:Double,
    val proteinIntake:Double,
    val totalCalories:Double,
    val date:String,
    val existScheme:Int
)
