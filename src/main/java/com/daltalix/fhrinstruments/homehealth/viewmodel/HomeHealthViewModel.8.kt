package com.daltalix.fhrinstruments.homehealth.viewmodel

import androidx.lifecycle.MutableLiveData
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.HospitalIntegrationInfo
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHomePage
import com.daltalix.fhrinstruments.homehealth.bean.MovementHistoryOfDayBean
import com.daltalix.fhrinstruments.homehealth.bean.MovementHistoryTotal
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.homehealth.bean.WeightHome
import java.util.Objects

open class HomeHealthViewModel : BaseViewModel() {



    /**
     * 获取血压首页数据
     */
    fun getPressureHomePageData(sugarHomePageData: SugarHomePageData?) {
        // Blood pressure, blood sugar and temperature all post to the same monitorDetailData, so
        // its observers cannot tell which request a value came from. The last response to arrive
        // is the one they see.
        launchClient(block = { pressureHomePageRequest(sugarHomePageData) }, success = { data: JaundiceHomePage?,
                                                                 httpCode: Int,
                                                                 needUpdate: Boolean ->
            monitorDetailData.postValue(data)
        }, error = pressureHomePageError())
    }

    /**
     * 获取血糖首页数据
     */
    fun getSugarHomePageData(sugarHomePageData: SugarHomePageData?) {
        launchClient(block = { sugarHomePageRequest(sugarHomePageData) }, success = { data: JaundiceHomePage?,
                                                               httpCode: Int,
                                                               needUpdate: Boolean ->
            monitorDetailData.postValue(data)
        }, error = sugarHomePageError())
    }



    /**
     * 获取体温首页数据
     */
    fun getTemperatureHomePageData(sugarHomePageData: SugarHomePageData?) {
        launchClient(block = { temperatureHomePageRequest(sugarHomePageData) }, success = { data: JaundiceHomePage?,
                                                                     httpCode: Int,
                                                                     needUpdate: Boolean ->
            monitorDetailData.postValue(data)
        }, error = temperatureHomePageError())
    }




    /**
     * 孕妇每日体重记录首页
     */
    fun getWeightHomePageData(sugarHomePageData: SugarHomePageData?) {
        launchClient(block = { weightHomePageRequest(sugarHomePageData) }, success = { data: WeightHome?,
                                                               httpCode: Int,
                                                               needUpdate: Boolean ->
            weightHomePageDataLiveData.postValue(data)
        }, error = weightHomePageError())
    }

    /**
     * Carries the deleted entry itself so observers can remove it from what they display.
     */
    val delMonitorDataByMonitorIdMoveLiveData = MutableLiveData<MovementHistoryOfDayBean>()




    fun delMonitorDataByMonitorIdMove(bean: MovementHistoryOfDayBean, monitorId: String, showLoading: Boolean = false) {
        // On success this posts the bean the caller passed in, not the server response, so
        // observers learn exactly which entry was deleted.
        launchClient(block = { delMonitorDataByMonitorIdMoveRequest(monitorId) }, success = { _: Objects?, _: Int, _: Boolean ->
            delMonitorDataByMonitorIdMoveLiveData.postValue(bean)
        }, error = delMonitorDataByMonitorIdMoveError(), showLoading = showLoading)
    }

    /**
     * 删除监测数据
     */
    fun delMonitorDataByMonitorId(monitorId: String, showLoading: Boolean = false) {
        // Both delete overloads report success by posting true to addDietLiveData, so its
        // observers also react to deletions.
        launchClient(block = { delMonitorDataRequest(monitorId) }, success = { _: Objects?, _: Int, _: Boolean -> addDietLiveData.postValue(true) }, error = delMonitorDataError(), showLoading = showLoading)
    }

    /**
     * 删除血糖监测数据
     */
    fun delMonitorDataByMonitorId(monitorId: String?, sugarId: String?, showLoading: Boolean = false) {
        // Both ids may be null, and errors go to a separate handler from the single-id delete.
        launchClient(block = { delMonitorDataRequest(monitorId, sugarId) }, success = { _: Any?, _: Int, _: Boolean -> addDietLiveData.postValue(true) }, error = delMonitorDataBySugarError(), showLoading = showLoading)
    }

    var hospitalIntegrationInfoData = MutableLiveData<HospitalIntegrationInfo>()
    fun getHospitalPregnantDataSyncBo(pregnantId: String?, showLoading: Boolean = false) {
        launchClient(block = { hospitalPregnantDataSyncRequest(pregnantId) }, success = { data: HospitalIntegrationInfo?, _: Int, _: Boolean ->
            hospitalIntegrationInfoData.postValue(data)
        }, error = hospitalPregnantDataSyncError(), showLoading = showLoading)
    }

    fun modifyPregnancyInfo(info: PregnancyInfo?) {
        // The loading indicator is always shown here, and the success data is typed as non-null.
        launchClient(block = { modifyPregnancyInfoRequest(info) }, success = { data: PregnancyInfo, _: Int, _: Boolean ->
            savePregnancyInfo.postValue(data)
        }, error = modifyPregnancyInfoError(), showLoading = true)
    }

    /**
     * 今日胎动列表
     */
    fun getFetalMovementTodayListForApp() {
        // Only the list is forwarded. A null response posts null, so observers must handle a null
        // list.
        launchClient(block = { fetalMovementTodayListRequest() }, success = { data: MovementHistoryTotal?, _: Int, _: Boolean -> todayFetalMoveModels.postValue(data?.list) }, error = fetalMovementTodayListError())
    }
}
