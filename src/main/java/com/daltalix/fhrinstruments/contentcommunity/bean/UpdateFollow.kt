/*
 * Pairs two nullable user ID strings, focusUserId and userId, both defaulting to null.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

data class UpdateFollow(
    var focusUserId: String? = null,
    var userId: String? = null,
)
