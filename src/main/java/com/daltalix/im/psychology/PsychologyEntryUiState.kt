/*
 * Maps the string code from the psychology check call to one of four entry-button states that
 * carry only a visibility flag. None is the only hidden state and every matched code shows the
 * button, so callers must tell the cases apart by type, not by visible.
 */
package com.daltalix.im.psychology

/**
 * 心理服务入口检查结果 → 入口按钮 UI 模型。纯展示映射，无业务判定逻辑。
 */
sealed interface PsychologyEntryUiState {
    val visible: Boolean

    /** check 未完成、失败或未匹配到任何 code（含兜底）：按钮隐藏 */
    data object None : PsychologyEntryUiState {
        override val visible = false
    }

    /** code == "200"：可预约，按钮显示 */
    data object CanReserve : PsychologyEntryUiState {
        override val visible = true
    }

    /** code == "V0003"：已预约待咨询，按钮显示 */
    data object HasReserved : PsychologyEntryUiState {
        override val visible = true
    }

    /** code == "V0005"：服务未启用，按钮显示 */
    data object ServiceNotEnabled : PsychologyEntryUiState {
        override val visible = true
    }

    companion object {
        const val CODE_CAN_RESERVE = "200"
        const val CODE_HAS_RESERVED = "V0003"
        const val CODE_SERVICE_NOT_ENABLED = "V0005"
        const val TIP_SERVICE_NOT_ENABLED = "服务暂未启用，请先联系工作人员启用服务"

        /**
         * Matching is exact, case-sensitive string equality. A null code, an empty string or any
         * other value such as "404" falls through to None.
         */
        fun fromCode(code: String?): PsychologyEntryUiState = when (code) {
            CODE_CAN_RESERVE -> CanReserve
            CODE_HAS_RESERVED -> HasReserved
            CODE_SERVICE_NOT_ENABLED -> ServiceNotEnabled
            else -> None
        }
    }
}
