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

/**
 * Open, so subclasses inherit every LiveData and paging field declared here.
 */
open class HomeHealthViewModel : BaseViewModel() {

    private var isUploaded2 = false

    val closeLiveData: MutableLiveData<RecodData> = MutableLiveData()
    val repeatLiveData: MutableLiveData<String> = MutableLiveData()
    var monitorDetailData: MutableLiveData<JaundiceHomePage> = MutableLiveData()
    var sugarTypesList: MutableLiveData<List<SugarTypes>> = MutableLiveData()
    var jaundiceHomePageInfoList: List<SugarTypes>? = null
    var sugarHistoryList: MutableLiveData<SugarHistory> = MutableLiveData()
    var temperatureChartLists: List<TemperatureChart>? = null
    var weightHistoryDataList: List<WeightHistoryData>? = null
    var fetalHeartHomeList: MutableLiveData<FetalHeartHome> = MutableLiveData()
    var newFetalHeartHomeList: MutableLiveData<NewFetalHeartHome> = MutableLiveData()
    /**
     * Starts at false, so an observer attached before any request still gets a defined value
     * instead of nothing.
     */
    val fetalHeartHomeListFail: MutableLiveData<Boolean> = MutableLiveData(false)
    val loadmonitorMoreLiveData = MutableLiveData<Int>()
    /**
     * Uses the imported upload MonitorData, not the homehealth bean of the same name used for
     * saveFetalMovement.
     */
    var monitorFetalHeartHomeList: MutableLiveData<List<MonitorData>> =
        MutableLiveData()
    val saveSuccessLiveData: MutableLiveData<MonitorData> = MutableLiveData()
    val saveFailedDataLiveData: MutableLiveData<MonitorData> = MutableLiveData()
    val saveFailedRecordLiveData: MutableLiveData<MonitorData> = MutableLiveData()
    val saveFailLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Starts at false, so observers get false right away on attach, before any delete has run.
     */
    var deleteEquipmentLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts at false for the same reason. Observers can tell "nothing added yet" apart from an
     * unset value.
     */
    val addDietLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val monitorStatisticsList: MutableLiveData<MonitorStatistics> = MutableLiveData()
    val temperatureChartList: MutableLiveData<List<TemperatureChart>> = MutableLiveData()
    val weightHistoryDataLiveData: MutableLiveData<List<WeightHistoryData>> = MutableLiveData()
    var equipmentListLiveData: MutableLiveData<EquipmentList> =
        MutableLiveData()
    var equipmentListStatusLiveData: MutableLiveData<String> = MutableLiveData()

    var medicineRecordList: MutableList<MedicineRecord>? = null
    private val medicineRecordLiveData: MutableLiveData<List<MedicineRecord>> =
        MutableLiveData()
    var pharmacyList: List<Pharmacy>? = null
    private val pharmacyListLiveData: MutableLiveData<List<Pharmacy>> = MutableLiveData()

    var pharmacyLists: List<Pharmacys>? = null
    private val pharmacyListLiveDatas: MutableLiveData<List<Pharmacys>> = MutableLiveData()
    private var sugarTypesBoolearList: MutableLiveData<String> = MutableLiveData()
    private var jaundiceHistoryDataLiveData: MutableLiveData<JaundiceHistoryData> =
        MutableLiveData()

    /**
     * Page size shared by the paged requests in this class. It is internal, so other code in the
     * module reads the same value.
     */
    internal val pageSize = 20
    /**
     * Starts empty, so every lookup needs a default for keys that haven't been stored yet.
     */
    private val pageNumMap: MutableMap<Int, Int> = mutableMapOf()
    private val pageMonitorFetalMap = mutableMapOf<Int, Int>()
    private val pressureRecordMap = mutableMapOf<Int, Int>()
    /**
     * Each Int key gets its own LiveData. Lists stored under different keys therefore never
     * overwrite each other or notify each other's observers.
     */
    private val liveDataMap: MutableMap<Int, MutableLiveData<MutableList<DefinitionCommonList>>> =
        mutableMapOf()
    /**
     * Load-more signals are split by the same kind of Int key, one LiveData per key, for the same
     * reason.
     */
    private val loadMoreLiveData: MutableMap<Int, MutableLiveData<Int>> =
        mutableMapOf()
    private var pressureRecordLiveData: MutableLiveData<MutableList<Sugar>> =
        MutableLiveData()
    private val loadpressureMoreLiveData = MutableLiveData<Int>()
    private var monitorDataDetailLiveData: MutableLiveData<FetalMonitorData> =
        MutableLiveData()
    private var describeByLiveData: MutableLiveData<List<DescribeBy>> =
        MutableLiveData()
    private val babyList: MutableLiveData<List<BabyInfo>> = MutableLiveData()
    /**
     * Starts false on every new instance, so a recreated view model begins with no baby list
     * marked as loaded.
     */
    private var hasLoadBabyList: Boolean = false


    private var selectHistoryDataLiveData: MutableLiveData<List<FetalMovement>> =
        MutableLiveData()
    private var historyDataLiveData: MutableLiveData<List<HistoryData>> = MutableLiveData()
    private var saveOrUpdateEquipmentUserLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private var weightHomePageDataLiveData: MutableLiveData<WeightHome> = MutableLiveData()
    private val savePregnancyInfo: MutableLiveData<PregnancyInfo> = MutableLiveData()
    private var schemeConfigResultLiveData: MutableLiveData<SchemeConfigResultEntity> =
        MutableLiveData()
    private var todayFetalMoveModels: MutableLiveData<List<MovementHistoryBean>> =
        MutableLiveData()
    private var fetalMovementConfigModel: MutableLiveData<FetalMovementConfigModel> =
        MutableLiveData()
    /**
     * This type has the same simple name as the imported
     * com.daltalix.common.upload.bean.MonitorData. It is written out in full so the two types don't
     * clash.
     */
    private var saveFetalMovement: MutableLiveData<com.daltalix.fhrinstruments.homehealth.bean.MonitorData> =
        MutableLiveData()
    private var schemeConfigFetalMovement: MutableLiveData<FetalMovementConfigBean> =
        MutableLiveData()
    private var schemeConfigFailFetalMovement: MutableLiveData<Boolean> =
        MutableLiveData()


    /**
     * Ten retries spaced RETRY_INTERVAL_MS apart add up to about 20,000 ms of waiting at most.
     * Changing either value changes that total.
     */
    private val MAX_RETRY_COUNT = 10
    private val RETRY_INTERVAL_MS = 2000L
    private var cookSuggestionLiveData: MutableLiveData<CookSuggestion> = MutableLiveData()
    private var cookIdentifyResultLiveData: MutableLiveData<DietAIResult> = MutableLiveData()
    private var cookIdentifyResultFailLiveData: MutableLiveData<String> = MutableLiveData()
    private var saveOrUpdateFetalMovementConfig: MutableLiveData<Boolean> =
        MutableLiveData()
    private var dietExerciseList: MutableList<DietExercise>? = null

    private var getServiceConfigByCodeLiveData: MutableLiveData<MkServiceConfigVO> =
        MutableLiveData()

    private val deleteDaoData: MutableLiveData<Boolean> =
        MutableLiveData()
    private val updateIsUpdateData: MutableLiveData<Boolean> =
        MutableLiveData()
    private val saveFileFailData: MutableLiveData<Boolean> =
        MutableLiveData()
    private val saveAiDietLiveData: MutableLiveData<Boolean> =
        MutableLiveData()
    private val isTodayDySugarLiveData: MutableLiveData<Boolean> =
        MutableLiveData()
    private var sportDietListByTodayLiveDatas: MutableLiveData<SportDietListByTodayNew> =
        MutableLiveData()
    private val sportDietListByTodayLiveData: MutableLiveData<MutableList<DietExercise>> =
        MutableLiveData()
    private var sportDietListByDateLiveData: MutableLiveData<SportDietListByToday> =
        MutableLiveData()
    private var getSportDietListByNewLiveData: MutableLiveData<SportDietListByTodayNew> =
        MutableLiveData()
    private var getClickSugarDateLiveData: MutableLiveData<DietTipsBean> =
        MutableLiveData()
    private var startDietDateLiveData: MutableLiveData<DietTipsBean> =
        MutableLiveData()
    private val IDENTIFY_POLL_INTERVAL_MS = 1500L
    /**
     * 40,000 / 1,500 is about 26.67, and toInt() drops the fraction, giving 26 polls. At 1,500 ms
     * each that is 39,000 ms, so the poll count never pushes past the timeout.
     */
    private val IDENTIFY_POLL_MAX_COUNT = (IDENTIFY_POLL_TIMEOUT_MS / IDENTIFY_POLL_INTERVAL_MS).toInt()
    /**
     * Keeps a handle on the identify polling coroutine. It is null until one is assigned, so
     * callers must check for null before using it.
     */
    private var cookIdentifyPollingJob: Job? = null


    private val selectNewHistoryListListData: MutableLiveData<MutableList<MovementHistoryBean>> =
        MutableLiveData()
    /**
     * Has its own LoadMorePageBean, so its paging position stays apart from
     * getEquipmenByAppPageBean.
     */
    private val selectNewHistoryListPageBean = LoadMorePageBean()
    private val selectNewHistoryListtotalCount: MutableLiveData<Int> =
        MutableLiveData()
    private val delMonitorDataByMonitorIdMoveLiveData: MutableLiveData<MovementHistoryOfDayBean> =
        MutableLiveData()

    private var hospitalIntegrationInfoData: MutableLiveData<HospitalIntegrationInfo> =
        MutableLiveData()

    private val newBabyHWListRecordMap: MutableMap<Int, Int> = mutableMapOf()

    private var newBabyHWListBeanData: MutableLiveData<MutableList<NewBabyHeiWeightBeanDTO>> =
        MutableLiveData()

    private var newBabyGraphBeanData: MutableLiveData<MutableList<NewBabyGraphBean>> =
        MutableLiveData()

    private val getEquipmenByAppLiveData: MutableLiveData<MutableList<EquipmenByAppList>> =
        MutableLiveData()
    private val getEquipmenByApptotalCount: MutableLiveData<Int> =
        MutableLiveData()
    /**
     * Paging state only for the equipment-by-app list. It is never shared with the movement
     * history list.
     */
    private val getEquipmenByAppPageBean = LoadMorePageBean()
    private var cookIdentifyLiveData: MutableLiveData<Any> =
        MutableLiveData()
    private var getDiningSchemeDailyLiveData: MutableLiveData<MutableList<GetDiningSchemeDailyResult>> =
        MutableLiveData()
    private var getSportDietListByMonthLiveData: MutableLiveData<DietMonthData> =
        MutableLiveData()
    private var getAppOrderListLiveData: MutableLiveData<MyOrder> =
        MutableLiveData()

    /**
     * kotlin.Pair is imported explicitly so the name points to Kotlin's own Pair.
     */
    private var updatePregnantByUserIdLiveData: MutableLiveData<Pair<Any, Int>> =
        MutableLiveData()
    private var existsSugarRecordLiveData: MutableLiveData<Int> = MutableLiveData()
    private var isAuthorizationLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The timeout lives in the companion, which is set up before any instance exists, so
     * IDENTIFY_POLL_MAX_COUNT can read it during instance property setup.
     */
    companion object {
        /** 识别轮询最长等待时间 */
        val IDENTIFY_POLL_TIMEOUT_MS = 40_000L
    }
}
