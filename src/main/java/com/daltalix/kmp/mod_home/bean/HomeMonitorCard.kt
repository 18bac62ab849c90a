/*
 * Holds the display state of one home-screen health monitor card: shared text, risk and level
 * fields, plus nullable detail objects that are filled only for the matching card kind.
 */
package com.daltalix.kmp.mod_home.bean

/**
 * Only the card type and name are required, so a bare card defaults to NORMAL risk, no metrics, no
 * data, unauthorized and not loading; because it is a data class, callers can use copy to change
 * single fields.
 */
data class HomeMonitorCard(

    val cardType: HealthMonitorCardType,

    val cardName: String,

    val monitorTimeText: String = "",

    val resultText: String = "",

    val riskLevel: MonitorRiskLevel = MonitorRiskLevel.NORMAL,

    val metrics: List<HomeMonitorMetric> = emptyList(),

    val dietSportInfo: HomeDietSportMetric? = null,

    val menstrualInfo: HomeMenstrualMetric? = null,

    val ovulationInfo: HomeOvulationMetric? = null,

    val moodEmotion: String? = null,

    val medicineInfo: HomeMedicineMetric? = null,

    val subTitle: String? = null,
    val subTitleString: String? = null,
    val value: String? = null,
    val unit: String? = null, // value的单位
    val valueString: String? = null,
    val levelText: String? = null,
    val curLevel: Int? = null,
    val allLevelList: List<Int>? = null,
    val level: MonitorDataLevel? = null,
    val isShowLevel: Boolean = false, // 是否显示等级

    val hasData: Boolean = false,

    // 排卵条状图数据测量结果
    val ovulationStripResult: Int? = null,

    /**
     *  授权状态
     * - `false`:未授权（默认）
     * - `true`:已授权
     */
    val isAuthorized: Boolean=false,

    /**
     * 加载状态
     * - `false`:未加载（默认）
     * - `true`:加载中
     */
    val isLoading: Boolean = false,

    /**
     * 设备来源
     * - `null`: 无数据来源（默认）
     */
    val currentDataSource: String? = null
)
