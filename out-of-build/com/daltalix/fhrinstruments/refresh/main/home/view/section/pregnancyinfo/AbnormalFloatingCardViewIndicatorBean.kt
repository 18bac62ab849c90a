/*
 * Holds one indicator as display strings plus an optional level and type. The nested enums map
 * integer codes to values through `getByType`, which returns the first matching entry, or null
 * when none matches.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view.section.pregnancyinfo

data class AbnormalFloatingCardViewIndicatorBean(
    val name: String,
    val value: String,
    val unit: String,
    val level: MonitorLevel?,
    val monitorType: MonitorType?,
) {
    enum class MonitorLevel(val levelType: Int) {
        UP(1), DOWN(0);

        companion object {
            /**
             * For example, 1 gives `UP`, 0 gives `DOWN`, and 3 or null gives null.
             */
            fun getByType(type: Int?): MonitorLevel? {
                return entries.firstOrNull {
                    it.levelType == type
                }
            }
        }
    }

    /**
     * Each entry pairs an integer code with a route string that is stored as given.
     */
    enum class MonitorType(val type: Int, val pageUrl: String) {
        BLOOD_PRESSURE(2, "AngelDoctor://xueya"),
        WEIGHT(4, "AngelDoctor://tizhong"),
        BLOOD_SUGAR(5, "AngelDoctor://xuetang"),
        INTAKE_CALORIES(9, "AngelDoctor://yinshi"),
        SLEEP(19, "angeldoctor://kmp/main?router=route.SleepDetail");

        companion object {
            /**
             * This is a linear search over the entries, so 5 yields `BLOOD_SUGAR` and 3 yields
             * null.
             */
            fun getByType(type: Int?): MonitorType? {
                return entries.firstOrNull{
                    it.type == type
                }
            }
        }
    }
}
