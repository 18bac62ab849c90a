/*
 * Translates route keys from older IM messages into ImJumpRoute constants and jumps to them
 * through ImJumpUtils.jump. handleLegacyRoute first looks up the whole key in OLD_TO_NEW_MAP, then
 * matches the last "|"-separated segment. It returns false when neither matches, so the caller can
 * handle the key another way.
 */
package com.daltalix.im

import android.content.Context
import android.os.Bundle
import com.daltalix.common.utils.log.LogCommon

/**
 * 兼容IM历史消息的旧路由字面量。
 */
@Deprecated("兼容IM历史消息，请使用 ImJumpRoute 中的新协议常量")
object ImJumpRouteCompat {

    /**
     * 与IM旧字面量1:1对应
     */
    val OLD_TO_NEW_MAP = mapOf(
        "SET_MEAL" to ImJumpRoute.SERVICE_DETAIL,
        "HOMEHEALTH_REPORT" to ImJumpRoute.HEALTH_REPORT,
        "HOMEHEALTH_DINING_TASK_MESSAGE" to ImJumpRoute.DIET_RECORD,
        "HOMEH_EALTH_UPDATE_REMIND" to ImJumpRoute.HEALTH_PLAN,
        "HOMEHEALTH_DINING_UPDATE_REMIND" to ImJumpRoute.DIET_PLAN,
        "ADSugarServiceController" to ImJumpRoute.BLOOD_SUGAR_ALARM,
    )

    /**
     * 检查给定的字面量是否需要重定向
     */
    fun isLegacyLiteral(urlKey: String): Boolean {
        // Checks only the map, so "x|/check/MyCommon" gives false here although handleLegacyRoute
        // handles it.
        return OLD_TO_NEW_MAP.containsKey(urlKey)
    }

    /**
     * 处理旧字面量重定向，返回是否已处理
     * @param urlKey 原始字面量
     * @param context 上下文
     * @param map 跳转参数
     * @param uid 来源标识
     * @return true if handled as legacy literal, false otherwise
     */
    @Deprecated("兼容IM历史消息 路由")
    fun handleLegacyRoute(
        urlKey: String,
        context: Context?,
        map: Map<String, Any?>?,
        uid: String
    ): Boolean {
        // 处理直接映射的字面量
        OLD_TO_NEW_MAP[urlKey]?.let { newRoute ->
            LogCommon.w("ImJumpUtils", "兼容IM历史消息: $urlKey → $newRoute")
            // This return exits handleLegacyRoute from inside the inline let, skipping the segment
            // fallback.
            ImJumpUtils.jump(newRoute, context, map, uid)
            return true
        }

        // 特殊处理：按 | 分隔取最后一段匹配
        urlKey.split("|").lastOrNull()?.let { path ->
            if (path.isNotBlank()) {
                // "ADFoo|/check/MyCommon" ends in "/check/MyCommon" and jumps to MY_EVALUATION; a
                // key without "|" is its own only segment.
                when (path) {
                    "/check/MyCommon" -> {
                        LogCommon.w("ImJumpUtils", "兼容IM历史消息: $urlKey → ${ImJumpRoute.MY_EVALUATION}")
                        ImJumpUtils.jump(ImJumpRoute.MY_EVALUATION, context, map, uid)
                        return true
                    }
                }
            }
        }

        return false
    }

    // 旧协议 key 常量
    @Deprecated("兼容IM历史消息，请使用 AngelDoctor://serviceDetail")
    const val URL_KEY_SERVICE = "SET_MEAL"
    @Deprecated("兼容IM历史消息，请使用 AngelDoctor://healthReport")
    const val URL_KEY_REPORT = "HOMEHEALTH_REPORT"
    @Deprecated("兼容IM历史消息，请使用 AngelDoctor://dietRecord")
    const val URL_KEY_DIET_RECORD = "HOMEHEALTH_DINING_TASK_MESSAGE"
    @Deprecated("兼容IM历史消息")
    const val URL_KEY_SYSTEM = "SYSTEM"
    @Deprecated("兼容IM历史消息，已废弃，无对应新协议")
    const val ADPEDetailController = "ADPEDetailController|"

    // legacy URL constants
    @Deprecated("兼容IM历史消息，请使用 AngelDoctor://dietPlan")
    const val HOMEHEALTH_DINING_UPDATE_REMIND = "HOMEHEALTH_DINING_UPDATE_REMIND"
    @Deprecated("兼容IM历史消息，请使用 AngelDoctor://healthPlan")
    const val HOMEH_EALTH_UPDATE_REMIND = "HOMEH_EALTH_UPDATE_REMIND"
    @Deprecated("兼容IM历史消息，请使用 AngelDoctor://bloodSugarAlarm")
    const val AD_SUGAR_SERVICE_CONTROLLER = "ADSugarServiceController"

    // Map扩展
    fun Map<String, Any?>?.toBundle(): Bundle {
        val bundle = Bundle()
        // A null map gives an empty Bundle; other value types, including null, are stored as
        // toString text, so null becomes "null".
        this?.forEach { (k, v) ->
            when (v) {
                is String -> bundle.putString(k, v)
                is Int -> bundle.putInt(k, v)
                is Long -> bundle.putLong(k, v)
                is Double -> bundle.putDouble(k, v)
                is Boolean -> bundle.putBoolean(k, v)
                else -> bundle.putString(k, v.toString())
            }
        }
        return bundle
    }
}
