/*
 * Tabs of the health record screen, each with a string id and a label.
 */
package com.daltalix.kmp.mod_health.ui.health_record

enum class RecordTab(
    val id: String,
    val label: String,
) {
    HOME_HEALTH("healthData", "健康数据"),
    MEDICAL_RECORD("pregnancyCheck", "就医资料"),
    HEALTH_INFO("healthHistory", "健康信息");

    companion object {
        /**
         * Unknown ids fall back to HOME_HEALTH.
         */
        fun fromId(id: String): RecordTab = entries.firstOrNull { it.id == id } ?: HOME_HEALTH
    }
}
