/*
 * Logs the event id together with its values, its labels and the number of keys in detail. It then
 * reports only the event id to TrackHelper.
 */
package com.daltalix.fhrinstruments.buriedpoint.clickpoint

import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.utils.log.LogCommon
import org.json.JSONObject

/**
 * Click points of the monitor screens. The full session summary is already kept by the caller in
 * the local statistics database; this sends the event to the tracker with its numeric values and
 * labels logged beside it.
 */
object JumperClickPoint {
    fun monitorEvent(eventId: String, values: Map<String, Double>, labels: Map<String, String>, detail: JSONObject) {
        LogCommon.d("JumperClickPoint", "$eventId values=$values labels=$labels size=${detail.length()}")
        TrackHelper.onEvent(eventId)
    }
}
