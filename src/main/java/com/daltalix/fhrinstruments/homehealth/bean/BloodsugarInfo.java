/*
 * Holds one blood sugar record. It keeps an averageValue double, a testTimeState code, the addTime
 * text, archive, hospital and record-type ints, the userId and a cover int. The fields are public
 * and paired with getters and setters that only read or assign, with no checking, so out-of-range
 * codes are stored as given.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

/**
 * @Package：com.daltalix.fhrinstruments.homehealth.bean
 * @Describe: 血糖
 */
public class BloodsugarInfo {

    public double averageValue; //": 平均值
    /**
     * testTimeState reads 0 when never set, which cannot be told apart from an explicitly chosen
     * code 0.
     */
    public int testTimeState;//": 检测点（测试时间字段废弃掉） 0  空腹1  早餐后2  午餐前3  午餐后4  晚餐前5  晚餐后
    public String addTime;//": "2018-08-09 18:23:22", String型，添加时间（测试时间）
    public int businessType;//": 档案id
    public int hospitalId;//": 4, <p>院所Id</p>
    public int recordType;//": 2 , <p>1、其他信息，2、线上数据</p>
    public String userId;//": "2041",
    /**
     * cover has no comment and no use in this class beyond its getter and setter.
     */
    public int cover;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getAverageValue() {
        return averageValue;
    }

    public void setAverageValue(double averageValue) {
        this.averageValue = averageValue;
    }

    public int getTestTimeState() {
        return testTimeState;
    }

    public void setTestTimeState(int testTimeState) {
        this.testTimeState = testTimeState;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getCover() {
        return cover;
    }

    public void setCover(int cover) {
        this.cover = cover;
    }
}
