/*
 * Immutable pregnancy task page state: header, notices, tasks and health plans, plus the upload
 * sheet flag and which task it targets.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_task

data class PregnancyTaskUiState(
    val header: PregnancyTaskHeaderUi = PregnancyTaskHeaderUi(
        stageName = "",
        taskName = "",
        status = PregnancyTaskPageStatus.IN_PROGRESS,
    ),
    val notices: List<PregnancyNoticeUi> = emptyList(),
    val tasks: List<PregnancyTaskItemUi> = emptyList(),
    val healthPlans: List<PregnancyHealthPlanUi> = emptyList(),
    val showUploadMethodSheet: Boolean = false,
    val uploadTargetTaskId: String? = null,
) {
    /**
     * Recomputed from tasks on every read, so an empty list gives 0 for both counts.
     */
    val completedTaskCount: Int
        get() = tasks.count { it.status == PregnancyTaskItemStatus.COMPLETED }

    val totalTaskCount: Int
        get() = tasks.size
}
