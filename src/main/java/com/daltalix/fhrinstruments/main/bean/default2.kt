/*
 * Holds one feeding record (date, type, eatTime, breastMilk, formula), all as strings.
 */
package com.daltalix.fhrinstruments.main.bean

data class default2(
        val dateStr : String = "",
        val type : String = "",

        val eatTime : String = "",
        val breastMilk : String = "",
        val formula : String = ""
)
