package com.daltalix.fhrinstruments.productive.entity;

import java.io.Serializable;

/**
 * 设置电极垫剩余天数返回
 **/

public class SetUseTime implements Serializable {

    /**
     * 失败 = -1,
     * 成功 = 0
     */
    public int errCode;
    /**
     * 设置剩余天数
     * 取值范围0~255
     */
    public int settingDays;
    /**
     * 设置剩余分钟数
     * 取值范围0~1439
     */
    public int settingMinutes;

}
