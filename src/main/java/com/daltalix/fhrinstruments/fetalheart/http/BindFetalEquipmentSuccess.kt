/*
 * Posts a successful binding's device info to observers, tagged with the Bluetooth name from the
 * request.
 */
package com.daltalix.fhrinstruments.fetalheart.http

import com.daltalix.fhrinstruments.fhr.bean.FhrDeviceInfo
import com.daltalix.fhrinstruments.homehealth.bean.DeviceInfoBody

/**
 * 绑定胎心器成功
 */
fun FetalHeartViewModel.bindFetalEquipmentSuccess(deviceInfoBody: DeviceInfoBody?,data: FhrDeviceInfo?) {
    // If data is null nothing is set; if the body is null the name becomes null.
    data?.bluetoothName = deviceInfoBody?.bluetoothName
    // A null data is still posted.
    bindFetalEquipmentLiveData.postValue(data)
}
