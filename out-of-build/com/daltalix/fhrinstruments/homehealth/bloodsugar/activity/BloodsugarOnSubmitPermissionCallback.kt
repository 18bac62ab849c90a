/*
 * Receives the result of the Bluetooth permission request for BloodsugarManagementActivity and
 * either continues to askForBle or closes the activity.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.activity

import com.hjq.permissions.OnPermissionCallback
import com.daltalix.common.utils.toast

/**
 * 蓝牙权限申请回调
 *
 * */
class BloodsugarOnSubmitPermissionCallback(val activity: BloodsugarManagementActivity) :
    OnPermissionCallback {
    override fun onGranted(permissions: List<String?>, all: Boolean) {
        // When only some permissions are granted (all is false), nothing happens here.
        if (all) {
            // A null mBlueUnit skips this check. A disabled adapter sets bluetooth to false and
            // calls unBluetooth instead of askForBle.
            if (activity.mBlueUnit != null) {
                if (!activity.mBlueUnit!!.isEnable) {
                    activity.bluetooth = false
                    activity.unBluetooth()
                    return
                }
            }
            // 所有请求的权限都被授予
            activity.bluetooth = true
            activity.askForBle()
        }
    }

    /**
     * Permanent and ordinary denials both finish the activity; only the toast text differs.
     */
    override fun onDenied(permissions: List<String?>, never: Boolean) {
        if (never) {
            toast("被永久拒绝授权，请手动授予权限")
            activity.finish()
        } else {
            toast("获取权限失败")
            activity.finish()
        }
    }

}
