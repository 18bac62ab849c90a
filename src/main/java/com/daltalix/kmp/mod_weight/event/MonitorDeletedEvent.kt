package com.daltalix.kmp.mod_weight.event

import com.daltalix.kmp.overseas.event.AppEvent

// ================== 事件 (Events) ==================
data class MonitorDeletedEvent(val monitorId: String) : AppEvent
