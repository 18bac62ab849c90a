package com.daltalix.kmp.mod_home.bean

/**
 * 首页待办页面的统一任务模型。
 */
data class HomeTodoTask(
    val id: String,
    val uniqueKey: String = "",
    val taskType: HomeTodoTaskType,
    val title: String,
    val subtitle: String = "",
    val timeText: String = "",
    val mealTypeText: String? = null,
    val btnText: String = taskType.defaultBtnText,
    val jumpUrl: String = taskType.defaultJumpUrl,
    val customJumpUrl: String? = null,
    val schemeId: String? = null,
    val medicineName: String? = null,
    val doseQuantity: Double? = null,
    val doseUnit: Int? = null,
    val usageMethod: String? = null,
    val timeStamp: Long? = null,
    val courseId: String? = null,
    val originData: BacklogVOBean.MonitorBacklogBean? = null,

    // 可选主题色，默认为 null。
    val taskNumberColor: Long? = null,
    val btnTextColor: Long? = null,
    val btnBorderColor: Long? = null,
    val btnBgColor: Long? = null
)
