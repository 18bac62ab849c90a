/*
 * Parcelable order record with every field defaulting to null, 0 or false, so it can be built
 * empty and filled in later; @Parcelize generates its parcel writing and reading.
 */
package com.daltalix.fhrinstruments.fhr.monitor.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FhrMonitorOrderInfo(
    //订单id
    var orderId: String? = null,
    //订单类型
    var orderType: Int = 0,
    var packageType: Int = 0,
    //设备id
    var equipmentId: String? = null,
    var orderDeviceId: String? = null,
    //设备图片
    var orderDeviceImage: String? = null,
    //剩余时间
    var surplus: Int = 0,
    var isXibeiHospitalId: Boolean? = null,
    //设备名称
    var deviceNameLkn: String? = null,
) : Parcelable
