/*
 * Runs home-screen requests against the health service, each through launchClient or launchClients
 * with the loading indicator on. Results either go into a LiveData field for observers or go to a
 * callback the caller passes in. The two fetal-weight lookups fill separate LiveData fields. The
 * monitor save reports success through closeLiveData and failure through toasts.
 */
package com.daltalix.fhrinstruments.main.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.AngelDoctorDetailVideoResult
import com.daltalix.common.bean.RecodData
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.homehealth.bean.FetusWeightResult
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.main.bean.GetEfwRangeResult
import com.daltalix.fhrinstruments.net.HttpRepo

class HomeOtherViewModule : BaseViewModel() {

    // Home页面获取胎儿体重估计结果
    val getFetalHeartHomePageLiveData = MutableLiveData<FetusWeightResult>()
    /**
     * Filled by getEfwRange, not by getEfwHomePageData.
     */
    val getEfwHomePageDataLiveData = MutableLiveData<List<GetEfwRangeResult>>()
    val closeLiveData = MutableLiveData<RecodData>()

    /**
     * The result is handed to getFetalHeartHomePageLiveData with postValue, so observers receive
     * it later on the main thread; errors are dropped without notice.
     */
    fun getEfwHomePageData(sugarHomePageData: SugarHomePageData) {
        launchClient(
            request = {
                HttpRepo.homeHealthService.getEfwHomePageData(sugarHomePageData)
            },
            success = { it, _, _ ->
                getFetalHeartHomePageLiveData.postValue(it)
            },
            error = { _, _, _ ->
            },
            showLoading = true
        )
    }


    /**
     * The week is sent unchanged; the returned list goes to getEfwHomePageDataLiveData and
     * failures are ignored.
     */
    fun getEfwRange(week: Int) {
        launchClient(
            request = {
                HttpRepo.homeHealthService.getEfwRange(week)
            },
            success = { it, _, _ ->
                getEfwHomePageDataLiveData.postValue(it)
            },
            error = { _, _, _ ->
            },
            showLoading = true
        )
    }

    val repeatLiveData = MutableLiveData<String>()


    /**
     * 保存或者建立胎监数据
     */
    fun saveOrUpdateMonitorData(monitorData: MonitorData) {
        launchClients(
            request = {
                HttpRepo.homeHealthService.saveOrUpdateMonitorData(monitorData)
            },
            success = { it, _, _ ->
                closeLiveData.value = it
                Log.e("saveOrUpdateMonitorData", "success")
            },
            error = { code, msg, _ ->
                Log.e("saveOrUpdateMonitorData", "error" + code)
                if ("G0009" == code) {
                    toast("重复数据")
                } else {
                    toast(msg)
                }
            },
            showLoading = true
        )
    }


    /** 查询栏目内容状态，结果交给 callback */
    fun checkColumnContentStatus(code: String, id: String, hospitalId: String,
                                 callback: (response: Int?) -> Unit) {

        // The callback gets the raw Int? status, which may be null; on error it is never called.
        launchClients(request = {
            HttpRepo.homeHealthService.checkColumnContentStatus(code, id, hospitalId)
        }, success = { it, _, _ ->
            callback(it)
        }, error = { code, msg, _ ->
            toast(msg)
        }, showLoading = true)
    }

    /** 查询内容对应的视频，结果交给 callback */
    fun checkIsHaveVideo(id: String?, callback: (response: AngelDoctorDetailVideoResult?) -> Unit) {

        // A null id is sent as an empty string rather than skipped; errors only toast and never
        // reach the callback.
        launchClients(request = {
            HttpRepo.homeHealthService.getMediaById(id.orEmpty())
        }, success = { it, _, _ ->
            callback(it)
        }, error = { code, msg, _ ->
            toast(msg)
        }, showLoading = true)
    }
}
