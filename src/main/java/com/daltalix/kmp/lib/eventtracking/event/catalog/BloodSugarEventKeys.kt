/*
 * Blood-sugar tracking keys, each made once with trackingKey under module "blood_sugar" and the
 * default owner. They mirror BloodPressureEventKeys name for name, with "blood_sugar" in place of
 * "blood_pressure".
 */
package com.daltalix.kmp.lib.eventtracking.event.catalog

import com.daltalix.kmp.lib.eventtracking.binding.TrackEventKey
import com.daltalix.kmp.lib.eventtracking.event.trackingKey

object BloodSugarEventKeys {

    val clickBloodSugarHealthService: TrackEventKey = trackingKey(
        key = "blood_sugar.click_blood_sugar_health_service",
        doc = "血糖详情-健康服务",
        module = "blood_sugar",
    )

    val clickBloodSugarAskAi: TrackEventKey = trackingKey(
        key = "blood_sugar.click_blood_sugar_ask_ai",
        doc = "血糖详情-问AI",
        module = "blood_sugar",
    )

    /**
     * Manual input and save are separate keys, so entering data and saving it are reported as two
     * events.
     */
    val clickBloodSugarManualInput: TrackEventKey = trackingKey(
        key = "blood_sugar.click_blood_sugar_manual_input",
        doc = "血糖-手动输入数据",
        module = "blood_sugar",
    )

    val clickBloodSugarSave: TrackEventKey = trackingKey(
        key = "blood_sugar.click_blood_sugar_save",
        doc = "血糖-保存数据",
        module = "blood_sugar",
    )
}
