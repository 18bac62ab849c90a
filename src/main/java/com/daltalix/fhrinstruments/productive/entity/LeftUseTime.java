/*
 * Serializable result holding set and remaining days and minutes, a lock status and an error code.
 */
package com.daltalix.fhrinstruments.productive.entity;

import java.io.Serializable;

public class LeftUseTime implements Serializable {

    public int settingDays;

    public int leftDays;

    public int settingMinutes;

    public int leftMinutes;

    public int lockStatus;

    public int errCode;
    
}
