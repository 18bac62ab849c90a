@file:JvmName("AppointmentRecordContractKt")

package com.daltalix.kmp.mod_mine.ui.appointment_record

/** 预约一级 Tab 字符串 */
internal const val TAB_VIDEO_VISIT = "视频访视"

internal const val TAB_SERVICE_RECORD = "服务记录"

// ---------- 接口字段常量 ----------
/** reservationType: 1=心理咨询 2=运动康复 */
internal const val RESERVATION_TYPE_PSYCHOLOGY = 1

internal const val RESERVATION_TYPE_REHABILITATION = 2

/** reservationStatus: 1=已预约 4=已取消 5=已完成  */
internal const val RESERVATION_STATUS_APPOINTED = 1

internal const val RESERVATION_STATUS_CANCELED = 4

internal const val RESERVATION_STATUS_FINISHED = 5

/** serviceType: 1=视频 */
internal const val SERVICE_TYPE_VIDEO = 1

/** 访视状态展示文案「已完成」 */
internal const val VISIT_STATUS_FINISHED_TEXT = "已完成"

/** 视频访视列表 tabIndex */
internal const val TAB_INDEX_VIDEO_VISIT = 0

/** 服务记录列表 tabIndex */
internal const val TAB_INDEX_SERVICE_RECORD = 1

/**
 * 解析后端返回的字典 `color`（如 `"0xFF21C03F"`）为 ARGB Long：含完整 alpha 时直接用；若只有 RRGGBB 则补齐不透明 alpha。
 */
internal fun parseDictionaryColorArgb(raw: String?): Long? {
    // Null, empty or all-whitespace input returns null; whitespace is trimmed before the prefix
    // checks.
    var s = raw?.trim().orEmpty()
    if (s.isEmpty()) return null
    when {
        // Only one prefix is stripped, either "0x" or "#".
        s.startsWith("0x", ignoreCase = true) -> s = s.substring(2)
        s.startsWith("#") -> s = s.substring(1)
    }
    // "#21C03F" becomes 0xFF21C03F with full alpha added, and "0xFF21C03F" is kept as is; other
    // lengths or non-hex text return null.
    return when (s.length) {
        8 -> s.toLongOrNull(16)
        6 -> s.toLongOrNull(16)?.let { it or 0xFF000000L }
        else -> null
    }
}
