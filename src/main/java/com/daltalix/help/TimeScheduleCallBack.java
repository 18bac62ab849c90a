package com.daltalix.help;

/**
 * Called by Mp3RecordTimeCreater on its Timer thread every half second.
 */
public interface TimeScheduleCallBack {
	void run();
}
