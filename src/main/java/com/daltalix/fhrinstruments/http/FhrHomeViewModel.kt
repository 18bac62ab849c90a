package com.daltalix.fhrinstruments.http

import androidx.lifecycle.MutableLiveData
import com.daltalix.account.bean.AddOrDelRiskFactorRequest
import com.daltalix.account.bean.ModifyPregnantInfoRequest
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.http.HttpRepo as AccountHttpRepo
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.fhr.bean.MonitorFetalOrderInfo
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.InsertOrEdit

class FhrHomeViewModel : BaseViewModel() {

    /**
     * Declared var, so assigning a new instance leaves observers attached to the old one, and they
     * stop receiving updates.
     */
    var equipmentByOneLiveData = MutableLiveData<MonitorFetalOrderInfo>()

    val savePregnancyInfo = MutableLiveData<PregnancyInfo>()
    /**
     * Starts false and is set true when the order-info request fails; the success path leaves it
     * unchanged, so observers keep seeing true until something else resets it.
     */
    val fetalHeartHomeListFail = MutableLiveData<Boolean>(false)

    val getXibeiHospitalIdLiveData = MutableLiveData<String>()

    val closeLiveM0004Data = MutableLiveData<Boolean>()
    val closeLiveData = MutableLiveData<Boolean>()

    //获取下单状态
    fun getMonitorFetalOrderInfo() {
        // postValue can be called from any thread; if several values are posted before the main
        // thread runs, observers receive only the latest.
        launchClient(requestBlock = {
            HttpRepo.fhrHomeService.getMonitorFetalOrderInfo()
        }, successBlock = { result, _, _ ->
            equipmentByOneLiveData.postValue(result)
        }, errorBlock = { message, _, _ ->

            fetalHeartHomeListFail.postValue(true)
            toast(message)

        }, isHandleCode = true)
    }

    //获取西北医院Id
    fun getXibeiHospitalId() {
        launchClient(requestBlock = {
            HttpRepo.fhrHomeService.getXibeiHospitalId()
        }, successBlock = { result, _, _ ->
            getXibeiHospitalIdLiveData.postValue(result)

        }, errorBlock = { message, _, _ ->
            toast(message)

        }, isHandleCode = true)
    }

    //保存个人孕产信息
    fun modifyPregnancyInfo(info: PregnancyInfo?) {
        // info may be null and is passed to the service as is.
        launchClient(requestBlock = {
            AccountHttpRepo.accountService.modifyRecordData(info)
        }, successBlock = { result, _, _ ->
            savePregnancyInfo.postValue(result)

        }, errorBlock = { message, _, _ ->
            toast(message)

        }, isHandleCode = true)
    }

    // 修改孕产信息
    fun modifyPregnantInfo(info: ModifyPregnantInfoRequest, callback: (Boolean) -> Unit) {
        // The callback runs once per request: true on success, false before the error toast.
        launchClient(requestBlock = {
            AccountHttpRepo.accountService.modifyPregnantInfo(info)
        }, successBlock = { _, _, _ ->
            callback(true)
        }, errorBlock = { message, _, _ ->
            callback(false)
            toast(message)
        }, isHandleCode = true)
    }

    fun addOrDelRiskFactor(info: AddOrDelRiskFactorRequest, callback: (Boolean) -> Unit) {
        launchClient(requestBlock = {
            AccountHttpRepo.accountService.addOrDelRiskFactor(info)
        }, successBlock = { _, _, _ ->
            callback(true)
        }, errorBlock = { message, _, _ ->
            callback(false)
            toast(message)
        }, isHandleCode = true)
    }

    // 拉取孕产信息（回显）
    fun getPregnantInfo(orderId: String, callback: (ModifyPregnantInfoRequest) -> Unit) {
        // The callback runs only on success; on failure the caller gets just the toast, so a
        // screen waiting for this data must not block on it.
        launchClient(requestBlock = {
            AccountHttpRepo.accountService.getPregnantInfo(orderId)
        }, successBlock = { result, _, _ ->
            callback(result)
        }, errorBlock = { message, _, _ ->
            toast(message)
        }, isHandleCode = true)
    }

    /**
     *  新增或编辑，结果通过 closeLiveData / closeLiveM0004Data 通知
     */
    fun insertOrEdit(serialNumber: InsertOrEdit?, isM0004: Boolean = false) {
        launchClient(requestBlock = {
            HttpRepo.homeHealthService.insertOrEdit(serialNumber)
        }, successBlock = { _, _, _ ->
            if (isM0004) {
                closeLiveM0004Data.postValue(true)
            } else {
                closeLiveData.postValue(true)
            }
        }, errorBlock = { msg, _, _ ->
            closeLiveData.postValue(false)
            toast(msg)

        }, isHandleCode = true)
    }
}
