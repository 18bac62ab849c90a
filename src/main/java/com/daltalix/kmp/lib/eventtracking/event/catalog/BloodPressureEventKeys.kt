/*
 * Blood-pressure tracking keys, all made with trackingKey under module "blood_pressure" and the
 * default owner. Each key string puts the module name as a prefix before the event name.
 */
package com.daltalix.kmp.lib.eventtracking.event.catalog

import com.daltalix.kmp.lib.eventtracking.binding.TrackEventKey
import com.daltalix.kmp.lib.eventtracking.event.trackingKey

object BloodPressureEventKeys {

    /**
     * The first two keys are taps on the detail screen, and the last two record manual input and
     * the saving of data.
     */
    val clickBloodPressureHealthService: TrackEventKey = trackingKey(
        key = "blood_pressure.click_blood_pressure_health_service",
        doc = "血压详情-健康服务",
        module = "blood_pressure",
    )

    val clickBloodPressureAskAi: TrackEventKey = trackingKey(
        key = "blood_pressure.click_blood_pressure_ask_ai",
        doc = "血压详情-问AI",
        module = "blood_pressure",
    )

    val clickBloodPressureManualInput: TrackEventKey = trackingKey(
        key = "blood_pressure.click_blood_pressure_manual_input",
        doc = "血压-手动输入数据",
        module = "blood_pressure",
    )

    val clickBloodPressureSave: TrackEventKey = trackingKey(
        key = "blood_pressure.click_blood_pressure_save",
        doc = "血压-保存数据",
        module = "blood_pressure",
    )
}
