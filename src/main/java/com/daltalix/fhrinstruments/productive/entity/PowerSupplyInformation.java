/*
 * Serializable power status whose fields all default to 0; an errCode of 0 is the non-error case,
 * and 1 to 3 mark faults.
 */
package com.daltalix.fhrinstruments.productive.entity;

import java.io.Serializable;

public class PowerSupplyInformation implements Serializable {
    public int powerType = 0; // (0 为线读 1 电池 )
    public int batteryStatus = 0; // （0 为不充电 1 充电）
    public int batteryPower = 0; // 为电池电量
    public int errCode = 0; // 0-3 1、2、3 为各种异常
}
