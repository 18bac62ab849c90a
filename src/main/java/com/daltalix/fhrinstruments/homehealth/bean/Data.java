/*
 * Carries one reading as public boxed fields that callers fill directly, so any field nobody sets
 * stays null. The five setters write the same fields as direct assignment and only give a method
 * form for typeRemark, unit, jaundice, position and timeStamp. recordTime is a Long, while
 * startTime, endTime and timeStamp are strings.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

/**
 * One reading inside Monitor.data. Each kind of record fills only its own fields (blood pressure,
 * blood sugar, weight and body composition, temperature, blood oxygen, jaundice, fetal movement,
 * fetal biometry, newborn growth); the others stay null and are left out of the request.
 */
public class Data {
    public Long recordTime;     // 记录时间
    public Integer type;        // 体征类型
    /**
     * Declared as Number so one field can hold either a whole count or a decimal reading; readers
     * must not assume it is an Integer or a Double.
     */
    public Number value;        // 血糖值 / 有效胎动次数
    public String typeRemark;   // 类型说明
    public Integer actualFetalMovement; // 总胎动
    public String startTime;
    public String endTime;
    public Integer highBloodPressure; // 收缩压
    public Integer lowBloodPressure;  // 舒张压
    public Integer heartRate;         // 心率
    public Double weight;
    public Double height;
    public Double headCircumference;
    public Double bmi;
    public Float bodyFat;
    public Float muscle;
    public Float bodyWater;
    public Float basalMetabolism;
    public Float fatVolume;
    public Float bone;
    public Integer bodyFatScaleMonitor;
    public Double temperature;
    public Double oxygen;
    public String unit;
    public Double jaundice;
    public String position;   // 测量部位
    public Float bpd;         // 双顶径
    public Float hc;          // 头围
    public Float ac;          // 腹围
    public Float fl;          // 股骨长
    public String timeStamp;  // 设备记录时间（血糖仪）
    public String id;
    public String proposal;   // 建议（血糖历史表格中有建议的格子标红点）
    public Integer resultId;  // 结果：1 正常，2 偏高，3 偏低

    public void setTypeRemark(String typeRemark) {
        this.typeRemark = typeRemark;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setJaundice(Double jaundice) {
        this.jaundice = jaundice;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
