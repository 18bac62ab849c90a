/*
 * Draws the column titles of the monitor table. Each title is split on newlines, with the results
 * cached the same way as in the cell format. draw fills the paint from the title style and lets
 * the column background format set the color only when drawBackground returns true. drawText then
 * sets the final size and color. Parent columns, the column with the specific name checked there,
 * and all titles in non-sugar tables get 13sp dark text. Every other title gets 11sp lighter text.
 * When isSugar is set, the title width and height are fixed.
 */
package com.daltalix.fhrinstruments.healthplan.monitor.table

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import com.bin.david.form.core.TableConfig
import com.bin.david.form.data.column.Column
import com.bin.david.form.data.format.title.TitleDrawFormat
import com.bin.david.form.utils.DrawUtils
import com.daltalix.common.utils.spToPx
import com.daltalix.common.utils.toPx
import java.lang.ref.SoftReference
import java.util.LinkedHashMap

class MonitorTableTitleFormat(private val isSugar: Boolean=false) : TitleDrawFormat() {
    private val valueMap: MutableMap<String, SoftReference<Array<String>>> = LinkedHashMap()

    override fun measureWidth(column: Column<*>?, config: TableConfig?): Int {
        if (isSugar){
            return 30.toPx()
        }
        return super.measureWidth(column, config)
    }

    override fun measureHeight(config: TableConfig?): Int {
        if (isSugar){
            // The title row is 40 in toPx units high for sugar tables.
            return 40.toPx()
        }
        return super.measureHeight(config)
    }

    override fun draw(c: Canvas?, column: Column<*>?, rect: Rect?, config: TableConfig?) {
        if (config == null) return
        val p = config.paint ?: return
        // Whether drawBackground returns true decides whether the format's text color is applied
        // next.
        val isSpecialBackgroud = drawBackground(c, column, rect, config)
        config.columnTitleStyle//获取标题style，然后填充给画笔
            .fillPaint(p)
        val format = config.columnCellBackgroundFormat
        if (isSpecialBackgroud && format.getTextColor(column) != 0) {
            p.color = format.getTextColor(column)
        }
        // The background and paint setup run before these null checks, so a missing canvas, column
        // or rect only skips the text.
        if (c == null) return
        if (column == null) return
        if (rect == null) return
        drawText(c, column, rect, p)
    }


    private fun drawText(c: Canvas, column: Column<*>, rect: Rect, p: Paint) {
        if (column!!.titleAlign != null) {
            p.textAlign = column.titleAlign
        }
        // The large style applies if any one of the three conditions holds, so in a non-sugar
        // table every title gets it.
        if (column!!.isParent||"睡前" == column!!.getColumnName()||!isSugar) {
            p.textSize = 13.spToPx().toFloat()
            p.color = Color.parseColor("#352E30")
        } else {
            p.textSize = 11.spToPx().toFloat()
            p.color = Color.parseColor("#888485")
        }
        DrawUtils.drawMultiText(c, p, rect, getSplitString(column!!.getColumnName()))
    }

    private fun getSplitString(data: String?): Array<String>? {
        if (data == null) return null
        var tempValues: Array<String>? = null
        // A cleared SoftReference makes tempValues stay null, which forces a fresh split that
        // overwrites the stale entry.
        if (valueMap[data] != null) {
            val softReference = valueMap[data]
            if (softReference != null) {
                tempValues = softReference.get()
            }
        }
        if (tempValues == null) {
            val spiltCharacter = "\n"
            tempValues = Regex(spiltCharacter).split(data, 0).toTypedArray()
            valueMap[data] = SoftReference(tempValues)
        }
        return tempValues
    }
}
