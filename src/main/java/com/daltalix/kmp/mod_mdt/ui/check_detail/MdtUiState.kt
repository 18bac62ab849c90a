/*
 * Holds the MDT check detail screen state and derives which card is expanded, each card's visual
 * stage and its badge text. The expanded card comes from the user's toggle first, then
 * detail.activeCard, then a status default. A card's visual stage compares its position in
 * MdtCardType.entries with the status's stage index. All fields are val, so every change needs a
 * new instance.
 */
package com.daltalix.kmp.mod_mdt.ui.check_detail

/**
 * 多学科诊疗 UI 状态。
 */
data class MdtUiState(

    /** 是否正在加载。 */
    val isLoading: Boolean = false,

    /** 多学科诊疗 Tab 列表。 */
    val planTabs: List<MdtPlanTabUi> = emptyList(),

    /** 多学科诊疗详情。 */
    val detail: MdtEvaluationDetail = MdtEvaluationDetail.empty(),

    /** 当前选中的 Tab 索引。 */
    val selectedTabIndex: Int = 0,

    /** 用户交互展开的卡片类型。 */
    val userExpandedCard: MdtCardType? = null,

    /** 用户是否手动切换过卡片折叠状态。 */
    val userToggledCard: Boolean = false,
) {

    /** Tab 总数。 */
    val totalTabsCount: Int
        get() = planTabs.size

    /** 当前状态下应展开的卡片：优先用户主动点击，其次详情中的 activeCard，最后由状态兜底。 */
    val expandedCard: MdtCardType?
        get() = if (userToggledCard) {
            // Once the user has toggled, this value wins even when it is null, so a collapsed card
            // stays collapsed instead of falling back to a default.
            userExpandedCard
        } else {
            // Without a toggle, detail.activeCard is used; only when it is null does the status
            // pick the card, for example CONFIRMED opens ARRIVAL.
            detail.activeCard ?: when (detail.status) {
                MdtStatus.PENDING_CONFIRM -> MdtCardType.APPOINTMENT
                MdtStatus.CONFIRMED -> MdtCardType.ARRIVAL
                MdtStatus.REPORT_PROCESSING -> MdtCardType.HOSPITAL_REPORT
                MdtStatus.AUDITING -> MdtCardType.HEALTH_REPORT
                MdtStatus.COMPLETED -> MdtCardType.INTERPRETATION
            }
        }

    fun cardVisualState(cardType: MdtCardType): MdtCardVisualState {
        if (detail.status == MdtStatus.COMPLETED) {
            return MdtCardVisualState.DONE
        }

        // The stage index follows the status order; the COMPLETED branch keeps the when
        // exhaustive, because the early return has already handled that status.
        val activeIndex = when (detail.status) {
            MdtStatus.PENDING_CONFIRM -> 0
            MdtStatus.CONFIRMED -> 1
            MdtStatus.REPORT_PROCESSING -> 2
            MdtStatus.AUDITING -> 3
            MdtStatus.COMPLETED -> 4
        }
        // The card's position comes from MdtCardType's declaration order, so reordering those
        // entries changes which cards show as done.
        val cardIndex = MdtCardType.entries.indexOf(cardType)

        // For example, with REPORT_PROCESSING the stage index is 2, so entry index 1 is DONE,
        // index 2 is CURRENT and index 3 is PENDING.
        return when {
            cardIndex < activeIndex -> MdtCardVisualState.DONE
            cardIndex == activeIndex -> MdtCardVisualState.CURRENT
            else -> MdtCardVisualState.PENDING
        }
    }

    fun cardBadgeText(cardType: MdtCardType, visualState: MdtCardVisualState): String {
        return when (visualState) {
            MdtCardVisualState.DONE -> "已完成"
            MdtCardVisualState.CURRENT -> "当前"
            MdtCardVisualState.PENDING -> when (cardType) {
                MdtCardType.APPOINTMENT -> "待确认"
                MdtCardType.ARRIVAL -> "待到院"
                // Pending report cards take their text from detail flags, so a card the user has
                // not reached yet can still read 已上传.
                MdtCardType.HOSPITAL_REPORT -> if (detail.hospitalReportUploaded) "已上传" else "待上传"
                MdtCardType.HEALTH_REPORT -> if (detail.healthReportPublished) "已上传" else "待发布"
                MdtCardType.INTERPRETATION -> "待进行"
            }
        }
    }

    /** 是否显示底部浮动按钮。 */
    val showBottomFloatButton: Boolean
        get() = detail.showViewHealthReport
}
