/*
 * Fetches pregnancy, growth, menstrual-cycle and fertility-calendar data over HTTP and exposes
 * each result through its own LiveData field for screens to observe. Every public method passes
 * launchClient three lambdas: a request lambda, a success lambda that posts the decoded response
 * to its matching field, and a failure lambda that shows the error as a toast. The user record
 * comes from the account service, and every other call goes to the home health service imported as
 * HttpRepo2. The methods share no state except these fields, so they can be called in any order.
 */
package com.daltalix.fhrinstruments.main.mainpage.beiyun

import androidx.lifecycle.MutableLiveData
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.http.HttpRepo
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.main.bean.BabyGrowInfo
import com.daltalix.fhrinstruments.main.mainpage.beiyun.bean.GetGoodPregnancyCalendarResult
import com.daltalix.fhrinstruments.main.mainpage.beiyun.bean.GetHospitalPregnantDataSyncBoRequest
import com.daltalix.fhrinstruments.main.mainpage.beiyun.bean.GetPregnantMenstrualInfoResult
import com.daltalix.fhrinstruments.main.mainpage.beiyun.bean.GetUserCycleRecordListResult
import com.daltalix.fhrinstruments.net.HttpRepo as HttpRepo2

/**
 * The fields are written only through postValue, so the callbacks can deliver from a background
 * thread. If several posts arrive before the main thread runs, observers see only the last one.
 */
class MenstrualViewmodule : BaseViewModel() {

    /**
     * Filled from the account service using the user id that AccountHelper holds when
     * getUserRecordInfo_2 is called.
     */
    val userRecordInfo = MutableLiveData<PregnancyInfo>()
    val babyGrowData = MutableLiveData<List<BabyGrowInfo>>()
    val getNowGrowthData = MutableLiveData<List<BabyGrowInfo>>()
    val getPregnantMenstrualInfoData = MutableLiveData<GetPregnantMenstrualInfoResult>()
    /**
     * These are typed Any because the delete and save responses are forwarded as returned and
     * never read here.
     */
    val deleteRecordMenstrualData = MutableLiveData<Any>()
    val saveOrUpdateRecordMenstrualData = MutableLiveData<Any>()
    val getGoodPregnancyCalendarData = MutableLiveData<GetGoodPregnancyCalendarResult>()
    val getUserCycleRecordListData = MutableLiveData<List<GetUserCycleRecordListResult>>()

    /**
     * On failure nothing is posted, so observers keep the previous record and the user sees only
     * the toast.
     */
    fun getUserRecordInfo_2() {
        launchClient(0, false, {
            HttpRepo.accountService.getUserRecordInfo(AccountHelper.userId)
        }, { info: PregnancyInfo, code, ignore ->
            userRecordInfo.postValue(info)
        }, { it, code, ignore ->
            toast(it)
        }, null, true)
    }


    fun getGrowthList(type: String) {
        LogCommon.w("initData", "getGrowthList")
        launchClient(0, false, {
            HttpRepo2.homeHealthService.getGrowthList(mapOf("type" to type))
        }, { info: List<BabyGrowInfo>, code, ignore ->
            babyGrowData.postValue(info)
        }, { it, code, ignore ->
            toast(it)

        }, null, false)
    }

    /**
     * The day value is passed to the service unchanged, including when it is null.
     */
    fun getNowGrowth(day: Int?) {
        LogCommon.w("initData", "getGrowthList")
        launchClient(0, false, {
            HttpRepo2.homeHealthService.getNowGrowth(day)
        }, { info: List<BabyGrowInfo>, code, ignore ->
            getNowGrowthData.postValue(info)
        }, { it, code, ignore ->
            toast(it)

        }, null, false)
    }

    /**
     * 获取用户周期信息
     */
    fun getPregnantMenstrualInfo() {
        launchClient(0, false, {
            HttpRepo2.homeHealthService.getPregnantMenstrualInfo()
        }, { info: GetPregnantMenstrualInfoResult, code, ignore ->
            getPregnantMenstrualInfoData.postValue(info)
        }, { it, code, ignore ->
            toast(it)

        }, null, true)
    }
    /**
     * Every argument defaults to null, and orEmpty turns each null into an empty string, so the
     * service always receives three non-null strings.
     */
    fun deleteRecordMenstrual(recordId: String? = null,  cycleId: String? = null,  menstrualEndDate: String? = null) {
        launchClient(0, false, {
            HttpRepo2.homeHealthService.deleteRecordMenstrual(recordId.orEmpty(),cycleId.orEmpty(),menstrualEndDate.orEmpty())
        }, { info: Any, code, ignore ->
            deleteRecordMenstrualData.postValue(info)
        }, { it, code, ignore ->
            toast(it)

        }, null, true)
    }

    /**
     * The request bean is sent as given, and the raw response is posted to
     * saveOrUpdateRecordMenstrualData.
     */
    fun saveOrUpdateRecordMenstrual(bean: GetHospitalPregnantDataSyncBoRequest) {
        launchClient(0, false, {
            HttpRepo2.homeHealthService.saveOrUpdateRecordMenstrual(bean)
        }, { info: Any, code, ignore ->
            saveOrUpdateRecordMenstrualData.postValue(info)
        }, { it, code, ignore ->
            toast(it)

        }, null, true)
    }

    fun getGoodPregnancyCalendar() {
        launchClient(0, false, {
            HttpRepo2.homeHealthService.getGoodPregnancyCalendar()
        }, { info: GetGoodPregnancyCalendarResult, code, ignore ->
            getGoodPregnancyCalendarData.postValue(info)
        }, { it, code, ignore ->
            toast(it)

        }, null, true)
    }

    /**
     * When dateMonth is omitted or null, the call sends an empty string as the month.
     */
    fun getUserCycleRecordList(dateMonth: String? = null) {
        launchClient(0, false, {
            HttpRepo2.homeHealthService.getUserCycleRecordList(dateMonth.orEmpty())
        }, { info: List<GetUserCycleRecordListResult>, code, ignore ->
            getUserCycleRecordListData.postValue(info)
        }, { it, code, ignore ->
            toast(it)

        }, null, true)
    }
}
