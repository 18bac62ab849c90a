/*
 * Holds one record of date, type, summary, vital signs, temperature and touch, facial and nail
 * care fields, all strings.
 */
package com.daltalix.fhrinstruments.main.bean

data class default3(
        val dateStr : String = "",
        val type : String = "",

        val summarize : String = "",
        val vitalSigns : String = "",
        val temperature : String = "",
        val babyTouch : String = "",
        val facialCare : String = "",
        val nailCare : String = ""

)
