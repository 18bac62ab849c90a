package com.daltalix.fhrinstruments.refresh.main.home.viewmodel

import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.ai.MDTListData
import com.daltalix.common.helper.AiHomeMdtListCache
import com.daltalix.common.helper.ConsentHelper
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.DoctorAgentTrackValue
import com.daltalix.common.helper.track.value.ExerciseAgentTrackValue
import com.daltalix.common.helper.track.value.MdtTrackValue
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.helper.track.value.NutritionAgentTrackValue
import com.daltalix.common.newNet.ResponseExceptionEnum
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.DateUtils
import com.daltalix.common.utils.date.formatDate
import com.daltalix.common.utils.date.isThisYear
import com.daltalix.common.utils.date.isToday
import com.daltalix.common.utils.date.toAgeString
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.homehealth.bean.Definition
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.WatchHistoryData
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.WatchHistoryDataDao
import com.daltalix.fhrinstruments.main.me.mypage.ContractStatusUrlHolder
import com.daltalix.fhrinstruments.main.tutorial.activity.GrowthTutorialVideoPlayActivity
import com.daltalix.fhrinstruments.main.utils.DateUtil
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.main.watchHistory.db.WatchDaoUtils
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.refresh.main.home.model.httpbean.AppVipObstetricRemindBean
import com.daltalix.fhrinstruments.refresh.main.home.model.httpbean.BacklogVOBean
import com.daltalix.fhrinstruments.refresh.main.home.model.httpbean.HomeFieldListBean
import com.daltalix.fhrinstruments.refresh.main.home.model.httpbean.MdtRemindData
import com.daltalix.fhrinstruments.refresh.main.home.model.httpbean.OnGetHomeCheckRemindCardData
import com.daltalix.fhrinstruments.refresh.main.home.model.httpbean.RecommendKnowledgeBean
import com.daltalix.fhrinstruments.refresh.main.home.model.httpbean.ReproRemindData
import com.daltalix.fhrinstruments.refresh.main.home.model.httpbean.TodoTaskEnum
import com.daltalix.fhrinstruments.refresh.main.home.model.httpbean.UserHomeInfoBean
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.FertilityUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.HealthMonitorCardEnum
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.HomeUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.MonitorUiItem
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.MonitorUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.MoreFunctionUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.MultidisciplinaryUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.PrenatalUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.RecommendUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.SportHealthUiItem
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.TodoUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.TodoUiTask
import com.daltalix.fhrinstruments.refresh.main.home.view.section.pregnancyinfo.AbnormalFloatingCardViewIndicatorBean
import com.daltalix.kmp.healthdata.HealthDataManager
import com.daltalix.kmp.healthdata.converter.formatHealthDataMillsTime
import com.daltalix.kmp.healthdata.model.HealthDataTypeData
import com.daltalix.kmp.healthdata.model.HomeHealthDataBean
import com.daltalix.kmp.healthdata.model.ServerAuthData
import com.daltalix.kmp.overseas.KMPMainActivity
import com.daltalix.kmp.overseas.usecase.AiInsightUseCase
import com.daltalix.kmp.overseas.utils.formatToString
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

open class HomeViewModel : BaseViewModel() {

    val _uiState = MutableStateFlow(HomeUiState())
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()

    private val _canShowAnimate = MutableStateFlow(true)
    val canShowAnimate: StateFlow<Boolean> = _canShowAnimate.asStateFlow()

    /**
     * Holds the raw group id from the last successful home-info load. It is null before the first
     * load, and null or empty also means the user has no group.
     */
    private val _hasHealthGroup = MutableStateFlow<String?>(null)
    val hasHealthGroup: StateFlow<String?> = _hasHealthGroup.asStateFlow()

    /**
     * Image aspect ratios keyed by image URL. They live in a Compose snapshot map so the recommend
     * section can lay out an image it has already measured without waiting for it to load again.
     */
    val recommendSectionImageRatioCache = mutableStateMapOf<String, Float>()

    /**
     * Writes only when the stored ratio differs. Every write to a snapshot map notifies its
     * readers, so writing an equal value would still recompose the section.
     */
    fun updateRecommendSectionImageRatio(url: String, ratio: Float) {
        if (recommendSectionImageRatioCache[url] != ratio) {
            recommendSectionImageRatioCache[url] = ratio
        }
    }

    /**
     * 更新全局的未读消息数（角标）
     * @param unreadCount 未读消息数
     */
    fun updateUnreadMsgCount(unreadCount: Int) {
        _uiState.update { it.copy(unreadMsgCount = unreadCount) }
    }

    /**
     * Called with the user id in loadAiInsightData, and every state it emits is copied into the
     * aiInsight field.
     */
    private val aiInsightUseCase = AiInsightUseCase()

    /**
     * Set either through setWatchHistoryDao or, on first need, from the context passed to
     * insterVideoData.
     */
    private var watchHistoryDao: WatchHistoryDataDao? = null;
    /**
     * Page of the knowledge list. loadHomeRecommendKnowledgeData resets it to 1 or advances it by
     * one before each request, and pageSize is sent with it unchanged.
     */
    var pageNum = 1
    var pageSize = 10
    private val sdf by lazy { SimpleDateFormat("yyyy.M.d") }
    /**
     * Resolved on first use, so HealthDataManager is only read once fetchHealthData runs.
     */
    private val healthDataRepository by lazy { HealthDataManager.healthDataRepository }

    /**
     * True for the first initData and again after a refresh. It gates the knowledge-list load so
     * that plain re-entries keep the list and its paging position.
     */
    private var isLoadAllData = true;

    /**
     * Starts the home loads side by side. The one exception is the reminder card, which waits
     * until loadHealthData has reported back, whether or not that load succeeded. The callback
     * receives only the home-info result. Example: initData(isRefresh = true) after two load-more
     * pages sets isLoadAllData again, so page 1 of the knowledge list is requested and replaces
     * the appended items.
     */
    fun initData(isRefresh: Boolean = false, callback: ((Boolean) -> Unit)? = null) {
        if (isRefresh) {
            isLoadAllData = true
        }
        loadHealthData { isSuccess ->
            callback?.invoke(isSuccess)
            // Runs inside the home-info callback even when that load failed, so the reminder card
            // still refreshes. It runs on whatever thread loadHealthData invokes its callback
            // from.
            loadVipCheckCardData()
        }
        loadHomeFieldListData()
        getPregnantMenstrualInfo()

        // 异步加载AI建议，不阻塞其他数据加载
        loadAiInsightData()

        // The flag is cleared before the request is made, so a second initData without refresh
        // skips the knowledge reload even while the first request is still running.
        if (isLoadAllData) {
            isLoadAllData = false
            loadHomeRecommendKnowledgeData(false)
        }
        // Runs on every initData, with the current user id and this view model as its first
        // argument.
        ConsentHelper.getConsentRecordList(this, AccountHelper.userId)

    }

    /**
     * 加载AI首页优质建议数据
     */
    fun loadAiInsightData() {
        // The collect keeps running in viewModelScope for as long as the flow emits. initData
        // calls this each time, so every call starts another collector of its own.
        viewModelScope.launch {
            aiInsightUseCase(AccountHelper.userId).collect { state ->
                _uiState.update { it.copy(aiInsight = state) }
            }
        }
    }

    fun changeCanShowAnimate(canShow: Boolean) {
        _canShowAnimate.value = canShow
    }

    fun loadHealthData(callback: ((Boolean) -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            var isSuccess = false
            try {
                val response = HttpRepo.homeHealthService
                    .getUserHomeInfoByHosIdV2(
                        AccountHelper.pregnancyInfo?.hospitalId ?: ""
                    )
                TimLog.json("loadHealthData: ${response.toJson()}")
                // A response with any other code leaves every section unchanged and still calls
                // back with false.
                isSuccess = response.code == ResponseExceptionEnum.SUCCESS.code
                if (isSuccess) {
                    handleHeadHealthData(response.data!!)

                    response.data.backlogVO?.let { backlogVO ->
                        handleTodoTaskData(backlogVO)
                    }

                    // A missing monitorHealth block sets the monitor section to None instead of
                    // keeping the cards from an earlier load.
                    response.data.monitorHealth?.let { _ ->
                        handleHealthMonitorCardData(response.data!!)
                    } ?: _uiState.update {
                        it.copy(
                            monitor = MonitorUiState.None,
                        )
                    }
                    // The expert list is cached before it is mapped. A response without the list
                    // leaves both the cache and the section as they were.
                    response.data.mdtList?.let {
                        AiHomeMdtListCache.save(it)
                        handleMultidisciplinaryData(it)
                    }
                    TimLog.i("load health data: groupId ${response.data.groupId}")
                    val hasGroup = !response.data.groupId.isNullOrEmpty()
                    TimLog.i("has group: $hasGroup")
                    // Publishes the raw id rather than the hasGroup boolean computed for the log
                    // above, so collectors apply the same null-or-empty test themselves.
                    _hasHealthGroup.value = response.data.groupId
                }
                callback?.invoke(isSuccess)
            } catch (e: Exception) {
                TimLog.e("load health data: ${e.message}")
                callback?.invoke(false)
            }
        }
    }

    /**
     * Shows one reminder per response, in priority order: an MDT reminder first, then a repro
     * reminder, and otherwise the VIP checkup reminder. A missing VIP reminder sets prenatal to
     * None, and so does a null data object. The callback gets true and the raw data on success, or
     * false and null on error.
     */
    fun loadVipCheckCardData(callback: ((Boolean, String?, OnGetHomeCheckRemindCardData?) -> Unit)? = null) {
        launchClient(
            request = {
                HttpRepo.homeHealthService.getCheckRemindCardData()
            },
            success = { data, _, _ ->
                when {
                    data?.mdtRemind != null -> handleMdtRemindData(data.mdtRemind)
                    data?.reproRemind != null -> handleReproRemindData(data.reproRemind)
                    else -> handleVipCheckData(data?.vipRemind)
                }
                callback?.invoke(true, "", data)
            },
            error = { _, _, _ -> callback?.invoke(false, "", null) },
        )
    }

    /**
     * Types 2 and 3 are the type values that handleMdtRemindData and handleReproRemindData write
     * into PrenatalUiState.Active, and both follow the same steps. They confirm by reservation id,
     * then reload the reminder card, and report success only if that reload succeeds too. Any
     * other type does nothing and never calls the callback.
     */
    fun confirmCheckRemind(
        remindType: Int,
        reservationId: String,
        callback: ((Boolean, String?) -> Unit)? = null
    ) {
        when (remindType) {
            2 -> {
                launchClient(
                    request = {
                        HttpRepo.homeHealthService.confirmCheckRemind(reservationId)
                    },
                    success = { _, _, _ ->
                        loadVipCheckCardData { isSuccess, errorMsg, _ ->
                            if (isSuccess) {
                                // The success text comes from this code, while a failed reload
                                // passes on the empty message that loadVipCheckCardData always
                                // supplies.
                                callback?.invoke(true, "已确认")
                            } else {
                                callback?.invoke(false, errorMsg)
                            }
                        }
                    },
                    error = { _, _, _ -> callback?.invoke(false, "") },
                    showLoading = true,
                )
            }

            3 -> {
                launchClient(
                    request = {
                        HttpRepo.homeHealthService.confirmCheckRemind(reservationId)
                    },
                    success = { _, _, _ ->
                        loadVipCheckCardData { isSuccess, errorMsg, _ ->
                            if (isSuccess) {
                                callback?.invoke(true, "已确认")
                            } else {
                                callback?.invoke(false, errorMsg)
                            }
                        }
                    },
                    error = { _, _, _ -> callback?.invoke(false, "") },
                    showLoading = true,
                )
            }

            else -> {

            }
        }
    }

    fun getTodoData(callback: ((Boolean, String?, List<TodoUiTask>?) -> Unit)? = null) {
        launchClient(
            request = {
                HttpRepo.homeHealthService.getUserHomeInfoByHosIdV2(
                    AccountHelper.pregnancyInfo?.hospitalId ?: ""
                )
            },
            success = { data, _, _ ->
                data?.backlogVO?.let { backlogVO ->
                    handleTodoTaskData(backlogVO).let { todoUiTaskList ->
                        callback?.invoke(true, "", todoUiTaskList)
                    }
                } ?: callback?.invoke(false, "", null)
            },
            error = { _, _, _ -> callback?.invoke(false, "", null) },
        )
    }

    /**
     * One field-list response feeds both the more-function tiles and the recommend adverts. Each
     * handler finds its own block by code and ignores the rest.
     */
    private fun loadHomeFieldListData(callback: ((Boolean) -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {

            var isSuccess = false

            try {
                val response = HttpRepo.homeHealthService.getHomeFieldListData()
                isSuccess = response.code == ResponseExceptionEnum.SUCCESS.code
                if (isSuccess) {
                    handleMoreFunctionData(response.data)
                    handleRecommendAdvertsData(response.data)
                }
                callback?.invoke(isSuccess)
            } catch (e: Exception) {
                TimLog.e("[Home] load field list fail: ${e.message}")
                callback?.invoke(false)
            }
        }
    }

    /**
     * Pages through the knowledge list, pageSize items per page. Example: after pages 1 and 2, a
     * load-more sets pageNum to 3 and appends that page; a call that is not a load-more sets
     * pageNum to 1 and replaces the list. This runs on viewModelScope's default dispatcher with no
     * switch to IO.
     */
    fun loadHomeRecommendKnowledgeData(
        isLoadMore: Boolean,
        callback: ((Boolean) -> Unit)? = null
    ) {
        viewModelScope.launch {

            var isSuccess = false

            try {
                // pageNum is set before the request, so a load-more that fails or throws has
                // already advanced the page.
                pageNum = if (isLoadMore) pageNum + 1 else 1
                val response = HttpRepo.homeHealthService.getRecommendKnowledgeList(pageNum, pageSize)
                isSuccess = response.code == ResponseExceptionEnum.SUCCESS.code
                if (isSuccess) {
                    handleRecommendKnowledgeData(
                        isLoadMore = isLoadMore,
                        data = response.data
                    )

                }

                callback?.invoke(isSuccess)
            } catch (e: Exception) {
                callback?.invoke(false)
            }
        }
    }

    /**
     * Builds the fertility header from data.status: 0 gives PregnantBean, 1 gives
     * HasGivenBirthBean, 4 gives PreparingPregnancyBean, and any other value, null included, gives
     * ProfileNotCompleteBean. The three data beans share the abnormal-indicator list, which is
     * null when the response has no remind list at all.
     */
    private fun handleHeadHealthData(data: UserHomeInfoBean) {
        val abnormalFloatingCardViewIndicatorList: List<AbnormalFloatingCardViewIndicatorBean>? =
            data.monitorAbnormalRemindList?.map {
                // Each abnormal reminder becomes a floating-card indicator. Missing name, value
                // and unit become empty strings, and the level and type go through their getByType
                // lookups.
                AbnormalFloatingCardViewIndicatorBean(
                    it.monitorName ?: "",
                    it.dataValue ?: "",
                    it.dataUnit ?: "",
                    AbnormalFloatingCardViewIndicatorBean.MonitorLevel.getByType(it.valueHighLow),
                    AbnormalFloatingCardViewIndicatorBean.MonitorType.getByType(it.monitorType)
                )
            }

        when (data.status) {
            0 -> {
                // A blank or missing height selects the label "顶臀长" with topHipLength, or "0" when
                // that is missing. Otherwise the height is shown under "身长". Weight is given in g
                // and length in mm.
                val isPregnant = data.height.isNullOrBlank()
                val pregnantBean = FertilityUiState.PregnantBean(
                    data.weight ?: "",
                    "g",
                    if (isPregnant) "顶臀长" else "身长",
                    if (isPregnant) data.topHipLength ?: "0" else data.height,
                    "mm",
                    data.pregnantDay ?: 0,
                    data.pregnantWeek ?: 0,
                    AccountHelper.pregnancyInfo?.dueDate ?: "",
                    abnormalFloatingCardViewIndicatorList
                )
                _uiState.update {
                    TimLog.i("pregnant： ${pregnantBean.toJson()}")
                    it.copy(fertility = pregnantBean)
                }
            }

            1 -> {
                // Picks the length value the same way as status 0, but with the label "身高" and kg
                // and cm units. The age string is built from dateBirth, the week is turned into
                // text, and babyType defaults to 2.
                val isPregnant = data.height.isNullOrBlank()
                val age = data.dateBirth.toAgeString()
                val hasGivenBirthBean = FertilityUiState.HasGivenBirthBean(
                    age,
                    data.newbornId ?: "",
                    data.weight ?: "",
                    "kg",
                    if (isPregnant) "顶臀长" else "身高",
                    if (isPregnant) data.topHipLength ?: "0" else data.height,
                    "cm",
                    data.babyType ?: 2,
                    "${data.pregnantWeek ?: 0}",
                    data.describes?.firstOrNull()?.content ?: "",
                    abnormalFloatingCardViewIndicatorList
                )
                _uiState.update {
                    TimLog.i("pregnant： ${hasGivenBirthBean.toJson()}")
                    it.copy(fertility = hasGivenBirthBean)
                }
            }

            4 -> {
                TimLog.json("prepare response: ${data.toJson()}")

                // period selects which phase branch below builds the texts, and defaults to 1 when
                // menstrualPhaseResult is missing.
                val days = data.menstrualPhaseResult?.period ?: 1
                val ovulationDate = data.menstrualPhaseResult?.ovulationDate ?: ""
                val ovulationFlag = data.menstrualPhaseResult?.ovulationFlag ?: 0

                val todayMD = getTodayFormattedMD()
                // Parses the ovulation date once. When it is empty or cannot be parsed, the triple
                // falls back to ("", 0, false), so the later texts show no date and a gap of 0.
                // The isAdviseBabyMakingDay value needs ovulationFlag 1 and a gap of exactly one
                // day from today.
                val (ovulationMD, ovulationDateGap, isAdviseBabyMakingDay) = DateUtils.StringToDate(
                    ovulationDate
                )?.let {
                    val ovulationMD = getFormatMillisecondsToMD(it.time)
                    val gap = calculateDaysBetweenToday(ovulationDate)
                    val isAdviseBabyMakingDay = ovulationFlag == 1 && gap == 1L
                    Triple(ovulationMD, gap, isAdviseBabyMakingDay)
                } ?: Triple("", 0L, false)

                var dayText: String? = "天"
                var dayValue: String? = null
                val name: String
                val containSign: String
                // Each phase sets name and containSign. dayValue stays null where no day number is
                // shown, and a null dayText removes the unit. Example: period 2 with an ovulation
                // date three days ahead gives the follicular name with today's date appended, no
                // dayText, and containSign "距离排卵日还有3天".
                when (days) {

                    // Phase 1 counts the day within the period from dayInPhase, which shows 0 when
                    // it is missing, and names the next ovulation date, which is empty when the
                    // date did not parse.
                    1 -> {
                        dayValue = (data.menstrualPhaseResult?.dayInPhase ?: 0).toString()
                        containSign = "预测下个排卵日${ovulationMD}"
                        name = "经期第"
                    }

                    2 -> {
                        name = "卵泡期  ($todayMD)"
                        containSign =
                            if (ovulationDate.isBlank()) "" else "距离排卵日还有${ovulationDateGap}天"
                        dayText = null
                    }

                    3 -> {
                        dayValue = (data.menstrualPhaseResult?.dayInPhase ?: 0).toString()
                        dayText = "天  ($todayMD)"
                        // The checks run in order: ovulationFlag 2 wins first, then the next-day
                        // rule from the triple, and otherwise the default text is used.
                        containSign = if (ovulationFlag == 2) {
                            "仍处于易孕期"
                        } else if (isAdviseBabyMakingDay) {

                            "排卵日前一天怀孕率最高"
                        } else {
                            "已进入易孕期"
                        }
                        name = "排卵期第"
                    }

                    4 -> {
                        name = "排卵日  ($todayMD)"
                        containSign = "预测今天是排卵日"
                        dayText = null
                    }

                    5 -> {
                        dayValue = (data.menstrualPhaseResult?.dayInPhase ?: 0).toString()
                        dayText = "天  ($todayMD)"
                        name = "黄体期第"
                        containSign = "易孕期已过"
                    }

                    else -> {
                        name = ""
                        containSign = ""
                        dayText = null
                    }
                }

                // A predicted cycle puts "预测" in front of the phase name, so phase 3 reads
                // "预测排卵期第".
                val ovulation =
                    (if (data.menstrualPhaseResult?.predictedCycle == true) "预测" else "") + name
                // The probability is passed through as the server's string, and "0" when it is
                // missing.
                val pregnancyProbability = data.menstrualPhaseResult?.pregnancyRate ?: "0"
                val template = data.describes?.firstOrNull()?.content ?: ""
                _uiState.update {
                    it.copy(
                        fertility = FertilityUiState.PreparingPregnancyBean(
                            ovulation,
                            dayValue,
                            dayText,
                            containSign,
                            pregnancyProbability,
                            template,
                            abnormalFloatingCardViewIndicatorList,
                            data.reproductiveTemplateId,
                            data.reproductiveRecordId,
                            data.filled
                        )
                    )
                }
            }

            else -> {
                _uiState.update {
                    it.copy(fertility = FertilityUiState.ProfileNotCompleteBean)
                }
            }
        }
    }

    /**
     * Rebuilds the monitor section from monitorHealth.cardList, and changes nothing when that list
     * is null. The sport-health card stays out of items and goes into sportHealthItem instead. It
     * reuses the current one with loading cleared, or builds a placeholder with three empty
     * metrics, and starts fetchHealthData to fill it. Every other card gets a level, a value, a
     * date and extras for its type.
     */
    private fun handleHealthMonitorCardData(data: UserHomeInfoBean) {
        val monitorHealth = data.monitorHealth
        Log.e("qqzzxx", "monitorHealth: ${monitorHealth.toJson()}")
        monitorHealth?.cardList?.let { cardList ->

            val sportHealthItem = cardList.find {
                it.cardType == HealthMonitorCardEnum.SPORT_HEALTH.cardType
            }?.let {
                val item = (uiState.value.monitor as? MonitorUiState.Active)?.sportHealthItem
                    ?.copy(isLoading = false)
                    ?: SportHealthUiItem(
                        item = HealthMonitorCardEnum.createByType(it.cardType),
                        isLoading = false,
                        dataList = listOf(
                            SportHealthUiItem.DataItem("步数", "", ""),
                            SportHealthUiItem.DataItem("心率", "", ""),
                            SportHealthUiItem.DataItem("热量消耗", "", "")
                        )
                    )

                // Starts only when the card list contains a sport-health card. The fetch runs as
                // its own coroutine and writes its result into state later, after this method has
                // published the section.
                fetchHealthData()
                item
            }

            val monitorItems =
                cardList.map { card ->
                    val cardEnum = HealthMonitorCardEnum.createByType(card.cardType)

                    val status = card.result
                    val resultType = card.resultType
                    val allResultList = card.allResultList

                    // A result containing "正常", or equal to "低危", is NORMAL whatever the history.
                    // Any other result needs both a resultType and a non-empty allResultList to
                    // get a level; otherwise the level is null.
                    val result = if ((status?.contains("正常") == true) || status == "低危") {

                        MonitorUiItem.DataLevel.NORMAL
                    } else {

                        if (resultType != null) {
                            when {
                                allResultList != null && allResultList.isNotEmpty() -> {
                                    when (cardEnum) {
                                        // For weight and jaundice, the card is HIGH when
                                        // resultType equals the second-to-last or the last entry,
                                        // and WARM otherwise. Example: with [A, B, C] and
                                        // resultType B, the second-to-last entry matches, flag
                                        // becomes 2, and the level is HIGH; with resultType A
                                        // neither entry matches, flag becomes 1, and the level is
                                        // WARM. A list of one entry checks only that entry.
                                        HealthMonitorCardEnum.WEIGHT,
                                        HealthMonitorCardEnum.JAUNDICE -> {
                                            var flag = 3

                                            if (allResultList.size > 1) {
                                                val secondToLastResult =
                                                    allResultList[allResultList.size - 2]

                                                if (secondToLastResult?.let {
                                                        resultType == it
                                                    } == true) {
                                                    flag = 2
                                                }
                                            }

                                            if (flag == 3) {
                                                val lastResult = allResultList.last()

                                                if (lastResult?.let { resultType == it } == true) {

                                                    flag = 2
                                                } else {

                                                    flag = 1
                                                }
                                            }

                                            when (flag) {
                                                1 -> MonitorUiItem.DataLevel.WARM
                                                2 -> MonitorUiItem.DataLevel.HIGH
                                                else -> null
                                            }
                                        }

                                        else -> {
                                            // For every other card, HIGH means resultType equals
                                            // the first or the last entry of the list, and WARM
                                            // means neither does. Example: with [A, B, C],
                                            // resultType A or C sets flag to 3 and gives HIGH,
                                            // while B leaves flag at 2, then sets it to 1, giving
                                            // WARM.
                                            var flag = 2

                                            val checkFirst = allResultList.first()

                                            if (checkFirst?.let { resultType == it } == true) {

                                                flag = 3
                                            }

                                            if (flag == 2) {

                                                val checkLast = allResultList.last()

                                                if (checkLast?.let { resultType == it } == true) {

                                                    flag = 3
                                                } else {

                                                    flag = 1
                                                }
                                            }

                                            when (flag) {
                                                1 -> MonitorUiItem.DataLevel.WARM
                                                3 -> MonitorUiItem.DataLevel.HIGH
                                                else -> null
                                            }
                                        }
                                    }
                                }

                                else -> null
                            }
                        } else {

                            null
                        }
                    }

                    val monitorUiItem = MonitorUiItem(
                        cardEnum = cardEnum,
                        title = cardEnum.cardName,
                        subTitle = "",
                        date = buildHealthManageCardDateText(card.monitorTime),
                        value = card.monitorData?.firstOrNull()?.dataValue ?: "",
                        result = card.result,
                        resultType = card.resultType,
                        allResultList = card.allResultList,
                        unit = card.monitorData?.firstOrNull()?.dataUnit ?: "",
                        level = result
                    )

                    when (monitorUiItem.cardEnum) {
                        // The ratio is todayRemainIntake divided by (todayIntake +
                        // todayRemainIntake - todayConsume), and 0 when that sum is not positive.
                        // Example: intake 800, remaining 1200 and consumed 200 give a sum of 1800
                        // and a ratio of about 0.667, and the three numbers are shown rounded to
                        // whole values. When all three are zero or below, dietSportData stays
                        // unset.
                        HealthMonitorCardEnum.AI_DIET_IMAGE_TEXT -> {
                            card.dietSportData?.let { dietData ->
                                val todayIntake = dietData.todayIntake ?: 0.0
                                val todayConsume = dietData.todayConsume ?: 0.0
                                val todayRemainIntake = dietData.todayRemainIntake ?: 0.0
                                TimLog.i("todayIntake: $todayIntake, todayConsume: $todayConsume, todayRemainIntake: $todayRemainIntake")
                                val remain = todayIntake + todayRemainIntake - todayConsume
                                val unit = dietData.unit ?: "kcal"

                                if (todayIntake > 0 || todayConsume > 0 || todayRemainIntake > 0) {
                                    val todayIntakeString = todayIntake.roundToInt().toString()
                                    val todayConsumeString = todayConsume.roundToInt().toString()
                                    val todayRemainIntakeString =
                                        todayRemainIntake.roundToInt().toString()

                                    val ratio = if (remain > 0) {
                                        (todayRemainIntake / remain).toFloat()
                                    } else {
                                        0f
                                    }

                                    monitorUiItem.dietSportData = MonitorUiItem.DietSportUiBean(
                                        todayConsumeString,
                                        todayIntakeString,
                                        todayRemainIntakeString,
                                        ratio,
                                        unit
                                    )

                                    // Overwrites the card's unit with the diet unit, or with an
                                    // empty string when that is missing, while the bean above
                                    // falls back to "kcal".
                                    monitorUiItem.unit = dietData.unit ?: ""
                                }
                            }
                        }

                        // Builds "经期第 N 天" while isMenstrual is 1 and "下次经期还有 N 天" otherwise. Only
                        // the number gets the dark 14sp style, and a missing count shows as 0.
                        HealthMonitorCardEnum.MENSTRUAL_RECORD -> {
                            card.menstrualData?.let { monitorMenstrualData ->
                                val valueString = buildAnnotatedString {

                                    append(if (monitorMenstrualData.isMenstrual == 1) "经期第 " else "下次经期还有 ")
                                    withStyle(
                                        style = SpanStyle(
                                            color = Color(0xFF333333),
                                            fontSize = 14.sp
                                        )
                                    ) {

                                        append(
                                            if (monitorMenstrualData.isMenstrual == 1) {
                                                monitorMenstrualData.dayOfPeriod?.toString() ?: "0"
                                            } else {
                                                monitorMenstrualData.nextPeriodDistance?.toString() ?: "0"
                                            }
                                        )
                                    }
                                    append(" 天")
                                }

                                monitorUiItem.valueString = valueString
                            }
                        }

                        HealthMonitorCardEnum.FETAL_HEART -> {
                            // subTitle takes the time type only when it is non-blank; otherwise it
                            // keeps the empty string set in the constructor.
                            if (card.monitorTimeType.isNullOrBlank().not()) {
                                monitorUiItem.subTitle = card.monitorTimeType
                            }
                        }

                        HealthMonitorCardEnum.OVULATION_TEST_STRIP -> {
                            // The result name and LH value are joined with no separator, in one
                            // 10sp style, and the raw strip result is kept separately for the
                            // view.
                            card.ovulationStripData?.let { stripData ->
                                monitorUiItem.valueString = buildAnnotatedString {

                                    withStyle(
                                        style = SpanStyle(
                                            color = Color(0xFF333333),
                                            fontSize = 10.sp
                                        )
                                    ) {

                                        append(stripData.resultName ?: "")
                                        append(stripData.lhValue ?: "")
                                    }
                                }
                                monitorUiItem.ovulationStripResult = stripData.result
                            }
                        }

                        HealthMonitorCardEnum.PHARMACY -> {

                            // The medicine name goes to subTitleString. valueString joins
                            // specification, quantity and unit name, with an "x" after the
                            // specification only when a quantity follows. Example: specification
                            // "0.5g" and quantity "2" give "0.5gx2" followed by the unit name;
                            // without a quantity it is just "0.5g" and the unit name.
                            card.pharmacyData?.let { pharmacyData ->
                                monitorUiItem.subTitleString = buildAnnotatedString {
                                    withStyle(
                                        style = SpanStyle(
                                            color = Color(0xFF333333),
                                            fontSize = 12.sp
                                        )
                                    ) {
                                        append(pharmacyData.medicineName ?: "")
                                    }

                                }
                                monitorUiItem.valueString = buildAnnotatedString {
                                    val specification = if (pharmacyData.specification.isNullOrBlank().not()) {
                                        if (pharmacyData.quantity.isNullOrBlank().not()) {
                                            "${pharmacyData.specification}x"
                                        } else {
                                            pharmacyData.specification
                                        }
                                    } else {
                                        ""
                                    }
                                    append(specification ?: "")
                                    append(pharmacyData.quantity ?: "")
                                    append(pharmacyData.unitName ?: "")
                                }
                            }
                        }

                        else -> {
                        }
                    }

                    monitorUiItem
                }

            // Drops cards of unknown type, and drops the sport-health card because it is carried
            // in sportHealthItem instead.
            val items =
                monitorItems.filterNot {
                    it.cardEnum == HealthMonitorCardEnum.UNKOWN || it.cardEnum == HealthMonitorCardEnum.SPORT_HEALTH
                }.toMutableList()

            // Replaces the whole monitor section, so cards from an earlier response that are
            // missing from this one disappear.
            _uiState.update {

                it.copy(
                    monitor = MonitorUiState.Active(
                        items = items,
                        sportHealthItem = sportHealthItem
                    )
                )
            }
        }
    }

    @OptIn(ExperimentalTime::class)
    private fun handleTodoTaskData(backlogVO: BacklogVOBean): List<TodoUiTask> {

        Log.e("qqzzxx", "backlogVO: ${backlogVO.toJson()}")

        val list = mutableListOf<TodoUiTask>()

        backlogVO.contractBacklogs?.let { contractBacklogs ->
            list.addAll(
                contractBacklogs.map {
                    // A contract task has the backlog id, the enum's task name as its title, and
                    // an empty text line.
                    TodoUiTask(
                        it.id ?: "",
                        TodoTaskEnum.CONTRACTS.taskName,
                        "",
                        TodoTaskEnum.CONTRACTS
                    )
                }
            )
        }

        backlogVO.monitorBacklogs?.let { monitorBacklogs ->
            list.addAll(
                monitorBacklogs.mapNotNull { bean ->
                    val todoTaskEnum = TodoTaskEnum.createByType(bean.type)
                    todoTaskEnum.takeIf { it != TodoTaskEnum.UNKOWN }
                        ?.let { taskEnum: TodoTaskEnum ->
                            TodoUiTask(
                                when (taskEnum) {
                                    // Only AI doctor advice tasks carry an id, the scheme id, and
                                    // completeAiDoctorAdviceTodoTask sends that id to the server.
                                    TodoTaskEnum.AI_DOCTOR_ADVICE -> bean.schemeId ?: ""
                                    else -> ""
                                },
                                when (taskEnum) {
                                    TodoTaskEnum.AI_DOCTOR_ADVICE -> bean.mealName ?: ""
                                    else -> taskEnum.taskName
                                },
                                when (taskEnum) {

                                    // The AI advice text is the medicine name, a space, and the
                                    // reminder time as HH:mm in the device time zone. A null
                                    // timestamp leaves the name and the trailing space.
                                    TodoTaskEnum.AI_DOCTOR_ADVICE -> "${bean.medicineName ?: ""} ${
                                        if (bean.timeStamp == null) "" else Instant.fromEpochMilliseconds(
                                            bean.timeStamp ?: 0
                                        ).toLocalDateTime(TimeZone.currentSystemDefault())
                                            .formatToString("HH:mm")
                                    }"

                                    // The medication text is name, dose, unit and usage joined by
                                    // "·", then the time. The dose is cut to an Int, so 1.5 shows
                                    // as 1. The unit name is looked up in the cached dictionary,
                                    // under the child list of a fixed parent id, by matching the
                                    // dose unit as a string.
                                    TodoTaskEnum.MEDICATION -> "${bean.medicineName ?: ""}·${
                                        bean.doseQuantity?.toInt() ?: ""
                                    }${
                                        BaseApplication.dictionaryList?.find { it.id == "1382234128262500352" }
                                            ?.children?.find { child -> child.value == bean.doseUnit?.toString() }?.name
                                    }·${bean.usageMethod ?: ""} ${
                                        if (bean.timeStamp == null) "" else Instant.fromEpochMilliseconds(
                                            bean.timeStamp
                                                ?: 0
                                        ).toLocalDateTime(TimeZone.currentSystemDefault())
                                            .formatToString("HH:mm")
                                    }"

                                    else -> bean.mealName ?: ""
                                },
                                taskEnum,
                                if (taskEnum == TodoTaskEnum.EXERCISE && bean.courseId?.isNotBlank() == true) {
                                    "angeldoctor://kmp/main?router=route.CoursePlayer/${bean.courseId}"
                                } else null,
                                bean
                            )
                        }
                }
            )
        }

        _uiState.update {
            it.copy(

                todo = TodoUiState.Active(list)
            )
        }
        return list
    }

    /**
     * Maps the VIP checkup reminder into PrenatalUiState.Active with type 1, or sets None when it
     * is null. sortStatus decides the status and the time text. nonVipSortStatus, when present,
     * then overrides the status and forces a date-only time. isEmpty set to true marks the card as
     * isEncourageVip.
     */
    fun handleVipCheckData(data: AppVipObstetricRemindBean?) {
        TimLog.i("user is vip")
        if (data == null) {

            _uiState.update { it.copy(prenatal = PrenatalUiState.None) }
        } else {
            TimLog.json("prenatal remind: ${data.toJson()}")

            val sortStates = data.sortStatus

            var status = ""
            val type = data.type ?: 1
            // The title is "第N次产检", with "（复检）" appended when type is 2; a missing type counts as
            // 1.
            var title = "第${data.name}次产检"

            if (type == 2) {

                title = "${title}（复检）"
            }
            // The week range shows a missing start or end week as 1.
            val subTitle = "孕${data.beginWeek ?: 1}周-${data.endWeek ?: 1}周"

            var time = if (data.reservationTime.isNullOrBlank()
                    .not()
            ) DateUtil.getReservationDateTime(data.reservationTime) else ""
            val doctorAndHospitalName = data.doctorName ?: ""

            var date = data.tip ?: ""

            val isEncourageVip = data.isEmpty == true

            var timeFormat = "yyyy-MM-dd HH:mm"

            // sortStatus 1 shows pending confirmation and uses the tip, or a default prompt when
            // the tip is blank. 2 to 4 show pending checkup. 5 and 8 show the raw reservation time
            // in yyyy-MM-dd format. 6 and 7 show the begin–end range. Any other value, null
            // included, leaves the status empty and keeps the time formatted from reservationTime.
            when (sortStates) {
                1 -> {

                    status = "待确认"
                    if (date.isBlank()) {

                        date = "产检信息待确定，请前往确认～"
                    }
                }

                2, 3, 4 -> {

                    status = "待产检"
                }

                5, 8 -> {

                    time = data.reservationTime ?: ""
                    status = "已产检"
                    timeFormat = "yyyy-MM-dd"
                }

                6, 7 -> {

                    // With an end time, the range leaves out the second year when both ends fall
                    // in the same year, and timeFormat tells the view which of the two patterns
                    // was used. Without an end time, only the begin time is shown.
                    if (data.endTime.isNullOrBlank().not()) {
                        val beginYear = DateUtil.getYear(data.beginTime)
                        val beginMonth = DateUtil.getMonth(data.beginTime)
                        val beginDay = DateUtil.getDay(data.beginTime)
                        val endYear = DateUtil.getYear(data.endTime)
                        val endMonth = DateUtil.getMonth(data.endTime)
                        val endDay = DateUtil.getDay(data.endTime)
                        if (beginYear == endYear) {
                            time = "$beginYear-$beginMonth-$beginDay～$endMonth-$endDay"
                            timeFormat = "yyyy-MM-dd～MM-dd"
                        } else {
                            time = "$beginYear-$beginMonth-$beginDay～$endYear-$endMonth-$endDay"
                            timeFormat = "yyyy-MM-dd～yyyy-MM-dd"
                        }
                    } else {
                        time = DateUtil.getReservationDateTime(data.beginTime)
                    }
                    status = "近期产检"
                }
            }
            // Applied after sortStatus, so these values win: 1, 2 and 4 show pending checkup and 3
            // shows recent checkup. Other non-null values keep the earlier status, but they still
            // switch the time to a date below.
            when (data.nonVipSortStatus) {
                1, 2, 4 -> {

                    status = "待产检"
                }

                3 -> {

                    status = "近期产检"
                }
            }

            if (data.nonVipSortStatus != null) {

                time = DateUtil.getReservationDate(data.reservationTime)
                timeFormat = "yyyy-MM-dd"
            }

            // A positive day count becomes a guide date that many days from now, formatted
            // yyyy-MM-dd. Zero, a negative count or a missing one gives a null guideText, while
            // numberDaysToDueDate keeps the raw count, or 0 when it is missing.
            val numberDays = data.days ?: 0
            val days = numberDays.takeIf { it > 0 }?.let {
                Calendar.getInstance().apply {
                    add(Calendar.DAY_OF_YEAR, it)
                }.time.formatDate("yyyy-MM-dd")
            }


            _uiState.update {
                it.copy(
                    prenatal = PrenatalUiState.Active(
                        id = data.id ?: "",
                        type = 1,
                        hospitalRoundId = data.hospitalRoundId ?: "",
                        title = "产检提醒",
                        status = status,
                        target = title,
                        doctor = doctorAndHospitalName,
                        subTitle = subTitle,
                        time = time,
                        timeFormat = timeFormat,
                        describe = date,
                        isEncourageVip = isEncourageVip,
                        numberDaysToDueDate = numberDays,
                        guideText = days,
                    )
                )
            }
        }
    }

    /**
     * Builds the MDT reminder card with type 2, the type confirmCheckRemind accepts. It uses the
     * reservation id as the card id and the server's status label, and passes name through as
     * mdtReviewId. The confirm label is set only when showConfirmButton is true.
     */
    fun handleMdtRemindData(data: MdtRemindData?) {

        if (data == null) {

            _uiState.update { it.copy(prenatal = PrenatalUiState.None) }
        } else {
            val title = "第${data.name}次多学科评估检查"
            val status = data.statusLabel ?: ""
            val time = if (data.reservationTime.isNullOrBlank()
                    .not()
            ) DateUtil.getReservationDateTime(data.reservationTime) else ""

            val describe = data.remindRemark ?: ""
            _uiState.update {
                it.copy(
                    prenatal = PrenatalUiState.Active(
                        id = data.reservationId ?: "",
                        type = 2,
                        hospitalRoundId = "",
                        title = "多学科评估检查",
                        status = status,
                        target = title,
                        doctor = "",
                        subTitle = "",
                        time = time,
                        describe = describe,
                        mdtReviewId = data.name,
                        confirmLabel = if (data.showConfirmButton == true) "确认" else null
                    )
                )
            }
        }
    }

    fun handleReproRemindData(data: ReproRemindData?) {

        if (data == null) {

            _uiState.update { it.copy(prenatal = PrenatalUiState.None) }
        } else {
            // Joins the non-blank item names with "、": ["A", "", "B"] gives "检查项目：A、B", and a null
            // list gives only the prefix.
            val title = "检查项目：${
                data.itemNames?.filter {
                    !it.isNullOrBlank()
                }?.joinToString("、") ?: ""
            }"
            val status = data.statusLabel ?: ""
            val time = if (data.reservationTime.isNullOrBlank()
                    .not()
            ) DateUtil.getReservationDateTime(data.reservationTime) else ""

            val describe = data.remindRemark ?: ""
            // Type 3 is the other type confirmCheckRemind accepts, so the card's confirm button
            // sends this reservation id.
            _uiState.update {
                it.copy(
                    prenatal = PrenatalUiState.Active(
                        id = data.reservationId ?: "",
                        type = 3,
                        hospitalRoundId = "",
                        title = "预约检查提醒",
                        status = status,
                        target = title,
                        doctor = "",
                        subTitle = "",
                        time = time,
                        describe = describe,
                        confirmLabel = if (data.showConfirmButton == true) "确认" else null
                    )
                )
            }
        }
    }

    /**
     * Maps the expert-team entries, with missing strings set to empty, and a null list becomes an
     * empty one. The result is published only while showAi is true, so once hideHomePageAi has
     * run, later loads keep the section at None.
     */
    private fun handleMultidisciplinaryData(data: List<MDTListData>?) {

        val multidisciplinaryItem = data?.map {
            MultidisciplinaryUiState.MultidisciplinaryUiStateItem(
                it.id ?: "",
                it.name ?: "",
                it.goodAt ?: "",
                it.officeName ?: "",
                it.officeImg ?: "",
                it.questionList ?: emptyList(),
                it.hospitalName,
                it.titleName,
                it.headImg,
                it.type,
                it.typeName ?: "",
                it.subjectCategoryDesc ?: "",
                it.introduction
            )
        } ?: emptyList()
        TimLog.i("multi doctor list: size ${multidisciplinaryItem.size} $multidisciplinaryItem")

        if (_uiState.value.showAi) {

            _uiState.update {
                it.copy(

                    multidisciplinary = MultidisciplinaryUiState.Active(multidisciplinaryItem)
                )
            }
        }
    }

    /**
     * Finds the block whose code is "home_more_feature_pregnancy_status" and flattens the content
     * of every child into tiles, in order. When no block has that code, the section is left
     * untouched.
     */
    fun handleMoreFunctionData(data: List<HomeFieldListBean>?) {

        data?.find {
            it.code == "home_more_feature_pregnancy_status"
        }?.let { moreFunctionBean ->
            val items = mutableListOf<MoreFunctionUiState.MoreFunctionUiStateItem>().apply {
                moreFunctionBean.children?.forEach { childBean ->
                    childBean.content?.forEach {

                        add(
                            MoreFunctionUiState.MoreFunctionUiStateItem(
                                it.name ?: "",
                                it.halfTitle ?: "",
                                it.imageUrl ?: "",
                                it.pageUrl ?: ""
                            )
                        )
                    }
                }
            }
            _uiState.update {
                it.copy(
                    moreFunction = MoreFunctionUiState.Active(items)
                )
            }
        }
    }

    /**
     * Builds adverts from the "home_recommendation_pregnancy_status" block. The knowledge list is
     * read from the current state and passed through, so only the advert half of the recommend
     * section changes.
     */
    fun handleRecommendAdvertsData(data: List<HomeFieldListBean>?) {

        data?.find {
            it.code == "home_recommendation_pregnancy_status"
        }?.let { recommendBean ->
            val advertList = mutableListOf<RecommendUiState.RecommendAdvert>()
            val originKnowledge =
                (_uiState.value.recommend as? RecommendUiState.Active)?.knowledge ?: emptyList()
            recommendBean.children?.forEach { childBean ->
                childBean.content?.forEach {

                    advertList.add(
                        RecommendUiState.RecommendAdvert(
                            it.imageUrl ?: "",
                            it.pageUrl ?: "",
                            isPlay = (it.contentType != 8) || (it.view == true)
                        )
                    )
                }
            }
            _uiState.update {
                it.copy(
                    recommend = RecommendUiState.Active(advertList, originKnowledge)
                )
            }
        }
    }

    /**
     * Maps one knowledge page to items. The subtitle depends on contentType: 3 shows the course
     * hours, 4 shows the expert with a prefix, and 1 shows "name | title" or just the name; every
     * other type, and any blank name, gives an empty subtitle. Current adverts are read from state
     * and carried across.
     */
    fun handleRecommendKnowledgeData(
        isLoadMore: Boolean,
        data: List<RecommendKnowledgeBean>?,
    ) {
        val originAdverts =
            (_uiState.value.recommend as? RecommendUiState.Active)?.adverts ?: emptyList()
        val knowledges = data?.map {
            RecommendUiState.RecommendKnowledge(
                it.title,
                when (it.contentType) {

                    3 -> "共${it.courseHours}课时"
                    4 -> {
                        if (!it.expertName.isNullOrBlank()) {
                            "专家：${it.expertName}"
                        } else ""
                    }

                    1 -> {
                        if (!it.expertName.isNullOrBlank()) {
                            if (!it.expertTitle.isNullOrBlank()) {
                                "${it.expertName} | ${it.expertTitle}"
                            } else {
                                it.expertName
                            }
                        } else ""
                    }
                    else -> ""
                },
                it.categoryLabel,
                it.contentType ?: 0,
                it.viewCount.roundToString(),
                it.coverImageUrl,
                "",
                it.courseHours ?: 0,
                0L,
                it.view,
                it.viewPerm,
                it.id
            )
        } ?: emptyList()
        // A load-more appends the new page to the knowledge already on screen, or starts from an
        // empty list when the section is not Active. A first-page load replaces the list.
        val originKnowledge = if (isLoadMore) {
            ((_uiState.value.recommend as? RecommendUiState.Active)?.knowledge?.toMutableList()
                ?: mutableListOf()).apply {
                addAll(knowledges)
            }
        } else {
            knowledges
        }
        _uiState.update {
            it.copy(
                recommend = RecommendUiState.Active(originAdverts, originKnowledge)
            )
        }
    }

    fun getPregnantMenstrualInfo() {
        launchClient(
            request = {
                HttpRepo.homeHealthService.getUserMenstrualDetailData()
            },
            success = { _, _, _ ->

            },
            error = { _, _, _ -> },
            showLoading = true,
        )
    }

    /**
     * Refreshes the sport-health card in two passes. It reads the authorization data, marks the
     * card loading, fetches home health data and renders it. Only when authorized does it go on:
     * auth data must be present with isAuthorized true, a current source and a non-blank token.
     * Then it uploads, and only after a successful upload fetches and renders a second time with
     * isAuthorized true.
     */
    fun fetchHealthData() {
        viewModelScope.launch {

            val serverAuthInfoResult = healthDataRepository.fetchServerAuthData()

            val serverAuthInfo = (serverAuthInfoResult.data as? ServerAuthData)
            val curSource = serverAuthInfo?.curSource
            val appToken = serverAuthInfo?.tokenBean?.token
            val isAuth = serverAuthInfo != null
                    && serverAuthInfo.isAuthorized
                    && curSource != null
                    && !appToken.isNullOrBlank()

            // The loading flag is set only on an Active monitor. Any other monitor state is
            // replaced by None here, and an Active monitor without a sport-health item keeps it
            // null.
            _uiState.update {
                it.copy(
                    monitor = (it.monitor as? MonitorUiState.Active)?.let { active ->
                        active.copy(
                            sportHealthItem = active.sportHealthItem?.copy(isLoading = true)
                        )
                    } ?: MonitorUiState.None
                )
            }

            val monitorDataResult = healthDataRepository.fetchHomeHealthData()

            // The first render happens whether or not the user is authorized, so the card shows
            // whatever the repository already holds before any upload.
            handelHealthDataResult(
                isAuthorized = isAuth,
                timestamp = (monitorDataResult.data as? HomeHealthDataBean)?.syncTime,
                healthData = (monitorDataResult.data as? HomeHealthDataBean)?.dataList,
            )
            if (!isAuth) return@launch

            // Both arguments come from values that isAuth has just proved present.
            val uploadResult = healthDataRepository.uploadHealthData(curSource, appToken)
            if (!uploadResult.isSuccess) return@launch

            val retryMonitorDataResult = healthDataRepository.fetchHomeHealthData()

            handelHealthDataResult(
                isAuthorized = true,
                timestamp = (retryMonitorDataResult.data as? HomeHealthDataBean)?.syncTime,
                healthData = (retryMonitorDataResult.data as? HomeHealthDataBean)?.dataList
            )
        }
    }

    /**
     * Builds a new sport-health card with loading set to false and the given authorization flag.
     * It keeps the current monitor items, or an empty list, and always makes the monitor section
     * Active, even when it was None before.
     */
    private fun handelHealthDataResult(
        isAuthorized: Boolean,
        timestamp: Long?,
        healthData: List<HealthDataTypeData>?
    ) {
        // The sync time is shown as "今天 HH:mm" for today, "MM-dd HH:mm" for earlier this year, and
        // yyyy-MM-dd before that; a null time gives an empty subtitle.
        val sportSubTitle = timestamp?.let {
            val date = Date(timestamp)
            if (date.isToday()) {
                "今天 ${date.formatDate("HH:mm")}"
            } else if (date.isThisYear()) {
                date.formatDate("MM-dd HH:mm")
            } else {
                date.formatDate("yyyy-MM-dd")
            }
        } ?: ""
        // The "睡眠" entry is split by parseSleepTime into an hours part with unit h and a minutes
        // part with unit m, and every other entry is copied as it is. A null or empty list gives
        // the same three empty placeholders that handleHealthMonitorCardData uses.
        val dataList = healthData?.map { dataItem ->
            if (dataItem.name == "睡眠") {
                val sleepDuration = dataItem.value.parseSleepTime()
                SportHealthUiItem.DataItem(
                    dataItem.name,
                    sleepDuration?.first ?: "",
                    "h",
                    sleepDuration?.second,
                    "m"
                )
            } else {
                SportHealthUiItem.DataItem(
                    dataItem.name,
                    dataItem.value,
                    dataItem.unit
                )
            }
        }?.takeIf { it.isNotEmpty() } ?: listOf(
            SportHealthUiItem.DataItem("步数", "", ""),
            SportHealthUiItem.DataItem("心率", "", ""),
            SportHealthUiItem.DataItem("热量消耗", "", "")
        )
        _uiState.update {
            it.copy(
                monitor = MonitorUiState.Active(
                    items = (it.monitor as? MonitorUiState.Active)?.items ?: emptyList(),
                    sportHealthItem = SportHealthUiItem(
                        HealthMonitorCardEnum.SPORT_HEALTH,
                        sportSubTitle,
                        isAuthorized,
                        false,
                        dataList
                    )
                )
            )
        }
    }

    /**
     * A null time gives an empty string; otherwise the time goes through the health-data
     * formatter.
     */
    private fun buildHealthManageCardDateText(time: Long?): String =
        if (time == null) "" else time.formatHealthDataMillsTime()

    /**
     * Values above 9999 are shown in units of ten thousand, with one decimal place rounded half
     * up: 12345 gives "1.2万", 10000 gives "1.0万", and 9999 stays "9999".
     */
    private fun Long.roundToString(): String =
        if (this > 9999) {
            BigDecimal(this).divide(
                BigDecimal(10000),
                1,
                RoundingMode.HALF_UP
            ).toString() + "万"
        } else {
            toString()
        }

    /**
     * Set while a contract request is running, so repeated taps return early; the finally block
     * clears it whether the request succeeds, fails or throws.
     */
    private var isSignTheContract = false

    /**
     * Loads the contract by id on the IO dispatcher and hands its data, together with the context,
     * to ContractStatusUrlHolder.processStatus. A non-success code shows the server message as a
     * toast, and an exception shows a network-error toast.
     */
    fun signTheContract(context: Context, constractid: String) {

        if (isSignTheContract) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            isSignTheContract = true
            try {
                val response = HttpRepo.homeHealthService.getContractById(constractid)

                val isSuccess = response.code == ResponseExceptionEnum.SUCCESS.code
                TimLog.json("signTheContract: ${response.toJson()}")
                if (isSuccess) {

                    ContractStatusUrlHolder.processStatus(response.data!!, context)
                } else {

                    toast(response.msg)
                }
            } catch (e: Exception) {
                TimLog.e("signTheContract failed: ${e.message}")
                toast("网络异常")
            } finally {

                isSignTheContract = false
            }
        }
    }

    @OptIn(ExperimentalTime::class)
    open fun completeMedicationTodoTask(task: TodoUiTask, callback: ((Boolean) -> Unit)? = null) {
        val definition = Definition()
        val currentTimeStamp =
            Clock.System.now().toEpochMilliseconds()


        definition.businessId = 10
        definition.beginTime = currentTimeStamp.toString()
        definition.endTime = currentTimeStamp

        val originData = task.originData
        definition.data = listOf(
            DefinitionCommonList(
                businessType = originData?.doseUnit,
                businessValue = originData?.doseQuantity,
                businessName = originData?.medicineName,
                remdId = originData?.schemeId,
                drugId = originData?.schemeId,
                startTime = Instant.fromEpochMilliseconds(
                    originData?.timeStamp ?: 0
                )
                    .toLocalDateTime(TimeZone.currentSystemDefault()).formatToString("HH:mm"),
                type = 2,
                status = 2
            )
        )

        launchClient(
            request = {
                HttpRepo.homeHealthService.completeMedicationTodoTask(definition)
            },
            success = { _, _, _ ->
                _uiState.update {
                    val tasks = (it.todo as? TodoUiState.Active)?.tasks?.toMutableList()
                    tasks?.remove(task)
                    if (!tasks.isNullOrEmpty()) {
                        it.copy(todo = TodoUiState.Active(tasks.toList()))
                    } else {
                        it.copy(todo = TodoUiState.None)
                    }
                }
                callback?.invoke(true)
            },
            error = { _, _, _ -> callback?.invoke(false) },
            showLoading = true,
        )

    }

    /**
     * Completes an AI advice task by its id, the scheme id set in handleTodoTaskData. On success
     * it removes the task the same way as the medication path and shows a toast.
     */
    open fun completeAiDoctorAdviceTodoTask(task: TodoUiTask, callback: ((Boolean) -> Unit)? = null) {

        launchClient(
            request = {
                HttpRepo.homeHealthService.completeAiDoctorAdviceTodoTask(task.id)
            },
            success = { _, _, _ ->
                _uiState.update {
                    val tasks = (it.todo as? TodoUiState.Active)?.tasks?.toMutableList()
                    tasks?.remove(task)
                    if (!tasks.isNullOrEmpty()) {
                        it.copy(todo = TodoUiState.Active(tasks.toList()))
                    } else {
                        it.copy(todo = TodoUiState.None)
                    }
                }
                toast("已完成")
                callback?.invoke(true)
            },
            error = { _, _, _ -> callback?.invoke(false) },
            showLoading = true,
        )
    }

    /**
     * Tracks the click and navigates for an advert or a knowledge item, and ignores any other
     * type. Knowledge opens by contentType: 1 opens the video detail route with the id, 2 opens
     * the web info page with the id, and 3 fetches course detail and starts the player only when
     * that succeeds. 4 records watch history and then starts the player. Other types are tracked
     * only.
     */
    fun onRecommendClick(context: Context, data: Any) {
        if (data is RecommendUiState.RecommendAdvert) {

            // An advert without a jump URL returns before tracking, so no banner event is sent for
            // it.
            if (data.jumpUrl.isNullOrBlank()) return

            TrackHelper.onEvent(MentalTrackValue.exposureHomeBanner)

            JumpUtils.jump(context, data.jumpUrl)
        } else if (data is RecommendUiState.RecommendKnowledge) {
            TrackHelper.onEvent(MentalTrackValue.exposureHomeKnowledge)
            when (data.contentType) {

                1 -> JumpUtils.jump(
                    context,
                    "AngelDoctor://AIDoctorVideoDetail",

                    param = mapOf(
                        "id" to (data.id ?: ""),
                        "isGlobalSearchJump" to "1"
                    )
                )

                2 -> {

                    JumpUtils.jump(
                        context,
                        Constant.getFullPath("#/infoDetails"),
                        data.id
                    )
                }

                3 -> {
                    launchClient(
                        request = {
                            HttpRepo.homeHealthService.getCourseDetail(data.id)
                        },
                        success = { _, _, _ ->
                            GrowthTutorialVideoPlayActivity.start(context, data.id, "", data.title)
                        },
                        error = { _, _, _ -> },
                        showLoading = true,
                    )
                }

                4 -> {

                    // The id is parsed as a decimal Long for videoId. A non-numeric id throws
                    // NumberFormatException here, before history is written or the player starts.
                    val watchHistoryData = WatchHistoryData(
                        java.lang.Long.parseLong(data.id),
                        AccountHelper.userId,
                        data.title,
                        data.imageUrl,
                        WatchDaoUtils.getTypeByCode("home_liveplayback"),
                        data.duration,
                        System.currentTimeMillis(),
                        moduleCode = "home_liveplayback",
                        hospitalCode = AccountHelper.pregnancyInfo?.hospitalId ?: ""
                    )
                    // The history write runs on the caller's thread and happens before the player
                    // starts.
                    insterVideoData(context, watchHistoryData)
                    GrowthTutorialVideoPlayActivity.start(
                        context,
                        data.id,
                        "",
                        data.title
                    )
                }

                else -> {}
            }

        }
    }

    /**
     * Guard against handling a second expert-team click; it is set and cleared within the same
     * call.
     */
    private var isMultidisciplinaryItemClick = false
    /**
     * Tracks the click and opens a KMP screen chosen by team type. Types "2", "3" and "4" pass the
     * entry's id and name as businessId and businessName. Any other type, null included, opens the
     * doctor agent with no parameters. The whole route is URL-encoded as UTF-8, so "?", "=" and
     * "&" reach KMPMainActivity as "%3F", "%3D" and "%26".
     */
    fun onMultidisciplinaryItemClick(
        context: Context,
        item: MultidisciplinaryUiState.MultidisciplinaryUiStateItem,
        question: String? = null
    ) {

        if (isMultidisciplinaryItemClick) {
            return
        }

        TrackHelper.onEvent(MentalTrackValue.clickHomePageMdtTeam)

        isMultidisciplinaryItemClick = true

        // Of the entry built here, only id and name are read below.
        val mdtListDataEntity = MDTListData(
            item.id,
            item.subTitle,
            item.headImg,
            item.title,
            item.officeName,
            null,
            item.hospitalName,
            item.titleName,
            item.introduction,
            item.questions,
            item.type,
            item.subjectCategoryDesc,
            item.subjectCategoryDesc,
            item.userCount,
        )

        when (item.type) {

            "2" -> {

                TrackHelper.onEvent(MentalTrackValue.clickOnMentalAgentsFromTheHomePage)
                TrackHelper.onEvent(MdtTrackValue.clickMdtTeamPsy)
                val businessName = mdtListDataEntity.name
                val route =
                    "route.PsychologyAgentHome?businessId=${mdtListDataEntity.id}&businessName=${businessName}"
                KMPMainActivity.start(context, URLEncoder.encode(route, "utf-8"))
            }

            "3" -> {

                TrackHelper.onEvent(ExerciseAgentTrackValue.clickExerciseAgentFromHome)
                TrackHelper.onEvent(MdtTrackValue.clickMdtTeamExercise)
                val businessName = mdtListDataEntity.name
                val route =
                    "route.ExerciseAgentHome?businessId=${mdtListDataEntity.id}&businessName=${businessName}"
                KMPMainActivity.start(context, URLEncoder.encode(route, "utf-8"))
            }

            "4" -> {

                TrackHelper.onEvent(NutritionAgentTrackValue.clickNutritionAgentFromHome)
                TrackHelper.onEvent(MdtTrackValue.clickMdtTeamNutrition)
                val businessName = mdtListDataEntity.name
                val route =
                    "route.NutritionAgentHome?businessId=${mdtListDataEntity.id}&businessName=${businessName}"
                KMPMainActivity.start(context, URLEncoder.encode(route, "utf-8"))
            }

            else -> {

                TrackHelper.onEvent(DoctorAgentTrackValue.clickDoctorAgentFromHome)
                TrackHelper.onEvent(MdtTrackValue.clickMdtTeam)
                KMPMainActivity.start(context, URLEncoder.encode("route.DoctorAgentHome", "utf-8"))
            }
        }

        isMultidisciplinaryItemClick = false
    }

    private var isLoadChatGroup = false
    fun getWatchHistoryDao(): WatchHistoryDataDao? {
        return watchHistoryDao
    }

    fun setWatchHistoryDao(watchHistoryDao: WatchHistoryDataDao?) {
        this.watchHistoryDao = watchHistoryDao
    }

    /**
     * Gets the DAO from the context when none is set yet, then inserts the record only when no row
     * exists for its videoId. An existing row keeps its original values, including its time.
     */
    fun insterVideoData(context: Context, watchHistoryData: WatchHistoryData) {
        if (watchHistoryDao == null) {
            watchHistoryDao = WatchDaoUtils.getWatchHistoryDao(context)
        }
        val history: WatchHistoryData? =
            watchHistoryDao?.findItem(watchHistoryData.videoId)
        if (history == null) {
            watchHistoryDao?.insertAll(watchHistoryData)
        }
    }

    /**
     * Clears the expert-team section and turns showAi off. handleMultidisciplinaryData checks that
     * flag, so expert lists loaded later are not shown again.
     */
    fun hideHomePageAi() {
        _uiState.update {
            TimLog.i("hide ai home page ai in view model")
            it.copy(
                multidisciplinary = MultidisciplinaryUiState.None,
                showAi = false,
            )
        }
    }

    /**
     * Only sends a tracking event chosen by the card's jump URL; it does not navigate.
     * "fetalHeart" and "taixin" send the same FHR event, and "yinshi" and "yundong" send the same
     * diet-exercise event. Any other URL sends nothing.
     */
    fun healthCardClickEvent(item: MonitorUiItem) {
        when (item.cardEnum.jumpUrl) {
            "AngelDoctor://BloodOxygen" -> {

                TrackHelper.onEvent(MentalTrackValue.clickHomePageHealthCardBloodOxygen)
            }

            "AngelDoctor://huangdan" -> {

                TrackHelper.onEvent(MentalTrackValue.clickHomePageHealthCardJaundice)
            }

            "AngelDoctor://fetalHeart" -> {

                TrackHelper.onEvent(MentalTrackValue.clickHomePageHealthCardFHR)
            }

            "AngelDoctor://chankang" -> {

                TrackHelper.onEvent(MentalTrackValue.clickHomeHealthCardPostpartumRecovery)
            }

            "AngelDoctor://xuetang" -> {

                TrackHelper.onEvent(MentalTrackValue.clickHomePageHealthCardBS)
            }

            "AngelDoctor://earlyheart" -> {

                TrackHelper.onEvent(MentalTrackValue.clickHomeHealthCardEarlyHeart)
            }

            "AngelDoctor://taixin" -> {

                TrackHelper.onEvent(MentalTrackValue.clickHomePageHealthCardFHR)
            }

            "AngelDoctor://yinshi" -> {

                TrackHelper.onEvent(MentalTrackValue.clickHomeHealthCardDietExercise)
            }

            "AngelDoctor://tizhong" -> {

                TrackHelper.onEvent(MentalTrackValue.clickHomePageHealthCardWeight)
            }

            "AngelDoctor://shutaidong" -> {

                TrackHelper.onEvent(MentalTrackValue.clickHomeHealthCardFetalMovement)
            }

            "AngelDoctor://tiwen" -> {

                TrackHelper.onEvent(MentalTrackValue.clickHomePageHealthCardTemperature)
            }

            "AngelDoctor://xueya" -> {

                TrackHelper.onEvent(MentalTrackValue.clickHomePageHealthCardBP)
            }

            "AngelDoctor://yundong" -> {

                TrackHelper.onEvent(MentalTrackValue.clickHomeHealthCardDietExercise)
            }

            "AngelDoctor://MenstrualRecord" -> {

                TrackHelper.onEvent(MentalTrackValue.clickHomeHealthCardMenstrual)
            }

            else -> {

            }
        }
    }


    /**
     * Sends a tracking event for a more-function tile, chosen by its jump URL. The checks run in
     * order, and the first match wins.
     */
    fun moreFunctionClickEvent(item: MoreFunctionUiState.MoreFunctionUiStateItem) {
        val jumpUrl = item.jumpUrl
        when {
            jumpUrl == "AngelDoctor://VaccinPlan" -> {

                TrackHelper.onEvent(MentalTrackValue.clickHomePageVaccinePlan)
            }

            jumpUrl == "AngelDoctor://checkupReminder" || jumpUrl == "AngelDoctor://产检提醒" -> {

                // Both checkup URLs go to this branch, and the tile title, not the URL, decides
                // between the remind event and the schedule event.
                if (item.title == "产检提醒") {
                    TrackHelper.onEvent(MentalTrackValue.clickHomePageCheckupRemind)
                } else {
                    TrackHelper.onEvent(MentalTrackValue.clickHomePageCheckupSchedule)
                }
            }

            jumpUrl == "AngelDoctor://FamousDoctor" -> {

                TrackHelper.onEvent(MentalTrackValue.clickHomeHealthCardExpertList)
            }

            jumpUrl == "AngelDoctor://babyManager" -> {

                TrackHelper.onEvent(MentalTrackValue.clickHomeHealthCardBabyHw)
            }

            // Matches any URL that contains "#/caneat" or, below, "#/cando", whatever comes before
            // or after that path.
            jumpUrl.contains("#/caneat") -> {
                TrackHelper.onEvent(MentalTrackValue.clickHomeToolFoodCheck)
            }

            jumpUrl.contains("#/cando") -> {

                TrackHelper.onEvent(MentalTrackValue.clickHomeToolActivityCheck)
            }

            jumpUrl == "AngelDoctor://yongyao" -> {

                TrackHelper.onEvent(MentalTrackValue.clickHomeHealthCardMedication)
            }

            jumpUrl == "AngelDoctor://FetusWeight" -> {
                TrackHelper.onEvent(MentalTrackValue.clickHomeToolFetalWeight)
            }

            else -> {

            }
        }
    }
}
