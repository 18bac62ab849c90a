package com.daltalix.kmp.mod_blood_sugar.event

import com.daltalix.kmp.overseas.event.AppEvent

/**
 * 血糖模块内部事件：删除监测记录后的刷新信号。
 *
 * [monitorId] 为被删除记录的标识，由调用方传入。
 */
data class MonitorDeletedEvent(
    val monitorId: String
) : AppEvent
