/*
 * Circular byte buffer that collects incoming bytes and cuts fixed-size packets out of them.
 * Writers append under a lock and advance wp, while read and getData advance rp. One slot always
 * stays empty, so wp == rp means empty and at most size - 1 bytes are held. getData peeks at a
 * two-byte header and a type byte at rp, checks that another header sits where the packet should
 * end, and only then consumes a 10-byte data packet or a 107-byte voice packet into one reused
 * BluetoothData.
 */
package com.daltalix.bytes;

import android.util.Log;

import com.daltalix.data.BluetoothData;
import com.daltalix.device.DeviceConfig;
import com.daltalix.help.L;

public class RingBuffer {
	private byte[] buffer;
	/**
	 * The same object is returned for every packet getData yields, so its mValue is overwritten on
	 * the next successful call.
	 */
	private BluetoothData mBluetoothData;
	private int wp;
	private int rp;
	private int size;
	/**
	 * Default capacity is 4096 bytes.
	 */
	private static final int DEFAULT_RING_BUFFER = 2 * 2 * 1024;
	private final Object mLock = new Object();

	public RingBuffer(int buffer_size) {
		size = buffer_size;
		buffer = new byte[size];
		rp = 0;
		wp = 0;
	}

	public RingBuffer() {
		this(DEFAULT_RING_BUFFER);
	}

	public void clear() {
		rp = 0;
		wp = 0;
	}

	/**
	 * When check_for_write is true, returns the free bytes; otherwise returns the bytes held. For
	 * example, with size 8, rp 6 and wp 2, the buffer holds 8 - 4 = 4 bytes and has 4 - 1 = 3
	 * free.
	 */
	private int checkSpace(boolean check_for_write) {
		if (check_for_write) {
			if (wp > rp)
				return size - (wp - rp) - 1;
			else if (wp < rp)
				return (rp - wp) - 1;
			else
				return size - 1;
		} else {
			if (wp > rp)
				return (wp - rp);
			else if (wp < rp)
				return (size - (rp - wp));
			else
				return 0;
		}
	}

	public int read(byte[] data, int len) {
		int space = checkSpace(false);
		if (space == 0)
			return 0;
		// 当len > space 时,只从环形缓冲区读取当前space个字节
		if (len > space)
			len = space;
		// rp wraps to 0 on reaching the end of the array.
		for (int i = 0; i < len; i++) {
			data[i] = buffer[rp++];
			if (rp == size)
				rp = 0;
		}
		return len;
	}

	public int write(byte[] data, int len) {
		synchronized (mLock) {
			int space = checkSpace(true);
			if (space == 0) {
				L.e("A0 07 Buffer overrun. Data will not be written");
				return 0;
			}
			// Bytes beyond the free space are dropped; the return value tells how many were
			// stored.
			if (len > space)
				len = space;
			for (int i = 0; i < len; i++) {
				buffer[wp++] = data[i];
				if (wp == size)
					wp = 0;
			}
			return len;
		}
	}

	public int write(byte[] data, int start, int len) {
		synchronized (mLock) {
			int space = checkSpace(true);
			if (space == 0) {
				Log.e("RingBuffer", "Buffer overrun. Data will not be written");
				return 0;
			}
			if (len > space)
				len = space;
			for (int i = 0; i < len; i++) {
				buffer[wp++] = data[start + i];
				if (wp == size)
					wp = 0;
			}
			return len;
		}
	}

	public boolean canRead() {
		// Readable only when more than 120 bytes are held, which covers a 107-byte voice packet
		// plus the two header bytes that follow it.
		if (checkSpace(false) > 120) {
			return true;
		} else {
			L.e("No data");
			return false;
		}
	}

	/**
	 * Scratch arrays that getData reuses for the peeked header, type byte and following header.
	 */
	byte[] heads = new byte[3];
	byte[] headEnds = new byte[2];

	public BluetoothData getData(DeviceConfig config) {
		if (config == null) {
			return null;
		}

		// Peeks without moving rp. Indices past the end wrap by subtracting size, so with size
		// 4096, temp_rp 4095 and i 2, the read is from index 1.
		int temp_rp = rp;
		for (int i = 0; i < 3; i++) {
			heads[i] = buffer[temp_rp + i >= size ? temp_rp + i - size
					: temp_rp + i];
		}
		// Without a header, rp moves one byte to resynchronise. A header with an unknown type also
		// skips one byte, and a known type without a following header skips three.
		if (config.isHeader(heads[0],heads[1])) {
			if (config.isData(heads[2]) || config.isVoice(heads[2])) {

				if (mBluetoothData == null) {
					mBluetoothData = new BluetoothData();
				}

				if (config.isData(heads[2])) {
					// 10字节数据包:下一个包头应紧随其后
					for (int i = 0; i < 2; i++) {
						headEnds[i] = buffer[temp_rp + i + 10 >= size ? temp_rp
								+ i + 10 - size : temp_rp + i + 10];
					}
					if (config.isHeader(headEnds[0],headEnds[1])) {
						// dataType is 2 for a data packet and 1 for a voice packet. The copied
						// bytes include the header and type bytes.
						mBluetoothData.dataType = 2;
						for (int i = 0; i < 10; i++) {
							mBluetoothData.mValue[i] = buffer[rp++];
							if (rp == size)
								rp = 0;
						}
						return mBluetoothData;
					} else {
						// Skips the header and type bytes so the next call looks past this
						// unconfirmed packet.
						for (int i = 0; i < 3; i++) {
							rp++;
							if (rp == size)
								rp = 0;
						}
					}
				} else {
					// 107字节声音数据包:下一个包头应紧随其后
					for (int i = 0; i < 2; i++) {
						headEnds[i] = buffer[temp_rp + i + 107 >= size ? temp_rp
								+ i + 107 - size : temp_rp + i + 107];
					}
					if (config.isHeader(headEnds[0],headEnds[1])) {
						mBluetoothData.dataType = 1;
						for (int i = 0; i < 107; i++) {
							mBluetoothData.mValue[i] = buffer[rp++];
							if (rp == size)
								rp = 0;
						}
						return mBluetoothData;
					} else {
						Log.e("Terry", "warning , maybe lost package");
						for (int i = 0; i < 3; i++) {
							rp++;
							if (rp == size)
								rp = 0;
						}
					}
				}

			} else {
				rp++;
				if (rp == size)
					rp = 0;
			}
		} else {
			rp++;
			if (rp == size)
				rp = 0;
		}
		// null means no packet was taken, though rp may have advanced.
		return null;
	}

	public String toHexString(byte[] buffer) {
		// Returns null for a null or empty array; otherwise the hex pairs are joined with no
		// separator.
		if (isEmpty(buffer)) {
			return null;
		}
		StringBuilder builder = new StringBuilder();
		for (byte b : buffer) {
			builder.append(toHexString(b));
		}
		return builder.toString();
	}

	public boolean isEmpty(byte[] buffer) {
		if (buffer == null || buffer.length == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A negative byte sign-extends to eight hex digits (-1 gives "ffffffff"), so substring(6)
	 * keeps the last two.
	 */
	public String toHexString(byte b) {
		String toHexString = Integer.toHexString(b);
		if (b >= 0) {
			if (toHexString.length() < 2) {
				toHexString = "0" + toHexString;
			}
		} else {
			toHexString = toHexString.substring(6);
		}
		return toHexString.toUpperCase();
	}
	/**
	 * Prints the three bytes as signed decimals: -2, -96 and 1.
	 */
	public static void main(String[] args) {
		byte[] bb = { (byte) 0xfe, (byte) 0xa0, 0x01 };
		byte a = bb[0];
		byte b = bb[1];
		byte c = bb[2];
		System.out.println(a);
		System.out.println(b);
		System.out.println(c);
	}
}
