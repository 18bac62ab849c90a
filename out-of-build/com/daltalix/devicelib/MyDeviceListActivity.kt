/*
 * Lists the devices that DeviceViewmodule returns for one device type as Compose cards, each with
 * a popup menu, and adds a button for adding a device. The type arrives as the "type" intent
 * extra. initData and onResume read it and ask the view model to fetch. composeApp observes
 * myDevices, so the list redraws when a fetch finishes. The action objects built per card keep
 * this activity and read deviceType and updateInfo only when they run, so those fields must hold
 * the right values before a card is tapped.
 */
package com.daltalix.devicelib

import android.content.Context
import android.content.Intent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.google.gson.Gson
import com.daltalix.bean.EquipmenByAppList
import com.daltalix.common.base.compose.BaseComposeActivity
import com.daltalix.common.bean.FirmwareUpdateBean
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.devicelib.device.DevicesTypes
import com.daltalix.devicelib.vm.DeviceViewmodule

class MyDeviceListActivity : BaseComposeActivity<DeviceViewmodule>() {
    /**
     * Device type code from the "type" extra, or 0 when absent. It selects the fetch and the card
     * layout, and it is passed on to unbind, add and details.
     */
    var deviceType = 0
    /**
     * Null until the first onResume. After that it holds the "isConnect" extra, or false when the
     * activity was started without it.
     */
    var isConnect: Boolean? = null

    /**
     * Firmware update info that OpenUpdateAction hands to the update screen. It is loaded only for
     * the POSTPARTUMREHABILITATIONINSTRUMENT8 type, so for other types it stays null.
     */
    var updateInfo: FirmwareUpdateBean? = null

    /**
     * Reads MMKV again on every access, passing a fresh FirmwareUpdateBean as the default value.
     */
    val mkUpdateInfo: FirmwareUpdateBean
        get() = MMKVTools.decode(
            "postpartum_device_update_info",
            FirmwareUpdateBean(),
        )

    override fun viewModelClass() = DeviceViewmodule::class.java

    companion object {
        /**
         * Lets Java callers write MyDeviceListActivity.start without going through Companion.
         */
        @JvmStatic
        fun start(context: Context?, type: Int) {
            val intent = Intent(context, MyDeviceListActivity::class.java).putExtra("type", type)
            context?.startActivity(intent)
        }

        /**
         * Also sets "isConnect", which onResume copies into the field.
         */
        fun start(context: Context?, type: Int, isConnect: Boolean) {
            val intent = Intent(context, MyDeviceListActivity::class.java)
                .putExtra("type", type)
                .putExtra("isConnect", isConnect)
            context?.startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // The extras are read again on every resume, so each return to this screen triggers a new
        // fetch, for example after SelectDeviceActivity.
        deviceType = intent.getIntExtra("type", 0)
        isConnect = intent.getBooleanExtra("isConnect", false)
        if (deviceType == DevicesTypes.POSTPARTUMREHABILITATIONINSTRUMENT8.deviceType) {
            updateInfo = mkUpdateInfo
        }
        mViewModel.getEquipmentUserByParam(deviceType)
    }

    @Composable
    override fun composeApp() {
        // observeAsState yields null until the LiveData has a value. That null becomes an empty
        // list, so only the add button shows.
        val data = mViewModel.myDevices.observeAsState().value
        ItemPagerContent(data ?: emptyList())
    }

    @Composable
    fun ItemPagerContent(data: List<EquipmenByAppList>) {
        println(">>>>>刷新  data: ${Gson().toJson(data)}")
        Box(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            contentAlignment = Alignment.TopStart,
        ) {
            LazyColumn {
                itemsIndexed(data) { _, item ->
                    val unbindAction = UnbindDeviceAction(this@MyDeviceListActivity) {
                        mViewModel.deleteEquipmentUserById(item.id, deviceType)
                    }
                    // Only items with deleteFlag 1 get a card, and any other value renders
                    // nothing, so isShowPop below is always true.
                    if (item.deleteFlag == 1) {
                        // The popup's first action opens the update screen only when the device
                        // reports an upgrade. Otherwise that action is null.
                        val actionData = if (item.isUpgrade) {
                            PopActionData("特别检测", "解绑", OpenUpdateAction(this@MyDeviceListActivity), unbindAction)
                        } else {
                            PopActionData("特别检测", "解绑", null, unbindAction)
                        }
                        // Smart cushions get the card variant where tapping the card opens details
                        // and the popup carries the update/unbind pair built above.
                        if (deviceType == DevicesTypes.SMARTCUSHION.deviceType) {
                            ItemCardContent(
                                url = item.equipmentPic,
                                title = item.bluetoothName,
                                deviceMac = item.macId,
                                showStar = false,
                                modifier = Modifier.padding(20.dp),
                                isShowMore = true,
                                isShowPop = item.deleteFlag == 1,
                                archiveAction = { OpenDeviceDetailsAction(this@MyDeviceListActivity, item).invoke() },
                                actionData = actionData,
                                inBluetoothList = item.macId == MyApp.instance.deviceMac,
                            )
                        } else {
                            // For every other type, details sits in the popup's first slot next to
                            // unbind.
                            ItemCardContent(
                                url = item.equipmentPic,
                                title = item.bluetoothName,
                                deviceMac = item.macId,
                                inBluetoothList = item.macId == MyApp.instance.deviceMac,
                                modifier = Modifier.padding(20.dp),
                                isShowPop = item.deleteFlag == 1,
                                actionData = PopActionData("详情", "解绑", OpenDeviceDetailsAction(this@MyDeviceListActivity, item), unbindAction),
                            )
                        }
                    }
                }
            }
            // The Column is drawn after the LazyColumn in the same Box, so the add button floats
            // over the list at the bottom centre.
            Column(
                modifier = Modifier.align(Alignment.BottomCenter)
                    .padding(bottom = 40.dp)
                    .clickable {
                        SelectDeviceActivity.start(this@MyDeviceListActivity, deviceType)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "添加设备",
                    modifier = Modifier
                        .background(colorResource(com.daltalix.common.R.color.theme_color_pink), RoundedCornerShape(8.dp))
                        .padding(horizontal = 40.dp, vertical = 14.dp),
                    color = Color.White,
                )
            }
        }
    }

    /**
     * Sets the title and loads the list for the extra's type. isConnect and updateInfo are set
     * only in onResume.
     */
    override fun initData() {
        setTopTitle("我的设备")
        deviceType = intent.getIntExtra("type", 0)
        mViewModel.getEquipmentUserByParam(deviceType)
    }
}
