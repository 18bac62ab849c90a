/*
 * Sorts CookbookInfo values in ascending order of their mealCode.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.fhrinstruments.healthplan.bean.CookbookInfo

class MealCodeComparator : Comparator<CookbookInfo> {

    override fun compare(first: CookbookInfo, second: CookbookInfo): Int {
        // compareValues ranks a null mealCode before any other value.
        return compareValues(first.mealCode, second.mealCode)
    }
}
