/*
 * One grid cell: itemType chooses the layout, a header carries headerTitle, and the other types
 * carry a member.
 */
package com.daltalix.im.group

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.daltalix.im.bean.IMGroupMember

data class IMGroupDisplayItem(
    private val type: Int,
    val headerTitle: String? = null,
    val member: IMGroupMember? = null
) : MultiItemEntity {
    override val itemType: Int get() = type
}
