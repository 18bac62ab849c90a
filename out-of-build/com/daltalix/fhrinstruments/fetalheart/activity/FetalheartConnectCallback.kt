/*
 * Handles the result of a Bluetooth connection attempt by writing state and views directly on the
 * monitor activity. On success it marks the activity connected and fills the device header. It
 * then either starts the device's work or, for some models, first calls LineUpgrade. On failure it
 * resets state and either restores the clickable view or shows a failure dialog whose buttons are
 * wired to a bind callback.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.view.View
import com.hjq.toast.ToastUtils
import com.daltalix.common.utils.SPUtils
import com.daltalix.fetalheart.ConnectCallback
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.utils.TimeUtils

internal class FetalheartConnectCallback(
    internal val activity: FetalheartMonitorActivity,
) : ConnectCallback {
    @SuppressLint("SetTextI18n")
    override fun onConnectSuccess(deviceddddssss: BluetoothDevice) {
        // Any exception is only printed, so a failure partway through leaves the remaining steps
        // undone and the caller is never told.
        try {

            activity.run {
                // Only in this mode is the equipment user saved and the device picker dialog
                // closed.
                if (IS_EXPERIENCE_OR_OLD_ORDER) {
                    saveOrUpdateEquipmentUser()
                    bluetoothDeviceDialog?.dismiss()
                }
                isConnect = true
                // The address is taken from mBtDevice, not from the device passed to this
                // callback.
                oldMac = mBtDevice?.address
                madFetalHeart?.isSoundOn = true
                ToastUtils.show("连接成功")
                initializationView(0)
                builderRecordViewByOrderType()
                binding.run {
                    fetalDialog.constraintLayoutImg.visibility = View.GONE // 隐藏连接图片
                    hideLoading()
                    constraintLayout.visibility = View.GONE
                    llDeviceHeader.deviceName.text = mBtDevice?.name //设备名称
                    llDeviceHeader.deviceNow.text = "已连接"
                    llDeviceHeader.deviceBind.text = "管理"
                    llDeviceHeader.deviceHelp.text = "，请按照说明书测量"
                    llDeviceHeader.pbBle.visibility = View.GONE
                    // Leaving the binding block here skips prepare and startWork, so a device
                    // without a name stays connected but is never started.
                    if (mBtDevice == null || mBtDevice!!.name == null)
                        return@run
                    // When showFindHeartDialog returns true, work starts at once and no upgrade
                    // check is made, whatever the device name.
                    if (!showFindHeartDialog()) {
                        // Matching is by the prefix JPD-300B or by the name containing 300F or FM;
                        // any other name starts work directly.
                        if (
                            mBtDevice!!.name.startsWith("JPD-300B") ||
                            mBtDevice!!.name.contains("300F") ||
                            mBtDevice!!.name.contains("FM")
                        ) {
                            val updateNow = SPUtils.get("UpdataNow")
                            // The upgrade is skipped only when the stored UpdataNow value equals
                            // TimeUtils.getNowTime_new(); a missing value or a mismatch leads to
                            // LineUpgrade.
                            if (updateNow != null &&
                                updateNow == TimeUtils.getNowTime_new()
                            ) {
                                madFetalHeart?.prepare()
                                madFetalHeart?.startWork()

                            } else {
                                // If the device info is missing, power is passed as null and the
                                // hardware version as the string "0".
                                LineUpgrade(
                                    madFetalHeart?.fhrInfo?.devicePower,
                                    deviceId_2,
                                    equipmentModel,
                                    equipmentName,
                                    (madFetalHeart?.fhrInfo?.hardVersionCode()
                                        ?: 0).toString(),
                                )
                            }
                        } else {
                            madFetalHeart?.prepare()
                            madFetalHeart?.startWork()
                        }
                    } else {
                        madFetalHeart?.prepare()
                        madFetalHeart?.startWork()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onConnectFail(retry: Boolean) {
        activity.run {
            // Connection state is cleared and loading hidden before either branch runs.
            isConnect = false
            hideLoading()
            // In this case only the reconnect hint and progress tip are hidden and the phone tip
            // is fetched; no dialog appears.
            if (isStart()) {
                viewCanClickDisplay()
                binding.run {
                    tvReconnectText.visibility = View.GONE
                    pbTip.visibility = View.GONE
                }
                getWebPhoneTip()
            } else {
                // The UI is cleared before the failure dialog is shown under the tag
                // fetalHeartBindDialog.
                clearUi()
                with(
                    if (isStart())
                        FetalHeartBindDialog(
                            "连接失败",
                            getString(R.string.remote_ble_device_tips),
                            "重新连接",
                            "取消",
                        ).apply {
                            fetalHeartBinds = ReconnectBindCallback(this@FetalheartConnectCallback)
                        }
                    else
                        FetalHeartBindDialog(
                            "连接失败",
                            getString(R.string.remote_ble_device_tips),
                            "取消",
                            "",
                        ).apply {
                            fetalHeartBinds = ExitBindCallback(this@FetalheartConnectCallback)
                        }
                ) {
                    show(supportFragmentManager, "fetalHeartBindDialog")
                }
            }
        }

    }
}
