/*
 * Backs the home-health screens: most public methods start a request through the base class's
 * launch helpers, or through their own coroutine in viewModelScope, and their success or error
 * callback posts the result to one of the LiveData fields that screens observe, sometimes also
 * broadcasting on LiveEventBus. Paged lists keep the last loaded page per list type in maps such
 * as pageNumMap and pageMonitorFetalMap, advance it only after a page arrives, and report on
 * separate Int LiveData whether more pages may follow. Saving a fetal-heart record drives a chain:
 * the save call, then the second audio file, then the first, then removal of the local copy. Meal
 * photo recognition is two-step: cookIdentify submits the image, then startCookIdentifyPolling
 * polls until a matching result appears or the attempts run out.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import androidx.lifecycle.MutableLiveData
import com.daltalix.account.bean.BabyInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.HospitalIntegrationInfo
import com.daltalix.common.bean.LoadMorePageBean
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.bean.RecodData
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.fhrinstruments.fetalheart.bean.FetalHeartHome
import com.daltalix.fhrinstruments.fetalheart.bean.FetalMonitorData
import com.daltalix.fhrinstruments.fetalheart.bean.NewFetalHeartHome
import com.daltalix.fhrinstruments.homehealth.bean.CookSuggestion
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList
import com.daltalix.fhrinstruments.homehealth.bean.DietAIResult
import com.daltalix.fhrinstruments.homehealth.bean.DietExercise
import com.daltalix.fhrinstruments.homehealth.bean.DietMonthData
import com.daltalix.fhrinstruments.homehealth.bean.DietTipsBean
import com.daltalix.fhrinstruments.homehealth.bean.EquipmenByAppList
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentList
import com.daltalix.fhrinstruments.homehealth.bean.FetalMovement
import com.daltalix.fhrinstruments.homehealth.bean.FetalMovementConfigBean
import com.daltalix.fhrinstruments.homehealth.bean.GetDiningSchemeDailyResult
import com.daltalix.fhrinstruments.homehealth.bean.HistoryData
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHistoryData
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHomePage
import com.daltalix.fhrinstruments.homehealth.bean.MedicineRecord
import com.daltalix.fhrinstruments.homehealth.bean.MonitorStatistics
import com.daltalix.fhrinstruments.homehealth.bean.MovementHistoryBean
import com.daltalix.fhrinstruments.homehealth.bean.MovementHistoryOfDayBean
import com.daltalix.fhrinstruments.homehealth.bean.NewBabyGraphBean
import com.daltalix.fhrinstruments.homehealth.bean.NewBabyHeiWeightBeanDTO
import com.daltalix.fhrinstruments.homehealth.bean.Pharmacy
import com.daltalix.fhrinstruments.homehealth.bean.Pharmacys
import com.daltalix.fhrinstruments.homehealth.bean.SchemeConfigResultEntity
import com.daltalix.fhrinstruments.homehealth.bean.SportDietListByToday
import com.daltalix.fhrinstruments.homehealth.bean.SportDietListByTodayNew
import com.daltalix.fhrinstruments.homehealth.bean.Sugar
import com.daltalix.fhrinstruments.homehealth.bean.SugarHistory
import com.daltalix.fhrinstruments.homehealth.bean.SugarTypes
import com.daltalix.fhrinstruments.homehealth.bean.TemperatureChart
import com.daltalix.fhrinstruments.homehealth.bean.WeightHistoryData
import com.daltalix.fhrinstruments.homehealth.bean.WeightHome
import com.daltalix.fhrinstruments.homehealth.fetalmovement.FetalMovementConfigModel
import com.daltalix.fhrinstruments.main.bean.DescribeBy
import com.daltalix.fhrinstruments.main.bean.MyOrder
import kotlin.Pair
import kotlinx.coroutines.Job
import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import java.util.concurrent.ConcurrentHashMap
import com.daltalix.common.bean.MkServiceRecordDetailBO
import com.daltalix.fhrinstruments.fetalheart.bean.MonitorFetalData
import com.daltalix.fhrinstruments.homehealth.bean.SugarData
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.daltalix.common.bean.LabelInfo
import com.daltalix.common.bean.ScoreInfo
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.fhr.monitor.twins.FetalHeartLoacalData
import com.daltalix.fhrinstruments.fhr.monitor.twins.device.FileUtils
import com.daltalix.fhrinstruments.homehealth.bean.Statistics
import com.daltalix.fhrinstruments.homehealth.bean.TemperatureHistoryData
import kotlinx.coroutines.launch
import okio.Path
import okio.Path.Companion.toPath
import com.daltalix.fhrinstruments.homehealth.bean.Definition
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHistory
import com.daltalix.fhrinstruments.homehealth.bean.UserMedicineRecord
import com.daltalix.fhrinstruments.homehealth.bean.PharmacyCalendar
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.daltalix.fhrinstruments.homehealth.bean.DeviceInfoBody
import com.daltalix.fhrinstruments.homehealth.bean.SugarRecord
import com.daltalix.fhrinstruments.homehealth.bean.SugarRecords
import com.daltalix.fhrinstruments.homehealth.bean.MovementHistoryTotal
import java.util.Objects
import com.daltalix.fhrinstruments.homehealth.bean.NewBabyBabyGraphRequestBean
import com.daltalix.common.utils.log.TimLog
import com.daltalix.fhrinstruments.homehealth.bean.CookIdentifyRequest
import com.daltalix.fhrinstruments.net.HttpRepo
import kotlinx.coroutines.delay
import com.daltalix.account.AccountHelper
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceAvaliableBean
import com.daltalix.fhrinstruments.homehealth.bean.NewBabyHWListRequestBean
import com.daltalix.fhrinstruments.homehealth.viewmodel.getDescribeByDefinitionId as requestDescribeBy
import com.daltalix.fhrinstruments.homehealth.viewmodel.getDiningSchemeDaily as requestDiningSchemeDaily

/**
 * Declared open so subclasses can reuse its requests and LiveData fields.
 */
open class HomeHealthViewModel : BaseViewModel() {

    /**
     * Becomes true once the second audio channel has been handled, since uploadFile1 sets it, so
     * calling uploadFile2 again for the same record goes straight to the first channel;
     * saveOrUpdateMonitorDataRecordList resets it to false for each new record.
     */
    var isUploaded2 = false

    /**
     * Set with setValue rather than posted on a successful saveOrUpdateMonitorData, so that
     * success callback has to run on the main thread.
     */
    val closeLiveData: MutableLiveData<RecodData> = MutableLiveData()
    /**
     * Receives the server message when a save reports code G0009, in place of a toast.
     */
    val repeatLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * Shared by the jaundice, pressure, sugar and temperature home-page requests, so whichever
     * response arrives last is what observers see; the jaundice request posts null on error.
     */
    var monitorDetailData: MutableLiveData<JaundiceHomePage> = MutableLiveData()
    var sugarTypesList: MutableLiveData<List<SugarTypes>> = MutableLiveData()
    /**
     * Keeps the last list from getSugarTypes as received; observers get a mutable copy of it
     * through sugarTypesList.
     */
    var jaundiceHomePageInfoList: List<SugarTypes>? = null
    var sugarHistoryList: MutableLiveData<SugarHistory> = MutableLiveData()
    /**
     * Written by both the temperature and the pressure history requests, each of which then posts
     * a copy to temperatureChartList.
     */
    var temperatureChartLists: List<TemperatureChart>? = null
    var weightHistoryDataList: List<WeightHistoryData>? = null
    var fetalHeartHomeList: MutableLiveData<FetalHeartHome> = MutableLiveData()
    var newFetalHeartHomeList: MutableLiveData<NewFetalHeartHome> = MutableLiveData()
    /**
     * Set to true with setValue when the new fetal-heart home request fails; this class sets it
     * only to true, never back to false.
     */
    val fetalHeartHomeListFail: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Load-more status shared by the fetal monitor list and the baby height-weight list: 1 is
     * posted when another page may follow, 2 when a short or empty page ends the list.
     */
    val loadmonitorMoreLiveData = MutableLiveData<Int>()
    var monitorFetalHeartHomeList: MutableLiveData<List<MonitorData>> =
        MutableLiveData()
    val saveSuccessLiveData: MutableLiveData<MonitorData> = MutableLiveData()
    /**
     * Posted with the record the server returned alongside error code C0354.
     */
    val saveFaileC0354LiveData: MutableLiveData<MonitorData> = MutableLiveData()
    val saveFailedRecordLiveData: MutableLiveData<MonitorData> = MutableLiveData()
    val saveFailLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var deleteEquipmentLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val addDietLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val monitorStatisticsList: MutableLiveData<MonitorStatistics> = MutableLiveData()
    val temperatureChartList: MutableLiveData<List<TemperatureChart>> = MutableLiveData()
    val weightHistoryDataLiveData: MutableLiveData<List<WeightHistoryData>> = MutableLiveData()
    var equipmentListLiveData: MutableLiveData<EquipmentList> =
        MutableLiveData()
    var equipmentListStatusLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Rebuilt from an empty list on each getUserMedicineRecord success before a copy of it is
     * posted.
     */
    var medicineRecordList: MutableList<MedicineRecord>? =
        ArrayList<MedicineRecord>()
    val medicineRecordLiveData =
        MutableLiveData<List<MedicineRecord>>()
    /**
     * 药单、处方单
     */
    private var pharmacyList: List<Pharmacy>? = null
    val pharmacyListLiveData =
        MutableLiveData<List<Pharmacy>>()

    private var pharmacyLists: List<Pharmacys>? = null
    val pharmacyListLiveDatas =
        MutableLiveData<List<Pharmacys>>()
    /**
     * Receives the error message when getSugarTypes fails.
     */
    var sugarTypesBoolearList = MutableLiveData<String>()

    var jaundiceHistoryDataLiveData = MutableLiveData<JaundiceHistoryData>()

    /**
     * 预防接种项、复诊项
     */

    val pageSize = 20
    /**
     * Last loaded page per list type for getDefinitionCommonData; a missing key counts as page 0,
     * so a load-more without a stored page asks for page 1.
     */
    val pageNumMap: MutableMap<Int, Int> = ConcurrentHashMap()

    /**
     * Last loaded page per type for getMonitorFetalDataByParamVo, written only after a page with
     * items arrives.
     */
    val pageMonitorFetalMap = mutableMapOf<Int, Int>()

    /**
     * Last loaded page per type for getPressureRecords.
     */
    val pressureRecordMap = mutableMapOf<Int, Int>()
    /**
     * Per-type list and load-more LiveData, created on demand by getLiveData and
     * getLoadMoreLiveData, so every caller asking for the same type receives the same instance.
     */
    private val liveDataMap = mutableMapOf<Int, MutableLiveData<List<DefinitionCommonList>>>()
    private val loadMoreLiveData: MutableMap<Int, MutableLiveData<Int>> =
        mutableMapOf()
    /**
     * 获取历史血压记录
     */
    var pressureRecordLiveData: MutableLiveData<List<Sugar>> = MutableLiveData()
    /**
     * Load-more status for the pressure record list, using the same 1 and 2 codes as
     * loadmonitorMoreLiveData.
     */
    val loadpressureMoreLiveData = MutableLiveData<Int>()

    var monitorDataDetailLiveData = MutableLiveData<FetalMonitorData>()

    var describeByLiveData = MutableLiveData<List<DescribeBy>>()
    val babyList = MutableLiveData<List<BabyInfo>>()

    /**
     * Becomes true after the first successful getBabyList; this class never sets it back to false.
     */
    var hasLoadBabyList = false
    var selectHistoryDataLiveData = MutableLiveData<List<FetalMovement>>()

    var historyDataLiveData = MutableLiveData<List<HistoryData>>()

    var saveOrUpdateEquipmentUserLiveData = MutableLiveData<Boolean>()
    var weightHomePageDataLiveData = MutableLiveData<WeightHome>()
    val savePregnancyInfo = MutableLiveData<PregnancyInfo>()

    var schemeConfigResultLiveData = MutableLiveData<SchemeConfigResultEntity>()

    var todayFetalMoveModels: MutableLiveData<List<MovementHistoryBean>> =
        MutableLiveData()
    var fetalMovementConfigModel: MutableLiveData<FetalMovementConfigModel> =
        MutableLiveData()
    // region 胎动计数
    //保存胎动
    var saveFetalMovement = MutableLiveData<com.daltalix.fhrinstruments.homehealth.bean.MonitorData>()
    var schemeConfigFetalMovement = MutableLiveData<FetalMovementConfigBean>()
    /**
     * Set to true when the scheme configuration request for fetal movement fails, leaving
     * schemeConfigFetalMovement untouched.
     */
    var schemeConfigFailFetalMovement = MutableLiveData<Boolean>()
    /**
     * Attempt limit and pause for retryFetchCookSuggestion: ten tries two seconds apart, so at
     * most nine pauses or about 18 seconds of waiting plus request time.
     */
    private val MAX_RETRY_COUNT = 10
    private val RETRY_INTERVAL_MS = 2000L
    var cookSuggestionLiveData = MutableLiveData<CookSuggestion>()
    var cookIdentifyResultLiveData = MutableLiveData<DietAIResult>()
    /**
     * Receives the failure message when recognition polling gives up or the server reports a
     * failed recognition for the polled request.
     */
    var cookIdentifyResultFailLiveData = MutableLiveData<String>()
    //保存胎动配置
    var saveOrUpdateFetalMovementConfig = MutableLiveData<Boolean>()

    /**
     * Flattened diet and sport rows built by getSportDietListByTodayNew, replaced with a new list
     * on each success.
     */
    var dietExerciseList: MutableList<DietExercise>? = null
    var getServiceConfigByCodeLiveData = MutableLiveData<MkServiceConfigVO>()
    /**
     * Posted after the first audio upload succeeds and the matching local record has been removed.
     */
    val deleteDaoData = MutableLiveData<Boolean>()
    /**
     * Posted after a C0352 response has marked the local record as too short.
     */
    val updateIsUpdateC0352Data: MutableLiveData<Boolean> =
        MutableLiveData()
    /**
     * Both audio channels post here on failure, so observers cannot tell which channel failed.
     */
    val saveFileFailData = MutableLiveData<Boolean>()//保存文件失败
    /**
     * Posted by saveSportDietData on success, together with addDietLiveData.
     */
    val saveAiDietLiveData: MutableLiveData<Boolean> =
        MutableLiveData()
    val isTodayDySugarLiveData: MutableLiveData<Boolean> =
        MutableLiveData()
    /**
     * Raw response of getSportDietListByTodayNew, posted before it is flattened into
     * sportDietListByTodayLiveData.
     */
    var sportDietListByTodayLiveDatas = MutableLiveData<SportDietListByTodayNew>()

    val sportDietListByTodayLiveData = MutableLiveData<List<DietExercise>>()
    /**
     * 运动饮食首页
     */

    private var sportDietListByDateLiveData: MutableLiveData<SportDietListByToday> = MutableLiveData()

    /**
     * These two are private with explicit getters and setters; replacing one through its setter
     * means later posts go to the new instance, and observers of the old one hear nothing more.
     */
    private var getSportDietListByNewLiveData: MutableLiveData<SportDietListByTodayNew> =
        MutableLiveData()
    /**
     * 盐糖油 管理
     */

    var getClickSugarDateLiveData: MutableLiveData<DietTipsBean> = MutableLiveData()

    /**
     * 规律饮食 管理
     */

    var startDietDateLiveData: MutableLiveData<DietTipsBean> = MutableLiveData()

    /**
     * Fixed pause between two polls of the recognition result.
     */
    private val IDENTIFY_POLL_INTERVAL_MS = 1500L
    /**
     * Number of polls: 40_000 / 1500 is 26.67, truncated to 26, which gives 25 pauses or 37.5
     * seconds of waiting plus request time. The companion constant is initialised before any
     * instance field, so this division sees its value.
     */
    private val IDENTIFY_POLL_MAX_COUNT = (IDENTIFY_POLL_TIMEOUT_MS / IDENTIFY_POLL_INTERVAL_MS).toInt()
    /**
     * Current polling coroutine, kept so that a new poll or stopCookIdentifyPolling can cancel it.
     */
    private var cookIdentifyPollingJob: Job? = null

    /**
     * 选中新的历史记录
     */
    val selectNewHistoryListListData = MutableLiveData<List<MovementHistoryBean>>()
    /**
     * Paging state and total for selectNewHistoryListDataNew, both handed to loadmoreListEntity2.
     */
    private val selectNewHistoryListPageBean = LoadMorePageBean()
    private val selectNewHistoryListtotalCount: MutableLiveData<Int> =
        MutableLiveData()
    /**
     * Posted with the caller's bean once that fetal-movement record is deleted, so the screen
     * knows which row to drop.
     */
    val delMonitorDataByMonitorIdMoveLiveData = MutableLiveData<MovementHistoryOfDayBean>()

    var hospitalIntegrationInfoData = MutableLiveData<HospitalIntegrationInfo>()
    // endregion

    //region 新生宝宝身高体重儿
    /**
     * 监测 宝宝身高体重儿评估列表 已加载页码
     */
    val newBabyHWListRecordMap: MutableMap<Int, Int> = mutableMapOf()

    /**
     * Accumulated baby height-weight rows; load-more pages are appended to a copy of this list.
     */
    var newBabyHWListBeanData = MutableLiveData<List<NewBabyHeiWeightBeanDTO>>()

    //endregion

    //region 智能孕宝宝身高体重图表
    var newBabyGraphBeanData = MutableLiveData<List<NewBabyGraphBean>>()

    /**
     * Paged equipment list, whose paging state is kept in getEquipmenByAppPageBean and whose total
     * is kept in getEquipmenByApptotalCount.
     */
    val getEquipmenByAppLiveData = MutableLiveData<List<EquipmenByAppList>>()
    private val getEquipmenByApptotalCount: MutableLiveData<Int> =
        MutableLiveData()
    private val getEquipmenByAppPageBean = LoadMorePageBean()
    /**
     * Posted the string success when a recognition request is accepted, or null when it fails; the
     * recognition result itself comes later from polling.
     */
    var cookIdentifyLiveData: MutableLiveData<Any> = MutableLiveData()

    var getDiningSchemeDailyLiveData: MutableLiveData<List<GetDiningSchemeDailyResult>> = MutableLiveData()

    var getSportDietListByMonthLiveData: MutableLiveData<DietMonthData> = MutableLiveData()

    var getAppOrderListLiveData: MutableLiveData<MyOrder> = MutableLiveData()

    /**
     * Pairs the server response with the diabetesType that was sent, so observers know which value
     * the response belongs to.
     */
    var updatePregnantByUserIdLiveData = MutableLiveData<Pair<Any?, Int?>>()

    var existsSugarRecordLiveData = MutableLiveData<Int>()

    var isAuthorizationLiveData = MutableLiveData<Boolean>()

    /**
     * Public so screens can use the same timeout from which the poll count is derived.
     */
    companion object {
        /** 识别轮询最长等待时间 */
        val IDENTIFY_POLL_TIMEOUT_MS = 40_000L
    }

    /**
     * Saves a monitor record behind a loading indicator. On success it sets closeLiveData and
     * broadcasts on two LiveEventBus keys so other screens can refresh; errors other than G0009
     * only show their message.
     */
    fun saveOrUpdateMonitorData(monitorData: com.daltalix.fhrinstruments.homehealth.bean.MonitorData) {
        launchClients(error = {code,msg,_->
            Log.e("saveOrUpdateMonitorData", "error$code")
            // G0009: the record already exists
            if ("G0009" == code){
               repeatLiveData.postValue(msg)
            }else{
                msg.toast()
            }


        },
            request = { saveOrUpdateMonitorDataRequest(monitorData) },
            success = { data: RecodData, _: Int, _: Boolean ->
                closeLiveData.value = data
                LiveEventBus.get<Boolean>("action.save.save_monitor_success").post(true)
                LiveEventBus.get<Boolean>("REFRESH_WEB").post(true)
                Log.e("saveOrUpdateMonitorData", "success")
            },
            showLoading = true)
    }

    //获取黄疸首页数据
    fun getJaundiceHomePage(sugarHomePageData: SugarHomePageData) {
        // JaundiceHomePageFetch is built with the page data and then invoked; an error posts null
        // so the screen can drop stale data.
        launchClient(request = { JaundiceHomePageFetch(sugarHomePageData)() },
            success = { data: JaundiceHomePage, _: Int, _: Boolean ->
                monitorDetailData.postValue(data)
            },
            error = { _: String, _: Int, _: Boolean ->
                monitorDetailData.postValue(null)

            })
    }

    val updateIsUpdateTagData = MutableLiveData<Boolean>()//更新标签
    /**
     * 获取后台配置
     */
    fun getSugarTypes() {
        // On success the cache keeps the list as received while observers get a fresh mutable
        // copy; on failure the message goes to sugarTypesBoolearList and is also shown as a toast.
        launchClient(request = {
            loadSugarTypes()
        }, success = { t: List<SugarTypes>?, _, _ ->
            jaundiceHomePageInfoList = t
            sugarTypesList.postValue(jaundiceHomePageInfoList?.toMutableList())
        }, error = { message, _, _ ->
            sugarTypesBoolearList.postValue(message)
            message.toast()
        })
    }

    /**
     * 血糖趋势
     */
    fun getSugarHistory(sugarData: SugarData) {
        // Errors are ignored here, so sugarHistoryList keeps its previous value.
        launchClient(request = {
            fetchSugarHistory(sugarData)
        }, success = { t, _, _ ->
            sugarHistoryList.postValue(t)
        }, error = { _, _, _ ->
        })
    }

    /**
     * 新的胎心检测首页数据
     */
    fun getFetalHeartHomePageData(sugarHomePageData: SugarHomePageData) {
        launchClient(request = {
            com.daltalix.fhrinstruments.homehealth.viewmodel.getFetalHeartHomePageData(sugarHomePageData)
        }, success = { t, _, _ ->
            newFetalHeartHomeList.postValue(t)
        }, error = { message, _, _ ->
            fetalHeartHomeListFail.value = true
            message.toast()
        }, showLoading = true)
    }

    fun getServiceConfigByCode(code: String?) {
        // A null code is sent as an empty string.
        launchClient(request = {
            fetchServiceConfigByCode(code.orEmpty())
        }, success = { t, _, _ ->
            getServiceConfigByCodeLiveData.postValue(t)
        }, error = { _, _, _ ->
        })
    }

    /**
     * 保存评价
     */
    fun saveAppraise(mkServiceRecordDetailBO: MkServiceRecordDetailBO?) {
        // The argument must not be null; a null throws at the !! inside the request lambda.
        launchClient(request = {
            saveAppraiseRequest(mkServiceRecordDetailBO!!)
        }, success = { _, _, _ ->
        }, error = { _, _, _ ->
        })
    }

    /**
     * 监测首页
     */
    fun getMonitorFetalDataByParamVo(sugarHomePageData: MonitorFetalData, type: Int, isMore: Boolean = false) {
        // Page 1 for a fresh load; for a load-more, one past the page stored for this type, or
        // still 1 if none is stored. Example: with page 3 stored for type 2, a load-more asks for
        // page 4.
        var pageNum = 1
        if (isMore) {
            pageMonitorFetalMap[type]?.let {
                pageNum = it + 1
            }
        }
        // The page is written into the caller's request object, which then carries it to the
        // server.
        sugarHomePageData.apply {
            this.pageNum = pageNum
        }
        // The success lambda's own isMore parameter shadows the method argument. The stored page
        // moves forward only when a page with items arrives, so a failed or empty load-more asks
        // for the same page again next time.
        launchClient(request = {
            HttpRepo.homeHealthService.getMonitorFetalDataByParamVo(sugarHomePageData)
        }, success = { t, _, isMore ->
            if (t != null) {
                val newList = t.list
                val list = monitorFetalHeartHomeList
                if (isMore) {
                    // New items are appended to a copy of the current list rather than to the list
                    // already posted.
                    val listData = list.value?.toMutableList() ?: arrayListOf()
                    if (!newList.isNullOrEmpty()) {
                        listData.addAll(newList)
                        // 不足一页(10条)时没有更多数据
                        loadmonitorMoreLiveData.postValue(
                            if (newList.size < 10) 2 else 1
                        )
                        list.postValue(listData)
                        pageMonitorFetalMap[type] = pageNum
                    } else {
                        loadmonitorMoreLiveData.postValue(2)
                    }
                } else {
                    // A fresh load replaces the list; a first page of fewer than 10 items, for
                    // example 7, also posts 2 to mark the end.
                    list.postValue(newList?.toMutableList())
                    pageMonitorFetalMap[type] = pageNum
                    if ((newList?.size ?: 0) < 10) {
                        loadmonitorMoreLiveData.postValue(2)
                    }
                }
            } else {
                // A null response during load-more posts 1, so loading more is still offered.
                if (isMore) {
                    loadmonitorMoreLiveData.postValue(1)
                }
            }
        }, error = { _, _, _ ->
        }, isMore = isMore, showLoading = !isMore)
    }

    /**
     * Resets isUploaded2 first, then saves the record; success is handled by
     * saveOrUpdateMonitorDataRecordListCallback. The error code picks the path: C0352 marks the
     * local copy too short, C0353 still sends the appraisal and the audio using the record that
     * came with the error, C0354 hands that record to saveFaileC0354LiveData, and any other code
     * posts saveFailLiveData.
     */
    fun saveOrUpdateMonitorDataRecordList(monitorData: MonitorData, remarksString: String, mkServiceConfigVO: MkServiceConfigVO?) {
        isUploaded2 = false  //新增一条数据 要重置
        launchClientErrorResult(
            request = { saveOrUpdateMonitorDataRecordListRequest(monitorData) },

            success = { data, _, _ -> saveOrUpdateMonitorDataRecordListCallback(monitorData, mkServiceConfigVO, remarksString, data) },
            error = { code, _, _, _: Boolean, data: MonitorData? ->
                LogCommon.d(">>>>", "")
                if ("C0352" == code) {
                    toast("监测时间过短")
                    showLoading.postValue(false)
                    //将上传状态置为-1  时长过短的数据 并通知刷新列表
                    val dataDao = FetalHeartLoacalData()
                    // A beginTime that is missing or not numeric falls back to 0L. isUpload = -1
                    // marks the record as too short so the list can show it.
                    dataDao.updateField(
                        monitorData.beginTime?.toLongOrNull()
                            ?: 0L
                    ) { isUpload = -1 }

                    updateIsUpdateC0352Data.postValue(true)
                    //刷新列表
                    LiveEventBus.get<String>("action.update.heart_record").post("refresh")
                } else if ("C0353" == code) {
                    // The appraisal is saved only when a service config was passed; a missing
                    // record id falls back to an empty string.
                    if (mkServiceConfigVO != null) {
                        saveAppraiseNew(
                            data?.id ?: "",
                            remarksString,
                            mkServiceConfigVO
                        )
                    }
                    // The id from the error payload is copied onto the local record so the audio
                    // uploads attach to it; the uploads start whether or not an appraisal was
                    // sent.
                    monitorData.id = data?.id

                    uploadFile2(monitorData)


                } else if ("C0354" == code) {
                    showLoading.postValue(false)
                    saveFaileC0354LiveData.postValue(data)
                } else {
                    saveFailLiveData.postValue(true)

                }
            },
            showLoading = false)
    }

    /**
     * Uploads the second audio channel first and moves on to uploadFile1 on success; if channel 2
     * was already handled for this record, or there is no second file, it goes straight to channel
     * 1. A failure stops the chain and posts saveFileFailData.
     */
    fun uploadFile2(item: MonitorData) {
        LogCommon.d(">>record up", "isUploaded2:$isUploaded2")
        if (!isUploaded2 && item.localFile2 != null) {
            uploadAudioFile(
                item.id ?: "",
                2,
                item.localFile2?.toPath(),
                onSuccess = {
                    uploadFile1(item)
                },
                onFailed = {
                    LogCommon.d(">>record up", "isUploaded2:onFailed")
                    saveFileFailData.postValue(true)
                })
        } else {
            uploadFile1(item)
        }
    }

    /**
     * Marks channel 2 as handled before channel 1 starts, even when there is no first file, in
     * which case nothing more happens. On success the local record with the same beginTime, or 0
     * when beginTime is missing, is removed, deleteDaoData is posted and the heart record list is
     * told to refresh.
     */
    private fun uploadFile1(item: MonitorData): Unit {
        isUploaded2 = true
        if (item.localFile != null) {
            uploadAudioFile(
                item.id ?: "",
                1,
                item.localFile?.toPath(),
                onSuccess = {
                    LogCommon.d(">>record up", "isUploaded1:onSuccess url:$it")
                    //上传成功    删除本地数据
                    val dataDao = FetalHeartLoacalData()
                    dataDao.removeDataByBeginTime(item.beginTime?.toLong() ?: 0L)

                    deleteDaoData.postValue(true)
                    toast("上传成功")
                    //刷新列表
                    LiveEventBus.get<String>("action.update.heart_record").post("refresh")
                },
                onFailed = {
                    LogCommon.d(">>record up", "isUploaded1:onFailed")
                    saveFileFailData.postValue(true)
                })
        }
    }

    /**
     * Checks the path, reads the whole file into memory on the calling thread, then launches
     * uploadAudioFileTask in viewModelScope with the callbacks. A null or empty path, or a missing
     * file, shows a toast and calls onSuccess with an empty url, so the chain goes on as if this
     * channel had nothing to send.
     */
    private fun uploadAudioFile(
        id: String,
        fetalNumber: Int,
        filePath: Path?,
        onSuccess: (url: String) -> Unit,
        onFailed: () -> Unit
    ) {
        filePath?.let {
            if (TextUtils.isEmpty(filePath.toString())) {
                toast("胎心音频路径" + "$fetalNumber" + "为空")
                onSuccess.invoke("")
                // return@let leaves only the let block; let then yields Unit, which is not null,
                // so the run fallback below is skipped.
                return@let
            }
            if (!FileUtils.isFileExists(filePath)) {
                toast("胎心文件" + "$fetalNumber" + "不存在")
                onSuccess.invoke("")
                // This plain return leaves uploadAudioFile itself, which the language allows
                // because let is inline.
                return
            }
            // The try covers reading the file and launching the coroutine; a read error shows a
            // toast and calls onFailed.
            try {
                val filename = filePath.name
                val audioData = FileUtils.readFileAsByteArray(filePath)
                viewModelScope.launch {
                    uploadAudioFileTask(id, fetalNumber, filename, audioData, this@HomeHealthViewModel, onSuccess, onFailed)
                }
            } catch (e: Exception) {
                toast("上传异常")
                onFailed.invoke()
                e.printStackTrace()
            }

        } ?: kotlin.run {
            // Reached only when filePath is null.
            toast("胎心音频路径" + "$fetalNumber" + "为空")
            onSuccess.invoke("")
        }
    }

    /**
     * Builds the appraisal from the service config: one ScoreInfo per dimension with its id and
     * score, keeping only the labels marked checked. Example: a dimension with three labels, two
     * of them checked, yields a labelList of two. A null dimension entry still adds a ScoreInfo
     * with a null id and score and an empty label list.
     */
    fun saveAppraiseNew(dataId: String, remarksString: String, mkServiceConfigVO: MkServiceConfigVO) {
        val mkServiceRecordDetailBO = MkServiceRecordDetailBO()
        mkServiceRecordDetailBO.businessId = dataId
        mkServiceRecordDetailBO.type = mkServiceConfigVO.type
        val scoreList = ArrayList<ScoreInfo>()

        mkServiceConfigVO.dimensionVOList?.forEach {
            val scoreInfo = ScoreInfo()
            scoreInfo.serviceDimensionId = it?.id
            scoreInfo.value = it?.score

            val labelInfoList = ArrayList<LabelInfo>()
            it?.scoreLabels?.forEach { lababl ->
                if (lababl.isCheck) {
                    val labelInfo = LabelInfo()
                    labelInfo.id = lababl.id
                    labelInfo.name = lababl.label
                    labelInfoList.add(labelInfo)
                }
            }
            scoreInfo.labelList = labelInfoList

            scoreList.add(scoreInfo)
        }
        mkServiceRecordDetailBO.scoreList = scoreList
        mkServiceRecordDetailBO.serviceId = mkServiceConfigVO.serviceId
        mkServiceRecordDetailBO.description = remarksString
        // The success and error handlers are passed as function values rather than written inline.
        launchClient(
            request = { saveAppraiseNewRequest(mkServiceRecordDetailBO) },
            success = saveAppraiseNewCallback,
            error = saveAppraiseNewToast,
        )
    }

    //孕妇自检统计
    fun getMonitorStatistics(statistics: Statistics) {
         // Errors are shown as a toast, and monitorStatisticsList keeps its previous value.
         launchClient(
            request = { HttpRepo.homeHealthService.getMonitorStatistics(statistics) },
            success = { m, _, _ -> monitorStatisticsList.postValue(m) },
            error = { msg, _, _ -> toast(msg) }
        )
    }

    fun selectJaundiceHistoryData(sugarData: Statistics) {//查询黄疸历史数据
         launchClient(
            request = { selectJaundiceHistoryDataRequest(sugarData) },
            success = { m, _, _ -> jaundiceHistoryDataLiveData.postValue(m) },
            error = ::selectJaundiceHistoryDataToast
        )
    }

    fun selectTemperatureHistoryData(temperatureHistoryData: TemperatureHistoryData) {//查询体温历史数据
         // Caches the result in temperatureChartLists and posts a copy; selectPressureHistoryData
         // writes the same cache and LiveData.
         launchClient(
            request = { selectTemperatureHistoryDataRequest(temperatureHistoryData) },
            success = { m, _, _ ->
                temperatureChartLists =m
                temperatureChartList.postValue(temperatureChartLists?.toMutableList())
                                                        },
            error = ::selectTemperatureHistoryDataError
        )

    }

    fun selectWeightHistoryData(temperatureHistoryData: TemperatureHistoryData) {//查询体重历史数据
        // Fully qualified to reach the package-level function; an unqualified call would pick this
        // method, which takes the same parameter type.
        launchClient(
            request = { com.daltalix.fhrinstruments.homehealth.viewmodel.selectWeightHistoryData(temperatureHistoryData) },
            success = { m, _, _ ->
                weightHistoryDataList =m
                weightHistoryDataLiveData.postValue(weightHistoryDataList?.toMutableList())
            },
            error = ::selectWeightHistoryDataError
        )

    }

    fun selectPressureHistoryData(temperatureHistoryData: JaundiceHistory) {
        // Shares temperatureChartLists and temperatureChartList with the temperature history, so
        // whichever response arrives last is what observers see.
        launchClient(request = {
            selectPressureHistoryDataRequest(temperatureHistoryData)
        }, success = { data, _, _ ->
            temperatureChartLists = data
            temperatureChartList.postValue(temperatureChartLists?.toMutableList())
        }, error = { _, _, _ ->
            //失败的方法  不实现 使用基类
        })
    }

    /**
     * definition must not be null. On success it posts both saveAiDietLiveData and addDietLiveData
     * and broadcasts action.save.save_monitor_success, but not REFRESH_WEB.
     */
    fun saveSportDietData(definition: Definition?) {
        launchClient(request = {
            saveSportDietDataRequest(definition!!)
        }, success = { _, _, _ ->
            saveAiDietLiveData.postValue(true)
            addDietLiveData.postValue(true)
            LiveEventBus.get<Boolean>("action.save.save_monitor_success").post(true);
        }, error = { _, _, _ ->
            //失败的方法  不实现 使用基类
        }, showLoading = true)
    }

    fun getUserMedicineRecord(userMedicineRecord: UserMedicineRecord) {
        // Flattens the grouped response into one row list: a single type 1 header, then for each
        // group a type 3 time row followed by one type 2 row per pharmacy. Example: groups with
        // two and one pharmacies give 1 + 3 + 2 = 6 rows. A null or empty response posts an empty
        // list.
        launchClient(request = {
            loadUserMedicineRecord(userMedicineRecord)
        }, success = { data, _, _ ->
            medicineRecordList = arrayListOf()
            if (data != null && data.isNotEmpty()) {
                medicineRecordList?.add(MedicineRecord("已服用药物", 1))
                data.forEach {
                    val tipTime = MedicineRecord(it.time, 3)
                    medicineRecordList?.add(tipTime)
                    val list = it.pharmacies
                    list.forEach { pharmac ->
                        medicineRecordList?.add(
                            MedicineRecord(
                                it.dateTime,
                                it.beginTime,
                                it.time,
                                2,
                                pharmac,
                                it.description
                            )
                        )
                    }
                }
            }
            medicineRecordLiveData.postValue(medicineRecordList?.toMutableList())
        }, error = { _, _, _ ->
            //失败的方法  不实现 使用基类
        }, showLoading = true)
    }

    fun isTodayDySugar() {
        // Posts the server's Boolean without showing a loading indicator; errors are ignored here.
        launchClient(request = {
            fetchTodayDySugar()
        }, success = { data, _, _ ->
            isTodayDySugarLiveData.postValue(data)
        }, error = { _, _, _ ->
            //失败的方法  不实现 使用基类
        }, showLoading = false)
    }

    fun getSportDietListByTodayNew(userMedicineRecord: UserMedicineRecord) {
        // Posts the raw response, then rebuilds dietExerciseList as view rows keyed by itemType: 1
        // meal header, 5 time block, 2 food or sport entry, 6 divider after a section's last
        // block, 4 row of recognised images, 3 sport header. Example: one meal with blocks of
        // three and one foods and no images gives 1 + 4 + 2 + 1 = 8 rows.
        launchClient(request = {
            fetchSportDietListByTodayNew(userMedicineRecord)
        }, success = { data, _, _ ->
            sportDietListByTodayLiveDatas.postValue(data)
            dietExerciseList = arrayListOf()
            data?.let { it ->
                //饮食
                it.diet?.let { list ->
                    list.forEachIndexed { index, it ->
                        val times = it.timeType
                        //大项的热量
                        val totalheat = it.consumeNum
                        val itemName = it.description
                        // Only the first meal is flagged isFirstTitle.
                        val eHeatData = DietExercise(
                            consumeNum = totalheat,
                            timeType = times,
                            description = itemName,
                            itemType = 1,
                            isFirstTitle = index == 0
                        )
                        dietExerciseList?.add(eHeatData)
                        val size = it.sportDietGroupList?.size ?: 0
                        it.sportDietGroupList?.forEachIndexed { i, dto ->
                            val time = dto.recordTimeStr
                            // The first block of a section hides its time line, and later blocks
                            // show it.
                            val eTimeData =
                                DietExercise(
                                    itemType = 5,
                                    timeType = times,
                                    timeBlockStr = time,
                                    isShowTimeLine = i != 0
                                )

                            dietExerciseList?.add(eTimeData)
                            dto.list?.forEach {
                                // Each entry's itemType is set on the response object itself
                                // before wrapping, 1 for diet here and 3 for sport below.
                                it.itemType = 1
                                val eFoodData =
                                    DietExercise(itemType = 2, timeType = times, definitionCommonList = it)
                                dietExerciseList?.add(eFoodData)
                            }
                            // The divider follows only the last block, so a section with no blocks
                            // gets none.
                            if (i == size - 1) {
                                //时间分割线
                                val line =
                                    DietExercise(
                                        itemType = 6,
                                        blockType = 3
                                    )
                                dietExerciseList?.add(line)
                            }
                        }
                        // The image row comes after the meal's blocks and divider, and only when
                        // there is at least one image.
                        if ((it.identifyCookImages?.size ?: 0) > 0) {
                            val e =
                                DietExercise(itemType = 4, identifyCookImageVos = it.identifyCookImages)
                            dietExerciseList?.add(e)
                        }


                    }
                }
                // The sport section, header included, is added only when it has at least one
                // block.
                it.sport?.let { es ->
                    es.sportDietGroupList?.takeIf { it.isNotEmpty() }?.let {

                        val totalSport = es.consumeNum
                        val times = es.timeType
                        val itemName = es.description
                        val sportData = DietExercise(
                            consumeNum = totalSport,
                            timeType = times,
                            description = itemName,
                            itemType = 3,
                            blockType = 3,
                        )
                        dietExerciseList?.add(sportData)
                        val timesSport = es.timeType
                        val size = es.sportDietGroupList?.size ?: 0
                        es.sportDietGroupList?.forEachIndexed { index, dto ->
                            val time = dto.recordTimeStr
                            // The sport time row also carries the block's first entry whose name
                            // equals the literal below, or null when no entry does.
                            val eTimeData =
                                DietExercise(
                                    itemType = 5,
                                    blockType = 3,
                                    timeBlockStr = time,
                                    definitionCommonList = dto.list?.firstOrNull {
                                        it.name == "热量消耗"
                                    },
                                    isShowTimeLine = index != 0
                                )
                            dietExerciseList?.add(eTimeData)
                            dto.list?.forEach {
                                it.itemType = 3
                                val eFoodData =
                                    DietExercise(itemType = 2, blockType = 3, definitionCommonList = it)
                                dietExerciseList?.add(eFoodData)
                            }
                            if (index == size - 1) {
                                //时间分割线
                                val line =
                                    DietExercise(
                                        itemType = 6,
                                        blockType = 3
                                    )
                                dietExerciseList?.add(line)
                            }
                        }
                    }
                }
            }

            sportDietListByTodayLiveData.postValue(dietExerciseList)
        }, error = { _, _, _ ->
            //失败的方法  不实现 使用基类
        })
    }

    /**
     * getSportDietListByDate posts through this getter, so it always reaches the instance the
     * setter last installed.
     */
    fun getSportDietListByDateLiveData(): MutableLiveData<SportDietListByToday> {
        return sportDietListByDateLiveData
    }

    fun setSportDietListByDateLiveData(sportDietListByDateLiveData: MutableLiveData<SportDietListByToday>) {
        this.sportDietListByDateLiveData = sportDietListByDateLiveData
    }

    fun getSportDietListByDate(userMedicineRecord: UserMedicineRecord) {
        launchClient(
            request = {
                fetchSportDietListByDate(userMedicineRecord)
            },
            success = { data: SportDietListByToday?, type: Int, loadMore: Boolean ->
                getSportDietListByDateLiveData().postValue(data)
            },
            error = { msg: String, type: Int, loadMore: Boolean ->
                onSportDietListByDateError(msg, type, loadMore)

            },
            showLoading = true
        )
    }

    fun getGetSportDietListByNewLiveData(): MutableLiveData<SportDietListByTodayNew> {
        return getSportDietListByNewLiveData
    }

    fun setGetSportDietListByNewLiveData(getSportDietListByNewLiveData: MutableLiveData<SportDietListByTodayNew>) {
        this.getSportDietListByNewLiveData = getSportDietListByNewLiveData
    }

    /**
     * Posts straight to the private field, which is the instance the setter last installed.
     */
    fun getSportDietListByNew(userMedicineRecord: UserMedicineRecord) {
        launchClient(
            request = {
                fetchSportDietListByNew(userMedicineRecord)
            },
            success = { sdlbtn: SportDietListByTodayNew?, type: Int, loadMore: Boolean ->
                getSportDietListByNewLiveData.postValue(sdlbtn)
            },
            error = { msg: String, type: Int, loadMore: Boolean ->
                onSportDietListByNewError(msg, type, loadMore)

            },
            showLoading = true
        )
    }
    
    fun getClickSugar(code: String = "") {
        launchClient(
            request = {
                getClickSugarRequest(code)
            },
            success = { data: DietTipsBean?, type: Int, loadMore: Boolean ->
                getClickSugarDateLiveData.postValue(data)
            },
            error = { msg: String, type: Int, loadMore: Boolean ->
                getClickSugarError(msg, type, loadMore)

            },
            showLoading = true
        )
    }

    fun startDiet(code: String = "") {
        launchClient(
            request = {
                com.daltalix.fhrinstruments.homehealth.viewmodel.startDiet(code)
            },
            success = { data: DietTipsBean?, type: Int, loadMore: Boolean ->
                startDietDateLiveData.postValue(data)
            },
            error = { msg: String, type: Int, loadMore: Boolean ->
                startDietError(msg, type, loadMore)
            },
            showLoading = true
        )
    }

    /**
     * 获取药单、处方单列表
     */
    fun getPharmacyCalendar(definition: PharmacyCalendar) {
        // Keeps the result in the private pharmacyList, readable through getPharmacyList, and
        // posts a copy; errors only show a toast.
        launchClient(
            request = {
                HttpRepo.homeHealthService.getPharmacyCalendar(definition)
            },
            success = { data: List<Pharmacy>?, _: Int, _: Boolean ->
                pharmacyList = data
                pharmacyListLiveData.postValue(pharmacyList?.toMutableList())
            },
            error = { msg: String, type: Int, loadMore: Boolean ->
                msg.toast()
            }
        )
    }

    @Deprecated("改版 未使用")
    fun getSportDietCalendar(definition: PharmacyCalendar) {
        launchClient(
            request = {
                fetchSportDietCalendar(definition)
            },
            success = { data: List<Pharmacys>?, _: Int, _: Boolean ->
                pharmacyLists = data
                pharmacyListLiveDatas.postValue(pharmacyLists?.toMutableList())
            },
            error = { msg: String, type: Int, loadMore: Boolean ->
                sportDietCalendarErrorToast(msg, type, loadMore)
            }
        )
    }
    /**
     * These getters and setters touch only the caches, so setting a cache does not notify any
     * observer.
     */
    fun getPharmacyList(): List<Pharmacy>? {
        return pharmacyList
    }

    fun setPharmacyList(pharmacyList: List<Pharmacy>?) {
        this.pharmacyList = pharmacyList
    }

    fun getPharmacyLists(): List<Pharmacys>? {
        return pharmacyLists
    }

    fun setPharmacyLists(pharmacyLists: List<Pharmacys>?) {
        this.pharmacyLists = pharmacyLists
    }


    /**
     * type 列表类型
     * isMore 是否是加载更多
     */
    fun getDefinitionCommonData(
        type: Int,
        typeId: Int,
        name: String?,
        isMore: Boolean = false,
    ) {
        // Page 1 for a fresh load, otherwise one past the page stored for this type, with a
        // missing entry counted as 0. Example: stored page 2 gives 3.
        val pageNum = if (isMore) (pageNumMap[type] ?: 0) + 1 else 1
        // The first two positional arguments are the type and the load-more flag; the callbacks
        // look up their LiveData by the Int they receive, while pageNumMap stays keyed by type.
        launchClient(
            type, isMore,
            {
                // This call passes an Int as its third argument, which cannot match this method's
                // String? parameter, so it reaches another function of the same name instead of
                // recursing.
                getDefinitionCommonData(
                    type,
                    pageNum,
                    typeId,
                    name
                )
            }, { data, f, isLoadMore ->
            when {
                // A null page during load-more posts 1 so loading more is still offered; a null
                // first page changes nothing.
                data == null && isLoadMore -> {
                    getLoadMoreLiveData(f).postValue(1)
                }
                data != null -> {
                    val list = data.list
                    val oldList = getLiveData(f)
                    if (isLoadMore) {
                        // New items go onto a copy of the list, and the stored page advances only
                        // when items arrive, so an empty load-more leaves it where it was.
                        val newList = (oldList.value?.toMutableList() ?: mutableListOf())
                        if (!list.isNullOrEmpty()) {
                            // A page shorter than pageSize (20), for example 12 items, posts 2 for
                            // the end; a full page of 20 posts 1.
                            newList.addAll(list)
                            //判断是否还有下一页
                            getLoadMoreLiveData(f).postValue(
                                if ((list?.size ?: 0) < pageSize) 2 else 1
                            )
                            oldList.postValue(newList)
                            pageNumMap[type] = pageNum

                        } else {
                            // 加载完成
                            getLoadMoreLiveData(f).postValue(2)
                        }
                    } else {
                        // A fresh load replaces the list and stores page 1; fewer than 20 items
                        // also posts 2.
                        oldList.postValue(list?.toMutableList())
                        pageNumMap[type] = pageNum
                        if ((list?.size ?: 0) < 20) {
                            getLoadMoreLiveData(f).postValue(2)
                        }
                    }
                }
            }
        }, { msg, i, loadMore ->
            msg.toast()
            LogCommon.e("IMFileLibViewModel", "getDataError: $msg ")
            // Only load-more errors post 1, so the list can offer loading more again.
            if (loadMore) getLoadMoreLiveData(i).postValue(1)
        }, showLoading = !isMore)
    }
    /**
     * Creates and stores the LiveData on the first request, so later calls and callbacks for the
     * same type share it.
     */
    fun getLiveData(type: Int): MutableLiveData<List<DefinitionCommonList>> {
        var liveData = liveDataMap[type]
        if (liveData == null) {
            liveData = MutableLiveData()
            liveDataMap[type] = liveData
        }
        return liveData
    }
    fun getLoadMoreLiveData(type: Int): MutableLiveData<Int> {
        var liveData = loadMoreLiveData[type]
        if (liveData == null) {
            liveData = MutableLiveData()
            loadMoreLiveData[type] = liveData
        }
        return liveData
    }

    /**
     * 删除设备
     */
    fun deleteEquipmentUserById(equipmentUserId: String?) {
        // A null id is sent as an empty string, and errors are ignored here.
        launchClient(request = { deleteEquipmentUserByIdRequest(equipmentUserId.orEmpty()) }, success = { _, _, _ ->
            deleteEquipmentLiveData.postValue(true)
        }, error = { _, _, _ ->
        })
    }

    /**
     * 获取可以使用的设备列表
     */
    fun getEquipmentUserByParam(pageNum: Int, pageSize: Int, showLoading: Boolean) {
        // The inner getEquipmentUserByParam takes two arguments, so it is a different function
        // from this three-argument method. Errors post the message to equipmentListStatusLiveData
        // and show it as a toast.
        launchClient(request = { getEquipmentUserByParam(pageNum, pageSize) }, success = { t: EquipmentList, _, _ ->
            equipmentListLiveData.postValue(t)
        }, error = { msg, _, _ ->
            equipmentListStatusLiveData.postValue(msg)
            toast(msg)
        }, showLoading = showLoading)
    }

    fun getPressureRecords(
        sugarRecord: SugarRecord?,
        type: Int,
        position: Int,
        isMore: Boolean = false
    ) {
        // Example: with page 2 stored for type, a load-more asks for page 3; without a stored page
        // it asks for page 1.
        var pageNo = 1
        if (isMore) {
            pageNo = pressureRecordMap[type]?.plus(1) ?: 1
        }
        // sugarRecord may be null at this point, but the request lambda asserts it non-null.
        sugarRecord?.pageNum = pageNo
        // The position, not the type, goes to launchClient and the fetch, while the stored page
        // stays keyed by type.
        launchClient(position, isMore, { fetchPressureRecords(position, sugarRecord!!) },
            success = { bloodPressureRecords: SugarRecords?, _, isLoadMore ->
                if (bloodPressureRecords == null && isLoadMore)
                    loadmonitorMoreLiveData.postValue(1)
                else if (bloodPressureRecords != null) {
                    val list = bloodPressureRecords.list
                    if (isLoadMore) {
                        val arrayList = pressureRecordLiveData.value?.toMutableList() ?: mutableListOf()
                        if (!list.isNullOrEmpty()) {
                            arrayList.addAll(list)
                            // A page under 10 items posts 2, a full page posts 1.
                            loadpressureMoreLiveData.postValue(if (list.size < 10) 2 else 1)
                            pressureRecordLiveData.postValue(arrayList)
                            pressureRecordMap[type] = pageNo
                        } else {
                            loadpressureMoreLiveData.postValue(2)
                        }
                    } else {
                        pressureRecordLiveData.postValue(list?.toMutableList())
                        pressureRecordMap[type] = pageNo
                        if ((list?.size ?: 0) < 10)
                            loadpressureMoreLiveData.postValue(2)
                    }
                }
            }, error = { _, _, _ ->
            }, showLoading = !isMore)
    }

    /**
     * 根据监测ID获取监测详情
     */
    fun getGMonitorDataDetail(monitorId: String?) {
        // A null id is sent as an empty string; the fetch object is built and then invoked.
        launchClient(request = { GMonitorDataDetailFetch(monitorId.orEmpty())() }, success = { data, _, _ ->
            monitorDataDetailLiveData.postValue(data)

        }, error = { _, _, _ ->
        })
    }

    /**
     * 获取录入人列表接口
     */
    fun getDescribeByDefinitionId(definitionId: String?) {
        // requestDescribeBy is an import alias for the package-level function named like this
        // method, so this call does not come back into it.
        launchClient(request = { requestDescribeBy(definitionId.orEmpty()) }, success = { data, _, _ ->
            describeByLiveData.postValue(data)
        }, error = { _, _, _ ->
        })
    }

    /**
     * 根据母亲ID列出宝宝列表
     */
    fun getBabyList(pregnantId: String? = null, showLoading: Boolean = true) {
        // hasLoadBabyList is set only after a successful load; a null mother id is sent as an
        // empty string.
        launchClient(
            request = { getBabyListRequest(pregnantId.orEmpty()) },
            success = { data, _, _ ->
                babyList.postValue(data)
                hasLoadBabyList = true
            },
            error = { _, _, _ ->
            },
            showLoading = showLoading)
    }

    fun selectNewHistoryListDataNew(
        userid: String,
        loadMoreModule: BaseLoadMoreModule,
        isMore: Boolean = false
    ) {
        // Paging runs through loadmoreListEntity2 with this list's own page bean and total; the
        // lambda asks for one page using the value it is given.
        loadmoreListEntity2(
            selectNewHistoryListListData,
            loadMoreModule,
            selectNewHistoryListPageBean,
            isMore,
            selectNewHistoryListtotalCount
        ) { selectNewHistoryListDataNew(userid, it) }
    }

    /**
     * 获取历史数据
     */
    fun selectHistoryData(statistics: Statistics?) {
        // statistics must not be null.
        launchClient(request = { selectHistoryDataRequest(statistics!!) }, success = { data, _, _ ->
            historyDataLiveData.postValue(data)
        }, error = { _, _, _ ->
        })
    }

    /**
     * 添加/修改设备
     */
    fun saveOrUpdateEquipmentUser(deviceInfoBody: DeviceInfoBody?) {
        // Posts true on success and false on failure, so a single observer handles both outcomes.
        launchClient(request = { saveOrUpdateEquipmentUserRequest(deviceInfoBody!!) }, success = { _, _, _ ->
            saveOrUpdateEquipmentUserLiveData.postValue(true)
        }, error = { msg, _, _ ->
            saveOrUpdateEquipmentUserLiveData.postValue(false)
            toast(msg)
        })
    }

    /**
     * 获取血压首页数据
     */
    fun getPressureHomePageData(sugarHomePageData: SugarHomePageData?) {
        // Posts into monitorDetailData, which the other home-page requests also write.
        launchClient(request = { HttpRepo.homeHealthService.getPressureHomePageData(sugarHomePageData!!) }, success = { data: JaundiceHomePage?,
                                                                 httpCode: Int,
                                                                 needUpdate: Boolean ->
            monitorDetailData.postValue(data)
        }, error = { _, _, _ -> })
    }

    /**
     * 获取血糖首页数据
     */
    fun getSugarHomePageData(sugarHomePageData: SugarHomePageData?) {
        launchClient(request = { loadSugarHomePage(sugarHomePageData!!) }, success = { data: JaundiceHomePage?,
                                                               httpCode: Int,
                                                               needUpdate: Boolean ->
            monitorDetailData.postValue(data)
        }, error = ::onSugarHomePageDataError)
    }

    /**
     * 获取体温首页数据
     */
    fun getTemperatureHomePageData(sugarHomePageData: SugarHomePageData?) {
        launchClient(request = { loadTemperatureHomePage(sugarHomePageData!!) }, success = { data: JaundiceHomePage?,
                                                                     httpCode: Int,
                                                                     needUpdate: Boolean ->
            monitorDetailData.postValue(data)
        }, error = ::onTemperatureHomePageDataError)
    }

    /**
     * 孕妇每日体重记录首页
     */
    fun getWeightHomePageData(sugarHomePageData: SugarHomePageData?) {
        launchClient(request = { fetchWeightHomePageData(sugarHomePageData!!) }, success = { data: WeightHome?,
                                                               httpCode: Int,
                                                               needUpdate: Boolean ->
            weightHomePageDataLiveData.postValue(data)
        }, error = onWeightHomePageDataError)
    }

    fun delMonitorDataByMonitorIdMove(bean: MovementHistoryOfDayBean, monitorId: String, showLoading: Boolean = false) {
        // Posts back the caller's bean rather than any server data, so the screen knows which row
        // was deleted.
        launchClient(request = { delMonitorDataByMonitorIdMoveCall(monitorId) }, success = { _: Objects?, _: Int, _: Boolean ->
            delMonitorDataByMonitorIdMoveLiveData.postValue(bean)
        }, error = { msg, _, _ -> delMonitorDataByMonitorIdMoveToast(msg) }, showLoading = showLoading)
    }

    /**
     * 删除监测数据
     */
    fun delMonitorDataByMonitorId(monitorId: String, showLoading: Boolean = false) {
        // Success reuses addDietLiveData, the same signal a new diet entry sends.
        launchClient(request = { delMonitorDataByMonitorIdCall(monitorId) }, success = { _: Objects?, _: Int, _: Boolean -> addDietLiveData.postValue(true) }, error = { msg, _, _ -> delMonitorDataByMonitorIdToast(msg) }, showLoading = showLoading)
    }

    /**
     * 删除血糖监测数据
     */
    fun delMonitorDataByMonitorId(monitorId: String?, sugarId: String?, showLoading: Boolean = false) {
        // Null ids become empty strings, and success again posts addDietLiveData. A call with a
        // single String argument resolves to the other overload.
        launchClient(request = { delMonitorDataByMonitorIdCallWithSugar(monitorId.orEmpty(), sugarId.orEmpty()) }, success = { _: Any?, _: Int, _: Boolean -> addDietLiveData.postValue(true) }, error = { msg, _, _ -> delMonitorDataByMonitorIdToast2(msg) }, showLoading = showLoading)
    }

    fun getHospitalPregnantDataSyncBo(pregnantId: String?, showLoading: Boolean = false) {
        // A new HospitalPregnantDataSyncFailure is built for each error and invoked with the
        // message, code and flag.
        launchClient(request = { HospitalPregnantDataSyncFetch(pregnantId.orEmpty())() }, success = { data: HospitalIntegrationInfo?, _: Int, _: Boolean ->
            hospitalIntegrationInfoData.postValue(data)
        }, error = { msg, code, isNetError -> HospitalPregnantDataSyncFailure()(msg, code, isNetError) }, showLoading = showLoading)
    }

    fun modifyPregnancyInfo(info: PregnancyInfo?) {
        // info must not be null; the PregnancyInfo returned by the server is posted.
        launchClient(request = { modifyPregnancyInfoRequest(info!!) }, success = { data: PregnancyInfo, _: Int, _: Boolean ->
            savePregnancyInfo.postValue(data)
        }, error = showModifyPregnancyInfoError, showLoading = true)
    }

    /**
     * 今日胎动列表
     */
    fun getFetalMovementTodayListForApp() {
        // Only the list inside the response is posted, and a null response posts null.
        launchClient(request = { FetalMovementTodayListFetch()() }, success = { data: MovementHistoryTotal?, _: Int, _: Boolean -> todayFetalMoveModels.postValue(data?.list) }, error = { msg, code, isNetError -> FetalMovementTodayListFailure()(msg, code, isNetError) })
    }

    /**
     * 智能孕统一接口：查询胎动配置
     */
    fun getFetalMovementConfig() {
        launchClient(request = { FetalMovementConfigFetch()() }, success = { it, _, _ ->
            fetalMovementConfigModel.postValue(it)
        }, error = { msg, code, isNetError ->
            FetalMovementConfigFailure()(msg, code, isNetError)
        })
    }

    /**
     * 智能孕统一接口：保存胎动
     */
    fun saveFetalMovement(monitorData: com.daltalix.fhrinstruments.homehealth.bean.MonitorData) {
        // Posts back the MonitorData that was sent, not a value from the server.
        launchClient(request = { saveFetalMovementRequest(monitorData) }, success = { _, _, _ ->
            saveFetalMovement.postValue(monitorData)
        }, error = logSaveFetalMovement)
    }

    /**
     * 智能孕统一接口：查询方案配置胎动
     */
    fun getSchemeConfigFetalMovement() {
        // Failure sets schemeConfigFailFetalMovement and leaves schemeConfigFetalMovement as it
        // was.
        launchClient(request = { fetchSchemeConfigFetalMovement() }, success = { it, _, _ ->
            schemeConfigFetalMovement.postValue(it)
        }, error = { _, _, _ ->
            schemeConfigFailFetalMovement.postValue(true)
        }, showLoading = true)
    }

    /**
     * 智能孕统一接口：保存方案
     */
    fun saveOrUpdateFetalMovementConfig(fmcb: FetalMovementConfigBean) {
        // Posts false and shows a non-null message on failure.
        launchClient(request = { saveOrUpdateFetalMovementConfigRequest(fmcb) }, success = { _, _, _ ->
            saveOrUpdateFetalMovementConfig.postValue(true)
        }, error = { it, _, _ ->
            saveOrUpdateFetalMovementConfig.postValue(false)
            if (it != null) toast(it)
        }, showLoading = true)
    }
    /**
     * 监测 宝宝身高体重儿评估列表
     * @param babyId babyId
     * @param ismore true 加载更多
     */
    fun getMonitorBabyHeightWeightListVO(babyId: String, ismore: Boolean = false) {
        // Page 1 for a fresh load, otherwise one past the page stored under key 0, or page 1 when
        // none is stored.
        var pageIndex = if (ismore) (newBabyHWListRecordMap[0] ?: 0) + 1 else 1
        launchClient(isMore = ismore, request = {
            HttpRepo.homeHealthService.getMonitorBabyHeightWeightListVO(
                NewBabyHWListRequestBean(pageIndex, babyId)
            )
        }, success = { it, index, isLoadMore ->
            val list = it?.list
            if (list == null) {
                // A null list ends paging with 2; on a fresh load it also clears the shown list.
                if (isLoadMore) loadmonitorMoreLiveData.postValue(2)
                else {
                    loadmonitorMoreLiveData.postValue(2)
                    newBabyHWListBeanData.postValue(null)
                }
            } else {
                if (isLoadMore) {
                    val lists = newBabyHWListBeanData.value?.toMutableList() ?: mutableListOf()
                    if (list.isNotEmpty()) {
                        lists.addAll(list)
                        // A full page is 20 items here: 20 or more posts 1, fewer posts 2.
                        loadmonitorMoreLiveData.postValue(if (list.size >= 20) 1 else 2)
                        newBabyHWListBeanData.postValue(lists)
                        newBabyHWListRecordMap[index] = pageIndex
                    } else {
                        loadmonitorMoreLiveData.postValue(2)
                    }
                } else {
                    newBabyHWListBeanData.postValue(list.toMutableList())
                    newBabyHWListRecordMap[index] = pageIndex
                    loadmonitorMoreLiveData.postValue(if (list.size >= 20) 1 else 2)
                }
            }
        }, error = { it, _, _ ->
            loadmonitorMoreLiveData.postValue(1)
            if (it != null) toast(it)
        }, showLoading = true)
    }
    /**
     * 智能孕 首页-宝宝身高体重图表
     */
    fun getMonitorBabyGraph(req: NewBabyBabyGraphRequestBean) {
        // Errors are ignored, so newBabyGraphBeanData keeps the last graph data.
        launchClient(request = { MonitorBabyGraphFetch(req)() }, success = { it, _, _ ->
            newBabyGraphBeanData.postValue(it)
        }, error = { _, _, _ ->
        }, showLoading = true)
    }
    //endregion

    fun getSchemeConfigByIdForApp(userId: String, type: Int) {
        launchClient(request = { HttpRepo.homeHealthService.getSchemeConfigByIdForApp(userId, type) }, success = { result: SchemeConfigResultEntity, code, msg ->
            schemeConfigResultLiveData.postValue(result)
        }, error = { error, code, msg ->
        }, showLoading = true)
    }

    fun getEquipmenByApp(type: Int, loadMoreModule: BaseLoadMoreModule, isMore: Boolean = false) {
        // The request lambda calls a two-argument getEquipmenByApp, a different function from this
        // three-argument method, with the page value it is given and the type.
        loadmoreListEntity2<EquipmenByAppList>(
            getEquipmenByAppLiveData,
            loadMoreModule,
            getEquipmenByAppPageBean,
            isMore,
            getEquipmenByApptotalCount,
            request = { getEquipmenByApp(it, type) },
        )
    }

    fun cookIdentify(imageUrl: String, requestId: String) {
        val request = CookIdentifyRequest(imageUrl, requestId)
        // Only submits the image for recognition; the result arrives later through
        // startCookIdentifyPolling.
        launchClient(request = { HttpRepo.homeHealthService.cookIdentify(request) }, success = { _, _, _ ->
            cookIdentifyLiveData.postValue("success")
        }, error = { _, _, _ ->
            cookIdentifyLiveData.postValue(null)
        }, showLoading = true)
    }

    // Polls the identify result until it succeeds for this request, fails, or the attempts run out.
    fun startCookIdentifyPolling(requestId: String) {
        // Cancels any earlier poll so only one job posts results at a time.
        stopCookIdentifyPolling()
        cookIdentifyPollingJob = viewModelScope.launch {
            // With the current constants this runs 26 attempts, pausing 1.5 seconds between them
            // and not after the last.
            repeat(IDENTIFY_POLL_MAX_COUNT) { attempt ->
                val response = runCatching {
                    // runCatching turns a thrown request into null, which simply uses up one
                    // attempt.
                    HttpRepo.homeHealthService.getCookIdentifyResult(requestId)
                }.getOrNull()
                val data = response?.data
                TimLog.i("cook identify poll attempt=$attempt requestId=$requestId result=$data")
                if (data != null) {
                    // A result of 0 ends polling at once with the failure message; like success,
                    // it is matched against requestId.
                    if (data.input?.requestId == requestId && data.isIdentifySuccess == 0) {
                        cookIdentifyResultFailLiveData.postValue("AI\u8bc6\u522b\u5931\u8d25,\u8bf7\u91cd\u65b0\u4e0a\u4f20\u6e05\u6670\u7684\u7528\u9910\u56fe\u7247")
                        return@launch
                    }
                    if (data.input?.requestId == requestId && data.isIdentifySuccess == 1) {
                        cookIdentifyResultLiveData.postValue(data)
                        return@launch
                    }
                }
                // Skips the pause after the final attempt so the failure is posted at once.
                if (attempt < IDENTIFY_POLL_MAX_COUNT - 1) {
                    delay(IDENTIFY_POLL_INTERVAL_MS)
                }
            }
            // Reached only when no attempt returned a matching 0 or success; null data and other
            // values still count as attempts.
            cookIdentifyResultFailLiveData.postValue("AI\u8bc6\u522b\u5931\u8d25,\u8bf7\u91cd\u65b0\u4e0a\u4f20\u6e05\u6670\u7684\u7528\u9910\u56fe\u7247")
        }
    }

    /**
     * Does nothing when no job is stored, and clears the field so a finished job is not kept.
     */
    fun stopCookIdentifyPolling() {
        cookIdentifyPollingJob?.cancel()
        cookIdentifyPollingJob = null
    }

    fun getDiningSchemeDaily(date: String) {
        // requestDiningSchemeDaily is an import alias for the package-level function named like
        // this method, so this call does not come back into it.
        launchClient(request = { requestDiningSchemeDaily(date) }, success = { entity: List<GetDiningSchemeDailyResult>, code, msg ->
            getDiningSchemeDailyLiveData.postValue(entity)
        }, error = { error, code, msg ->
        }, showLoading = true)
    }

    fun getSportDietListByMonth(date: String) {
        launchClient(request = { fetchSportDietListByMonth(date) }, success = { result: DietMonthData, code, msg ->
            getSportDietListByMonthLiveData.postValue(result)
        }, error = { error, code, msg ->
        }, showLoading = true)
    }

    // 获取用户订单列表
    fun getAppOrderList() {
        // Failure posts null and shows the message.
        launchClient(request = {
            getAppOrderListRequest()
        }, success = { data, _, _ ->
            getAppOrderListLiveData.postValue(data)
        }, error = { msg, _, _ ->
            getAppOrderListLiveData.postValue(null)
            msg.toast()

        }, showLoading = true
        )
    }

    // 更新孕产信息
    fun updatePregnantByUserId(diabetesType: Int?) {
        launchClient(request = {
            com.daltalix.fhrinstruments.homehealth.viewmodel.updatePregnantByUserId(diabetesType)
        }, success = { data, _, _ ->
            updatePregnantByUserIdLiveData.postValue(Pair(data, diabetesType))
        }, error = { msg, _, _ ->
            msg.toast()
        }, showLoading = true)
    }

    // 根据时间戳判断是否已有血糖记录，并通过回调传回结果
    fun existsSugarRecord(timeStamp: String?, callback: (btnTextStatus: Int?) -> Unit) {
        // A null timestamp is sent as an empty string. The callback runs only on success; on error
        // the message is shown and the callback is not called.
        launchClient(request = {
            existsSugarRecordRequest(timeStamp.orEmpty())
        }, success = { data, _, _ ->
            existsSugarRecordLiveData.postValue(data)
            callback.invoke(data)
        }, error = { msg, _, _ ->
            msg.toast()
        }, showLoading = false)
    }

    /**
     * 用户是否开通授权服务
     */

    fun isAuthorization() {
        launchClient(request = {
            fetchAuthorization()
        }, success = { data, _, _ ->
            isAuthorizationLiveData.postValue(data)
        }, error = { msg, _, _ ->
            msg.toast()
        }, showLoading = true
        )
    }

    /**
     * 判断用户是否满足黄疸监测
     */
    fun getUserIsAbleJaundiceMonitor(
        deviceId: String,
        callback: ((Boolean, JaundiceAvaliableBean?) -> Unit)? = null
    ) {
        launchClient(request = {
            loadUserIsAbleJaundiceMonitor(deviceId)
        }, success = { data, _, _ ->
            if (data?.listLevel == 1 && data.jaundiceMonitorCount == 0 && data.monitorUsedCount == data.monitorCount) {
                TimLog.i("getUserIsAbleJaundiceMonitor failed $data")
                callback?.invoke(false, data)
            } else {
                TimLog.i("getUserIsAbleJaundiceMonitor success")
                callback?.invoke(true, data)
            }
        }, error = { msg, _, _ ->
            TimLog.i("getUserIsAbleJaundiceMonitor failed $msg")
            callback?.invoke(false, null)

        }, showLoading = true)
    }

    /**
     * A single attempt that posts only a non-null suggestion; errors are ignored here.
     */
    fun getCookIdentifySuggestion(requestId: String) {
        val userId = AccountHelper.userId
        launchClient(request = {
            HttpRepo.homeHealthService.getCookIdentifySuggestion(requestId, userId)
        }, success = { data, _, _ ->
            TimLog.i("cook suggestion: $data")
            if (data != null) {
                cookSuggestionLiveData.postValue(data)
            }
        }, error = { _, _, _ ->
        })
    }

    fun fetchCookIdentifySuggestionWithRetry(requestId: String) {
        // Runs the retry loop in viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            retryFetchCookSuggestion(requestId)
        }
    }

    /**
     * Succeeds only when the response data and its cookIdentifySuggestion are both present; after
     * MAX_RETRY_COUNT misses it returns without posting anything.
     */
    private suspend fun retryFetchCookSuggestion(requestId: String) {
        val userId = AccountHelper.userId
        repeat(MAX_RETRY_COUNT) { attempt ->
            val result = runCatching {
                HttpRepo.homeHealthService.getCookIdentifySuggestion(requestId, userId)
            }.getOrNull()

            TimLog.i("cook suggestion attempt=$attempt result=$result")

            val suggestion = result?.data?.cookIdentifySuggestion
            if (result?.data != null && suggestion != null) {
                cookSuggestionLiveData.postValue(result.data)
                return
            }

            // No pause after the last attempt.
            if (attempt < MAX_RETRY_COUNT - 1) {
                delay(RETRY_INTERVAL_MS)
            }
        }
    }

    /**
     * Reports the outcome only through the callback, as true with an empty message or as false
     * with the server message.
     */
    fun deleteDietSportColories(id: String, callback: (isSuccess: Boolean, msg: String) -> Unit) {
        launchClient(
            request = {
                deleteDietSportColoriesCall(id)
            },
            success = { _, _, _ ->
                callback.invoke(true, "")
            },
            error = { msg, _, _ ->
                callback.invoke(false, "$msg")
            },
            showLoading = true
        )
    }
}
