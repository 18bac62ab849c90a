package com.daltalix.fhrinstruments.refresh.main.home.model.httpbean

/**
 * 经期信息
 * @param period 第几次经期
 * @param dayInPhase 多少号
 * @param resultCode 0 经期 6 排卵期 7 排卵日 2 易孕期 3 安全期
 * @param ovulationDate 格式yyyy-MM-dd 可能有可能没有
 * @param ovulationFlag 0 非排卵期 1 排卵期 ovulationFlag为1取ovulationDate 显示排卵日 否则取pregnancyRate显示 几率
 * @param pregnancyRate 怀孕几率
 * @param predictedCycle 是否预测 true是预测 false不是
 * @param totalDaysInPhase totalDaysInPhase 多少天
 * @param periodDescription 月经期的描述
 */
data class MenstrualPhaseResult(
    val period: Int?,
    val dayInPhase: Int?,
    val resultCode: Int?,
    val ovulationDate: String?,
    val ovulationFlag: Int?,
    val pregnancyRate: String?,
    val predictedCycle: Boolean?,
    val totalDaysInPhase: Int?,
    val periodDescription: String?
)
