/*
 * Holds one group's details in one value: name, image, status, mute, several member lists and a
 * smart-reply flag.
 */
package com.daltalix.im.bean

/**
 * Only userId, principalId and enableSmartReply have defaults, so every other field must be
 * passed; only the var fields can change later.
 */
data class IMDetailBean(
    val userId: String = "",
    var groupName: String?,
    var groupImg: String?,
    val principalId: String? = null,
    val principalName: String?,
    var status: Int?,
    var doctorId: String?,
    var healthId: String?,
    var mute: Int?,
    val list: List<IMUserInfo>?,
    val workTimeDesc: String?,
    val familyMembers: List<IMGroupMember>?,
    val healthAssistant: IMGroupMember?,
    val mdtTeamMembers: List<IMGroupMember>?,
    val offlineTeamMembers: List<IMGroupMember>?,
    val enableSmartReply: Boolean = false,
)
