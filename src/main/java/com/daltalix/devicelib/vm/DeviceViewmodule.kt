/*
 * Wraps the device service calls in a view model, each sent through launchClient with a success
 * and an error branch. Results reach the UI through LiveData, a StateFlow or optional callbacks,
 * and most errors end in a toast. The tab list is built from the DevicesTypes entries. Device
 * lists for each type are gathered in one map keyed by type. A deletion reloads the user's devices
 * and broadcasts the removed id.
 */
package com.daltalix.devicelib.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.bean.DeviceInfoBody
import com.daltalix.bean.EquipmenByAppList
import com.daltalix.common.base.compose.BaseComposeViewModule
import com.daltalix.common.bean.DeviceBody
import com.daltalix.common.utils.toast
import com.daltalix.devicelib.device.DevicesTypes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class DeviceViewmodule : BaseComposeViewModule() {
    var saveOrUpdateEquipmentUserLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Success posts true and passes true to the callback. Error posts false and then either shows
     * a toast (no callback) or hands false to the callback, so callers that pass a callback must
     * show their own message.
     */
    fun saveOrUpdateEquipmentUser(deviceInfoBody: DeviceInfoBody, callback: ((Boolean) -> Unit)? = null) {
        launchClient(
            request = {
                HttpRepoPostPartum.deviceService.saveOrUpdateEquipmentUser(deviceInfoBody)
            },
            success = { entity, code, message ->
                saveOrUpdateEquipmentUserLiveData.postValue(true)
                if (callback != null)
                    callback(true)
            },
            error = { message, code, isNetError ->
                saveOrUpdateEquipmentUserLiveData.postValue(false)
                if (callback == null) {
                    toast(message)
                } else {
                    callback(false)
                }
            }
        )
    }

    /**
     * Stays empty until initTabList runs.
     */
    val _tabList: MutableStateFlow<List<DevicesTypes>> = MutableStateFlow(arrayListOf())
    val tablist: StateFlow<List<DevicesTypes>> get() = _tabList

    /**
     * Fills the tab list; [type] keeps only the matching device type, 0 keeps all of them.
     */
    fun initTabList(type: Int) {
        val data: List<DevicesTypes>
        val all = DevicesTypes.entries.toList()
        if (type == 0) {
            data = all
        } else {
            // Matches on the string forms, so type 2 keeps the entries whose deviceType prints as
            // "2".
            data = all.filter { "$type" == "${it.deviceType}" }.toMutableList()
        }
        _tabList.value = data
    }

    val _tabItemList: MutableLiveData<HashMap<Int, List<EquipmenByAppList>?>> = MutableLiveData()
    val tabItemList: LiveData<HashMap<Int, List<EquipmenByAppList>?>> get() = _tabItemList

    /**
     * Loads the devices of [type] and stores them under that key in [tabItemList].
     */
    fun getEquipmenByApp(type: Int) {
        // Only one request is sent per call, so the map fills one type at a time as calls
        // complete.
        launchClient(
            request = {
                val body = DeviceBody().apply {
                    pageNum = 1
                    // Page 1 with size 999 asks for the whole list in a single request.
                    pageSize = 999
                    this.type = type
                }
                HttpRepoPostPartum.deviceService.getEquipmenByApp(body)
            },
            success = { entity, code, message ->
                println(">>>>>刷新  HorizontalPager: _tabItemList")
                val oldlist: HashMap<Int, List<EquipmenByAppList>?> = _tabItemList.value ?: HashMap()
                val newlist = HashMap(oldlist).apply { this[type] = entity?.list.orEmpty() }
                _tabItemList.value = newlist
            },
            error = { message, code, isNetError ->
                toast(message)
            }
        )
    }

    /**
     * Filled only by the overload of getEquipmentUserByParam that takes no callback.
     */
    val myDevices: MutableLiveData<List<EquipmenByAppList>?> = MutableLiveData()

    fun getEquipmentUserByParam(type: Int) {
        launchClient(
            request = {
                HttpRepoPostPartum.deviceService.getEquipmentUserByParam(type = type)
            },
            success = { entity, code, message ->
                myDevices.postValue(entity?.list)
            },
            error = { message, code, isNetError ->
                toast(message)
            }
        )
    }

    /**
     * The callback runs only on success. On error it is never called and only a toast is shown.
     */
    fun getEquipmentUserByParam(type: Int, callback: (List<EquipmenByAppList>?) -> Unit) {
        launchClient(
            request = {
                HttpRepoPostPartum.deviceService.getEquipmentUserByParam(type = type)
            },
            success = { entity, code, message ->
                callback(entity?.list)
            },
            error = { message, code, isNetError ->
                toast(message)
            }
        )
    }


    var deleteEquipmentLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    fun deleteEquipmentUserById(equipmentUserId: String, deviceType: Int) {
        launchClient(
            request = {
                HttpRepoPostPartum.deviceService.deleteEquipmentUserById(equipmentUserId)
            },
            success = { entity, code, message ->
                toast("删除成功")
                getEquipmentUserByParam(deviceType)
                LiveEventBus.get("device_delete", String::class.java).post(equipmentUserId)
                deleteEquipmentLiveData.postValue(true)

            },
            error = { message, code, isNetError ->
                toast(message)
            }
        )
    }
}
