package com.daltalix.help;

import java.io.File;

/**
 * Helpers for the wav recording: where it goes and the byte order of its header fields.
 */
public class Utils {

	public static File getRecordFilePath() {
		return FileTools.getVoicePath();
	}

	/**
	 * RandomAccessFile writes big-endian, so swapping first puts the little-endian value wav needs.
	 */
	public static int BigEndian2LittleEndian32(int value) {
		return Integer.reverseBytes(value);
	}

	public static short BigEndian2LittleEndian16(short value) {
		return Short.reverseBytes(value);
	}
}
