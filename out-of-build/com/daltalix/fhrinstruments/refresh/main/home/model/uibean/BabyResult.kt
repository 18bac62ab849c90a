package com.daltalix.fhrinstruments.refresh.main.home.model.uibean

/**
 * 孕育响应结果
 * @param beginDay 开始计算天数
 * @param growthHintList 宝宝系列 每月提示规则
 * @param weight 体重
 * @param maxWeeks 宝宝系列 最大周数
 * @param weeks 宝宝系列 当前周数
 * @param pregnancyStatus 孕期状态
 */
data class BabyResult(
        val beginDay: Int? = null,
        val createId: String? = null,
        val createTime: String? = null,
        val growthHintList: List<GrowthHintList>? = null,
        val head: String? = null,
        val height: String? = null,
        val id: String? = null,
        val maxWeeks: Int? = null,
        val modifyId: String? = null,
        val modifyTime: String? = null,
        val notice: String? = null,
        val status: Int? = null,
        val topHipLength: String? = null,
        val weeks: Int? = null,
        val weight: String? = null,
        val fetalImgUrl: String? = null,
        val pregnancyStatus: Int? = null,
        val isPregnancying: Boolean? = null,
        val pregnantDay: String? = null,
        val pregnantWeek: String? = null,
        val babyYear : String? = null,
        val babyMonth : String? = null,
        val bornDay : String? = null,

        //生理期相关
        val period : Int? = null ,
        val predictedCycle : Boolean? = null ,
        val showImproveSection : Boolean? = null ,

        //排卵相关
        val dayInPhase : Int? = null,
        val ovulationDate : Int? = null,
        val ovulationFlag : Int? = null
)
