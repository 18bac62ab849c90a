/*
 * Extends MonitorData with two integer fields, allowShare and interpretationType. Each is exposed
 * both as a public field and through a getter and setter that add no checks, so writing the field
 * directly and calling the setter have the same effect.
 */
package com.daltalix.fhrinstruments.fetalheart.bean;

import com.daltalix.common.upload.bean.MonitorData;

/**
 * 胎心仪带的专属字段
 */

public class FetalMonitorData extends MonitorData{

    public int allowShare;
    public int interpretationType;   //以下结果---- interpretationType=0 interpretationType=4

    public int getAllowShare() {
        return allowShare;
    }

    public void setAllowShare(int allowShare) {
        this.allowShare = allowShare;
    }

    public int getInterpretationType() {
        return interpretationType;
    }

    public void setInterpretationType(int interpretationType) {
        this.interpretationType = interpretationType;
    }
}
