/*
 * Groups one record date's movement entries with its week-and-day label; list may be null.
 */
package com.daltalix.fhrinstruments.homehealth.bean

data class MovementHistoryBean(
        val recordDate:String,
        val weekAndDay:String,
        val dayRecordList:List<MovementHistoryOfDayBean>? = null
)
