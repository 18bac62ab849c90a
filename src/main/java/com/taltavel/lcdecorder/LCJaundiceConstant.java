/*
 * Frame constants used by the command builder: the two header bytes, direction codes, an 8-byte
 * packet length matching the shortest frames, and a protocol version label.
 */
package com.taltavel.lcdecorder;

public class LCJaundiceConstant {
	public static final byte HEADER1 = 0x55;
	public static final byte HEADER2 = (byte)0xAA;

	public static final byte CMD_Write = (byte)0xAB;//从上位机向设备写入数据
	public static final byte CMD_Response = (byte)0xAC;//上位机返回设备数据
	public static final byte CMD_VALUE = (byte)0xA6;//设备返回AD及测量值参数

	public static final int PAG_LENGTH = 8;

	public static final String Version ="Taltavel mobile terminal protocol version \"1.0-20250102\"";
}
