/*
 * Wraps one multi-type list row; the constructor fixes itemType, while item and userFollowList
 * start null and stay settable.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class FocusTopicsMuilt : MultiItemEntity {
    var item: DynamicsInfo? = null
    var userFollowList: List<UserFollow>? = null

    override val itemType: Int
    constructor(outItemType: Int) {
        itemType = outItemType
    }
}
