/*
 * Lists the health plan categories, each with a display label, plus an UNSUPPORTED fallback.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_task

enum class HealthPlanRoute(val label: String) {
    HEALTH_MONITORING("健康监测"),
    DIET("饮食"),
    SPORT("运动"),
    MENTAL("心理"),
    UNSUPPORTED("未支持"),
    ;
}
