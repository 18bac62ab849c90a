/*
 * Mirrors the psychology mapping for the sport-reservation entry: fromCode turns the check code,
 * which may be null, into one of four button states. The two sealed interfaces are separate types
 * with duplicated constants, so any change to code values or tip text must be made in both files
 * to keep them matching.
 */
package com.daltalix.im.sport

/**
 * 运动预约入口检查结果 → 入口按钮 UI 模型。纯展示映射，无业务判定逻辑。
 * 映射与 [com.daltalix.im.psychology.PsychologyEntryUiState] 完全一致（类型过滤由接口入参承接）。
 */
sealed interface SportEntryUiState {
    val visible: Boolean

    /** check 未完成、失败或未匹配到任何 code（含兜底）：按钮隐藏 */
    data object None : SportEntryUiState {
        override val visible = false
    }

    /** code == "200"：可预约，按钮显示 */
    data object CanReserve : SportEntryUiState {
        override val visible = true
    }

    /** code == "V0003"：已预约待运动，按钮显示 */
    data object HasReserved : SportEntryUiState {
        override val visible = true
    }

    /** code == "V0005"：服务未启用，按钮显示 */
    data object ServiceNotEnabled : SportEntryUiState {
        override val visible = true
    }

    companion object {
        const val CODE_CAN_RESERVE = "200"
        const val CODE_HAS_RESERVED = "V0003"
        const val CODE_SERVICE_NOT_ENABLED = "V0005"
        const val TIP_SERVICE_NOT_ENABLED = "服务暂未启用，请先联系工作人员启用服务"

        /**
         * Only an exact match on one of the three constants shows the button. A null from a
         * timed-out request or any unknown code lands in None.
         */
        fun fromCode(code: String?): SportEntryUiState = when (code) {
            CODE_CAN_RESERVE -> CanReserve
            CODE_HAS_RESERVED -> HasReserved
            CODE_SERVICE_NOT_ENABLED -> ServiceNotEnabled
            else -> None
        }
    }
}
