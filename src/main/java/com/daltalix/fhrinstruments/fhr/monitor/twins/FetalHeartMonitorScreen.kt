package com.daltalix.fhrinstruments.fhr.monitor.twins

import android.content.Context
import androidx.compose.runtime.MutableState
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.daltalix.common.ext.CommExtKt
import com.daltalix.common.utils.AppExtKt
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.shoppingmall.activity.OrderDetailsActivity

// Bluetooth scan/connect on Android 12+, location permissions on older versions.
fun checkPermission(context: Context): Boolean {
    return XXPermissions.isGranted(context,
        if (CommExtKt.isAndroid12()) arrayOf(
            Permission.BLUETOOTH_SCAN,
            Permission.BLUETOOTH_CONNECT
        ) else arrayOf(
            Permission.ACCESS_FINE_LOCATION,
            Permission.ACCESS_COARSE_LOCATION)
    )
}
fun permission(context: Context, msgTips:MutableState<String>, onGrantedBlock: () -> Unit,onDeniedBlock:(Boolean) -> Unit){
    // The tip is shown before the request so it stays visible while the system dialog is pending.
    msgTips.value = CommExtKt.requestBleMsgTips()
    XXPermissions.with(context)
        .permission(CommExtKt.getBleSdkVersionPermission())
        .request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, all: Boolean) {
                // A partial grant also arrives here with all = false; the monitor starts only once
                // every requested permission is granted.
                if (all) {
                    onGrantedBlock.invoke()
                }
            }
            override fun onDenied(permissions: List<String>, never: Boolean) {
                for (permission in permissions){
                    LogCommon.e("onDenied", permission)
                }
                // never is true when the denial is permanent, and the caller picks a different
                // message for that case.
                onDeniedBlock.invoke(never)
            }
        })
}





private fun fetalHeartScreenLambda6(
    context: Context,
    msgTips: MutableState<String>,
    showLoadView: MutableState<Boolean>,
    vm: FetalHeartMonitorScreenVM
) {
    // On grant the loading view is hidden before fetalInit runs.
    permission(context, msgTips,
        onGrantedBlock = {
            showLoadView.value = false
            vm.fetalInit()
        },
        onDeniedBlock = {
            if (it) {
                AppExtKt.toast(CommExtKt.bleDeniedNeverTips())
                msgTips.value = CommExtKt.bleDeniedNeverTips()
            } else {
                AppExtKt.toast(CommExtKt.bleDeniedTips())
                msgTips.value = CommExtKt.bleDeniedTips()
            }
        })
}

private fun fetalHeartScreenLambda46(
    jumpAction: () -> Unit,
    context: Context,
    uiState: FetalMonitorUiState
) {
    // jumpAction runs first, then the order details screen opens for the saved order.
    jumpAction()
    OrderDetailsActivity.start(context, uiState.saveData.orderId)
}
