/*
 * Handles the check that a scanned Bluetooth meter is bound to the user. On success the activity
 * records the device and shows the first entry's image in the device header. It then sets bind to
 * true and calls connection. On failure it sets bind to false, calls unBinding and shows the
 * server message as a toast.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.activity

import android.bluetooth.BluetoothDevice
import com.bumptech.glide.Glide
import com.daltalix.common.http.MyObserver
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentBind

class BloodsugarIsBindDevModelObserver(
    val activity: BloodsugarManagementActivity,
    private val device: BluetoothDevice,
) : MyObserver<List<EquipmentBind>>(activity, true) {
    override fun onSuccess(result: List<EquipmentBind>) {
        activity.handleLinkedDevice(device)
        Glide.with(activity.binding!!.llDeviceHeader.imgPic)
            .load(result[0].imgUrl)
            .into(activity.binding!!.llDeviceHeader.imgPic)
        activity.bind = true
        activity.connection()
    }

    override fun onFailure(e: Throwable, code: String, errorMsg: String) {
        LogCommon.e("onFailure", "${errorMsg}${"code"}${code}")
        activity.bind = false
        activity.unBinding()
        toast(errorMsg)
    }
}
