package com.daltalix.fhrinstruments.homehealth.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.bean.BabyInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.RecodData
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.fetalheart.bean.FetalMonitorData
import com.daltalix.fhrinstruments.homehealth.bean.CookSuggestion
import com.daltalix.fhrinstruments.homehealth.bean.DietAIResult
import com.daltalix.fhrinstruments.homehealth.bean.DietExercise
import com.daltalix.fhrinstruments.homehealth.bean.FetalMovement
import com.daltalix.fhrinstruments.homehealth.bean.FetalMovementConfigBean
import com.daltalix.fhrinstruments.homehealth.bean.HistoryData
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHistoryData
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHomePage
import com.daltalix.fhrinstruments.homehealth.bean.MedicineRecord
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.bean.MovementHistoryBean
import com.daltalix.fhrinstruments.homehealth.bean.Pharmacy
import com.daltalix.fhrinstruments.homehealth.bean.Pharmacys
import com.daltalix.fhrinstruments.homehealth.bean.SchemeConfigResultEntity
import com.daltalix.fhrinstruments.homehealth.bean.Sugar
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.homehealth.bean.WeightHome
import com.daltalix.fhrinstruments.homehealth.fetalmovement.FetalMovementConfigModel
import com.daltalix.fhrinstruments.main.bean.DescribeBy
import java.util.concurrent.ConcurrentHashMap

open class HomeHealthViewModel : BaseViewModel() {

    var weightHomePageDataLiveData = MutableLiveData<WeightHome>()
    val savePregnancyInfo = MutableLiveData<PregnancyInfo>()

    var schemeConfigResultLiveData = MutableLiveData<SchemeConfigResultEntity>()

    /**
     * Starts as an empty list but is nullable, so readers must handle both null and empty.
     */
    var medicineRecordList: List<MedicineRecord>? =
        ArrayList<MedicineRecord>()
    var pharmacyList:List<Pharmacy>? =
        ArrayList<Pharmacy>()
    val medicineRecordLiveData =
        MutableLiveData<List<MedicineRecord>>()
    val pharmacyListLiveData =
        MutableLiveData<List<Pharmacy>>()

    val pharmacyListLiveDatas =
        MutableLiveData<List<Pharmacys>>()
    var sugarTypesBoolearList = MutableLiveData<String>()

    var jaundiceHistoryDataLiveData = MutableLiveData<JaundiceHistoryData>()

    /**
     * ConcurrentHashMap rejects null keys and values, so an entry has to be removed rather than
     * set to null.
     */
    val pageNumMap: MutableMap<Int, Int> = ConcurrentHashMap()

    val pageMonitorFetalMap: MutableMap<Int, Int> = ConcurrentHashMap()


    val pressureRecordMap: MutableMap<Int, Int> = ConcurrentHashMap()
    var pressureRecordLiveData = MutableLiveData<List<Sugar>>()
    val loadpressureMoreLiveData = MutableLiveData<Int>()




    var monitorDataDetailLiveData = MutableLiveData<FetalMonitorData>()

    var describeByLiveData = MutableLiveData<List<DescribeBy>>()
    val babyList = MutableLiveData<List<BabyInfo>>()

    var selectHistoryDataLiveData = MutableLiveData<List<FetalMovement>>()


    var historyDataLiveData = MutableLiveData<List<HistoryData>>()

    var saveOrUpdateEquipmentUserLiveData = MutableLiveData<Boolean>()
    var todayFetalMoveModels = MutableLiveData<List<MovementHistoryBean>>()
    var fetalMovementConfigModel = MutableLiveData<FetalMovementConfigModel>()
    var saveFetalMovement = MutableLiveData<MonitorData>()
    var schemeConfigFetalMovement = MutableLiveData<FetalMovementConfigBean>()
    var schemeConfigFailFetalMovement = MutableLiveData<Boolean>()
    var cookSuggestionLiveData = MutableLiveData<CookSuggestion>()
    var cookIdentifyResultLiveData = MutableLiveData<DietAIResult>()
    var cookIdentifyResultFailLiveData = MutableLiveData<String>()
    var saveOrUpdateFetalMovementConfig = MutableLiveData<Boolean>()
    var hasLoadBabyList = false
    /**
     * Null until assigned, unlike the lists above that start empty.
     */
    var dietExerciseList:List<DietExercise>? = null
    var pharmacyLists:List<Pharmacys>? =null
    fun saveOrUpdateMonitorData(monitorData: MonitorData) {
        // Success sets closeLiveData with value rather than postValue, which LiveData only allows
        // on the main thread. It then posts to the "action.save.save_monitor_success" and
        // "REFRESH_WEB" bus keys, and listeners match those exact strings.
        launchClients(failureMessager = {code,msg,_->
            Log.e("saveOrUpdateMonitorData", "error$code")
            // G0009: the record already exists
            if ("G0009" == code){
               // A duplicate goes to repeatLiveData with the server message, so the observing
               // screen decides how to react instead of getting a plain toast.
               repeatLiveData.postValue(msg)
            }else{
                // Every other error code only shows its message as a toast; no LiveData is posted.
                msg.toast()
            }


        },
            requester = { saveOrUpdateMonitorDataRequest(monitorData) },
            success = { data: RecodData, _: Int, _: Boolean ->
                closeLiveData.value = data
                LiveEventBus.get<Boolean>("action.save.save_monitor_success").post(true)
                LiveEventBus.get<Boolean>("REFRESH_WEB").post(true)
                Log.e("saveOrUpdateMonitorData", "success")
            },
            isShowLoading = true)
    }

    //获取黄疸首页数据
    fun getJaundiceHomePage(sugarHomePageData: SugarHomePageData) {
        // On failure monitorDetailData is posted null, so observers must accept null as no data
        // and drop whatever was shown before.
        launchClient(requester = { getJaundiceHomePageRequest(sugarHomePageData) },
            success = { data: JaundiceHomePage, _: Int, _: Boolean ->
                monitorDetailData.postValue(data)
            },
            failureMessager = { _: String, _: Int, _: Boolean ->
                monitorDetailData.postValue(null)

            })
    }




}
