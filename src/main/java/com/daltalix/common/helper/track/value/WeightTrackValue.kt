/*
 * Holds fixed click events for the weight section of the health card. Each is sent as HOME_CLICK,
 * with module, element and action passed only through params, so toMap returns exactly those three
 * keys.
 */
package com.daltalix.common.helper.track.value

/**
 * As an object, each event below is built once, on first access to WeightTrackValue. Every caller
 * then shares that same instance.
 */
object WeightTrackValue {
    /**
     * 体重模块-点击日期选择
     */
    val clickWeightRecordByDate = TrackEvent(
        eventId = CoreEvent.HOME_CLICK,
        params = mapOf("module" to "health_card", "element" to "weight", "action" to "record_by_date")
    )
    /**
     * 体重模块-点击手动录入
     */
    val clickWeightManualInput = TrackEvent(
        eventId = CoreEvent.HOME_CLICK,
        params = mapOf("module" to "health_card", "element" to "weight", "action" to "manual_input")
    )
    /**
     * 体重模块-点击保存
     */
    val clickWeightSave = TrackEvent(
        eventId = CoreEvent.HOME_CLICK,
        params = mapOf("module" to "health_card", "element" to "weight", "action" to "save")
    )

    /**
     * 体重模块-点击健康服务
     */
    val clickWeightHealthService = TrackEvent(
        eventId = CoreEvent.HOME_CLICK,
        params = mapOf("module" to "health_card", "element" to "weight", "action" to "health_service")
    )
    /**
     * 体重模块-点击问AI
     */
    val clickWeightAskAi = TrackEvent(
        eventId = CoreEvent.HOME_CLICK,
        params = mapOf("module" to "health_card", "element" to "weight", "action" to "ask_ai")
    )
}
