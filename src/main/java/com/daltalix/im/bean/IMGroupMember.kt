/*
 * Models one IM group member as a plain data holder, with read-only profile and session fields
 * plus three mutable flags that default to false.
 */
package com.daltalix.im.bean

/**
 * Equality and hashCode cover every constructor field, so changing doctorTypeName or any flag
 * changes both; don't mutate a member while it is stored as a HashSet element or HashMap key.
 */
data class IMGroupMember(
        val createId: Int,
        val createTime: String,
        val departmentName: String,
        val doctorTeamId: Int,
        val doctorType: Int,
        var doctorTypeName: String?,
        val groupId: String,
        val healthId: Int,
        val id: Int,
        val identity: Int,
        val mobile: String,
        val modifyId: Int,
        val modifyTime: String,
        val mute: Int,
        val repeatMark: Int,
        val roleName: String,
        val serviceType: Int,
        val sessionId: String,
        val teamId: Int,
        val term: Int,
        val userId: String,
        val userImg: String?=null,
        val userName: String,
        var isCanInviteFriends: Boolean = false,//是否可以邀请朋友
        var isPrincipal: Boolean = false,//是否是负责人
        var isWanFaDoctor: Boolean = false//是否是私信咨询服务的医生
)
