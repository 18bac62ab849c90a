package com.daltalix.kmp.mod_health.ui.check_plan_list

/**
 * 产检轮次项。
 */
data class CheckPlanRoundItem(
    val id: String? = null,
    val hospitalRoundId: String? = null,
    val title: String = "",
    val focusText: String = "",
    val statusText: String = "",
    val status: CheckPlanRoundStatus = CheckPlanRoundStatus.NONE,
    val timeText: String = "",
    val isVipRound: Boolean = false,
    val isCompleted: Boolean = false,
    val isActive: Boolean = false,
    val previousIsActive: Boolean = false,
    val isFirst: Boolean = false,
    val isLast: Boolean = false,
    val reservationTime: String? = null, // 预约时间
    val endReservationTime: String? = null // 结束预约时间
)
