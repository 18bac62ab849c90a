package com.daltalix.fhrinstruments.homehealth.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.LoadMorePageBean
import com.daltalix.common.utils.log.TimLog
import com.daltalix.fhrinstruments.homehealth.bean.CookIdentifyRequest
import com.daltalix.fhrinstruments.homehealth.bean.DietMonthData
import com.daltalix.fhrinstruments.homehealth.bean.EquipmenByAppList
import com.daltalix.fhrinstruments.homehealth.bean.GetDiningSchemeDailyResult
import com.daltalix.fhrinstruments.homehealth.bean.SchemeConfigResultEntity
import com.daltalix.fhrinstruments.main.bean.MyOrder
import com.daltalix.fhrinstruments.net.HttpRepo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeHealthViewModel : BaseViewModel() {
    private var cookIdentifyPollingJob: Job? = null
    private val IDENTIFY_POLL_INTERVAL_MS: Long
    private val IDENTIFY_POLL_MAX_COUNT: Int
    val getEquipmenByAppLiveData = MutableLiveData<List<EquipmenByAppList>>()
    val getEquipmenByApptotalCount = MutableLiveData<Int>()
    private val getEquipmenByAppPageBean = LoadMorePageBean()
    fun getSchemeConfigByIdForApp(userId: String, type: Int) {
        launchClient(block = { HttpRepo.homeHealthService.getSchemeConfigByIdForApp(userId, type) }, next = { result: SchemeConfigResultEntity, code, msg ->
            getSchemeConfigResultLiveData().postValue(result)
        }, error = { error, code, msg ->
        }, showLoading = true)
    }

    fun getEquipmenByApp(type: Int, loadMoreModule: BaseLoadMoreModule, isMore: Boolean = false) {
        loadmoreListEntity2<EquipmenByAppList>(
            getEquipmenByAppLiveData,
            loadMoreModule,
            getEquipmenByAppPageBean,
            isMore,
            getEquipmenByApptotalCount,
            newApi = { HttpRepo.homeHealthService.getEquipmenByApp(type, it) },
        )
    }

    var cookIdentifyLiveData: MutableLiveData<Any> = MutableLiveData()

    fun cookIdentify(imageUrl: String, requestId: String) {
        val request = CookIdentifyRequest(imageUrl, requestId)
        // Observers tell the outcome apart by null, which means failure; the response body is not
        // forwarded.
        launchClient(block = { HttpRepo.homeHealthService.cookIdentify(request) }, next = { _, _, _ ->
            cookIdentifyLiveData.postValue("success")
        }, error = { _, _, _ ->
            cookIdentifyLiveData.postValue(null)
        }, showLoading = true)
    }

    // Polls the identify result until it succeeds for this request, fails, or the attempts run out.
    fun startCookIdentifyPolling(requestId: String) {
        // Cancel any earlier poll first so only one job posts results, and a new request replaces
        // the old one.
        stopCookIdentifyPolling()
        // viewModelScope also cancels this job when the ViewModel is cleared.
        cookIdentifyPollingJob = viewModelScope.launch {
            repeat(IDENTIFY_POLL_MAX_COUNT) { attempt ->
                val response = runCatching {
                    HttpRepo.homeHealthService.getCookIdentifyResult(requestId)
                }.getOrNull()
                val data = response?.data
                TimLog.i("cook identify poll attempt=$attempt requestId=$requestId result=$data")
                if (data != null) {
                    // A result of 0 ends polling at once with the failure message; unlike success,
                    // it is not matched against requestId.
                    if (data.isIdentifySuccess == 0) {
                        getCookIdentifyResultFailLiveData().postValue("AI\u8bc6\u522b\u5931\u8d25,\u8bf7\u91cd\u65b0\u4e0a\u4f20\u6e05\u6670\u7684\u7528\u9910\u56fe\u7247")
                        return@launch
                    }
                    // Success counts only when the echoed requestId matches, so a stale result
                    // from an earlier upload keeps the loop polling.
                    if (data.input?.requestId == requestId && data.isIdentifySuccess == 1) {
                        getCookIdentifyResultLiveData().postValue(data)
                        return@launch
                    }
                }
                // No wait after the last attempt, so the failure posts at once; N attempts give
                // N-1 waits of IDENTIFY_POLL_INTERVAL_MS.
                if (attempt < IDENTIFY_POLL_MAX_COUNT - 1) {
                    delay(IDENTIFY_POLL_INTERVAL_MS)
                }
            }
            // Reached only when no attempt returned 0 or a matching success; null data and other
            // values still count as attempts.
            getCookIdentifyResultFailLiveData().postValue("AI\u8bc6\u522b\u5931\u8d25,\u8bf7\u91cd\u65b0\u4e0a\u4f20\u6e05\u6670\u7684\u7528\u9910\u56fe\u7247")
        }
    }

    fun stopCookIdentifyPolling() {
        // Does nothing when no job is running.
        cookIdentifyPollingJob?.cancel()
        cookIdentifyPollingJob = null
    }

    var getDiningSchemeDailyLiveData: MutableLiveData<List<GetDiningSchemeDailyResult>> = MutableLiveData()

    fun getDiningSchemeDaily(date: String) {
        launchClient(block = { HttpRepo.homeHealthService.getDiningSchemeDaily(date) }, next = { entity: List<GetDiningSchemeDailyResult>, code, msg ->
            getDiningSchemeDailyLiveData.postValue(entity)
        }, error = { error, code, msg ->
        }, showLoading = true)
    }

    var getSportDietListByMonthLiveData: MutableLiveData<DietMonthData> = MutableLiveData()

    fun getSportDietListByMonth(date: String) {
        launchClient(block = { HttpRepo.homeHealthService.getSportDietListByMonth(date) }, next = { result: DietMonthData, code, msg ->
            getSportDietListByMonthLiveData.postValue(result)
        }, error = { error, code, msg ->
        }, showLoading = true)
    }

    var getAppOrderListLiveData: MutableLiveData<MyOrder> = MutableLiveData()
}
