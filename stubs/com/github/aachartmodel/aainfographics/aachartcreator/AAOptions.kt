// Stand-in for AAChartCore-Kotlin (com.github.aachartmodel.aainfographics): a chart's full options
// (axes, legend, tooltip, series), made from an AAChartModel and then adjusted by the app.
package com.github.aachartmodel.aainfographics.aachartcreator

import com.github.aachartmodel.aainfographics.aaoptionsmodel.AALabels
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AALegend
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATitle
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATooltip
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAXAxis
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAYAxis

class AAOptions {
    var chartType: AAChartType = AAChartType.Line
    var markerRadius: Number? = null
    var xAxis: AAXAxis? = null
    var yAxis: AAYAxis? = null
    var legend: AALegend? = null
    var tooltip: AATooltip? = null
    var series: Array<out Any>? = null
}

/**
 * Only the axes, legend, marker radius and series are copied. Every other model setting is
 * dropped, where the library's conversion maps them into the chart, plotOptions and title options.
 */
fun AAChartModel.aa_toAAOptions(): AAOptions {
    val model = this
    return AAOptions().apply {
        chartType = model.chartType
        markerRadius = model.markerRadius
        xAxis = AAXAxis()
            .visible(model.xAxisVisible ?: true)
            .categories(model.categories)
            .gridLineWidth(model.xAxisGridLineWidth ?: 0)
            .tickInterval(model.xAxisTickInterval)
            .labels(AALabels().enabled(model.xAxisLabelsEnabled ?: true))
        yAxis = AAYAxis()
            .visible(model.yAxisVisible ?: true)
            .title(AATitle().text(model.yAxisTitle))
            .max(model.yAxisMax)
            .min(model.yAxisMin)
            .gridLineWidth(model.yAxisGridLineWidth ?: 1)
            .labels(AALabels().enabled(true))
        legend = AALegend().enabled(model.legendEnabled ?: true)
        tooltip = AATooltip()
        series = model.series
    }
}
