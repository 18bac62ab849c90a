/*
 * Uploads premature-infant fetal heart monitoring data and device information through
 * launchClient, and reports the monitoring upload's outcome via LiveData, a LiveEventBus event and
 * a toast.
 */
package com.daltalix.fhrinstruments.premature.monitor.viewmodel

import androidx.lifecycle.MutableLiveData

import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.homehealth.bean.DeviceInfoBody
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentByOne
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentList
import com.daltalix.fhrinstruments.net.HttpRepo

class PrematureMonitorViewModel : BaseViewModel() {

    var anyLiveData = MutableLiveData<Any>()
    val monitorLiveData = MutableLiveData<MonitorData>()
    /**
     * Failure is signalled by emitting false, so observers should react to any emission rather
     * than to the value true.
     */
    val monitorFailLiveData = MutableLiveData<Boolean>()
    var equipmentByOneLiveData = MutableLiveData<EquipmentByOne>()
    var equipmentListLiveData = MutableLiveData<EquipmentList>()
    var realTimeLiveData = MutableLiveData<Boolean>()
    var equipmentByOneFaileLiveData = MutableLiveData<Boolean>()
    var getServiceConfigByCodeLiveData = MutableLiveData<MkServiceConfigVO>()

    /**
     * 上传早产儿监测的胎心数据
     */
    fun saveOrUpdateEarlyFetalData(monitorData: MonitorData) {
        // On success the result goes to monitorLiveData before subscribers of the
        // "action.save.save_monitor_success" key receive true; on error t is passed to toast.
        launchClient(request = { HttpRepo.fetalHeartService.saveOrUpdateEarlyFetalData(monitorData) }, success = { t, i, b ->
            monitorLiveData.postValue(t)
            LiveEventBus.get<Boolean>("action.save.save_monitor_success").post(true)
            toast("上传成功")
        }, error = { t, i, b ->
            monitorFailLiveData.value = false
            toast(t)
        })
    }

    /**
     * 上传设备信息
     */
    fun  saveOrUpdateEquipmentUser(deviceInfoBody : DeviceInfoBody?){
        // The body is dereferenced with !! inside the request lambda, so callers must pass a
        // non-null DeviceInfoBody or a NullPointerException is thrown.
        launchClient(request = { HttpRepo.homeHealthService.saveOrUpdateEquipmentUser(deviceInfoBody!!) }, success = { a, i, b ->

        }, error = { a, i, c ->

        })
    }

}
