/*
 * Models a health-monitoring payload as nested data classes: a nullable list of cards, each with a
 * name, type codes, a time and optional sections for readings, diet and exercise, menstrual,
 * ovulation-strip, mood and missed-medication data. Nothing here parses or checks values, so every
 * caller must handle null fields.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.httpbean

data class MonitorHealthBean (
    val cardList: List<CardBean>?
) {
    /**
     * Only the last three sections default to null, so every other field must be passed, even when
     * its value is null.
     */
    data class CardBean(
        val cardName: String?,
        val allResultList: List<Int>?,
        val resultType: Int?,
        val cardType: Int?,
        val monitorTime: Long?,//结果时间
        val monitorData: List<MonitorData>?,//监测数据
        val monitorTimeType: String?,
        val result: String?,//健康预警结果
        val dietSportData: DietSportData?,//饮食运动数据
        val menstrualData: MenstrualData?,//经期
        val ovulationStripData: OvulationStripData? = null, // 排卵试纸
        val moodDiaryData: MoodDiaryData? = null,        // 情绪
        val pharmacyData: MedicineData? = null      // 漏服药物
    ) {

        /**
         * Both the value and its unit are strings, so any arithmetic needs the caller to convert
         * them first.
         */
        data class MonitorData(
            val dataName: String?,
            val dataUnit: String?,
            val dataValue: String?
        )

        data class DietSportData(
            val unit: String?,
            val todayIntake: Double?,
            val todayConsume: Double?,
            val todayRemainIntake: Double?
        )

        /**
         * The menstrual flag is an Int, not a Boolean.
         */
        data class MenstrualData(
            val dayOfPeriod: Int?,
            val isMenstrual: Int?,
            val nextPeriodDistance: Int?
        )

        data class OvulationStripData(
            val lhValue: String? = null, // lh值
            val result: Int? = null, // 排卵试纸检测结果
            val resultName: String? = null // 排卵试纸检测结果名称
        )

        data class MoodDiaryData(
            val emotion: String? = null,
            val valenceScore: Int? = null
        )

        data class MedicineData(
            val medicineName: String? = null,
            val quantity: String? = null,
            val specification: String? = null,
            val unitName: String? = null
        )
    }
}
