/*
 * Decodes one 7-byte scale broadcast into a WeightInfo. It reads a big-endian weight, a big-endian
 * impedance scaled by 0.1, a product ID as hex, and a message-type byte that is split into bit
 * fields. The decimal-place field sets the scale applied to the raw weight. Weight and impedance
 * then go to AicareBleConfig.calculateWeightInfoNew. The static mDataType keeps the previous
 * packet's lock bit between calls, so results depend on the order in which packets are parsed.
 * State is 1 only on a change from measuring to locked.
 */
package com.daltalix.fhrinstruments.homehealth.weight.utils;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.daltalix.fhrinstruments.homehealth.weight.bean.WeightInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * fat 和 scale 的解析方式为同 一个
 */
public class ParseBleDataWeightService {
    public static boolean upload = false;

    //1-->测量完成     0-->正在测量
    public static final String DATA_TYPE = "dataType";
    /**
     * This is the map key under which the scaled weight is stored.
     */
    public static final String WEIGHT_VALUE = "weightValue";
    public static final String DATA_TYPE_LOCKING = "1";
    public static final String DATA_TYPE_NonLOCKING = "0";
    /**
     * 保存上一次测量体重的数据类型， 主要为了防止在测量时不停 的出现锁定结果
     */
    public static String mDataType = "";

    /**
     * 解析广播，返回 体重数值
     * <p>
     * 字节0-1 体重，字节2-3 阻抗，字节4-5 产品ID，字节6 消息类型
     */

    public static WeightInfo parseBroadcast(BluetoothDevice device, byte[] data) {
        // The data array must hold at least 7 bytes. A shorter array throws
        // ArrayIndexOutOfBoundsException, and a null one throws NullPointerException.
        byte[] weightByte1 = new byte[1];
        byte[] weightByte2 = new byte[1];
        byte[] resistanceByte1 = new byte[1];
        byte[] resistanceByte2 = new byte[1];
        byte[] productIdByte1 = new byte[1];
        byte[] productIdByte2 = new byte[1];
        byte[] messageTypeByte = new byte[1];
        Map<String, Float> dataMap = new HashMap<>();
        weightByte1[0] = data[0];
        weightByte2[0] = data[1];
        resistanceByte1[0] = data[2];
        resistanceByte2[0] = data[3];
        productIdByte1[0] = data[4];
        productIdByte2[0] = data[5];
        messageTypeByte[0] = data[6];

        // The two bytes are joined as hex, high byte first. For example, 0x02 and 0x58 give
        // "0258", which is 600. For impedance, 0x13 and 0x88 give 5000, times 0.1 is 500.0.
        double weight = Integer.parseInt(bytesToHexString(weightByte1) + bytesToHexString(weightByte2), 16);
        double resistance = Integer.parseInt(bytesToHexString(resistanceByte1) + bytesToHexString(resistanceByte2), 16) * 0.1;
        // The product ID stays a four-digit hex string, so leading zeros are kept.
        String productId = bytesToHexString(productIdByte1) + bytesToHexString(productIdByte2);
        String messageType = byteToBit(messageTypeByte[0]);

        // byteToBit puts bit 7 at index 0. Index 2 is bit 5, indices 3 to 4 are bits 4 to 3,
        // indices 5 to 6 are bits 2 to 1, and index 7 is bit 0. Bits 7 to 6 are not read. For
        // example, 0x05 ("00000101") gives device "0", unit "00", decimals "10" and data type "1".
        String deviceType = messageType.substring(2, 3);
        String unitType = messageType.substring(3, 5);
        String decimalType = messageType.substring(5, 7);
        String dataType = messageType.substring(7);
        // 0 表示正在测量
        // 1 表示锁重值结果

        float state = 0;
        // mDataType starts empty, so a locked first packet gives state 0. Repeated locked packets
        // also stay at 0, because only "0" followed by "1" counts.
        if (DATA_TYPE_NonLOCKING.equals(mDataType) && DATA_TYPE_LOCKING.equals(dataType)) {
            // 正在测量-》测量结果
            state = 1;
        }
        // The update must come after the comparison, or the transition could never be seen.
        mDataType = dataType;
        Log.e("接收的原始数据", "messageType:" + messageType);
        StringBuilder dataMessage = new StringBuilder();
        dataMessage.append("接收的原始数据:\n");
        dataMessage.append("重量:" + weight);
        dataMessage.append("\n");
        dataMessage.append("电阻:" + resistance);
        dataMessage.append("\n");
        dataMessage.append("产品ID:" + productId);
        dataMessage.append("\n");
        dataMessage.append("秤类型:" + deviceType);
        dataMessage.append("\n");
        dataMessage.append("单位:" + unitType);
        dataMessage.append("\n");
        dataMessage.append("小数位数:" + decimalType);
        dataMessage.append("\n");
        dataMessage.append("数据类型:" + dataType);
        dataMessage.append("\n");
        dataMessage.append("MAC:\n");
        // device must not be null. getName() can return null, and then the name line is skipped.
        if (null != device.getName()) {
            dataMessage.append("蓝牙名称:" + device.getName());
            dataMessage.append("\n");

        }
        Log.e("接收的原始", dataMessage.toString());
        Log.e("接收的原始数据", "weight:" + weight);
        float weightValue;
        // For example, a raw weight of 600 gives 60.0 with "00", 600.0 with "01" and 6.0 with
        // "10". "11" falls through to the one-decimal default.
        switch (decimalType) {
            //1位小数
            case "00":
                weightValue = (float) (weight * 0.1);
                break;
            //整数
            case "01":
                weightValue = (float) (weight * 1);
                break;
            //2位小数
            case "10":
                weightValue = (float) (weight * 0.01);
                break;
            default:
                weightValue = (float) (weight * 0.1);
        }
        dataMap.put(WEIGHT_VALUE, weightValue);

        WeightInfo weightInfo = AicareBleConfig.calculateWeightInfoNew(weightValue, (float) resistance);
        weightInfo.state = (int) state;
        return weightInfo;
    }

    /**
     * Each byte is masked to 0 to 255 and padded to two lowercase hex digits, so {0x0A, (byte)
     * 0xFF} gives "0aff". The method returns null for null or empty input.
     */
    public static String bytesToHexString(byte[] bArray) {
        StringBuilder sb = new StringBuilder();
        if (null != bArray && bArray.length > 0) {
            for (int s = 0; s < bArray.length; s++) {
                String hex = Integer.toHexString(bArray[s] & 0xFF);
                if (hex.length() < 2) {
                    sb.append(0);
                }
                sb.append(hex);
                sb.append("");
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Each bit is shifted down and masked with 1, so sign extension of negative bytes has no
     * effect. For example, (byte) 0x85 gives "10000101".
     */
    public static String byteToBit(byte b) {
        return ""
                + (int) ((b >> 7) & 0x1) + (int) ((b >> 6) & 0x1)
                + (int) ((b >> 5) & 0x1) + (int) ((b >> 4) & 0x1)
                + (int) ((b >> 3) & 0x1) + (int) ((b >> 2) & 0x1)
                + (int) ((b >> 1) & 0x1) + (int) ((b >> 0) & 0x1);
    }
}
