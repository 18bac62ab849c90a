/*
 * Supported health metrics, each pairing a type key with a display label and a unit.
 */
package com.daltalix.kmp.healthdata.model

enum class HealthDataType(val typeName: String, val showName: String, val unit: String) {
    STEP("steps","步数","步"),
    HEART_RATE("heart_rate", "心率", "次/分钟"),
    HRV("hrv", "心率变异性", "ms"),
    TEMPERATURE("bodyTemperature", "体温", "℃"),
    SLEEP("sleep", "睡眠", ""),
    OXYGEN_SATURATION ("oxygen_saturation", "血氧饱和度", "%"),
    SPORT_CALORIES("active_energy_burned", "热量消耗", "kcal");

    companion object {
        /**
         * Exact match on the display label, so a label in another language or with extra spaces
         * returns null.
         */
        fun createByShowName(showName: String) : HealthDataType? {
            return HealthDataType.entries.find { it.showName == showName }
        }
    }
}
