/*
 * Serializable pairing of a user id with a list of monitor cards; both fields default to null.
 */
package com.daltalix.kmp.mod_home.bean

import kotlinx.serialization.Serializable

@Serializable
data class SaveUserMonitorCardConfigBean(
    val addCardVOList:List<UserMonitorCardConfigBean.UserMonitorCard>?=null,
    val userId:String?=null
)
