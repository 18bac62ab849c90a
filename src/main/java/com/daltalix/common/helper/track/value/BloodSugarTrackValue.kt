package com.daltalix.common.helper.track.value

/**
 * 血糖埋点事件
 */
object BloodSugarTrackValue {
    /**
     * 点击血糖 - 手动输入
     */
    val clickBloodSugarManualInput = TrackEvent(
        event = CoreEvent.HOME_CLICK,
        properties = mapOf(
            "module" to "health_card",
            "element" to "blood_sugar",
            "action" to "manual_input"
        )
    )
    
    /**
     * 点击血糖 - 保存
     */
    val clickBloodSugarSave = TrackEvent(
        event = CoreEvent.HOME_CLICK,
        properties = mapOf(
            "module" to "health_card",
            "element" to "blood_sugar",
            "action" to "save"
        )
    )
    
    /**
     * 点击血糖 - 健康服务
     */
    val clickBloodSugarHealthService = TrackEvent(
        event = CoreEvent.HOME_CLICK,
        properties = mapOf(
            "module" to "health_card",
            "element" to "blood_sugar",
            "action" to "health_service"
        )
    )
    
    /**
     * 点击血糖 - 问AI
     */
    val clickBloodSugarAskAi = TrackEvent(
        event = CoreEvent.HOME_CLICK,
        properties = mapOf(
            "module" to "health_card",
            "element" to "blood_sugar",
            "action" to "ask_ai"
        )
    )
}
