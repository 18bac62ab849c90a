package com.daltalix.kmp.mod_profile.bean

import com.daltalix.kmp.overseas.event.AppEvent

/**
 * 应用事件：已选中医院
 */
data class HospitalSelectedEvent(
    val hospitalId: String,
    val hospitalName: String
) : AppEvent
