// Stand-in for AAChartCore-Kotlin (com.github.aachartmodel.aainfographics): the simple description
// of a chart that the app builds, turned into full options by aa_toAAOptions().
package com.github.aachartmodel.aainfographics.aachartcreator

import android.content.Context
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAScrollablePlotArea

/**
 * This holds only part of the library model's settings. There is no title, subtitle, colour theme
 * or background colour here, so code that sets them does not compile against this stub.
 */
class AAChartModel {
    var chartType: AAChartType = AAChartType.Line
    var animationType: AAChartAnimationType? = null
    var animationDuration: Number? = null
    var markerRadius: Number? = null
    var markerSymbol: AAChartSymbolType? = null
    var markerSymbolStyle: AAChartSymbolStyleType? = null
    var yAxisTitle: String? = null
    var yAxisVisible: Boolean? = null
    var yAxisMax: Number? = null
    var yAxisMin: Number? = null
    var yAxisGridLineWidth: Number? = null
    var xAxisVisible: Boolean? = null
    var xAxisLabelsEnabled: Boolean? = null
    var xAxisGridLineWidth: Number? = null
    var xAxisTickInterval: Number? = null
    var legendEnabled: Boolean? = null
    var dataLabelsEnabled: Boolean? = null
    /**
     * Stacking, zoomType, scrollablePlotArea, the animation settings, the marker symbol settings
     * and dataLabelsEnabled are stored but dropped by this stub's aa_toAAOptions, so they change
     * nothing that is drawn.
     */
    var stacking: AAChartStackingType? = null
    var zoomType: AAChartZoomType? = null
    var categories: Array<out String>? = null
    var scrollablePlotArea: AAScrollablePlotArea? = null
    var series: Array<out Any>? = null

    fun chartType(prop: AAChartType): AAChartModel { chartType = prop; return this }
    fun animationType(prop: AAChartAnimationType): AAChartModel { animationType = prop; return this }
    fun animationDuration(prop: Number?): AAChartModel { animationDuration = prop; return this }
    fun markerRadius(prop: Number?): AAChartModel { markerRadius = prop; return this }
    fun markerSymbol(prop: AAChartSymbolType): AAChartModel { markerSymbol = prop; return this }
    fun markerSymbolStyle(prop: AAChartSymbolStyleType): AAChartModel { markerSymbolStyle = prop; return this }
    fun yAxisTitle(prop: String?): AAChartModel { yAxisTitle = prop; return this }
    fun yAxisVisible(prop: Boolean?): AAChartModel { yAxisVisible = prop; return this }
    fun yAxisMax(prop: Number?): AAChartModel { yAxisMax = prop; return this }
    fun yAxisMin(prop: Number?): AAChartModel { yAxisMin = prop; return this }
    fun yAxisGridLineWidth(prop: Number?): AAChartModel { yAxisGridLineWidth = prop; return this }
    fun xAxisVisible(prop: Boolean?): AAChartModel { xAxisVisible = prop; return this }
    fun xAxisLabelsEnabled(prop: Boolean?): AAChartModel { xAxisLabelsEnabled = prop; return this }
    fun xAxisGridLineWidth(prop: Number?): AAChartModel { xAxisGridLineWidth = prop; return this }
    fun xAxisTickInterval(prop: Number?): AAChartModel { xAxisTickInterval = prop; return this }
    fun legendEnabled(prop: Boolean?): AAChartModel { legendEnabled = prop; return this }
    fun dataLabelsEnabled(prop: Boolean?): AAChartModel { dataLabelsEnabled = prop; return this }
    fun stacking(prop: AAChartStackingType): AAChartModel { stacking = prop; return this }
    fun zoomType(prop: AAChartZoomType): AAChartModel { zoomType = prop; return this }
    fun categories(prop: Array<out String>?): AAChartModel { categories = prop; return this }
    fun scrollablePlotArea(prop: AAScrollablePlotArea?): AAChartModel { scrollablePlotArea = prop; return this }
    fun series(prop: Array<out Any>?): AAChartModel { series = prop; return this }

    /** Builds a model step by step; the stand-in draws no chart title, so setTitle keeps none. */
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private val model = AAChartModel()

        fun setChartType(prop: AAChartType): Builder { model.chartType(prop); return this }
        fun setTitle(@Suppress("UNUSED_PARAMETER") prop: String): Builder = this
        fun setYAxisTitle(prop: String): Builder { model.yAxisTitle(prop); return this }
        fun setLegendEnabled(prop: Boolean): Builder { model.legendEnabled(prop); return this }
        fun setXAxisTickInterval(prop: Int): Builder { model.xAxisTickInterval(prop); return this }
        fun setYAxisGridLineWidth(prop: Float): Builder { model.yAxisGridLineWidth(prop); return this }
        fun setScrollablePlotArea(prop: AAScrollablePlotArea): Builder { model.scrollablePlotArea(prop); return this }
        fun setSeries(vararg prop: Any): Builder { model.series(prop); return this }
        fun build(): AAChartModel = model
    }
}
