/*
 * Models the consultation entry shown in the UI as three states, each carrying its display title,
 * and turns a numeric flag into one of them through fromRightFlag. Only the cancel state keeps a
 * consultation id, and None has a null title so callers can hide the entry. Values outside 1 and
 * 2, such as 0 or 4, also fall through to None.
 */
package com.daltalix.im.consultation

/**
 * 问诊入口状态。
 *
 * - [AskDoctor]：问产检医生
 * - [CancelConsultation]：取消问诊
 * - [None]：不展示入口
 */
sealed interface ConsultationEntryUiState {

    val title: String?

    data object AskDoctor : ConsultationEntryUiState {
        override val title: String = TITLE_ASK_DOCTOR
    }

    data class CancelConsultation(
        val consultationId: String,
    ) : ConsultationEntryUiState {
        override val title: String = TITLE_CANCEL
    }

    data object None : ConsultationEntryUiState {
        override val title: String? = null
    }

    companion object {
        const val RIGHT_FLAG_CANCEL = 1
        const val RIGHT_FLAG_ASK_DOCTOR = 2
        const val RIGHT_FLAG_NONE = 3

        /** 标题文案 */
        const val TITLE_ASK_DOCTOR = "问产检医生"
        const val TITLE_CANCEL = "取消问诊"

        /**
         * 根据 `rightFlag` 映射入口状态。
         *
         * | rightFlag | 文案 | 状态 |
         * |-----------|------|------|
         * | null      | —    | [None] |
         * | 2         | 问产检医生 | [AskDoctor] |
         * | 1         | 取消问诊   | [CancelConsultation] |
         * | 3        | 无入口    | [None] |
         */
        fun fromRightFlag(rightFlag: Int?, consultationId: String? = null): ConsultationEntryUiState =
            when (rightFlag) {
                // A null consultationId becomes an empty string, so flag 1 still builds
                // CancelConsultation even without an id.
                RIGHT_FLAG_CANCEL -> CancelConsultation(consultationId.orEmpty())
                RIGHT_FLAG_ASK_DOCTOR -> AskDoctor
                else -> None
            }
    }
}
