/*
 * Drives the pregnancy nutrition chat screen on top of the shared agent view model, with every
 * agent use case wired to one nutrition repository. At construction it shows a placeholder header
 * with zeroed figures. Each time the screen resumes, it replaces that header with the daily status
 * fetched from the repository. Each fetched result passes through a small collector into a mapper
 * that builds indicator tips and calorie figures and copies them into the chat UI state. The
 * feature tool row starts with two entries and gains two more on input or refresh, unless it
 * already holds four.
 */
package com.daltalix.kmp.ai.agent.nutrition

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.adpt.qiniu.QiniuUploadManager
import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bean.AgentType
import com.daltalix.kmp.ai.bean.httprequest.OnGetNutritionDailyStatusBean
import com.daltalix.kmp.ai.bean.uistate.AgentToolBean
import com.daltalix.kmp.ai.bean.uistate.IndicatorTips
import com.daltalix.kmp.ai.icon_nutrition_agent_tools_diet_plan
import com.daltalix.kmp.ai.icon_nutrition_agent_tools_exercise_record
import com.daltalix.kmp.ai.icon_nutrition_agent_tools_nutrition_doctor
import com.daltalix.kmp.ai.icon_nutrition_agent_tools_nutritionist
import com.daltalix.kmp.ai.icon_nutrition_agent_tools_plan
import com.daltalix.kmp.ai.icon_nutrition_agent_tools_record_diet
import com.daltalix.kmp.ai.repository.BaseFlowResult
import com.daltalix.kmp.ai.repository.SseConnector
import com.daltalix.kmp.ai.usecase.AskAgentQuestionUseCase
import com.daltalix.kmp.ai.usecase.GetAgentTokenUseCase
import com.daltalix.kmp.ai.usecase.InitAgentSessionUseCase
import com.daltalix.kmp.ai.usecase.LikeChatMessageUseCase
import com.daltalix.kmp.ai.usecase.LoadAgentHistoryUseCase
import com.daltalix.kmp.ai.usecase.LoadCourseDetailsUseCase
import com.daltalix.kmp.ai.usecase.SuggestedQuestionsUseCase
import com.daltalix.kmp.ai.usecase.UploadChatImageUseCase
import com.daltalix.kmp.ai.viewmodel.BaseAgentViewModel
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * Every use case given to the base class is built from the same repository, except image upload,
 * which uses the upload manager, and question asking, which also takes the SSE connector.
 */
class NutritionAgentViewModel(
    stateHandle: SavedStateHandle,
    val nutritionAgentRepository: NutritionAgentRepository,
    qiniuUploadManager: QiniuUploadManager,
    sseConnector: SseConnector
) : BaseAgentViewModel(
    stateHandle = stateHandle,
    repository = nutritionAgentRepository,
    getAgentTokenUseCase = GetAgentTokenUseCase(nutritionAgentRepository),
    initAgentSessionUseCase = InitAgentSessionUseCase(nutritionAgentRepository),
    askAgentQuestionUseCase = AskAgentQuestionUseCase(nutritionAgentRepository,sseConnector),
    loadAgentHistoryUseCase = LoadAgentHistoryUseCase(nutritionAgentRepository),
    likeChatMessageUseCase = LikeChatMessageUseCase(nutritionAgentRepository),
    uploadChatImageUseCase = UploadChatImageUseCase(qiniuUploadManager),
    loadCourseDetailsUseCase = LoadCourseDetailsUseCase(nutritionAgentRepository),
    suggestedQuestionsUseCase = SuggestedQuestionsUseCase(nutritionAgentRepository),
    agentType = AgentType.NUTRITION
) {
    /**
     * Header tools used both in the placeholder header and in every header built from fetched
     * data; assigned once in init and never changed.
     */
    private val defaultHeadTools: List<AgentToolBean>

    /**
     * Order matters here: defaultHeadTools must be assigned before showDefaultHeadView reads it,
     * so the placeholder header exists before any data arrives.
     */
    init {
        //默认头部工具栏
        val list = mutableListOf<AgentToolBean>()
        list.add(
            AgentToolBean(
                name = "AI营养方案",
                desc = "今日推荐餐单",
                imageRes = Res.drawable.icon_nutrition_agent_tools_plan
            )
        )
        list.add(
            AgentToolBean(
                name = "营养师服务",
                desc = "孕期营养咨询",
                imageRes = Res.drawable.icon_nutrition_agent_tools_nutritionist
            )
        )
        defaultHeadTools = list
        title.value = "孕期营养站"
        showDefaultHeadView()
        initFeatureTools()
    }

    override fun doInputOrRefresh() {
        // The base handling runs first, then two more feature tools are appended.
        super.doInputOrRefresh()
        //添加特色工具
        if (featureTools.value?.size == 4) return
        featureTools.update {
            // A null tool list stays null, because every add is a safe call.
            val list = it?.toMutableList()
            list?.add(
                AgentToolBean(
                    name = "AI营养方案",
                    imageRes = Res.drawable.icon_nutrition_agent_tools_nutrition_doctor
                )
            )
            list?.add(
                AgentToolBean(
                    name = "营养师服务",
                    imageRes = Res.drawable.icon_nutrition_agent_tools_diet_plan
                )
            )
            list
        }
    }

    /**
     * 初始化特色工具
     */
    fun initFeatureTools() {
        // Replaces rather than appends, so calling this again resets the row to these two entries.
        featureTools.value = listOf(
            AgentToolBean(
                name = "记录饮食",
                imageRes = Res.drawable.icon_nutrition_agent_tools_record_diet
            ),
            AgentToolBean(
                name = "运动记录",
                imageRes = Res.drawable.icon_nutrition_agent_tools_exercise_record
            )
        )
    }

    override fun doAfterTokenReady() {
        super.doAfterTokenReady()
        // Launched in the view model scope, so the session check is cancelled together with the
        // view model.
        viewModelScope.launch {
            ensureSessionCreated()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches the header data every time the screen resumes.
        initData()
    }

    fun initData() {
        viewModelScope.launch {
            // Each call starts a new collection; the collector passes every emitted result to
            // handleHeadDataResult.
            nutritionAgentRepository.getHeadViewData().collect(InitDataCollector(this@NutritionAgentViewModel))
        }
    }

    /**
     * 处理头部数据结果
     */
    private fun handleHeadDataResult(result: BaseFlowResult<OnGetNutritionDailyStatusBean>) {
        // A failed result only shows its message as a toast; a successful result with null data
        // changes nothing and leaves the previous header in place.
        if (result.success) {
            result.data?.let {
                val indicatorTipsList = mutableListOf<IndicatorTips>()
                // The BMI tip always comes first, and a null or negative BMI shows as 0.0, e.g.
                // bmi -1.5 gives "BMI 0.0".
                indicatorTipsList.add(
                    IndicatorTips(
                        type = 0,
                        tipsText = "BMI ${max(0.0, it.bmi ?: 0.0)}",
                        level = it.bmiLevel ?: 0
                    )
                )
                // Only metric type 1 (weight) or 2 (sugar) adds a second tip; any other or null
                // type leaves just the BMI tip.
                when (it.mainMetric?.type) {
                    1 -> {
                        // A null or blank monitor result falls back to the not-monitored text, and
                        // the level comes from monitorResultsId, defaulting to 0.
                        val weightContent =
                            it.mainMetric?.weight?.monitorResults?.takeIf { it.isNotBlank() }?.let { "本孕周体重${it}" }
                                ?: "本孕周未监测体重"
                        indicatorTipsList.add(
                            IndicatorTips(
                                type = 1,
                                tipsText = weightContent,
                                level = it.mainMetric?.weight?.monitorResultsId ?: 0
                            )
                        )
                    }

                    2 -> {
                        val sugar = it.mainMetric?.sugar
                        val sugarContent =
                            sugar?.ratePercent?.let { "近7天血糖达标率${max(0, it)}%" } ?: "近7天未监测血糖"
                        // Without a rate the level is 0; otherwise it is 1 when pass is true and 2
                        // when pass is false or null. E.g. ratePercent 85 with pass true gives
                        // level 1, and ratePercent -5 is shown as 0%.
                        val status = sugar?.ratePercent?.let { if (sugar.pass == true) 1 else 2 } ?: 0 //0未监测，1达标，2未达标
                        indicatorTipsList.add(
                            IndicatorTips(
                                type = 2,
                                tipsText = sugarContent,
                                level = status
                            )
                        )
                    }
                }

                // Missing week or day parts default to zero, e.g. week 12 with a null day gives
                // 孕12周0天. Each calorie figure is converted with toInt, clamped below at 0 and
                // turned into a string, so -30 shows as "0". The unit defaults to kcal and the
                // advice to empty text.
                val data = NutritionAgentHeadViewState(
                    tools = defaultHeadTools,
                    groupId = it.groupId,
                    pregnantWeek = "孕" + (it.pregnantWeek ?: 0) + "周" + (it.pregnantDay ?: 0) + "天",
                    monitorTips = indicatorTipsList,
                    recommendedCalories = max(0, it.energy?.recommendIntake?.toInt() ?: 0).toString(),
                    intakeCalories = max(0, it.energy?.dietIntake?.toInt() ?: 0).toString(),
                    exerciseBurnsCalories = max(0, it.energy?.sportConsume?.toInt() ?: 0).toString(),
                    consumeCalories = max(0, it.energy?.remainIntake?.toInt() ?: 0).toString(),
                    caloriesUnit = it.energy?.unit ?: "kcal",
                    advice = it.aiInsightBO?.content ?: ""
                )
                // copy keeps the rest of the chat UI state and swaps only the header.
                chatUiState.update {
                    it.copy(headViewState = data)
                }
            }
        } else {
            result.msg?.let { toast(it) }
        }
    }

    private fun showDefaultHeadView() {
        // groupId and monitorTips are left at the state's defaults until the first successful
        // fetch replaces this header.
        val headViewState = NutritionAgentHeadViewState(
            tools = defaultHeadTools,
            pregnantWeek = "孕0周0天",
            recommendedCalories = "0",
            intakeCalories = "0",
            exerciseBurnsCalories = "0",
            consumeCalories = "0",
            caloriesUnit = "kcal",
            advice = "",
        )
        chatUiState.update {
            it.copy(headViewState = headViewState)
        }
    }

    /**
     * Named collector handed to collect; it holds the view model and passes each emitted result to
     * the private mapper.
     */
    private class InitDataCollector(private val viewModel: NutritionAgentViewModel) :
        FlowCollector<BaseFlowResult<OnGetNutritionDailyStatusBean>> {
        override suspend fun emit(value: BaseFlowResult<OnGetNutritionDailyStatusBean>) {
            viewModel.handleHeadDataResult(value)
        }
    }
}
