/*
 * Lists the roadmap stages in order, each with a route value and a display label. fromRouteOrNull
 * matches a raw string against the route value or constant name ignoring case, or against the
 * label exactly. It returns null when nothing matches.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap

enum class PregnancyRoadmapStageId(
    val routeValue: String,
    val label: String,
) {
    NATURAL_PREPARATION("natural_preparation", "自然备孕"),
    FERTILITY_EVALUATION("fertility_evaluation", "生育力评估"),
    TREATMENT_PREPARATION("treatment_preparation", "助孕前准备"),
    ASSISTED_TREATMENT("assisted_treatment", "辅助治疗"),
    PREGNANCY_RESULT_HANDOVER("pregnancy_result_handover", "验孕结果交接"),
    ;

    companion object {
        fun fromRouteOrNull(raw: String?): PregnancyRoadmapStageId? =
            entries.firstOrNull {
                it.routeValue.equals(raw, ignoreCase = true) || it.label == raw || it.name.equals(raw, ignoreCase = true)
            }
    }
}
