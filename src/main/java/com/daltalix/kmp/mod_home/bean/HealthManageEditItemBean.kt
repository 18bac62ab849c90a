package com.daltalix.kmp.mod_home.bean

/**
 * One card of the health management editor; serverData is held by reference, so changes to its
 * var fields show through this item.
 */
data class HealthManageEditItemBean(
    val title: String,
    val cardType: HealthMonitorCardType,
    val serverData: UserMonitorCardConfigBean.UserMonitorCard,
)
