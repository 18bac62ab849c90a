/*
 * Holds one pregnancy-calendar cycle result, with its dates as unparsed strings and a per-day
 * list; every field is nullable and defaults to null.
 */
package com.daltalix.fhrinstruments.main.mainpage.beiyun.bean

/**
 * As a data class, equality and copy use all thirteen properties, so an absent field simply stays
 * null.
 */
data class GetGoodPregnancyCalendarResult(
	val cycleEndDate: String? = null,
	val cycleId: Long? = null,
	val cycleInterval: Long? = null,
	val cycleLength: Long? = null,
	val cycleStartDate: String? = null,
	val dailyCycleInfoList: List<DailyCycleInfoList>? = null,
	val easyPregnancyEndDate: String? = null,
	val easyPregnancyStartDate: String? = null,
	val menstrualDays: Long? = null,
	val menstrualEndDate: String? = null,
	val ovulationDate: String? = null,
	val pregnancyId: Long? = null,
	val userId: Long? = null
)
