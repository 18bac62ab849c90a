/*
 * Carries one user's record within a group session: identifiers, creator and modifier audit
 * fields, identity, mute value, display name, image and department, plus two family-related flags.
 */
package com.daltalix.im.bean

/**
 * Every property is mutable and defaulted, so an empty instance can be built and filled later;
 * equals, hashCode and copy cover all fifteen properties.
 */
data class IMUserInfo(var createId: Any? = null,
                      var createTime: String? = null,
                      var groupId: String? = null,
                      var id: String? = null,
                      var identity: Int? = null,
                      var modifyId: Any? = null,
                      var modifyTime: String? = null,
                      var mute: Int? = null,
                      var sessionId: String? = null,
                      var userId: String? = null,
                      var userImg: String? = null,
                      var userName: String? = null,
                      var departmentName: String? = null,//部门名称
                      var isCanInviteFriends:Boolean =false, //是否显示邀请亲友
                      var familyFlag:Int?=null
                      )
