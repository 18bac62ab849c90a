/*
 * Times reads with SystemClock.elapsedRealtime, which ignores wall-clock changes; 0 means not
 * marked. Example: marked at 5000 ms, isDataReadTimeOut(3000) is true once the clock passes 8000.
 */
package com.daltalix.help;

import android.os.SystemClock;

/**
 * Tracks the time of the last read. A cleared helper never times out until a read is marked again.
 */
public class TimeOutHelper {

	private volatile long lastReadTime = 0;

	public void setLastReadTime() {
		lastReadTime = SystemClock.elapsedRealtime();
	}

	public void clearLastReadTime() {
		lastReadTime = 0;
	}

	public boolean isLastReadTimeStart() {
		return lastReadTime != 0;
	}

	public boolean isDataReadTimeOut(long timeOut) {
		return lastReadTime != 0 && SystemClock.elapsedRealtime() - lastReadTime > timeOut;
	}
}
