package com.daltalix.devicelib

import com.daltalix.common.utils.simpleSecondsTips

/** Asks for confirmation before running [onConfirm], which unbinds the device. */
class UnbindDeviceAction(
    private val activity: MyDeviceListActivity,
    private val onConfirm: () -> Unit,
) : Function0<Unit> {
    /**
     * Deletes nothing itself; the deletion runs only through the dialog's callback.
     */
    override fun invoke() {
        simpleSecondsTips(activity, "确定要解绑该设备吗", onConfirm)
    }
}
