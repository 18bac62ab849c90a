/*
 * Holds a scale's state code, raw weight, impedance, unit type, MAC address and optional computed
 * detail. The four int constants name the state codes listed on the state field.
 */
package com.daltalix.common.bean;

public class WeightDeviceInfo {
    public static final int DEVICE_BODY_FAT = 0;   //脂肪称
    public static final int DEVICE_WEIGHT = 1;     //体重称
    public static final int WEIGHT_TESTING = 2;     //测试中
    public static final int WEIGHT_RESULT = 3;      //测试结果
    public float weightFloat; // 原始体重数据
    public int state;         // 设备状态，0：脂肪称  1：体重称  2：测试中  3：测试结果
    public int bodyResistance;// 阻抗值
    public float weightType; // 重量单位类型
    public String macAddress;
    public WeightDetailInfo detailInfo;

    /**
     * Resets the measurement values but leaves state, weightType and macAddress unchanged, so the
     * device's identity and state survive between readings.
     */
    public void clear() {
        detailInfo = null;
        weightFloat = 0;
        bodyResistance = 0;
    }

    @Override
    public String toString() {
        return "WeightDeviceInfo{" +
                "weightFloat=" + weightFloat +
                ", state=" + state +
                ", bodyResistance=" + bodyResistance +
                ", weightType=" + weightType +
                ", detailInfo=" + detailInfo +
                '}';
    }
}
