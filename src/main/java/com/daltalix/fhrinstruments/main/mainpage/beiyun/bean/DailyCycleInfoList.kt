/*
 * Per-day cycle record for a multi-type list; itemType, the only required field, selects the row's
 * view type.
 */
package com.daltalix.fhrinstruments.main.mainpage.beiyun.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class DailyCycleInfoList(
    val date: String? = null,
    val dayInCycle: Int? = null,
    val dayInPhase: Int? = null,
    val period: Int? = null,
    val periodName: String? = null,
    val pregnancyRate: String? = null,
    override val itemType: Int,
) : MultiItemEntity
