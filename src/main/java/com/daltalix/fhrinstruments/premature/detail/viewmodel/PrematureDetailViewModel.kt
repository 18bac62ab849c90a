/*
 * Sends two home-health requests through launchClient and publishes each result on LiveData posted
 * from the success callback: a monitor record fetched by id, and the outcome of uploading early
 * fetal monitoring data. Errors are shown as a toast, and only the upload also signals failure on
 * its own LiveData.
 */
package com.daltalix.fhrinstruments.premature.detail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.net.HttpRepo

class PrematureDetailViewModel : BaseViewModel() {

    var monitorDataDetailLiveData = MutableLiveData<MonitorData>()

    fun getGMonitorDataDetail(monitorId: String?) {
        launchClient(request = {
            HttpRepo.homeHealthService.getGMonitorDataDetail(monitorId = monitorId!!)
        }, success = { t, code, msg ->
            monitorDataDetailLiveData.postValue(t)
        }, error = { errMsg, code, msg ->
            toast(errMsg)
        })
    }
    val monitorLiveData : MutableLiveData<MonitorData> = MutableLiveData()
    /**
     * Posted true on every failed upload, so an observer can react to failure apart from the
     * success data in monitorLiveData.
     */
    val monitorFailLiveData = MutableLiveData<Boolean>()
    fun saveOrUpdateEarlyFetalData(monitorData: MonitorData) {
        launchClient(request = {
            HttpRepo.fetalHeartService.saveOrUpdateEarlyFetalData(monitorData = monitorData)
        }, success = { t, code, msg ->
            monitorLiveData.postValue(t)
            toast("上传成功")
        }, error = { errMsg, code, msg ->
            monitorFailLiveData.postValue(true)
            toast(errMsg)
        })
    }
}
