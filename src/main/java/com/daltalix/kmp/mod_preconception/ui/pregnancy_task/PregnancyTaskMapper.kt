/*
 * Turns the nullable journey-node and health-scheme beans into the UI models for the pregnancy
 * task page, and holds no state of its own. toUiState builds the header, the notices and the task
 * list, and each task bean goes through toUi. toUi picks the item type from taskType and the
 * status through toItemStatus, then adds a description, an action label, duration progress and the
 * mapped reports. toHealthPlans drops schemes that are not generated and merges the rest with
 * fixed per-type display data. hasAiRecognizingTask and toCompleteRequest are helpers that stand
 * on their own.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_task

import com.daltalix.kmp.mod_preconception.bean.ReproSchemeBean
import com.daltalix.kmp.mod_preconception.bean.ReproductionJourneyNodeDetailBean
import com.daltalix.kmp.mod_preconception.bean.ReproductionJourneyTaskBean
import com.daltalix.kmp.mod_preconception.bean.ReproductionJourneyTaskCompleteRequest
import com.daltalix.kmp.mod_preconception.bean.ReproductionJourneyTaskReportBean
import com.dorvavo.mod_preconception.resources.Res
import com.dorvavo.mod_preconception.resources.ic_preconception_checkup
import com.dorvavo.mod_preconception.resources.ic_preconception_diet
import com.dorvavo.mod_preconception.resources.ic_preconception_emotion
import com.dorvavo.mod_preconception.resources.ic_preconception_exercise
import org.jetbrains.compose.resources.DrawableResource

object PregnancyTaskMapper {
    /**
     * toItemStatus and hasAiRecognizingTask both use this code, so the RECOGNIZING item status and
     * the page-level check always agree.
     */
    const val STATUS_AI_RECOGNIZING = 6
    /**
     * toHealthPlans removes schemes with this status; a null status is kept because null != 0.
     */
    const val STATUS_SCHEME_NOT_GENERATED = 0

    fun toUiState(response: ReproductionJourneyNodeDetailBean?): PregnancyTaskUiState {
        // A null response gives the default state, with no partly filled fields; notice ids are
        // only positional, so they stay stable only while the order is unchanged.
        if (response == null) return PregnancyTaskUiState()
        return PregnancyTaskUiState(
            header = PregnancyTaskHeaderUi(
                stageName = response.stageName.orEmpty(),
                taskName = response.nodeName.orEmpty(),
                status = response.nodeStatus.toPageStatus()
            ),
            notices = response.notices.orEmpty().mapIndexed { index, text ->
                PregnancyNoticeUi(id = "notice_$index", content = text)
            },
            tasks = response.tasks.orEmpty().mapIndexed { index, bean -> bean.toUi(index) }
        )
    }

    private fun ReproductionJourneyTaskBean.toUi(index: Int): PregnancyTaskItemUi {
        // Only codes 1, 2 and 3 get a dedicated type; null and every other code become STANDARD.
        val type = when (taskType) {
            1 -> PregnancyTaskItemType.DURATION_MANAGEMENT
            2 -> PregnancyTaskItemType.REPRODUCTIVE_EXAM
            3 -> PregnancyTaskItemType.REPORT_CONCLUSION
            else -> PregnancyTaskItemType.STANDARD
        }
        val itemStatus = status.toItemStatus()
        val current = currentValue?.toDoubleOrNull()
        val target = targetValue?.toDoubleOrNull()
        // Progress is shown only when both strings parse and the target is positive, which keeps
        // the division away from zero. For example, "3"/"10" gives the text "3/10" and a fraction
        // of 0.3, while "12"/"10" is clamped to 1.0.
        val showsDurationProgress = type == PregnancyTaskItemType.DURATION_MANAGEMENT &&
                current != null && target != null && target > 0.0
        // When taskKey is null or blank, the id falls back to the list index, such as "task_2".
        return PregnancyTaskItemUi(
            id = taskKey.orEmpty().ifBlank { "task_$index" },
            type = type,
            title = title.orEmpty(),
            description = buildDescription(type, allowManualCompletion, taskDisplayTips),
            status = itemStatus,
            primaryActionLabel = when (itemStatus) {
                // Only in-progress items get a button: the duration type gets the status-change
                // label, exam and report-conclusion get the upload label, and STANDARD gets none.
                PregnancyTaskItemStatus.IN_PROGRESS -> when (type) {
                    PregnancyTaskItemType.DURATION_MANAGEMENT -> "修改孕育状态"
                    PregnancyTaskItemType.REPRODUCTIVE_EXAM,
                    PregnancyTaskItemType.REPORT_CONCLUSION -> "上传报告"
                    else -> null
                }
                else -> null
            },
            progressText = if (showsDurationProgress) "${currentValue}/${targetValue}" else null,
            progressFraction = if (showsDurationProgress && current != null && target != null) {
                (current / target).toFloat().coerceIn(0f, 1f)
            } else null,
            uploadedReports = reports.orEmpty().mapIndexed { reportIndex, report ->
                report.toUi(index, reportIndex)
            },
            allowManualComplete = allowManualCompletion == true
        )
    }

    /**
     * The manual-completion flag changes the text only for the exam and report-conclusion types,
     * and the tips appear only in the report-conclusion text.
     */
    private fun buildDescription(
        type: PregnancyTaskItemType,
        allowManualCompletion: Boolean? = null,
        taskDisplayTips: String? = null
    ): String {
        // Blank or missing tips fall back to the start-date wording
        val tips = taskDisplayTips?.takeIf { it.isNotBlank() } ?: "启动日期"
        return when (type) {
            PregnancyTaskItemType.REPRODUCTIVE_EXAM -> if (allowManualCompletion == true) {
                "可手动勾选完成，也可上传检查报告，最多5张。"
            } else {
                "上传检查报告后本项才算完成，最多5张。"
            }
            PregnancyTaskItemType.REPORT_CONCLUSION -> if (allowManualCompletion == true) {
                "完成本节点需要识别报告中的" + tips + "或手动勾选完成，报告最多上传5份"
            } else {
                "完成本节点需要识别报告中的" + tips + "，报告最多上传5份"
            }
            PregnancyTaskItemType.DURATION_MANAGEMENT -> "管理天数达到应管理时长后，系统会自动完成。"
            else -> "完成本任务后，系统将自动更新任务状态。"
        }
    }

    /**
     * The fallback id includes both the task index and the report index, so reports without ids do
     * not collide across tasks.
     */
    private fun ReproductionJourneyTaskReportBean.toUi(taskIndex: Int, reportIndex: Int): PregnancyUploadedReportUi {
        return PregnancyUploadedReportUi(
            id = reportId?.toString() ?: "task_${taskIndex}_report_$reportIndex",
            title = reportName.orEmpty(),
            previewLabel = when (uploadType) {
                1 -> "工作人员上传"
                2 -> "我的上传"
                else -> "已上传"
            },
            imageUrls = imageUrls.orEmpty()
        )
    }

    fun toHealthPlans(schemes: List<ReproSchemeBean>?): List<PregnancyHealthPlanUi> {
        return schemes.orEmpty()
            .filter { it.status != STATUS_SCHEME_NOT_GENERATED }
            .map { bean ->
                val meta = healthSchemeMeta(bean.schemeConfigType)
                PregnancyHealthPlanUi(
                    id = bean.schemeId?.toString().orEmpty(),
                    name = bean.schemeName?.takeIf { it.isNotBlank() } ?: meta.name,
                    subtitle = meta.subtitle,
                    iconRes = meta.iconRes,
                    planRoute = meta.route,
                    status = bean.status
                )
            }
    }

    /**
     * There is no branch for type 3, so it falls to the UNSUPPORTED route, and that fallback uses
     * the mental plan's icon and subtitle.
     */
    private fun healthSchemeMeta(schemeType: Int?): HealthSchemeMeta = when (schemeType) {
        1 -> HealthSchemeMeta(
            "健康监测方案",
            Res.drawable.ic_preconception_checkup,
            "关键指标持续记录",
            HealthPlanRoute.HEALTH_MONITORING
        )
        2 -> HealthSchemeMeta(
            "饮食方案",
            Res.drawable.ic_preconception_diet,
            "吃得更适合备孕",
            HealthPlanRoute.DIET
        )
        4 -> HealthSchemeMeta(
            "运动方案",
            Res.drawable.ic_preconception_exercise,
            "动得更科学安心",
            HealthPlanRoute.SPORT
        )
        5 -> HealthSchemeMeta(
            "心理方案",
            Res.drawable.ic_preconception_emotion,
            "调节情绪与压力",
            HealthPlanRoute.MENTAL
        )
        else -> HealthSchemeMeta(
            "健康方案",
            Res.drawable.ic_preconception_emotion,
            "调节情绪与压力",
            HealthPlanRoute.UNSUPPORTED
        )
    }

    /**
     * Returns false for a null response or null tasks.
     */
    fun hasAiRecognizingTask(response: ReproductionJourneyNodeDetailBean?): Boolean =
        response?.tasks.orEmpty().any { it.status == STATUS_AI_RECOGNIZING }

    /**
     * Codes 3 and 4 both count as COMPLETED, and null or any other code is NOT_STARTED; this
     * mapping never produces ENDED.
     */
    private fun Int?.toPageStatus(): PregnancyTaskPageStatus = when (this) {
        2 -> PregnancyTaskPageStatus.IN_PROGRESS
        3, 4 -> PregnancyTaskPageStatus.COMPLETED
        else -> PregnancyTaskPageStatus.NOT_STARTED
    }

    /**
     * This matches toPageStatus except that the recognizing code gets its own RECOGNIZING status
     * instead of NOT_STARTED.
     */
    private fun Int?.toItemStatus(): PregnancyTaskItemStatus = when (this) {
        2 -> PregnancyTaskItemStatus.IN_PROGRESS
        3, 4 -> PregnancyTaskItemStatus.COMPLETED
        STATUS_AI_RECOGNIZING -> PregnancyTaskItemStatus.RECOGNIZING
        else -> PregnancyTaskItemStatus.NOT_STARTED
    }

    fun toCompleteRequest(
        journeyId: Long?,
        nodeId: Long?,
        pregnantId: Long?,
        userId: Long?,
        taskKey: String?,
        treatmentType: Int?
    ): ReproductionJourneyTaskCompleteRequest {
        // Arguments are passed by position: the third, fifth and sixth are always null, and userId
        // goes last even though it is the fourth parameter.
        return ReproductionJourneyTaskCompleteRequest(
            journeyId, nodeId, null, pregnantId, null, null, taskKey, treatmentType, userId
        )
    }

    /**
     * The positional order name, icon, subtitle, route must match the argument order used in
     * healthSchemeMeta.
     */
    private data class HealthSchemeMeta(
        val name: String,
        val iconRes: DrawableResource,
        val subtitle: String,
        val route: HealthPlanRoute
    )
}
