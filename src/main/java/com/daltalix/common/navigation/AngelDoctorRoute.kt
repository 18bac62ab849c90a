/*
 * Resolves a deep-link string to one of a fixed set of singleton route objects, keyed by host.
 * fromUri checks the scheme without regard to case, rejects any non-empty params map, then looks
 * the host up in a lazily built table. That table collects every object subclass by reflection, so
 * a new route object becomes resolvable as soon as it is declared with a host.
 */
package com.daltalix.common.navigation

import android.net.Uri

/**
 * 功能用途：定义所有可跳转功能模块的标识（使用密封类限制范围）
 *
 */
sealed class AngelDoctorRoute(open val host: String) {

    // 可选：生成完整 URI（根据你的协议格式）
    val uriString: String
        get() = "AngelDoctor://$host"

    companion object {
        // 根据校验后的 uri 字符串构建对象
        fun fromUri(
            uriString: String,
            params: Map<String, String>? = null
        ): AngelDoctorRoute? {
            val uri = Uri.parse(uriString)
            // A string with no scheme, such as "complete_profile", yields a null scheme and so no
            // route.
            val scheme = uri.scheme ?: return null

            // 确保协议头匹配（可选）
            if (!scheme.equals("AngelDoctor", ignoreCase = true)) return null

            // 检查 params 是否为空，避免传入错误参数
            if (params != null && params.isNotEmpty()) {
                // 如果你有逻辑依赖 params 的，可加入处理
                return null
            }

            return routes[uri.host]
        }

        // 以 host 为键，收集所有 object 子类实例
        private val routes: Map<String, AngelDoctorRoute> by lazy {
            // Only direct subclasses that are objects appear here. If two objects share a host,
            // associateBy keeps the last one.
            AngelDoctorRoute::class.sealedSubclasses
                .mapNotNull { it.objectInstance }
                .associateBy { it.host }
        }
    }

    // 以下是 object 的定义
    object LinkManuallyInputPressureData : AngelDoctorRoute("linkManuallyInputPressureData")
    object CompleteProfile : AngelDoctorRoute("complete_profile")
    object FetalHeartDetail : AngelDoctorRoute("fetal_heart_detail")
    object BloodSugarHome : AngelDoctorRoute("blood_sugar_detail")
    object BloodPressureDetail : AngelDoctorRoute("blood_pressure_detail")
    object WeightHome : AngelDoctorRoute("weight_detail")
    object BloodOxygenDetail : AngelDoctorRoute("blood_oxygen_detail")
    object FetalMovementDetail : AngelDoctorRoute("fetal_movement_detail")
    object TemperatureDetail : AngelDoctorRoute("temperature_detail")
    object DietSportDetail : AngelDoctorRoute("diet_sport_detail")
    object HealthHistoryDetail : AngelDoctorRoute("health_history_detail")
    object CheckupPlanList : AngelDoctorRoute("checkup_plan_list")
    object RiskLevelDetail : AngelDoctorRoute("risk_level_detail")
}
