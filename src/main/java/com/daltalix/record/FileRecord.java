/*
 * Records raw audio bytes into a .wav file. prepareWaveFile opens the file for appending and
 * writes a provisional header with zero sizes; writeWaveData appends each chunk and adds it to the
 * count; finished closes the stream and rewrites the header with the counted length. Calls must
 * come in that order, and writes before prepare or after finished are dropped.
 */
package com.daltalix.record;

import android.util.Log;

import com.daltalix.help.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileRecord {

	private WaveFileHeader mWaveFileHeader = null;
	private File path = Utils.getRecordFilePath();
	private String mFileName = null;

	File mWaveFile = null;
	private FileOutputStream mWaveFileOutputStream = null;

	private int dataLength = 0;

	public FileRecord(){
		mFileName = String.valueOf(System.currentTimeMillis());
	}

	public void prepareWaveFile(String fileName) {
		dataLength = 0;
		try {
			mWaveFile = new File(fileName +".wav");
			mWaveFileOutputStream = new FileOutputStream(mWaveFile, true);

			mWaveFileHeader = new WaveFileHeader();
			mWaveFileHeader.writeFileHeader(mWaveFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void writeWaveData(byte[] data) {
		if (mWaveFileOutputStream != null) {
			try {
				mWaveFileOutputStream.write(data);
				mWaveFileOutputStream.flush();
				dataLength += data.length;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * The header is rewritten at offset 0 and the appended audio after it stays in place; without
	 * this step the header keeps zero sizes.
	 */
	public void finished() {
		try {
			if (mWaveFileOutputStream != null) {
				mWaveFileOutputStream.close();
				mWaveFileOutputStream = null;
			}
			Log.e("@@@@@@@@@",mWaveFileHeader + "就问你这是什么情况"+dataLength);
			if (mWaveFileHeader == null) {
				return;
			}
			mWaveFileHeader.setDataSize(dataLength);
			mWaveFileHeader.writeFileHeader(mWaveFile);
			mWaveFileHeader = null;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
