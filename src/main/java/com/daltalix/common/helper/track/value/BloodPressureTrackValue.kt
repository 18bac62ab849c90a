package com.daltalix.common.helper.track.value

/**
 * 血压埋点事件
 */
object BloodPressureTrackValue {

    /**
     * 点击血压 - 手动输入
     */
    val clickBloodPressureManualInput = TrackEvent(
        event = CoreEvent.HOME_CLICK,
        properties = mapOf(
            "module" to "health_card",
            "element" to "blood_pressure",
            "action" to "manual_input"
        )
    )

    
    /**
     * 点击血压 - 保存
     */
    val clickBloodPressureSave = TrackEvent(
        event = CoreEvent.HOME_CLICK,
        properties = mapOf(
            "module" to "health_card",
            "element" to "blood_pressure",
            "action" to "save"
        )
    )
    
    /**
     * 点击血压 - 健康服务
     */
    val clickBloodPressureHealthService = TrackEvent(
        event = CoreEvent.HOME_CLICK,
        properties = mapOf(
            "module" to "health_card",
            "element" to "blood_pressure",
            "action" to "health_service"
        )
    )
    
    /**
     * 点击血压 - 问AI
     */
    val clickBloodPressureAskAi = TrackEvent(
        event = CoreEvent.HOME_CLICK,
        properties = mapOf(
            "module" to "health_card",
            "element" to "blood_pressure",
            "action" to "ask_ai"
        )
    )

}
