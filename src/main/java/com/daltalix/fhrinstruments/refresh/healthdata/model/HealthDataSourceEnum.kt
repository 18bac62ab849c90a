/*
 * Lists the health data sources, each with a numeric type, a display name, a platform key and an
 * icon. The companion maps a type or a display name back to its constant, and returns null when
 * nothing matches.
 */
package com.daltalix.fhrinstruments.refresh.healthdata.model

import com.daltalix.fhrinstruments.R

enum class HealthDataSourceEnum(
    val sourceType: Int,
    val sourceName: String,
    val platform: String,
    val iconInt: Int
) {
    HUAWEI(1, "华为运动健康", "huawei", R.mipmap.icon_huawei_health);

    companion object {
        fun creteByType(type: Int): HealthDataSourceEnum? {
            return when(type) {
                HUAWEI.sourceType -> HUAWEI
                else -> null
            }
        }
        /**
         * This matches on sourceName, the display name, not on platform, so a null or unknown name
         * returns null.
         */
        fun creteByName(name: String?): HealthDataSourceEnum? {
            return when(name) {
                HUAWEI.sourceName -> HUAWEI
                else -> null
            }
        }
    }
}
