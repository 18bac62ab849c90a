/*
 * Loads home-health data for screens that observe it. Each method starts one request against
 * HttpRepo.homeHealthService through the base class launcher and hands the result to a matching
 * LiveData. Depending on the call, a failure shows a toast, publishes null, or does both, so
 * observers of the nullable holders must treat null as a failed load.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.RecodData
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.homehealth.bean.DietMonthData
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentList
import com.daltalix.fhrinstruments.homehealth.bean.GetDiningSchemeDailyRequest
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHomePage
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.homehealth.bean.WeightHome
import com.daltalix.fhrinstruments.main.bean.MyOrder
import com.daltalix.fhrinstruments.net.HttpRepo

class BleViewModel : BaseViewModel() {
    /**
     * Set by getSportDietListByMonth and left unchanged when that request fails, because its error
     * path only shows a toast.
     */
    var getSportDietListByMonthLiveData: MutableLiveData<DietMonthData> = MutableLiveData<DietMonthData>() 
    var equipmentListLiveData: MutableLiveData<EquipmentList> = MutableLiveData<EquipmentList>() 
    val closeLiveData = MutableLiveData<RecodData>()
    val repeatLiveData = MutableLiveData<String>()
    var weightHomePageDataLiveData: MutableLiveData<WeightHome?> = MutableLiveData<WeightHome?>() 
    var getAppOrderListLiveData: MutableLiveData<MyOrder?> = MutableLiveData<MyOrder?>() 
    var getPressureHomePageDataData: MutableLiveData<JaundiceHomePage?> = MutableLiveData<JaundiceHomePage?>() 
    fun getSportDietListByMonth(date: String) {
        // The date string is sent wrapped in a GetDiningSchemeDailyRequest, not as a bare
        // argument.
        launchClient(request = { val getDiningSchemeDailyRequest = GetDiningSchemeDailyRequest(date)
            HttpRepo.homeHealthService.getSportDietListByMonth(getDiningSchemeDailyRequest)},success = { it, _, _ -> getSportDietListByMonthLiveData.postValue(it) }, error = { it, _, _ -> toast(it) }, showLoading = true)
    }
        /*获取设备信息*/
    fun getEquipmentUserByParam(pageNum: Int, pageSize: Int, showLoading: Boolean, type: Int? = null) {
        // The paging values and the optional type are passed through unchanged, so a null type is
        // sent as null.
        launchClient(request = { HttpRepo.homeHealthService.getEquipmentUserByParam(pageNum, pageSize, type) }, success = { it, _, _ ->
            equipmentListLiveData.postValue(it)
        }, error = { msg, _, _ ->
            toast(msg)
        },  showLoading = showLoading)
    }
    /**
     * Unlike the other methods, which toast the first error argument, this error callback treats
     * the first argument as a code and toasts the second.
     */
    fun saveOrUpdateMonitorData(monitorData: MonitorData) {
        launchClients(request = { HttpRepo.homeHealthService.saveOrUpdateMonitorData(monitorData) },
            success = { result, _, _ ->
                closeLiveData.value = result
                Log.e("saveOrUpdateMonitorData","success")
            }, error = { errorCode, it, _ ->
                Log.e("saveOrUpdateMonitorData","error${errorCode}")
                if (errorCode == "G0009"){
                    toast("重复数据")
                }else{
                    toast(it)
                }

            }, showLoading = true)
    }

    /**
     * The parameter is nullable, but the request applies !! to it, so a null argument throws a
     * NullPointerException.
     */
    fun getWeightHomePageData(sugarHomePageData: SugarHomePageData?) {
        // A failure posts null and shows no toast.
        launchClient(request = { HttpRepo.homeHealthService.getWeightHomePageData(sugarHomePageData!!)},success = { it, _, _ -> weightHomePageDataLiveData.postValue(it) }, error = { it, _, _ ->
            weightHomePageDataLiveData.postValue(null)
        })
    }


    fun getAppOrderList() {
        // The three arguments are fixed, so every call sends the same query.
        launchClient(request = { HttpRepo.homeHealthService.getAppOrderList(1,1,4)},success = { it, _, _ -> getAppOrderListLiveData.postValue(it) }, error = { it, _, _ ->
            getAppOrderListLiveData.postValue(null)
            toast(it)
        }, showLoading = true)
    }

    /**
     * Handles null like getWeightHomePageData: !! on the input, and null posted on failure with no
     * toast.
     */
    fun getPressureHomePageData(sugarHomePageData: SugarHomePageData?) {
        launchClient(request = { HttpRepo.homeHealthService.getPressureHomePageData(sugarHomePageData!!)},success = { it, _, _ -> getPressureHomePageDataData.postValue(it) }, error = { it, _, _ ->
            getPressureHomePageDataData.postValue(null)
        })
    }
}
