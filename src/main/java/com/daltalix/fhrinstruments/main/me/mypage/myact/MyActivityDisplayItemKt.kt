/*
 * Flattens the joined and all-activity records into one ordered list for MyActivityAdapter. Each
 * non-empty group contributes a header followed by one row per record, with the joined group
 * first. For example, two joined and no history records give three items: a "我参与的" header and two
 * TYPE_JOIN rows. Null or empty inputs give an empty list.
 */
@file:JvmName("MyActivityDisplayItemKt")

package com.daltalix.fhrinstruments.main.me.mypage.myact

import com.daltalix.fhrinstruments.main.bean.ActivityRecordResult

/**
 * 组装列表：先「我参与的」，后「全部活动」
 */
fun buildMyActDisplayList(
    joinActivities: List<ActivityRecordResult>? = null,
    historyActivities: List<ActivityRecordResult>? = null
): List<MyActivityDisplayItem> {
    val rst = mutableListOf<MyActivityDisplayItem>()
    // A null or empty group adds no header, so empty sections never show a lone title.
    if (!joinActivities.isNullOrEmpty()) {
        rst.add(MyActivityDisplayItem(MyActivityItemType.TYPE_HEAD, headerTitle = "我参与的"))
        joinActivities.forEach {
            rst.add(
                MyActivityDisplayItem(
                    MyActivityItemType.TYPE_JOIN,
                    activity = it
                )
            )
        }
    }
    if (!historyActivities.isNullOrEmpty()) {
        rst.add(MyActivityDisplayItem(MyActivityItemType.TYPE_HEAD, headerTitle = "全部活动"))
        historyActivities.forEach {
            rst.add(
                MyActivityDisplayItem(
                    MyActivityItemType.TYPE_HISTORY,
                    activity = it
                )
            )
        }
    }
    return rst
}
