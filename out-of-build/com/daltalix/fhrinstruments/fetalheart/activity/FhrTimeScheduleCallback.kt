/*
 * Runs once per scheduler tick. Each tick it reads the latest heart-rate info, advances the
 * recording timer, and counts ticks without a rate to raise dialogs. It also refreshes the text
 * and batches real-time data. Counters live on the activity, and UI work is posted through the
 * small Runnable classes.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import com.daltalix.help.TimeScheduleCallBack

internal class FhrTimeScheduleCallback(internal val activity: FetalheartMonitorActivity) :
    TimeScheduleCallBack {
    override fun run() {
        activity.run {
            mFhrData = madFetalHeart?.fhrInfo
            // madFetalHeart must be set here, because of the non-null assertion. The timer only
            // advances while recording and not reconnecting.
            if (madFetalHeart!!.isRecording && !isInReConnect) {
                mp3RecordTimeCreater!!.upDataTimeWithFlag()
                timerCount++
            }
            if (isRecord()) {
                if (mFhrData != null) {
                    // Any positive rate resets the count, so only consecutive ticks without a rate
                    // add up.
                    if (mFhrData!!.fhr > 0) {
                        fhrNullDataTime = 0
                    } else {
                        // From the 10th such tick the find-heart runnable is posted on every tick,
                        // and its flag stops the dialog from reopening. At the 30th tick the
                        // interruption dialog is posted and the count restarts at 0.
                        fhrNullDataTime++
                        if (fhrNullDataTime >= 10) {
                            runOnUiThread(FindHeartDialogOnZeroRunnable(this@FhrTimeScheduleCallback))
                        }
                        if (fhrNullDataTime >= 30) {
                            runOnUiThread(InterruptionDialogOnZeroRunnable(this@FhrTimeScheduleCallback))
                            fhrNullDataTime = 0
                        }
                    }
                } else {
                    // 没有胎心数据时, 进行计数
                    fhrNullDataTime++
                    if (fhrNullDataTime >= 10) {
                        runOnUiThread(FindHeartDialogRunnable(this@FhrTimeScheduleCallback))
                    }
                    if (fhrNullDataTime >= 30) {
                        runOnUiThread(InterruptionDialogRunnable(this@FhrTimeScheduleCallback))
                        fhrNullDataTime = 0
                    }
                }
            }
            if (mFhrData != null && !isInReConnect) {
                runOnUiThread(RefreshTextRunnable(this@FhrTimeScheduleCallback))
            }
            if (realtimeSwitch) {
                // Calls 1 to 5 only add data. The 6th call adds, reports and clears, and the count
                // goes back to 0.
                callbackNum++
                addRealTimeData()
                // 每累计6次回调上报一次实时数据
                if (callbackNum == 6) {
                    callbackNum = 0
                    incrementalReporting()
                    clearRealTimeData()
                }
            }
        }
    }
}
