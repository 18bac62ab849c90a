/*
 * One fetal movement session row used as a multi-type list item.
 */
package com.daltalix.fhrinstruments.homehealth.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Every field but itemType is nullable and defaults to null; itemType defaults to 1, the type
 * reported to the multi-item adapter.
 */
data class MovementHistoryOfDayBean(
    val id: String? = null,
    val beginTime: String? = null,
    val endTime: String? = null,
    val actualFetalMovement: Int? = null,
    val effectiveFetalMovement: Int? = null,
    override val itemType: Int = 1,
    val recordDate:String? = null,
    val weekAndDay:String? = null
):MultiItemEntity
