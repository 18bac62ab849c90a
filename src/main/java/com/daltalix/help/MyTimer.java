/*
 * Starts a one-second repeating Timer as soon as it is built and calls
 * CustomTimerCallback.onTimeout(tag) once the tick count reaches the timeout. The untagged
 * constructor stops the timer at the first timeout and passes a null tag. The tagged constructor
 * keeps ticking and calls back on every tick from then on. stop() cancels the timer from either
 * the caller's side or the task itself.
 */
package com.daltalix.help;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class MyTimer {
    private int mTimeout;
    private Timer mTimer;
    private CustomTimerCallback mCb = null;
    private String tag;

    public MyTimer(int timeout, CustomTimerCallback cb) {
        this.mTimeout = timeout;
        mTimer = new Timer();
        ProgressTask curT = new ProgressTask(true);
        // The first tick runs one second after construction, and later ticks follow every second.
        mTimer.schedule(curT, 1000, 1000);
        mCb = cb;
    }

    public MyTimer(int timeout, CustomTimerCallback cb, String tag) {
        this.mTimeout = timeout;
        mTimer = new Timer();
        ProgressTask curT = new ProgressTask();
        mTimer.schedule(curT, 1000, 1000);
        mCb = cb;
        this.tag = tag;
    }

    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private class ProgressTask extends TimerTask {
        private boolean isStop = true;
        int count = 0;

        public ProgressTask() {
            super();
            isStop = false;
            count = 0;
        }

        public ProgressTask(boolean isStop) {
            super();
            count = 0;
            this.isStop = isStop;
        }

        @Override
        public void run() {
            count++;
            Log.d("Terry", count + "-------");
            // With timeout 3 the callback first fires on the third tick, about three seconds in; a
            // timeout of 1 or less fires on the first tick.
            if (count >= mTimeout) {
                if (isStop) {
                    // Cancelling the Timer stops future ticks, but this run still goes on to call
                    // the callback below.
                    stop();
                }
                if (mCb != null) {
                    mCb.onTimeout(tag);
                }
            }
        }
    }

    public static abstract class CustomTimerCallback {
        protected abstract void onTimeout(String tag);
    }
}
