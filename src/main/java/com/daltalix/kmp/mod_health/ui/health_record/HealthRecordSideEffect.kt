package com.daltalix.kmp.mod_health.ui.health_record

/**
 * 复查档案页面副作用
 *
 * 一次性事件：Toast、Loading 与页面跳转
 */
sealed interface HealthRecordSideEffect {
    /** 显示 Toast */
    data class ShowToast(val message: String) : HealthRecordSideEffect
    /** 显示 AI 识别 Loading */
    data class ShowAiRecognizingLoading(val show: Boolean) : HealthRecordSideEffect

    /** 导航到指定页面，附带参数 */
    data class Navigate(val page: String, val params: Map<String, String> = emptyMap()) : HealthRecordSideEffect

    /** 跳转个人信息/信息不完整页 */
    data class NavigateToProfile(val status: Int?) : HealthRecordSideEffect

    /** 跳转检验单上传页 */
    data object NavigateToUploadReport : HealthRecordSideEffect

    /** 跳转健康数据详情页 */
    data class NavigateToHealthDetail(val type: String) : HealthRecordSideEffect

    /** 跳转复查检查记录详情页 */
    data object NavigateToRecordDetails : HealthRecordSideEffect

    /** 跳转孕史页面 */
    data object NavigateToPregnancyHistory : HealthRecordSideEffect

    /** 跳转既往史页面 */
    data object NavigateToPastHistory : HealthRecordSideEffect

    /** 跳转家族遗传史页面 */
    data object NavigateToFamilyGeneticHistory : HealthRecordSideEffect

    /** 跳转检验报告详情页 */
    data class NavigateToInspectionReport(val reportType: String) : HealthRecordSideEffect

    /** 跳转最近检查列表页 */
    data object NavigateToCheckPlanList : HealthRecordSideEffect

    /** 跳转图片预览页 */
    data class NavigateToImagePreview(val imageUrl: String) : HealthRecordSideEffect
}
