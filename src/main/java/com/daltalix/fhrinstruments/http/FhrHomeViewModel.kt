/*
 * Sends the fetal-heart home screen's order, hospital, pregnancy and record requests through the
 * inherited launchClient, and every call passes showLoading = true. Results reach the screen in
 * one of two ways: values posted to the LiveData fields, or a callback supplied by the caller.
 * Every error branch shows the message as a toast. Some error branches also post a failure flag or
 * pass false to the callback.
 */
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

    var equipmentByOneLiveData = MutableLiveData<MonitorFetalOrderInfo>()

    val savePregnancyInfo = MutableLiveData<PregnancyInfo>()
    /**
     * Starts as false. Only the error branch of getMonitorFetalOrderInfo sets it to true, and
     * nothing here sets it back.
     */
    val fetalHeartHomeListFail = MutableLiveData<Boolean>(false)

    val getXibeiHospitalIdLiveData = MutableLiveData<String>()

    /**
     * Only ever receives true, from a successful insertOrEdit call made with isM0004 set.
     */
    val closeLiveM0004Data = MutableLiveData<Boolean>()
    /**
     * Receives true when insertOrEdit succeeds without isM0004, and false when any insertOrEdit
     * call fails.
     */
    val closeLiveData = MutableLiveData<Boolean>()

    //获取下单状态
    fun getMonitorFetalOrderInfo() {
        launchClient(request = {
            HttpRepo.fhrHomeService.getMonitorFetalOrderInfo()
        }, success = { result, _, _ ->
            equipmentByOneLiveData.postValue(result)
        }, error = { message, _, _ ->

            fetalHeartHomeListFail.postValue(true)
            toast(message)

        }, showLoading = true)
    }

    //获取西北医院Id
    fun getXibeiHospitalId() {
        launchClient(request = {
            HttpRepo.fhrHomeService.getXibeiHospitalId()
        }, success = { result, _, _ ->
            getXibeiHospitalIdLiveData.postValue(result)

        }, error = { message, _, _ ->
            toast(message)

        }, showLoading = true)
    }

    //保存个人孕产信息
    fun modifyPregnancyInfo(info: PregnancyInfo?) {
        // info is asserted non-null inside the request, so callers must pass a non-null value. The
        // PregnancyInfo returned by the server is posted to savePregnancyInfo.
        launchClient(request = {
            AccountHttpRepo.accountService.modifyRecordData(info!!)
        }, success = { result, _, _ ->
            savePregnancyInfo.postValue(result)

        }, error = { message, _, _ ->
            toast(message)

        }, showLoading = true)
    }

    // 修改孕产信息
    fun modifyPregnantInfo(info: ModifyPregnantInfoRequest, callback: (Boolean) -> Unit) {
        // Ignores the response body. The callback runs once the request finishes: true on success,
        // or false just before the error toast.
        launchClient(request = {
            AccountHttpRepo.accountService.modifyPregnantInfo(info)
        }, success = { _, _, _ ->
            callback(true)
        }, error = { message, _, _ ->
            callback(false)
            toast(message)
        }, showLoading = true)
    }

    /**
     * Follows the same contract as modifyPregnantInfo: the server result is discarded and the
     * callback only reports success or failure.
     */
    fun addOrDelRiskFactor(info: AddOrDelRiskFactorRequest, callback: (Boolean) -> Unit) {
        launchClient(request = {
            AccountHttpRepo.accountService.addOrDelRiskFactor(info)
        }, success = { _, _, _ ->
            callback(true)
        }, error = { message, _, _ ->
            callback(false)
            toast(message)
        }, showLoading = true)
    }

    // 拉取孕产信息（回显）
    fun getPregnantInfo(orderId: String, callback: (ModifyPregnantInfoRequest) -> Unit) {
        // The callback runs only on success. On error the caller gets only a toast and no
        // callback.
        launchClient(request = {
            AccountHttpRepo.accountService.getPregnantInfo(orderId)
        }, success = { result, _, _ ->
            callback(result)
        }, error = { message, _, _ ->
            toast(message)
        }, showLoading = true)
    }

    /**
     *  新增或编辑，结果通过 closeLiveData / closeLiveM0004Data 通知
     */
    fun insertOrEdit(serialNumber: InsertOrEdit?, isM0004: Boolean = false) {
        // serialNumber is asserted non-null. A failure always posts false to closeLiveData, even
        // when isM0004 is true.
        launchClient(request = {
            HttpRepo.homeHealthService.insertOrEdit(serialNumber!!)
        }, success = { _, _, _ ->
            if (isM0004) {
                closeLiveM0004Data.postValue(true)
            } else {
                closeLiveData.postValue(true)
            }
        }, error = { msg, _, _ ->
            closeLiveData.postValue(false)
            toast(msg)

        }, showLoading = true)
    }
}
