/*
 * Holds one record entry as a single flat data object that spans food, calorie, nutrient, monitor
 * and plan fields, most of them nullable. It implements LiveEventBus's LiveEvent, so an instance
 * can be posted as an event, and its var fields such as isCheck, quantity and calorie can be
 * changed after it is built.
 */
package com.daltalix.fhrinstruments.homehealth.bean

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Every parameter has a default, so an empty instance can be built with no arguments. equals and
 * hashCode cover every field, the mutable ones included, so changing isCheck or quantity on an
 * instance that sits in a HashSet or is used as a map key changes its hash.
 */
data class DefinitionCommonList(
	var aiIdentifyRequestId: String? = null,
	var unit_weight: Double = 0.0,
	var isCheck: Boolean = false,
	var preUnitCalorie: Double? = null,
	var itemType: Int = 0,
	var showBasicSport: Int? = null,
	val beginTime: String? = null,
	var calorie: Double? = null,
	val category: Long? = null,
	val coefficient: Int? = null,
	val createTime: String? = null,
	val dataSource: String? = null,
	val dateMinStr: String? = null,
	val dateStr: String? = null,
	val description: String? = null,
	 var id: String? = null,
	var identifyCookImage: IdentifyCookImageVoItem? = null,
	val imgBigUrl: String? = null,
	var imgSmallUrl: String? = null,
	val maxNum: Long? = null,
	val monitorDescription: String? = null,
	var monitorId: String? = null,
	var monitorResultId: Int? = null,
	var name: String? = null,
	val notice: String? = null,
	var nutrients: List<Nutrient>? = null,
	var quantity: Double? = null,
	var recordTime: String? = null,
	val recordTimeStr: String? = null,
	val showCalorie: String? = null,
	val showQuantity: String? = null,
	val timeStr: String? = null,
	var timeType: Int? = null,
	val type: Int? = null,
	var unit: Int? = null,
	val unitName: String? = null,
	val source: String? = null,
	val planId: String? = null,
	val usageType: Int? = null,
	val planDoseTime: String? = null
) : LiveEvent
