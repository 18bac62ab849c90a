package com.daltalix.kmp.healthdata.model

/**
 * 数据源
 * @property sourceType 数据源类型
 * @property sourceName 数据源名称
 */
enum class HealthDataSourceEnum(val sourceType: Int, val sourceName: String, val platform: String) {
    HUAWEI(1, "华为运动健康", "huawei"),
    APPLE(2, "苹果健康", "apple");

    companion object {

        // 通过 sourceType 获取枚举
        fun creteByType(type: Int): HealthDataSourceEnum? {
            // Unknown type codes give null.
            return entries.find { it.sourceType == type }
        }

        // 通过 platform 获取枚举
        fun creteByPlatformName(platform : String?) : HealthDataSourceEnum ?{
            // Returns null when nothing matches; a null argument always yields null, since every
            // entry's platform is non-null.
            return entries.find { it.platform == platform }
        }
    }
}
