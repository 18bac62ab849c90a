/*
 * Runs PlayFetalVoiceActivity.on5SecondArrival on the UI thread whenever the time schedule fires,
 * because run may be called off the main thread.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import com.daltalix.help.TimeScheduleCallBack

/**
 * 5秒回调
 */
class FiveSecondCallback(private val activity: PlayFetalVoiceActivity) : TimeScheduleCallBack {
    override fun run() {
        activity.runOnUiThread {
            activity.on5SecondArrival()
        }
    }
}
