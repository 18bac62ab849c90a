/*
 * Wraps the list of per-date caloric summaries in one value.
 */
package com.daltalix.fhrinstruments.homehealth.bean

data class DietMonthData(val vos: List<DietByTodayCalculateCaloricVo>)
