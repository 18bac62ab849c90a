/*
 * Thin wrappers over android.util.Log. d, e and one-argument w log under the fixed TAG, and the
 * two-argument w uses the tag given.
 */
package com.daltalix.help;

import android.util.Log;

/**
 * Short-hand logging for the device layers, under one tag unless a tag is given.
 */
public class L {

	private static final String TAG = "jumper";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void w(String msg) {
		Log.w(TAG, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}
}
