/*
 * Immutable result whose nullable fields all default to null, so partial data still constructs.
 */
package com.daltalix.im.bean

data class GetSingleInfoResult(
    val groupId: String? = null,
    val targetName: String? = null,
    val fromUserName:String? = null,
    val status: Int? = null,
    val deletedTime: String? = null)
