/*
 * A single-method callback that receives a PowerSupplyInformation result with battery details.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

import com.daltalix.fhrinstruments.productive.entity.PowerSupplyInformation;

public interface BatteryInfoCallBack {
    void CallBack(PowerSupplyInformation information);
}
