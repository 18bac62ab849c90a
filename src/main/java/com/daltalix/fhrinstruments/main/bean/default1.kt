/*
 * Holds one diaper record: date, type, diaperTime and the urinate, stool, shape, color and
 * milkValve fields, all as strings.
 */
package com.daltalix.fhrinstruments.main.bean

data class default1(
        val dateStr : String = "",
        val type : String = "",
        val diaperTime : String = "",

        val urinate : String = "",
        val stool : String = "",
        val shape : String = "",
        val color : String = "",
        val milkValve : String = ""
)
