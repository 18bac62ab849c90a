/*
 * Static byte-array helpers: concatenation, 8-bit and 16-bit additive checksums, hex formatting,
 * and conversion between an int and two big-endian bytes.
 */
package com.daltalix.bytes;

import java.util.Arrays;

/**
 * 数组数据工具
 */
public class ByteHelper {
	/**
	 * 字节数组的拼接:将字节数组b2拼接到b1的尾部
	 */
	public static byte[] combineArrays(byte[] b1, byte[] b2) {
		int array1Len = b1.length;
		int array2Len = b2.length;

		// The result holds all of b1 followed by all of b2. Indices past b1's length read from b2,
		// shifted back by array1Len.
		byte[] data = new byte[array1Len + array2Len];
		for (int i = 0; i < data.length; i++)
			data[i] = (i < array1Len ? b1[i] : b2[i - array1Len]);

		return data;
	}


	/**
	 * 校验和计算,并以字节数组的形式返回(高字节在前)
	 */
	public static final byte[] checkSum(byte buff[], int size) {
		byte[] ret = new byte[2];
		// The sum is a short, so it wraps at 16 bits. For example, bytes 0xFF and 0x02 sum to
		// 0x0101 and return {0x01, 0x01}.
		short cs = 0;
		for (int i = 0; i < size; i++)
			cs += buff[i] & 0xFF;
		ret[0] = (byte) ((cs >> 8) & 0xFF);
		ret[1] = (byte) (cs & 0xFF);
		return ret;
	}

	/**
	 * 校验和计算，字节和
	 */
	public static final byte checkSumOneByte(byte buffer[], int size) {
		byte Data = 0;
		short cs = 0;
		for (int i = 0; i < size; i++) {
			cs += buffer[i] & 0xFF;
		}

		// Keeps only the low byte of the sum, so 0xFF + 0x02 = 0x101 gives 0x01.
		Data = (byte) (cs & 0x0FF);

		return Data;
	}

	/**
	 * 把byte 转化成两位十六进制字符串
	 */
	public static String byteToHexString(byte b) {
		StringBuilder result = new StringBuilder();

		String hexString = Integer.toHexString(b & 0xFF);
		// Integer.toHexString drops the leading zero, so 0x0A gives "A" and is padded to "0A".
		if (hexString.length() < 2) {
			result.append(0);
		}
		result.append(hexString.toUpperCase());
		return result.toString();
	}

	// 把字节数组转换成string
	public static String bytesToHexString(byte[] bArray) {

		// Returns null, not an empty string, for a null or empty array.
		if (bArray == null || bArray.length <= 0)
			return null;

		return bytesToHexString(bArray, 0, bArray.length);
	}

	// 把字节数组转换成string
	public static String bytesToHexString(byte[] bArray, int begin, int end) {
		if (bArray == null || bArray.length <= 0)
			return null;

		// end is exclusive. Each byte is followed by a space, including the last, so {0x01, 0xAB}
		// gives "01 AB ".
		if (begin >= end)
			return null;

		StringBuilder result = new StringBuilder();

		for (int i = begin; i < end; i++) {
			String hexString = Integer.toHexString(bArray[i] & 0xFF);

			if (hexString.length() < 2) {
				result.append(0);
			}

			result.append(hexString.toUpperCase());
			result.append(" ");
		}

		return result.toString();
	}
	/**
	 * byte[]->int (2字节,高字节在前)
	 */
	public static int bytesToInt(byte[] arr, int start) {
		int mask = 0xff;
		int temp = 0;
		int res = 0;
		for (int i = 0; i < 2; i++) {
			// Shifting before each OR leaves the first byte high: {0x90, 0x00} gives 0x9000 =
			// 36864.
			res <<= 8;
			temp = arr[start + i] & mask;
			res |= temp;
		}
		return res;
	}

	/**
	 * int->2字节byte[]
	 */
	public static byte[] intToBytes2(int arr) {
		byte[] b = new byte[2];
		// Only the low 16 bits survive. For example, 3600 = 0x0E10 gives {0x0E, 0x10}.
		b[0] = (byte) ((arr >> 8) & 0xFF);
		b[1] = (byte) (arr & 0xFF);
		return b;
	}
	/**
	 * Round-trips 3600 through intToBytes2 and bytesToInt, printing [14, 16] and then 3600.
	 */
	public static void main(String[] args) {

		byte[] bytes = {(byte)0x90,0x00};
		bytesToInt(bytes, 0);

		byte[] in2 = intToBytes2(3600);
		System.out.println(Arrays.toString(in2));
		int num2 = bytesToInt(in2, 0);
		System.out.println(num2);


	}
}
