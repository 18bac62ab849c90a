/*
 * Shows one device's details. start packs the id, description, Bluetooth name and type into the
 * intent. initViewVB puts the name in the title, and initDataVB renders the description as HTML in
 * the content web view.
 */
package com.daltalix.devicelib

import android.content.Context
import android.content.Intent
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.devicelib.databinding.ActivityDeviceDetailsNewBinding
import com.daltalix.devicelib.vm.DeviceViewmodule

/**
 * 设备详情：设备的说明（富文本）显示在网页控件中，标题为设备的蓝牙名称。
 */
class DeviceDetailsNewActivity :
    BaseNewVMActivity<ActivityDeviceDetailsNewBinding, DeviceViewmodule>(ActivityDeviceDetailsNewBinding::inflate) {

    companion object {
        /**
         * Only description and bluetoothName are read back in this activity. The id and type still
         * travel in the intent under the keys id and type.
         */
        fun start(context: Context, id: String?, description: String?, bluetoothName: String?, deviceType: Int) {
            context.startActivity(
                Intent(context, DeviceDetailsNewActivity::class.java)
                    .putExtra("id", id)
                    .putExtra("description", description)
                    .putExtra("bluetoothName", bluetoothName)
                    .putExtra("type", deviceType)
            )
        }
    }

    override fun viewModelClass() = DeviceViewmodule::class.java

    override fun ActivityDeviceDetailsNewBinding.initViewVB() {
        setTopTitle(intent.getStringExtra("bluetoothName") ?: "")
    }

    override fun ActivityDeviceDetailsNewBinding.initDataVB() {
        // The base URL and the history URL are both null. A missing description loads an empty
        // page.
        content.loadDataWithBaseURL(null, intent.getStringExtra("description") ?: "", "text/html", "utf-8", null)
    }
}
