package com.daltalix.fhrinstruments.main.me.mypage.myact

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.daltalix.fhrinstruments.main.bean.ActivityRecordResult

/**
 * One list row: itemType picks the layout, header rows read headerTitle, and the other rows read
 * activity.
 */
data class MyActivityDisplayItem(
    override val itemType: Int,
    val headerTitle: String? = null,
    val activity: ActivityRecordResult? = null
) : MultiItemEntity
