/*
 * Guards taps against repeats in three independent ways: a press-twice-to-go-home helper, a
 * one-second repeat check, and a View click listener that fires only after a set number of quick
 * taps. The first two keep their timing in static fields shared by every caller in the process.
 * Each OnMultiClickListener instance keeps its own counter and timestamp. startHomeActivity sends
 * the home intent through the activity that ActivityManager reports on top.
 */
package com.daltalix.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

public class ClickUtils {
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击的判断

    /**
     * Set on every isFastClick call, fast or not; it starts at 0, so the first call returns false.
     */
    private static long lastClickTime;

    //双击退出
    private static final long TIP_DURATION = 2000;

    /**
     * Measured with elapsedRealtime, so wall-clock changes do not move the double-press window; 0
     * means no press is pending.
     */
    private static long sLastClickMillis = 0;
    private static int sClickCount = 0;

    public static void back2HomeFriendly(final CharSequence tip) {
        back2HomeFriendly(tip, TIP_DURATION);
    }

    public static void back2HomeFriendly(final CharSequence tip, final long duration) {
        long nowMillis = SystemClock.elapsedRealtime();
        // Example with 2000 ms: a first press at 10000 stores 10000 with count 1. A press at 11500
        // is 1500 ms later and goes home. A press at 12500 instead restarts the count at that
        // time.
        if (Math.abs(nowMillis - sLastClickMillis) < duration) {
            if (++sClickCount == 2) {
                startHomeActivity();
                // Clearing the stamp makes the next press start a new pair instead of reusing the
                // old window.
                sLastClickMillis = 0;
            }
        } else {
            sClickCount = 1;
            sLastClickMillis = nowMillis;
        }
    }

    public static void startHomeActivity() {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without a top activity, no intent is sent and the call simply returns.
        Activity topActivity = ActivityManager.INSTANCE.getTopActivity();
        if (topActivity != null) {
            topActivity.startActivity(homeIntent);
        }
    }

    @Deprecated(since = "有问题，连续点击的话时间计算问题，不响应,  setDebounceClick{} 替换")
    public static boolean isFastClick() {
        boolean flag;
        long currentTime = System.currentTimeMillis();
        // The stamp below is updated even for fast calls, so taps kept under a second apart go on
        // returning true for the whole run.
        if (currentTime - lastClickTime < FAST_CLICK_DELAY_TIME) {
            flag = true;
        } else {
            flag = false;
        }
        lastClickTime = currentTime;
        return flag;
    }

    public static abstract class OnMultiClickListener implements View.OnClickListener {

        private static final long INTERVAL_DEFAULT_VALUE = 666;

        private final int mTriggerClickCount;
        private final long mClickInterval;
        private long mLastClickTime;
        private int mClickCount;

        /**
         * 默认间隔
         */
        public OnMultiClickListener(int triggerClickCount) {
            this(triggerClickCount, INTERVAL_DEFAULT_VALUE);
        }

        /**
         * 指定间隔
         */
        public OnMultiClickListener(int triggerClickCount, long clickInterval) {
            mTriggerClickCount = triggerClickCount;
            mClickInterval = clickInterval;
        }

        @Override
        public void onClick(View v) {

            // A trigger count of 1 or less fires onTriggerClick on every click and never touches
            // the count or the timestamp.
            if (mTriggerClickCount <= 1) {
                onTriggerClick(v);
                return;
            }

            long currentTime = System.currentTimeMillis();
            // Each gap is measured from the previous click, not from the first one. Example with
            // trigger 3 and 666 ms: clicks at t, t+400 and t+800 give onBeforeTriggerClick with 1
            // and 2, then onTriggerClick. A fourth click at t+1000 goes past 3 and restarts at 1.
            if (currentTime - mLastClickTime < mClickInterval) {
                mClickCount++;
                if (mClickCount == mTriggerClickCount) {
                    onTriggerClick(v);
                } else if (mClickCount < mTriggerClickCount) {
                    onBeforeTriggerClick(v, mClickCount);
                } else {
                    mClickCount = 1;
                    onBeforeTriggerClick(v, 1);
                }
            } else {
                mClickCount = 1;
                onBeforeTriggerClick(v, 1);
            }
            mLastClickTime = currentTime;
        }

        /**
         * 连续点击次数达到触发次数时的回调
         *
         * @param triggerView 当前视图
         */
        public abstract void onTriggerClick(View triggerView);

        /**
         * 点击次数未达到触发次数时每次点击的回调
         *
         * @param triggerView 当前视图
         * @param currentClickCount 当前点击数
         */
        public abstract void onBeforeTriggerClick(View triggerView, int currentClickCount);
    }
}
