/*
 * Wraps report data in typed rows for a multi-type adapter. Each subclass fixes its own itemType,
 * so the sealed set maps one-to-one onto layouts and a when over it can be exhaustive.
 */
package com.daltalix.ai.report.detail

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.daltalix.ai.report.bean.HealthItem
import com.daltalix.ai.report.bean.OverallAssessment

/**
 * One row of the AI health report. itemType picks the layout HealthReportAdapter registers: 1
 * overall, 2 detail, 3 comprehensive guidance.
 */
sealed class HealthReportItem(override val itemType: Int) : MultiItemEntity {

    class Overall(val data: OverallAssessment) : HealthReportItem(1)

    class Detail(val type: DetailType, val data: HealthItem) : HealthReportItem(2)

    class Comprehensive(val guidance: List<String>) : HealthReportItem(3)
}
