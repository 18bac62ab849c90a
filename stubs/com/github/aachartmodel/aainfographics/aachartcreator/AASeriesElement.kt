// Stand-in for AAChartCore-Kotlin (com.github.aachartmodel.aainfographics): one series of a chart:
// its points (numbers, null for a gap, or [low, high] pairs for a range) and how it is drawn.
package com.github.aachartmodel.aainfographics.aachartcreator

import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarker
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAStates

/**
 * Name, borderWidth, marker and states are stored but never read by the stub's AAChartView. So no
 * series names, column borders, point markers or hover fading appear, unlike in the library.
 */
class AASeriesElement {
    var name: String? = null
    var type: String? = null
    var color: Any? = null
    var fillColor: Any? = null
    var fillOpacity: Number? = null
    var lineWidth: Number? = null
    var borderWidth: Number? = null
    var connectNulls: Boolean? = null
    var zIndex: Int? = null
    var marker: AAMarker? = null
    var states: AAStates? = null
    var data: Array<out Any?>? = null

    fun name(prop: String?): AASeriesElement { name = prop; return this }
    fun type(prop: AAChartType): AASeriesElement { type = prop.value; return this }
    fun color(prop: Any?): AASeriesElement { color = prop; return this }
    fun fillColor(prop: Any?): AASeriesElement { fillColor = prop; return this }
    fun fillOpacity(prop: Number?): AASeriesElement { fillOpacity = prop; return this }
    fun lineWidth(prop: Number?): AASeriesElement { lineWidth = prop; return this }
    fun borderWidth(prop: Number?): AASeriesElement { borderWidth = prop; return this }
    fun connectNulls(prop: Boolean?): AASeriesElement { connectNulls = prop; return this }
    fun zIndex(prop: Int?): AASeriesElement { zIndex = prop; return this }
    fun marker(prop: AAMarker?): AASeriesElement { marker = prop; return this }
    fun states(prop: AAStates?): AASeriesElement { states = prop; return this }
    fun data(prop: Array<out Any?>?): AASeriesElement { data = prop; return this }
}
