/*
 * Plain holder for one warning record from the all-in-one device. It stores the alarm value beside
 * its lower and upper limits, along with user, hospital and order ids. The constructor assigns
 * every field, and toString prints them all.
 */
package com.daltalix.fhrinstruments.fetalheart.bean;

public class YJKWarnInfo {
    /**
     * Several adjacent parameters share a type, such as the three alarm ints and the id ints. The
     * compiler cannot catch a swapped argument, so callers must follow this order exactly.
     */
    public YJKWarnInfo(String warnDate, String warnTime, int id, String addTime, String type,
                       int alarmValue, int lowerLimit, int upperLimit, int userId, int hospitalId,
                       long monitorOrderId, int consumerId) {
        this.warnDate = warnDate;
        this.warnTime = warnTime;
        this.id = id;
        this.addTime = addTime;
        this.type = type;
        this.alarmValue = alarmValue;
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
        this.userId = userId;
        this.hospitalId = hospitalId;
        this.monitorOrderId = monitorOrderId;
        this.consumerId = consumerId;
    }

    public String warnDate;
    public String warnTime; //预警时间 年-月-日日时分秒
    public int id;      //客户端的本地id值
    public String addTime;
    public String type; //预警的类型：心率与spo2
    public int alarmValue; //预警的值
    public int lowerLimit;
    public int upperLimit;
    public int userId;
    public int hospitalId;
    /**
     * The only long field; every other id here is an int.
     */
    public long monitorOrderId;
    public int consumerId;

    @Override
    public String toString() {
        return "YJKWarnInfo{" +
                "warnDate='" + warnDate + '\'' +
                ", warnTime='" + warnTime + '\'' +
                ", id=" + id +
                ", addTime='" + addTime + '\'' +
                ", type='" + type + '\'' +
                ", alarmValue=" + alarmValue +
                ", lowerLimit=" + lowerLimit +
                ", upperLimit=" + upperLimit +
                ", userId=" + userId +
                ", hospitalId=" + hospitalId +
                ", monitorOrderId=" + monitorOrderId +
                ", consumerId=" + consumerId +
                '}';
    }
}
