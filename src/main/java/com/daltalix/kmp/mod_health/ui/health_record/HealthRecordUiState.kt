/*
 * Holds the health-record screen's entire UI state as one value, bundling each widget's state
 * object with the selected tab and a few flags. Every property has a default, so a no-argument
 * construction gives the initial screen; as a data class, copy() produces an updated state.
 */
package com.daltalix.kmp.mod_health.ui.health_record

import com.daltalix.kmp.mod_health.ui.health_record.widget.ai_insights.AiInsightsState
import com.daltalix.kmp.mod_health.ui.health_record.widget.archive_completeness.ArchiveCompletenessState
import com.daltalix.kmp.mod_health.ui.health_record.widget.archive_completeness.ImproveBottomSheetUiState
import com.daltalix.kmp.mod_health.ui.health_record.widget.health_data.HealthDataState
import com.daltalix.kmp.mod_health.ui.health_record.widget.health_info.HealthInfoState
import com.daltalix.kmp.mod_health.ui.health_record.widget.medical_records.MedicalRecordsState
import com.daltalix.kmp.mod_health.ui.health_record.widget.sport_health.SportHealthDataState
import com.daltalix.kmp.mod_health.ui.health_record.widget.user_info.UserInfoState

/**
 * Unlike the other widget states, sportHealthState defaults to null rather than an empty instance,
 * so readers must handle its absence. The separate isSportHealthEnabled flag starts false, the
 * initial tab is HOME_HEALTH, and aiInsightAnimationCompleted starts false.
 */
data class HealthRecordUiState(
    val userInfoState: UserInfoState = UserInfoState(),
    val archiveCompletenessState: ArchiveCompletenessState = ArchiveCompletenessState(),
    val improveBottomSheetState: ImproveBottomSheetUiState = ImproveBottomSheetUiState(),
    // AI 洞察状态
    val aiInsightsState: AiInsightsState = AiInsightsState(),
    
    val aiInsightAnimationCompleted: Boolean = false,
    // Tab 状态
    val activeTab: RecordTab = RecordTab.HOME_HEALTH,
    // 首页健康数据状态
    val healthDataState: HealthDataState = HealthDataState(),
    // 病历 Tab 状态
    val medicalRecordsState: MedicalRecordsState = MedicalRecordsState(),
    // 健康资料 Tab 状态
    val healthInfoState: HealthInfoState = HealthInfoState(),

    //运动健康
    val sportHealthState: SportHealthDataState? = null,
    val isSportHealthEnabled: Boolean = false
)
