/*
 * Counts down in one-second ticks, logging the whole seconds left, and when time runs out asks the
 * activity to show its timeout pause.
 */
package com.daltalix.fhrinstruments.productive.activity.game

import android.os.CountDownTimer
import com.daltalix.common.utils.LogUtil

class TimeOutCountDownTimer(millisInFuture: Long,private val activity: ProductiveTrainingActivity): CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        LogUtil.i("超时-----"+(millisUntilFinished/1000))
    }

    override fun onFinish() {
        activity.showTimeoutPause()
    }

}
