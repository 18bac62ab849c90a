/*
 * Wraps the platform countdown so that each tick writes the remaining time as HH:MM:SS into a
 * TextView and then passes the tick on to a callback. The remaining time is saved on every tick,
 * so resume can start a replacement timer from that value after pauseCountDownTimer has cancelled
 * this one.
 */
package com.daltalix.fhrinstruments.productive.activity.game.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class MyCountDownTimer extends CountDownTimer {

    private long mInterval;
    /**
     * Starts as the full duration and is overwritten on each tick; resume reads it.
     */
    private long mRemainingTime;
    private TextView textView;
    private CountDownTimerCallBack callBack;

    public MyCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, CountDownTimerCallBack callBack) {
        super(millisInFuture, countDownInterval);
        this.mInterval = countDownInterval;
        this.mRemainingTime = millisInFuture;
        this.textView = textView;
        this.callBack = callBack;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Whole days are removed before hours are counted, so hours stay below 24. For example,
        // 3,725,000 ms gives 0 days, 1 hour, 2 minutes and 5 seconds, shown as 01:02:05.
        long day = (long) (millisUntilFinished / (1000 * 60 * 60 * 24));
        long hour = (long) ((millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
        long minute = (long) ((millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60));
        long second = (long) ((millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000);


        StringBuffer sb = new StringBuffer();
        //小时;
        sb.append(hour < 10 ? "0" + hour : hour).append(":");
        //分钟
        sb.append(minute < 10 ? "0" + minute : minute).append(":");
        //秒
        sb.append(second < 10 ? "0" + second : second);

        this.mRemainingTime = millisUntilFinished;
        this.textView.setText(sb.toString());
        callBack.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        callBack.onFinish();
    }

    /***
     * 取消计时器
     */
    public void pauseCountDownTimer() {
        // Cancelling stops both further ticks and onFinish for this instance.
        this.cancel();
    }

    /***
     * 恢复计时器
     */
    public MyCountDownTimer resume() {
        // A cancelled CountDownTimer cannot carry on, so a new one is built from the saved
        // remaining time; callers must keep the returned instance in place of this one.
        MyCountDownTimer myCountDownTimer = new MyCountDownTimer(mRemainingTime, mInterval, textView, callBack);
        myCountDownTimer.start();
        return myCountDownTimer;
    }
}
