package com.daltalix.kmp.mod_profile.bean

import com.daltalix.kmp.overseas.event.AppEvent

/**
 * 紧急联系人保存成功事件
 */
data class EmergencyContactSavedEvent(
    val name: String,
    val phone: String,
    val relationship: Int?
) : AppEvent
