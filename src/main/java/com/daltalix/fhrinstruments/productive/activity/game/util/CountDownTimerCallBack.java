/*
 * Receives the ticks and the finish from MyCountDownTimer, each tick arriving after the timer has
 * updated its text.
 */
package com.daltalix.fhrinstruments.productive.activity.game.util;

public interface CountDownTimerCallBack{

    void onTick(long millisUntilFinished);

    void onFinish();
}
