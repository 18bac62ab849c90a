/*
 * Counts down the given milliseconds in one-second ticks, logging seconds left, then calls
 * showTimeoutPause on the given TrainingActivity.
 */
package com.daltalix.fhrinstruments.productive.activity

import android.os.CountDownTimer
import com.daltalix.common.utils.LogUtil

class TimeoutTimer(
    millisInFuture: Long,
    private val activity: TrainingActivity
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        LogUtil.i("超时-----${millisUntilFinished / 1000}")
    }

    override fun onFinish() {
        activity.showTimeoutPause()
    }
}
