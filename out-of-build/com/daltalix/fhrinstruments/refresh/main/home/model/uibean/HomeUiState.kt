package com.daltalix.fhrinstruments.refresh.main.home.model.uibean

/**
 * 主页各模块的 UI 状态
 */
data class HomeUiState(
    val fertility: FertilityUiState = FertilityUiState.None,
    val prenatal: PrenatalUiState = PrenatalUiState.None,
    val todo: TodoUiState = TodoUiState.None,
    val monitor: MonitorUiState = MonitorUiState.None,
    val multidisciplinary: MultidisciplinaryUiState = MultidisciplinaryUiState.None,
    val moreFunction: MoreFunctionUiState = MoreFunctionUiState.None,
    val recommend: RecommendUiState = RecommendUiState.None,
    val unreadMsgCount: Int = 0,
    val aiInsightBean: PregnancyAiInsightBean? = null,
    val showAi: Boolean = true
)
