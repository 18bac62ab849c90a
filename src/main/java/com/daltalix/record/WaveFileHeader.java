/*
 * Writes the 44-byte WAV header at the start of a file: four-byte chunk tags, then a mono, 8-bit
 * PCM format block at 4000 samples per second, then the data size. RandomAccessFile writes numbers
 * big-endian, so each one first passes through a Utils conversion.
 */
package com.daltalix.record;

import com.daltalix.help.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class WaveFileHeader {

	public static final byte[] sRiffID = new byte[] { 0X52, 0X49, 0X46, 0X46 };
	public static final byte[] sRiffFormat = new byte[] { 0X57, 0X41, 0X56,
			0X45 };
	public static final byte[] sFmtID = new byte[] { 0X66, 0X6D, 0X74, 0X20 };
	public static final byte[] sDataID = new byte[] { 0X64, 0X61, 0X74, 0X61 };


	public static final int sFmtSize = 16;
	public static final short sFormatTag = (short) 1;
	public static final short sChannels = (short) (1);
	public static final int sSamplesPerSec = (int) (32 * (short) (1) * 125);
	public static final int sAvgBytesPerSec = (int) (32 * (short) (1) * 125);
	public static final short sBlockAlign = (short) (1);
	public static final short sBitsPerSample = (short) (8);

	public int mRiffSize;
	public int mDataSize;

	public void writeFileHeader(File file) {
		try {
			RandomAccessFile rf = new RandomAccessFile(file, "rw");
			rf.seek(0);


			rf.write(sRiffID);
			rf.writeInt(Utils.BigEndian2LittleEndian32(mRiffSize));
			rf.write(sRiffFormat);
			rf.write(sFmtID);
			rf.writeInt(Utils.BigEndian2LittleEndian32(sFmtSize));
			rf.writeShort(Utils.BigEndian2LittleEndian16(sFormatTag));
			rf.writeShort(Utils.BigEndian2LittleEndian16(sChannels));
			rf.writeInt(Utils.BigEndian2LittleEndian32(sSamplesPerSec));
			rf.writeInt(Utils.BigEndian2LittleEndian32(sAvgBytesPerSec));
			rf.writeShort(Utils.BigEndian2LittleEndian16(sBlockAlign));
			rf.writeShort(Utils.BigEndian2LittleEndian16(sBitsPerSample));
			rf.write(sDataID);
			rf.writeInt(Utils.BigEndian2LittleEndian32(mDataSize));

			rf.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The RIFF size counts everything after its own 8-byte prefix: 36 header bytes plus the data,
	 * so 4000 data bytes give 4036. This must be called before the final rewrite, or both sizes
	 * stay at their old values.
	 */
	public void setDataSize(int dataSize) {
		mRiffSize = 36 + dataSize;
		mDataSize = dataSize;
 	}

}
