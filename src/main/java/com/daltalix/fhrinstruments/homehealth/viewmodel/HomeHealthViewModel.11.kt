package com.daltalix.fhrinstruments.homehealth.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.log.TimLog
import com.daltalix.fhrinstruments.homehealth.bean.CookSuggestion
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceAvaliableBean
import com.daltalix.fhrinstruments.net.HttpRepo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class HomeHealthViewModel : BaseViewModel() {

    private val MAX_RETRY_COUNT: Int
    private val RETRY_INTERVAL_MS: Long

    val cookSuggestionLiveData = MutableLiveData<CookSuggestion>()

    // 获取用户订单列表
    fun getAppOrderList() {
        launchClient(block = {
            HttpRepo.clinicalService.getAppOrderList()
        }, onSuccess = { data, _, _ ->
            getAppOrderListLiveData.postValue(data)
        }, onFailed = { msg, _, _ ->
            getAppOrderListLiveData.postValue(null)
            msg.toast()

        }, isShowLoading = true
        )
    }

    var updatePregnantByUserIdLiveData = MutableLiveData<Pair<Any?, Int?>>()

    // 更新孕产信息
    fun updatePregnantByUserId(diabetesType: Int?) {
        launchClient(block = {
            HttpRepo.extService.updatePregnantByUserId(
                diabetesType = diabetesType
            )
        }, onSuccess = { data, _, _ ->
            updatePregnantByUserIdLiveData.postValue(Pair(data, diabetesType))
        }, onFailed = { msg, _, _ ->
            msg.toast()
        }, isShowLoading = true)
    }

    var existsSugarRecordLiveData = MutableLiveData<Int>()

    // 根据时间戳判断是否已有血糖记录，并通过回调传回结果
    fun existsSugarRecord(timeStamp: String?, callback: (btnTextStatus: Int?) -> Unit) {
        // On failure only a toast is shown and the callback is never invoked.
        launchClient(block = {
            HttpRepo.clinicalService.pregnantIsInspect(
                timeStamp
            )
        }, onSuccess = { data, _, _ ->
            existsSugarRecordLiveData.postValue(data)
            callback.invoke(data)
        }, onFailed = { msg, _, _ ->
            msg.toast()
        }, isShowLoading = false)
    }


    var isAuthorizationLiveData = MutableLiveData<Boolean>()


    /**
     * 用户是否开通授权服务
     */

    fun isAuthorization() {
        launchClient(block = {
            HttpRepo.doctorService.isAuthorization()
        }, onSuccess = { data, _, _ ->
            isAuthorizationLiveData.postValue(data)
        }, onFailed = { msg, _, _ ->
            msg.toast()
        }, isShowLoading = true
        )
    }


    /**
     * 判断用户是否满足黄疸监测
     */
    fun getUserIsAbleJaundiceMonitor(
        deviceId: String,
        callback: ((Boolean, JaundiceAvaliableBean?) -> Unit)? = null
    ) {
        launchClient(block = {
            HttpRepo.jaundiceService.getUserIsAbleJaundiceMonitor(deviceId)
        }, onSuccess = { data, _, _ ->
            if (data?.listLevel == 1 && data.jaundiceMonitorCount == 0 && data.monitorUsedCount == data.monitorCount) {
                TimLog.i("getUserIsAbleJaundiceMonitor failed $data")
                callback?.invoke(false, data)
            } else {
                TimLog.i("getUserIsAbleJaundiceMonitor success")
                callback?.invoke(true, data)
            }
        }, onFailed = { msg, _, _ ->
            TimLog.i("getUserIsAbleJaundiceMonitor failed $msg")
            callback?.invoke(false, null)

        }, isShowLoading = true)
    }


    fun getCookIdentifySuggestion(requestId: String) {
        // The user id is read once, when the call is made.
        val userId = AccountHelper.getUserId()
        launchClient(block = {
            HttpRepo.homeHealthService.getCookIdentifySuggestion(requestId, userId)
        }, onSuccess = { data, _, _ ->
            TimLog.i("cook suggestion: $data")
            if (data != null) {
                cookSuggestionLiveData.postValue(data)
            }
        }, onFailed = { _, _, _ ->
        })
    }

    fun fetchCookIdentifySuggestionWithRetry(requestId: String) {
        viewModelScope.launch {
            retryFetchCookSuggestion(requestId)
        }
    }

    private suspend fun retryFetchCookSuggestion(requestId: String) {
        val userId = AccountHelper.getUserId()
        // Tries up to MAX_RETRY_COUNT times and waits only between tries, so the longest wait is
        // (MAX_RETRY_COUNT - 1) * RETRY_INTERVAL_MS. If every try fails, nothing is posted and no
        // error is reported.
        repeat(MAX_RETRY_COUNT) { attempt ->
            val result = runCatching {
                HttpRepo.homeHealthService.getCookIdentifySuggestion(requestId, userId)
            }.getOrNull()

            TimLog.i("cook suggestion attempt=$attempt result=$result")

            val suggestion = result?.data?.cookIdentifySuggestion
            // Unlike getCookIdentifySuggestion, this needs cookIdentifySuggestion to be non-null
            // too, so a reply without it is retried.
            if (result?.data != null && suggestion != null) {
                cookSuggestionLiveData.postValue(result.data)
                // Returns from retryFetchCookSuggestion itself, not just this try, so no later
                // request is sent.
                return
            }

            if (attempt < MAX_RETRY_COUNT - 1) {
                delay(RETRY_INTERVAL_MS)
            }
        }
    }

    fun deleteDietSportColories(id: String, callback: (isSuccess: Boolean, msg: String) -> Unit) {
        launchClient(
            block = {
                HttpRepo.homeHealthService.deleteDietSportColories(id)
            },
            onSuccess = { _, _, _ ->
                callback.invoke(true, "")
            },
            onFailed = { msg, _, _ ->
                callback.invoke(false, "$msg")
            },
            isShowLoading = true
        )
    }
}
