/*
 * Adds a half-second java.util.Timer to the minute and second counter inherited from
 * Mp3TimeCreater. Each tick increments timeCount and then calls the TimeScheduleCallBack on the
 * timer thread. initTimer starts the ticks and cancelTimer stops them and resets the counts.
 * upDataTimeWithFlag moves the displayed time forward only on every second call, so calling it
 * once per tick advances one second per two ticks.
 */
package com.daltalix.help;

import java.util.Timer;
import java.util.TimerTask;

public class Mp3RecordTimeCreater extends Mp3TimeCreater {

	private Timer timer = null;
	private TimerTask mTask;

	private int timeCount = 0;
	private TimeScheduleCallBack mTimeScheduleCallBack;
	/**
	 * Counts half-second calls to upDataTimeWithFlag and is always 0 or 1 between calls.
	 */
	private int timeFlag = 0;

	public void setTimeScheduleCallBack(TimeScheduleCallBack CallBack) {
		mTimeScheduleCallBack = CallBack;
	}

	public int getTimeCount() {
		return timeCount;
	}

	public void restTimeCount() {
		timeCount = 0;
	}

	public void initTimer() {
		timeFlag = 0;
		// Cancels any earlier task so that calling initTimer again does not leave two tasks
		// ticking on the same Timer.
		if (mTask!= null) {
			mTask.cancel();
			mTask = null;
		}

		if (timer == null) {
			timer = new Timer();
		}
		mTask = new MyTimerTask();
		timer.scheduleAtFixedRate(mTask, 500, 500); /* 半秒后每隔半秒执行一次run方法 */
	}

	public void cancelTimer() {
		restTimeCount();
		timeFlag = 0;
		if (mTask != null) {
			mTask.cancel();
			mTask = null;
		}
		if (timer != null) {
			// A cancelled Timer cannot schedule again, so it is dropped and initTimer builds a new
			// one.
			timer.cancel();
			timer = null;
		}
	}
	
	@Override
	public void clear() {
		super.clear();
		timeCount = 0;
	}

	public void removeCallback() {
		if (mTimeScheduleCallBack != null)
			mTimeScheduleCallBack = null;
	}

	private class MyTimerTask extends TimerTask {
		@Override
		public void run() {
			timeCount++;
			if(mTimeScheduleCallBack!=null)
			mTimeScheduleCallBack.run();
		}
	}
	
	public void upDataTime(){
		rightNum++;
		// Rolls seconds into minutes, e.g. rightNum 59 becomes 60, then 0, and leftNum rises by
		// one.
		if (rightNum == 60) {
			rightNum = 0;
			leftNum++;
		}
	}
	
	public void upDataTimeWithFlag(){
		timeFlag++;
		if (timeFlag == 2) {
			timeFlag = 0;
			rightNum++;
			if (rightNum == 60) {
				rightNum = 0;
				leftNum++;
			}
		}
	}
}
