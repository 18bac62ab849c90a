// Stand-in for AAChartCore-Kotlin (com.github.aachartmodel.aainfographics): the parts of a chart's
// options. Each setting is a property and a fluent setter of the same name.
package com.github.aachartmodel.aainfographics.aaoptionsmodel

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartAlignType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartFontWeightType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartLayoutType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartLineDashStyleType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartVerticalAlignType

class AAStyle {
    var color: String? = null
    var fontSize: Number? = null
    fun color(prop: String?): AAStyle { color = prop; return this }
    fun fontSize(prop: Number?): AAStyle { fontSize = prop; return this }
}

class AAItemStyle {
    var color: String? = null
    var fontSize: Number? = null
    var fontWeight: String? = null
    fun color(prop: String?): AAItemStyle { color = prop; return this }
    fun fontSize(prop: Number?): AAItemStyle { fontSize = prop; return this }
    fun fontWeight(prop: AAChartFontWeightType): AAItemStyle { fontWeight = prop.value; return this }
}

class AATitle {
    var text: String? = null
    fun text(prop: String?): AATitle { text = prop; return this }
}

/**
 * The stub view reads no labels, so axis labels never show. Their style and the formatter string,
 * which the library runs as JavaScript in its web page, have no effect.
 */
class AALabels {
    var enabled: Boolean? = null
    var align: String? = null
    var x: Number? = null
    var style: AAStyle? = null
    var useHTML: Boolean? = null
    var formatter: String? = null
    fun enabled(prop: Boolean?): AALabels { enabled = prop; return this }
    fun align(prop: AAChartAlignType): AALabels { align = prop.value; return this }
    fun x(prop: Number?): AALabels { x = prop; return this }
    fun style(prop: AAStyle?): AALabels { style = prop; return this }
    fun useHTML(prop: Boolean?): AALabels { useHTML = prop; return this }
    fun formatter(prop: String?): AALabels { formatter = prop; return this }
}

class AALabel {
    var text: String? = null
    var x: Number? = null
    var y: Number? = null
    var style: AAStyle? = null
    var textAlign: String? = null
    var verticalAlign: String? = null
    var rotation: Number? = null
    var formatter: String? = null
    fun text(prop: String?): AALabel { text = prop; return this }
    fun x(prop: Number?): AALabel { x = prop; return this }
    fun y(prop: Number?): AALabel { y = prop; return this }
    fun style(prop: AAStyle?): AALabel { style = prop; return this }
    fun textAlign(prop: AAChartAlignType): AALabel { textAlign = prop.value; return this }
    fun verticalAlign(prop: String?): AALabel { verticalAlign = prop; return this }
    fun rotation(prop: Number?): AALabel { rotation = prop; return this }
    fun formatter(prop: String?): AALabel { formatter = prop; return this }
}

/**
 * The stub view draws a plot line's value, colour, width and dash, but never its label.
 */
class AAPlotLinesElement {
    var color: String? = null
    var value: Number? = null
    var width: Number? = null
    var dashStyle: String? = null
    var label: AALabel? = null
    fun color(prop: String?): AAPlotLinesElement { color = prop; return this }
    fun value(prop: Number?): AAPlotLinesElement { value = prop; return this }
    fun width(prop: Number?): AAPlotLinesElement { width = prop; return this }
    fun dashStyle(prop: AAChartLineDashStyleType): AAPlotLinesElement { dashStyle = prop.value; return this }
    fun label(prop: AALabel?): AAPlotLinesElement { label = prop; return this }
}

/**
 * Nothing carries this into the options in this stub, so the plot never scrolls. In Highcharts, a
 * plot narrower than minWidth becomes scrollable.
 */
class AAScrollablePlotArea {
    var minWidth: Number? = null
    var scrollPositionX: Number? = null
    fun minWidth(prop: Number?): AAScrollablePlotArea { minWidth = prop; return this }
    fun scrollPositionX(prop: Number?): AAScrollablePlotArea { scrollPositionX = prop; return this }
}

class AAInactive {
    var opacity: Number? = null
    fun opacity(prop: Number?): AAInactive { opacity = prop; return this }
}

class AAStates {
    var inactive: AAInactive? = null
    fun inactive(prop: AAInactive?): AAStates { inactive = prop; return this }
}

class AAMarker {
    var radius: Number? = null
    var enabled: Boolean? = null
    fun radius(prop: Number?): AAMarker { radius = prop; return this }
    fun enabled(prop: Boolean?): AAMarker { enabled = prop; return this }
}

/**
 * The stub view shows no tooltip, so none of these settings has any effect.
 */
class AATooltip {
    var useHTML: Boolean? = null
    var formatter: String? = null
    var valueDecimals: Int? = null
    var backgroundColor: Any? = null
    var borderColor: Any? = null
    fun useHTML(prop: Boolean?): AATooltip { useHTML = prop; return this }
    fun formatter(prop: String?): AATooltip { formatter = prop; return this }
    fun valueDecimals(prop: Int?): AATooltip { valueDecimals = prop; return this }
    fun backgroundColor(prop: Any?): AATooltip { backgroundColor = prop; return this }
    fun borderColor(prop: Any?): AATooltip { borderColor = prop; return this }
}

/**
 * The stub view draws no legend, so these settings change nothing.
 */
class AALegend {
    var enabled: Boolean? = null
    var itemMarginTop: Number? = null
    var layout: String? = null
    var align: String? = null
    var verticalAlign: String? = null
    var itemStyle: AAItemStyle? = null
    fun enabled(prop: Boolean?): AALegend { enabled = prop; return this }
    fun layout(prop: AAChartLayoutType): AALegend { layout = prop.value; return this }
    fun align(prop: AAChartAlignType): AALegend { align = prop.value; return this }
    fun verticalAlign(prop: AAChartVerticalAlignType): AALegend { verticalAlign = prop.value; return this }
    fun itemStyle(prop: AAItemStyle?): AALegend { itemStyle = prop; return this }
}

/** An axis: its range and ticks, lines across the plot, labels. */
open class AAAxis<T : AAAxis<T>> {
    var visible: Boolean? = null
    var min: Number? = null
    /**
     * Of the axis settings, the stub view reads only min, max (for the y axis only), plotLines and
     * the count of x axis categories. Ticks, grid lines, titles, visibility and opposite have no
     * effect, unlike in Highcharts.
     */
    var max: Number? = null
    var tickInterval: Number? = null
    var tickPositions: Array<out Any>? = null
    var lineWidth: Number? = null
    var tickWidth: Number? = null
    var tickLength: Number? = null
    var tickPosition: String? = null
    var gridLineWidth: Number? = null
    var title: AATitle? = null
    var labels: AALabels? = null
    var plotLines: Array<out AAPlotLinesElement>? = null
    var opposite: Boolean? = null
    var startOnTick: Boolean? = null
    var endOnTick: Boolean? = null

    @Suppress("UNCHECKED_CAST")
    private fun self(): T = this as T
    fun visible(prop: Boolean?): T { visible = prop; return self() }
    fun min(prop: Number?): T { min = prop; return self() }
    fun max(prop: Number?): T { max = prop; return self() }
    fun tickInterval(prop: Number?): T { tickInterval = prop; return self() }
    fun lineWidth(prop: Number?): T { lineWidth = prop; return self() }
    fun tickWidth(prop: Number?): T { tickWidth = prop; return self() }
    fun tickLength(prop: Number?): T { tickLength = prop; return self() }
    fun tickPosition(prop: String?): T { tickPosition = prop; return self() }
    fun gridLineWidth(prop: Number?): T { gridLineWidth = prop; return self() }
    fun title(prop: AATitle?): T { title = prop; return self() }
    fun labels(prop: AALabels?): T { labels = prop; return self() }
    fun plotLines(prop: Array<out AAPlotLinesElement>?): T { plotLines = prop; return self() }
    fun opposite(prop: Boolean?): T { opposite = prop; return self() }
    fun startOnTick(prop: Boolean?): T { startOnTick = prop; return self() }
    fun endOnTick(prop: Boolean?): T { endOnTick = prop; return self() }
}

class AAYAxis : AAAxis<AAYAxis>()

class AAXAxis : AAAxis<AAXAxis>() {
    var categories: Array<out String>? = null
    fun categories(prop: Array<out String>?): AAXAxis { categories = prop; return this }
}
