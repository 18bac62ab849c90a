/*
 * Holds one group record as ten nullable properties, all text except the integer status, each
 * defaulting to null.
 */
package com.daltalix.im.bean

data class GroupInfo(
    val beginTime: String? = null,
    val createId: String? = null,
    val createTime: String? = null,
    val endTime: String? = null,
    val groupId: String? = null,
    val groupName: String? = null,
    val id: String? = null,
    val modifyId: String? = null,
    val modifyTime: String? = null,
    val status: Int? = null
)
