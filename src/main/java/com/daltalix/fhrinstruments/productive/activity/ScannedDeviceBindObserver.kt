/*
 * Handles the bind lookup made for one scanned Bluetooth device. A non-empty reply stops the scan
 * and copies the first entry's id, name and Bluetooth name into the view model and mDeviceInfo. It
 * then connects once, calls syncRecord, and shows the device picture and header. A failure marks
 * the device unbound and runs the permission check again.
 */
package com.daltalix.fhrinstruments.productive.activity

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.view.View

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.daltalix.common.http.MyObserver
import com.daltalix.common.utils.LogUtil
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentBind

/**
 * Handles the bind lookup for a scanned device. A non-empty list means it is bound, so connect to
 * it and show it as bound.
 */
@SuppressLint("WrongConstant")
class ScannedDeviceBindObserver(
    private val activity: ProductiveHealthActivity,
    private val device: BluetoothDevice,
    context: Context, b: Boolean
) : MyObserver<List<EquipmentBind?>?>(context, b) {
    @SuppressLint("WrongConstant")
    override fun onSuccess(equipmentBinds: List<EquipmentBind?>?) {
        // The reply can arrive after the activity is destroyed, so skip every view and state
        // update then.
        if (activity.isDestroyed) {
            return
        }
        // Only the first entry is used. An empty list leaves the screen unchanged.
        if (equipmentBinds?.size!! > 0) {
            // Stop scanning before connecting to the bound device.
            activity.stopScan()
            // postValue delivers the id to observers later on the main thread, while the
            // mDeviceInfo fields below are set at once.
            activity.mViewModel.equipmentIdLiveData.postValue(equipmentBinds[0]?.id)
            LogUtil.i("xxxx${Gson().toJson(equipmentBinds[0])}")
            activity.mDeviceInfo.equipmentId = equipmentBinds[0]?.id
            activity.mDeviceInfo.equipmentName = equipmentBinds[0]?.name
            activity.mDeviceInfo.serialNumber = equipmentBinds[0]?.bluetoothName
            // isConnect guards against a second connect if this result comes again.
            if (!activity.isConnect) {
                activity.connect(device)
                //显示连接信息
                activity.isJump = false
                activity.isConnect = true
                // syncRecord runs only with the first connect, not on every reply that matches.
                activity.syncRecord()
            }
            // The picture and header texts are refreshed on every non-empty reply, even when
            // already connected.
            activity.binding!!.llDeviceHeader.imgPic.visibility = View.VISIBLE
            Glide.with(activity).load(equipmentBinds[0]?.imgUrl)
                .into(activity.binding!!.llDeviceHeader.imgPic)
            activity.isBind= true
            activity.binding?.llDeviceHeader?.deviceBind?.setText(R.string.manager)
            activity.binding?.llDeviceHeader?.deviceHelp?.text = "寻找设备中，设备需开机"
            activity.binding?.llDeviceHeader?.deviceNow?.text = ""
            activity.binding?.llDeviceHeader?.pbBle?.visibility = View.VISIBLE
        }
    }

    /**
     * On error the device counts as unbound and the permission check runs again.
     */
    override fun onFailure(e: Throwable, code: String, errorMsg: String) {
        activity.isBind = false
        activity.checkPermissions()
    }
}
