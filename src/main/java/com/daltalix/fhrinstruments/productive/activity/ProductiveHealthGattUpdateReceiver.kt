/*
 * Reacts to the BLE service's broadcasts for the productive-health screen. After services are
 * discovered it picks GATT UUIDs by device name, it feeds incoming bytes to the shared
 * ProtocolManager, and it updates the device header on connect, disconnect and notify success. It
 * reads and writes the activity's fields directly, so mDevice, gattHelper and binding must be set
 * before the matching broadcasts arrive. Devices whose name contains METER take their own path:
 * the header shows them as connected only on notify success, and startWork and CommandManager are
 * never reached for them here.
 */
package com.daltalix.fhrinstruments.productive.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View

import com.clj.fastble.data.BleDevice
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.productive.BleUUidTools
import com.daltalix.fhrinstruments.productive.manage.CommandManager
import com.daltalix.fhrinstruments.productive.manage.ProtocolManager

/**
 * Routes GATT broadcasts by action string to service setup, data parsing and header updates.
 */
class ProductiveHealthGattUpdateReceiver(val activity: ProductiveHealthActivity) :
    BroadcastReceiver() {
    @SuppressLint("SetTextI18n", "WrongConstant")
    override fun onReceive(context: Context, intent: Intent) {
        // Actions are compared as plain strings, so an unknown or null action matches no branch
        // and nothing happens.
        val action = intent.action

        if ("JUMPER_ACTION_GATT_SERVICES_DISCOVERED" == action) {
            // Without the bound service there are no GATT services to discover, so the broadcast
            // is ignored.
            if (activity.mBluetoothLeService != null) {
                // 2000S and LPB10 always use the per-device UUIDs, and LPA10 uses them only when
                // it was not found by broadcast.
                var isLpa10_lpb10 = false

                // mDevice must be set here. The name checks are exact, case-sensitive matches: a
                // device named "LPA10" that was found by broadcast takes the fixed-UUID branch.
                val device = activity.mDevice!!
                if ("2000S" == device.name
                    || "LPB10" == device.name
                ) {
                    isLpa10_lpb10 = true
                }

                if ("LPA10" == device.name && !activity.isFindBoroacastDevice
                ) {
                    isLpa10_lpb10 = true
                }


                if (isLpa10_lpb10) {
                    // The service, read and write UUIDs are all taken from mDevice through
                    // BleUUidTools.
                    activity.gattHelper!!.setConfig(
                        BleUUidTools.getServiceUUid(activity.mDevice!!),
                        BleUUidTools.getReadUUid(activity.mDevice!!),
                        BleUUidTools.getWriteUUid(activity.mDevice!!)
                    )
                    // Only this branch registers the write listener, so only these devices receive
                    // the opening frame when the write characteristic is found.
                    activity.gattHelper!!.setOnDisConverNotifyAndWrite(
                        FirstCommandOnWriteFound(
                            this
                        )
                    )
                } else {
                    // All other devices use the fixed fff0 service with the fff1 characteristic.
                    activity.gattHelper!!.setConfig(
                        "0000fff0-0000-1000-8000-00805f9b34fb",
                        "0000fff1-0000-1000-8000-00805f9b34fb"
                    )
                }
                // Runs after setConfig, so discovery uses the UUIDs chosen above.
                activity.gattHelper!!.doServiceDiscovered(
                    activity.mBluetoothLeService!!.supportedGattServices,
                    true
                )


            }
        } else if ("JUMPER_ACTION_DATA_AVAILABLE" == action) {
            // Incoming bytes go to the shared ProtocolManager parser whatever their uuid.
            val data = intent.extras!!.getByteArray("data")
            intent.extras!!.getString("uuid")
            ProtocolManager.getInstance().dataParse(data)

        } else if ("JUMPER_ACTION_GATT_DISCONNECTED" == action) {
            // Reset jump and pause before the header switches back to the searching state.
            activity.isJump = false
            activity.isPause
            //蓝牙断开了
            activity.binding!!.llDeviceHeader.deviceBind.setText(R.string.manager)
            activity.binding!!.llDeviceHeader.deviceHelp.text = "寻找设备中，设备需开机"
            activity.binding!!.llDeviceHeader.deviceNow.text = ""
            activity.binding!!.llDeviceHeader.pbBle.visibility = View.VISIBLE

        } else if ("JUMPER_ACTION_GATT_CONNECTED" == action) {
            // Without a known device, a connect broadcast changes nothing.
            if (activity.mDevice != null) {
                // Names containing METER are shown as connected on notify success instead.
                if (!activity.mDevice!!.name.contains(activity.METER)) {
                    // Safe calls mean a null binding skips these header texts, but startWork and
                    // setBleDevice below still run.
                    activity.binding?.llDeviceHeader?.deviceName?.text = activity.mDevice?.name
                    activity.binding?.llDeviceHeader?.deviceBind?.text = "管理"
                    activity.binding?.llDeviceHeader?.deviceNow?.text = "已连接"
                    activity.binding?.llDeviceHeader?.deviceHelp?.text = "，请按照说明书治疗"
                    activity.binding?.llDeviceHeader?.pbBle?.visibility = View.GONE
                    //蓝牙已连接上
                    activity.startWork()
                    // Hand the device to CommandManager so later commands target it.
                    CommandManager.getInstance().setBleDevice(BleDevice(activity.mDevice))

                }
            }
        } else if ("JUMPER_ACTION_CHARACTERISTIC_READ" == action) {
            if (activity.mDevice != null && activity.mDevice?.name?.contains(activity.METER) == true) {

            }

        } else if ("JUMPER_ACTION_GATT_WRITE_SUCCESS" == action) {
            if (activity.mDevice != null && activity.mDevice?.name?.contains(activity.METER) == true) {

            }
        }  else if ("JUMPER_ACTION_GATT_NOTIFY_SUCCESS" == action) {
            // For METER devices the connected state is shown only once notifications are enabled.
            if (activity.mDevice != null && activity.mDevice?.name?.contains(activity.METER) == true) {

                //绑定成功
                activity.binding?.llDeviceHeader?.deviceName?.text = activity.mDevice?.name
                activity.binding?.llDeviceHeader?.deviceBind?.text = "管理"
                activity.binding?.llDeviceHeader?.deviceNow?.text = "已连接"
                activity.binding?.llDeviceHeader?.deviceHelp?.text = "，请按照说明书治疗"
                activity.binding?.llDeviceHeader?.pbBle?.visibility = View.GONE
            }
        }
    }

}
