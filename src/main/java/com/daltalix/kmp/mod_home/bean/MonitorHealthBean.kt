/*
 * Defines a serializable payload made of a list of cards. MonitorHealthBean wraps the list, and
 * each CardBean holds shared fields plus optional nested sections for specific card kinds. Every
 * property is nullable and defaults to null, so decoding accepts any subset of keys, and callers
 * must null-check every value.
 */
package com.daltalix.kmp.mod_home.bean

import com.daltalix.kmp.healthdata.model.OnGetSportHealthCardDataBean
import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization's default Json settings, properties still at their null default are
 * left out when encoding, so an empty bean encodes as an empty object.
 */
@Serializable
data class MonitorHealthBean(
    val cardList: List<CardBean>? = null,
) {

    /**
     * Nothing here ties cardType or resultType to which nested section is filled, so any number of
     * sections may be present, including none.
     */
    @Serializable
    data class CardBean(
        val cardName: String? = null,
        val allResultList: List<Int>? = null,
        val resultType: Int? = null,
        val cardType: Int? = null,
        val monitorTime: Long? = null,
        val monitorData: List<MonitorData>? = null,
        val monitorTimeType: String? = null,
        val result: String? = null,
        val dietSportData: DietSportData? = null,
        val menstrualData: MenstrualData? = null,
        val ovulationStripData: OvulationStripData? = null,
        val moodDiaryData: MoodDiaryData? = null,
        val pharmacyData: MedicineData? = null,
        // 运动健康卡片数据
        val sportHealthData: OnGetSportHealthCardDataBean? = null,
    ) {
        /** 饮食运动卡片数据 */
        @Serializable
        data class DietSportData(
            val unit: String? = null,           // 单位
            val todayIntake: Double? = null,    // 今日摄入
            val todayConsume: Double? = null,   // 今日消耗
            val todayRemainIntake: Double? = null, // 今日剩余摄入
        )

        /**
         * 生理监测卡片数据
         */
        @Serializable
        data class MenstrualData(
            val dayOfPeriod: Int? = null,
            val isMenstrual: Int? = null,
            val nextPeriodDistance: Int? = null,
        )

        /**
         * 排卵试纸卡片数据
         */
        @Serializable
        data class OvulationStripData(
            val lhValue: String? = null,        // LH峰值
            val result: Int? = null,            // 试纸结果
            val resultName: String? = null,     // 试纸结果文本
        )


        /**
         * 心情日记卡片数据
         */
        @Serializable
        data class MoodDiaryData(
            val emotion: String? = null,        // 情绪标签名称
            val valenceScore: Int? = null,      // 效价分
        )

        /**
         * 用药提醒卡片数据
         */
        @Serializable
        data class MedicineData(
            val medicineName: String? = null,    // 药品名称
            val quantity: String? = null,        // 数量
            val specification: String? = null,   // 规格
            val unitName: String? = null,        // 剂量单位
        )

        /**
         * Name, unit and value are all strings, so consumers must parse numeric readings
         * themselves, and a missing unit decodes as null.
         */
        @Serializable
        data class MonitorData(
            val dataName: String? = null,
            val dataUnit: String? = null,
            val dataValue: String? = null,
        )
    }
}
