/*
 * Table cell text drawer that sets up the paint as the base class does, applies the column's text
 * alignment when one is set, and then forces a fixed text size.
 */
package com.daltalix.fhrinstruments.homehealth.fragment

import android.graphics.Canvas
import android.graphics.Rect
import com.bin.david.form.core.TableConfig
import com.bin.david.form.data.CellInfo
import com.bin.david.form.data.format.draw.TextDrawFormat

class FormTextDrawFormat<T>(val textSize: Float) : TextDrawFormat<T>() {
    override fun draw(canvas: Canvas?, rect: Rect?, cellInfo: CellInfo<T>?, config: TableConfig?) {
        val paint = config!!.paint
        // 设置默认画笔属性
        setTextPaint(config, cellInfo, paint)
        if (cellInfo!!.column.textAlign != null) {
            paint.textAlign = cellInfo.column.textAlign
        }

        // Assigned after setTextPaint so this size overrides whatever size the base style applied.
        paint.textSize = textSize
        drawText(canvas, cellInfo.value, rect, paint)
    }
}
