package com.daltalix.im.bean

/**
 *描述：单个邀请亲友
 */

data class InviteFriendsInfo(
    var chineseName: String?,
    var identity: Int?,
    var invitationType: Int,
    var isGroup: Int,
    var mobile: String?,
    var pregnantUserId: String?,
    var sessionId: String?
)
