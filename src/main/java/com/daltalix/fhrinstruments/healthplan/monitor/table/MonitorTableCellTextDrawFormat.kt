/*
 * Draws the body cells of a monitor table on top of an image-resource cell format. Each cell first
 * gets the parent image pass, which takes its drawable id from getResourceID. Cell values other
 * than "0" and "1" are then drawn as newline-split text. When isSugar is set, cells are given
 * fixed sizes instead of the sizes the parent measures. Split results are cached per value string
 * in valueMap so that repeated draws can reuse the same array.
 */
package com.daltalix.fhrinstruments.healthplan.monitor.table

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import com.bin.david.form.core.TableConfig
import com.bin.david.form.data.CellInfo
import com.bin.david.form.data.column.Column
import com.bin.david.form.data.format.draw.ImageResDrawFormat
import com.bin.david.form.utils.DrawUtils
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.notNullOrBack
import com.daltalix.common.utils.spToPx
import com.daltalix.common.utils.toPx
import java.lang.ref.SoftReference
import java.util.LinkedHashMap

/**
 * The image width and height passed to the parent are both 10 after toPx conversion, and isSugar
 * changes only the measured cell size.
 */
class MonitorTableCellTextDrawFormat(private val isSugar: Boolean=false) : ImageResDrawFormat<String>(10.toPx(), 10.toPx()) {
    /**
     * Maps each cell value to its split lines; if a SoftReference has been cleared, getSplitString
     * splits the value again and replaces the entry.
     */
    private val valueMap: MutableMap<String, SoftReference<Array<String>?>> = LinkedHashMap()
    /**
     * Only t equal to "1" maps to a drawable; any other t, including null, returns 0.
     */
    override fun getResourceID(t: String?, value: String?, position: Int): Int {
        return when (t) {
            "1" -> {
                R.mipmap.pay_chose
            } else -> {
                0
            }
        }
    }
    override fun measureWidth(column: Column<String>?, position: Int, config: TableConfig?): Int {
        if (!isSugar) return super.measureWidth(column, position, config)
        return 30.toPx()
    }

    override fun measureHeight(column: Column<String>?, position: Int, config: TableConfig?): Int {
        if (!isSugar) return super.measureHeight(column, position, config)
        // Position 7 measures 38 in toPx units, and every other position measures 34.
        return if (position == 7) 38.toPx() else 34.toPx()
    }

    override fun draw(c: Canvas?, rect: Rect?, cellInfo: CellInfo<String>?, config: TableConfig?) {
        // The image pass runs first, so any text drawn below is painted over it.
        super.draw(c, rect, cellInfo, config)
        // The values "0" and "1" get no text, and neither does a null value or one that fails
        // notNullOrBack.
        if (cellInfo != null && cellInfo.value != null && cellInfo.value.notNullOrBack() && cellInfo.value != "0" && cellInfo.value != "1") {
            val p = config!!.paint!!
            // The style color, the background-format color and the zoom applied here are then
            // overridden for alignment, size and color, so the text always ends up 10sp in this
            // gray.
            setTextPaint(config, cellInfo, p)
            if (cellInfo.column.textAlign != null) {
                p.textAlign = cellInfo.column.textAlign
            }
            p.textSize = 10.spToPx().toFloat()
            p.color = Color.parseColor("#7F8084")
            // For example, "120\nHigh" is drawn as two lines.
            drawText(c, cellInfo.value, rect, p)
        }
    }
    /**
     * 绘制过长的数据
     * @param c
     * @param data
     * @param rect
     * @param p
     */
    protected fun drawText(c: Canvas?, data: String?, rect: Rect?, p: Paint?) {
        DrawUtils.drawMultiText(c, p, rect, getSplitString(data))
    }
    /**
     * 设置绘制text的画笔
     *
     * @param config
     * @param cellInfo
     * @param paint
     */
    fun setTextPaint(config: TableConfig, cellInfo: CellInfo<String>, paint: Paint) {
        config.contentStyle.fillPaint(paint)
        val format = config.contentCellBackgroundFormat
        if (format != null) {
            // A color of 0 from the background format means no override, so the style color is
            // kept.
            if (format.getTextColor(cellInfo) != 0) {
                paint.color = format.getTextColor(cellInfo)
            }
        }
        // The zoom scales the style size; for example, 12px at zoom 1.5 becomes 18px.
        paint.textSize = paint.textSize * config.zoom
    }

    /**
     * Resources are resolved through the application instance rather than a view context.
     */
    override fun getContext(): Context {
        return BaseApplication.instance
    }

    private fun getSplitString(data: String?): Array<String>? {
        if (data == null) return null
        var tempValues: Array<String>? = null
        if (valueMap[data] != null) {
            val softReference = valueMap[data]
            if (softReference != null) {
                tempValues = softReference.get()
            }
        }
        if (tempValues == null) {
            val spiltCharacter = "\n"
            // A value with no newline yields a one-element array that holds the whole string.
            tempValues = Regex(spiltCharacter).split(data, 0).toTypedArray()
            valueMap[data] = SoftReference(tempValues)
        }
        return tempValues
    }
}
