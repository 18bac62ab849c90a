/*
 * Holds the weight feature's click keys, built by trackingKey with source "weight" and event keys
 * prefixed "weight.". The first three are labelled for manual entry, saving and recording by date.
 * The last two carry a weight-detail label.
 */
package com.daltalix.kmp.lib.eventtracking.event.catalog

import com.daltalix.kmp.lib.eventtracking.binding.TrackEventKey
import com.daltalix.kmp.lib.eventtracking.event.trackingKey

/** 体重埋点事件 key。 */
public object WeightEventKeys {
    public val clickWeightManualInput: TrackEventKey = trackingKey(
        eventKey = "weight.click_weight_manual_input",
        name = "体重-手动输入数据",
        source = "weight",
    )

    public val clickWeightSave: TrackEventKey = trackingKey(
        eventKey = "weight.click_weight_save",
        name = "体重-保存数据",
        source = "weight",
    )

    public val clickWeightRecordByDate: TrackEventKey = trackingKey(
        eventKey = "weight.click_weight_record_by_date",
        name = "体重-按日期记录",
        source = "weight",
    )

    /**
     * Labelled ask AI on the weight detail screen, like the health service key below.
     */
    public val clickWeightAskAi: TrackEventKey = trackingKey(
        eventKey = "weight.click_weight_ask_ai",
        name = "体重详情-问AI",
        source = "weight",
    )

    public val clickWeightHealthService: TrackEventKey = trackingKey(
        eventKey = "weight.click_weight_health_service",
        name = "体重详情-健康服务",
        source = "weight",
    )
}
