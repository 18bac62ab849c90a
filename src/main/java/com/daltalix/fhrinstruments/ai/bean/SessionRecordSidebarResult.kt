/*
 * Holds one session record for the sidebar; every field from the record defaults to null, so an
 * instance still builds when any of them is missing.
 */
package com.daltalix.fhrinstruments.ai.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * itemType comes from MultiItemEntity and defaults to 0, letting a multi-type adapter choose this
 * item's view type; isSelect starts false.
 */
data class SessionRecordSidebarResult(
    val chatRole: String? = null,
    var content: String? = null,
    val createTime: String? = null,
    val id: String? = null,
    val liked: Boolean? = null,
    val model: String? = null,
    val reqCount: Int? = null,
    val reqId: String? = null,
    val resultUrl: String? = null,
    val roleId: String? = null,
    val sessionType: Int? = null,
    val updateTime: String? = null,
    var isSelect :Boolean = false,
    override var itemType:Int = 0
):MultiItemEntity{
}
