/*
 * Parses raw byte frames from several Bluetooth weighing scales into a WeightDeviceInfo, with the
 * advertised device name choosing the frame layout. Static helpers test advertising packets before
 * decoding: a marker byte, checksum and status, device type, a connection pattern, and flag plus
 * weight. getWeightDeviceInfoByData keeps one WeightDeviceInfo and one WeightDetailInfo per
 * WeightTools instance and refills them on each call. Each call therefore overwrites the last
 * result, and body-composition values build up over a sequence of 8-byte frames. getFormatStr
 * trims derived values to one decimal place.
 */
package com.daltalix.common.utils;

import android.text.TextUtils;

import com.daltalix.common.bean.WeightDetailInfo;
import com.daltalix.common.bean.WeightDeviceInfo;
import com.daltalix.common.utils.log.LogCommon;

public class WeightTools {
	public static final String BROADCAST_DEVICE = "icomon";//体脂称
	public static final String WL_DEVICE = "jpicomon";//体脂
	public static final String BROADCAST_DEVICE_SCALE = "Jumper-medical_Scale";
	public static final String BROADCAST_EL = "EL";
	public static final String BROADCAST_JDP_SCALE = "JPD Scale";
	public static final String BROADCAST_Health_SCALE = "Health Scale";
	/**
	 * isConnected reports no weight only when bytes 23 and 24 of a frame match this pair and byte
	 * 27 equals other.
	 */
	private static final byte[] NO_CONNECTED_FLAG = new byte[] { (byte) 0xFE,(byte) 0x01 };
	/**
	 * Status byte values, compared at index 6 of 8-byte frames, at index 27 of 62-byte frames and
	 * at index 0 of other formats.
	 */
	public static final byte testing = (byte) 0xCE;
	public static final byte result = (byte) 0xCA;
	public static final byte other = (byte) 0xCC;
	public static final String filename = "heightCal.html";

	public static final String WHITE_DEVICE = "ElecScalesBH";
	public static final String RED_DEVICE = "SWAN";

    public static final String WHITE_DEVICE_SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static final String WHITE_DEVICE_CHARACTERISTIC_UUID = "0000fff4-0000-1000-8000-00805f9b34fb";

    public static final String WL_DEVICE_SERVICE_UUID = "0000ffb0-0000-1000-8000-00805f9b34fb";
    public static final String WL_DEVICE_CHARACTERISTIC_UUID = "0000ffb2-0000-1000-8000-00805f9b34fb";
    public static final String WL_DEVICE_WRITE_UUID = "0000ffb1-0000-1000-8000-00805f9b34fb";
	/**
	 * Created on first use and reused by every later call, so callers get the same object back
	 * each time and must copy any values they need to keep.
	 */
	WeightDeviceInfo weightDeviceInfo=null;
	/**
	 * Collects body-composition records across successive 0xCB frames; a result frame replaces it
	 * with a fresh object, and it is attached to weightDeviceInfo only when the 0xFC record
	 * arrives.
	 */
	WeightDetailInfo weightDetailInfo = null;

	// 广播数据第12字节为 0x02 时返回 true
	public static boolean isDirect(byte[] mbytes)
	{
		byte[] datamac = new byte[8];
		// Copies mbytes[11..18], so mbytes needs at least 19 bytes or arraycopy throws; datamac[1]
		// is mbytes[12].
		System.arraycopy(mbytes, 11, datamac, 0, 8);
		String macAddress = ByteUnit.bytesToHexString(datamac);
		LogCommon.INSTANCE.e("获取到的结果----》 1 "+macAddress);
		String macAddress2 = Integer.toHexString(datamac[1] & 0xff);
		LogCommon.INSTANCE.e("获取到的结果----》 2 "+macAddress2);

		// Integer.toHexString of a masked byte has no leading zero, so only the value 0x02 yields
		// "2".
		return !TextUtils.equals(macAddress2, "2") ? false : true;
	}


	// 校验和正确且状态字节为测量中、结果或其他时返回 true
	public static boolean isRealData(byte[] mbytes)
	{
		byte[] data = new byte[8];
		System.arraycopy(mbytes, 21, data, 0, 8);
		byte dateByte=0;
		// Sums data[2] to data[6] (mbytes[23] to mbytes[27]) in a byte, so the sum wraps modulo
		// 256 before it is compared with data[7]. For example, 0x80 + 0x90 + 0x00 + 0x00 + 0xCA
		// wraps to 0xDA.
		for (int i=2;i<7;i++){
			dateByte+=data[i];
		}

		LogCommon.INSTANCE.d("广播的结果----》" +ByteUnit.bytesToHexString(mbytes) );

		if(dateByte == data[7]){
			if(data[6] == testing || data[6] == result || data[6] == other){
				return true;
			}
			return false;
		}
		return false;
	}

	// 设备类型为 0x0a 或 0x00
	public static boolean isBroadScale(byte[] mbytes){
		byte[] data = new byte[17];
		// Reads mbytes[9..25], so mbytes needs at least 26 bytes; the type byte is mbytes[11].
		System.arraycopy(mbytes, 9, data, 0, 17);
		byte[] deviceType = new byte[1];
		System.arraycopy(data, 2, deviceType, 0, 1);
		LogCommon.INSTANCE.e("----Device_Type   " + ByteUnit.bytesToHexString(deviceType));
		return ByteUnit.bytesToHexString(deviceType).trim().equals("0a")||ByteUnit.bytesToHexString(deviceType).trim().equals("00")?true:false;
	}
    
	
	//是否重量连接上
	public static boolean isConnected(byte[] mbytes){
		// Returns false only when all three bytes match the no-weight pattern (0xFE and 0x01 at 23
		// and 24, 0xCC at 27); any difference counts as connected.
		return mbytes[23]!=NO_CONNECTED_FLAG[0]||mbytes[24]!=NO_CONNECTED_FLAG[1]||mbytes[27]!=other;
	}

	public static boolean isConnectedScale(byte[] mbytes){
		byte[] data = new byte[17];
		System.arraycopy(mbytes, 9, data, 0, 17);

		byte[] flags = new byte[1];
		System.arraycopy(data, 3, flags, 0, 1);
		String flag = ByteUnit.bytesToHexString(flags).trim();
		LogCommon.INSTANCE.e("-----flag----"+flag);

		byte[] weight1 = new byte[1];
		System.arraycopy(data, 5, weight1, 0, 1);
		String weights1 = ByteUnit.bytesToHexString(weight1).trim();
		byte[] weight2 = new byte[1];
		System.arraycopy(data, 6, weight2, 0, 1);
		String weights2 = ByteUnit.bytesToHexString(weight2).trim();
		// Byte 6 of the block goes before byte 5, giving a little-endian value in tenths when each
		// byte becomes two hex digits. For example, bytes 0x2C, 0x01 give "012c", then 300, then
		// 30.0.
		String weights = weights2 + weights1;
		float  weightFloat =Integer.parseInt(weights,16)/10.0f;
		// True only for a flag byte (mbytes[12]) of 03 together with a positive weight.
		return weightFloat>0&&flag.equals("03")?true:false;

	}
	
    public static int unsignedByteToInt(byte b) {
        return (int) b & 0xFF;
    }

	public WeightDeviceInfo getWeightDeviceInfoByData(byte[] mbytes, String name) {
		LogCommon.INSTANCE.d("bytes.length====>" + mbytes.length);
		LogCommon.INSTANCE.d("name============>" + name);
		if(weightDeviceInfo==null){
			weightDeviceInfo = new WeightDeviceInfo();
		}

		if (WeightTools.WL_DEVICE.equals(name) || BROADCAST_DEVICE.equals(name)) {
			// Only 8-byte frames whose last byte equals ByteUnit.checkSumOneByte over the frame
			// are decoded; any other frame from these names returns null.
			if (mbytes.length == 8 && mbytes[7] == ByteUnit.checkSumOneByte(mbytes, 2, 5)) {
				weightDeviceInfo.weightType = 0;
				if (testing == mbytes[6]) {
					weightDeviceInfo.clear();
					weightDeviceInfo.state = 2;
					// Weight is big-endian in bytes 2 and 3, in tenths: 0x02, 0x58 gives 600, then
					// 60.0.
					weightDeviceInfo.weightFloat = ((((mbytes[2] & 0xFF) << 8) + (mbytes[3] & 0xFF)) / 10.0f);
				} else if (result == mbytes[6]) {
					weightDeviceInfo.clear();
					weightDeviceInfo.state = 2;
					weightDeviceInfo.weightFloat = ((((mbytes[2] & 0xFF) << 8) + (mbytes[3] & 0xFF)) / 10.0f);
					// A result frame starts a new detail record, so the 0xCB frames that follow
					// describe this weighing.
					weightDetailInfo = new WeightDetailInfo();
				} else if ((byte) 0xCB == mbytes[6]) {
					if (weightDetailInfo == null) {
						weightDetailInfo = new WeightDetailInfo();
					}
					weightDeviceInfo.state = 3;
					// Byte 3 selects the record and bytes 4 and 5 hold its big-endian value in
					// tenths; for example, 0x00, 0xFA gives 25.0.
					float data = ((((mbytes[4] & 0xFF) << 8) + (mbytes[5] & 0xFF)) / 10.0f);
					LogCommon.INSTANCE.d("data--->" + data);
					LogCommon.INSTANCE.d("weight--->" + weightDeviceInfo.weightFloat + ";" + mbytes[3]);
					switch (mbytes[3]) {
						case (byte) 0x00:
							weightDetailInfo.weight = data;
							break;
						case (byte) 0x02:
							weightDetailInfo.bodyFatRate = getFormatStr("" + data);
							// Fat mass uses the weight stored by the most recent testing or result
							// frame, so that frame must come first; 60.0 with 25.0 gives 15.0.
							weightDetailInfo.fatMass = getFormatStr("" + (weightDeviceInfo.weightFloat * data / 100.0f));
							break;
						case (byte) 0x05:
							weightDetailInfo.muscle = getFormatStr("" + data);
							break;
						case (byte) 0x06:
							// The stored value is ten times the decoded one, so 150.0 becomes
							// 1500.0.
							weightDetailInfo.basalMetabolism = getFormatStr("" + (data * 10));
							break;
						case (byte) 0x07:
							// Turns the bone value into a percentage of the stored weight, so 3.0
							// on 60.0 gives 5.0. A stored weight of zero makes this float division
							// yield Infinity or NaN.
							weightDetailInfo.boneRate = getFormatStr("" + ((data * 1.0f / weightDeviceInfo.weightFloat) * 100));
							break;
						case (byte) 0x08:
							weightDetailInfo.moistureContent = getFormatStr("" + data);
							break;
						case (byte) 0xFC:
							// Only here is detailInfo set from the collected record.
							weightDeviceInfo.detailInfo = weightDetailInfo;
							break;
						default:
							break;
					}
				}
			} else {
				return null;
			}
		} else if (BROADCAST_DEVICE_SCALE.equals(name)) {
			weightDeviceInfo.clear();
			byte[] data = new byte[17];
			// Reads mbytes[9..25]; the address is mbytes[20..25] and the flag is mbytes[12].
			System.arraycopy(mbytes, 9, data, 0, 17);
			LogCommon.INSTANCE.d("ycm--->" + ByteUnit.bytesToHexString(data));

			byte[] states = new byte[1];
			System.arraycopy(mbytes, 3, states, 0, 1);
			LogCommon.INSTANCE.e("state->" + ByteUnit.bytesToHexString(states));

			byte[] macBytes = new byte[6];
			System.arraycopy(data, 11, macBytes, 0, 6);
			String macAddress = ByteUnit.bytesToHexString(macBytes);
			LogCommon.INSTANCE.e("-----------------------macAddress: " + macAddress);

			byte[] flags = new byte[1];
			System.arraycopy(data, 3, flags, 0, 1);
			String flag = ByteUnit.bytesToHexString(flags).trim();
			LogCommon.INSTANCE.e("-----------------------------flag: " + flag);

			// 已记录的设备地址与当前数据不一致时忽略
			if (!TextUtils.isEmpty(weightDeviceInfo.macAddress)
					&& !TextUtils.equals(macAddress, weightDeviceInfo.macAddress)) {
				return null;
			}
			// Flag 03 locks onto the first address seen and sets state 2, while flags 01 and 02
			// release the lock and set state 3. Other flags leave state as clear() set it.
			if (flag.equals("03")) {
				if (TextUtils.isEmpty(weightDeviceInfo.macAddress)) {
					weightDeviceInfo.macAddress = macAddress;
				}
				weightDeviceInfo.state = 2;
			} else if (flag.equals("02") || flag.equals("01")) {
				weightDeviceInfo.macAddress = "";
				weightDeviceInfo.state = 3;
			}

			byte[] weight1 = new byte[1];
			System.arraycopy(data, 5, weight1, 0, 1);
			String weights1 = ByteUnit.bytesToHexString(weight1).trim();
			byte[] weight2 = new byte[1];
			System.arraycopy(data, 6, weight2, 0, 1);
			String weights = ByteUnit.bytesToHexString(weight2).trim() + weights1;
			weightDeviceInfo.weightFloat = Integer.parseInt(weights, 16) / 10.0f;
			// Weights above 1000.0 are reported as 0.
			if (weightDeviceInfo.weightFloat > 1000.0f) {
				weightDeviceInfo.weightFloat = 0.0f;
			}
			weightDeviceInfo.bodyResistance = 0;
			weightDeviceInfo.weightType = 1;
			return weightDeviceInfo;
		} else if("JPD Scale".equals(name) ||"Health Scale".equals(name)){
			if(weightDeviceInfo!=null){
			    weightDeviceInfo.clear();
            }
			// Frames shorter than 11 bytes return the cleared object without decoding.
			if(mbytes.length>=11) {
				byte[] hexByte = new byte[1];
				System.arraycopy(mbytes, 9, hexByte, 0, 1);
				String hex = ByteUnit.bytesToHexString(hexByte);

				byte[] hexByte5 = new byte[1];
				System.arraycopy(mbytes, 1, hexByte5, 0, 1);

				byte[] hexByte6 = new byte[1];
				System.arraycopy(mbytes, 2, hexByte6, 0, 1);

				String hex5 = ByteUnit.bytesToHexString(hexByte5);//阻抗低八位
				String hex6 = ByteUnit.bytesToHexString(hexByte6);//阻抗高八位

				// Impedance is little-endian in bytes 1 and 2, and weight in bytes 3 and 4. Weight
				// is in hundredths, so 0x70, 0x17 gives 6000, then 60.0; impedance is scaled by
				// 0.1 and truncated, so 5005 becomes 500.
				String resistor = hex6.trim() + hex5.trim();

				int resistance = Integer.parseInt(resistor, 16);//阻抗
				resistance = resistance > 0 ? resistance : 0;

				byte[] data1 = new byte[1];
				System.arraycopy(mbytes, 3, data1, 0, 1);
				byte[] data2 = new byte[1];
				System.arraycopy(mbytes, 4, data2, 0, 1);
				String weigh1 = ByteUnit.bytesToHexString(data1);//体重低八位
				String weigh2 = ByteUnit.bytesToHexString(data2);//体重高八位
				String weigh = weigh2.trim() + weigh1.trim();

				int weights = Integer.parseInt(weigh, 16);//体重
				weightDeviceInfo.weightFloat = (float) (weights * 0.01);
				weightDeviceInfo.bodyResistance = (int) (resistance * 0.1); //阻抗获取


				// A byte 0 of 0xCE sets weightType 1 and anything else sets 0; a byte 9 of 00
				// gives state 2 and any other value state 3.
				if (mbytes[0] == (byte) 0xCE) {
					weightDeviceInfo.weightType = 1;
				} else {
					weightDeviceInfo.weightType = 0;
				}
				if (hex.trim().equals("00")) {
					weightDeviceInfo.state = 2;
				} else {
					weightDeviceInfo.state = 3;
				}
                LogCommon.INSTANCE.d("HHHHHHHHHHHHS",weightDeviceInfo.weightFloat+";"+weightDeviceInfo.bodyResistance+";"+weightDeviceInfo.state+";"+hex);
			}else {
				return weightDeviceInfo;
			}
		}else{

				// Names not matched above are decoded by frame length (16, 7 or 62 bytes); any
				// other length returns null.
				if(mbytes.length==16){
					weightDeviceInfo.clear();

					int hex6 = mbytes[4]&0xff;
					int hex5 = mbytes[5]&0xff;

					// Weight is big-endian in bytes 4 and 5, in tenths; a first byte other than
					// 0xCA or 0xCE leaves state as clear() set it.
					weightDeviceInfo.weightFloat = (float) ((hex6<<8|hex5)*1.0/10);
					weightDeviceInfo.bodyResistance = 0; //阻抗获取

					if (mbytes[0] == (byte) 0xCA) {
						weightDeviceInfo.state = 2;
					} else if(mbytes[0] == (byte) 0xCE){
						weightDeviceInfo.state = 3;
					}
					weightDeviceInfo.weightType = 1;

				}else if(mbytes.length==7) {
					weightDeviceInfo.clear();

					int hex6 = mbytes[1] & 0xff;
					int hex5 = mbytes[2] & 0xff;
					weightDeviceInfo.weightFloat = (float) ((hex6 << 8 | hex5) * 1.0 / 10);
					int hex7 = mbytes[3] & 0xff;
					int hex8 = mbytes[4] & 0xff;
					// Seven-byte frames carry weight in bytes 1 and 2 and an unscaled big-endian
					// impedance in bytes 3 and 4.
					weightDeviceInfo.bodyResistance = hex7 << 8 | hex8;
					if (mbytes[0] == (byte) 0xCA) {
						weightDeviceInfo.state = 2;
					} else if (mbytes[0] == (byte) 0xCE) {
						weightDeviceInfo.state = 3;
					}
					weightDeviceInfo.weightType = 0;

				}else if(mbytes.length==62){
					weightDeviceInfo.clear();
					// Uses the offsets isConnected checks: weight in bytes 23 and 24 and status at
					// 27. Weights of 1000.0 or more are skipped, leaving weightFloat as clear()
					// set it.
					float weights = (float) (((unsignedByteToInt(mbytes[23])<<8)+unsignedByteToInt(mbytes[24]))*1.0/10);
					if(weights<1000) {
						weightDeviceInfo.weightFloat = weights;
					}
					weightDeviceInfo.bodyResistance = 0;//阻抗获取
					// Here 0xCE maps to state 2 and 0xCA to state 3, the reverse of the 16- and
					// 7-byte formats; other status bytes return null.
					if(mbytes[27] == (byte) 0xCE){
						weightDeviceInfo.state = 2;
					}else if(mbytes[27] == (byte) 0xCA){
						weightDeviceInfo.state = 3;
					} else {
						return null;
					}
					weightDeviceInfo.weightType = 1;
				} else {
					return null;
				}

		}
		return weightDeviceInfo;
	}

	private static String getFormatStr(String data) {
		String fromStr = "";
		// Cuts one character after the dot without rounding, so "23.456" becomes "23.4"; a string
		// without a dot is returned whole.
		if(data.contains(".")){
			fromStr = data.substring(0, data.indexOf(".")+2);
		}else{
			fromStr = data.substring(0, data.length());
		}

		return fromStr;
	}

}
