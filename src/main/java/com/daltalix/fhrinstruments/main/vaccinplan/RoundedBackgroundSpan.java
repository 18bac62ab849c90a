/*
 * Draws a range of text as a tag: a filled rounded rectangle with a border behind it, and the text
 * in its own color. The constructors turn dp sizes into pixels once, using the screen density, and
 * store them in the fields that getSize and draw read. getSize reserves the text width, plus
 * horizontal padding on both sides, plus a right margin. draw fills and strokes only the padded
 * part, leaving the margin as a gap before the following text.
 */
package com.daltalix.fhrinstruments.main.vaccinplan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundedBackgroundSpan extends ReplacementSpan {

    private static final int DEFAULT_CORNER_RADIUS = 4;        // 默认圆角半径（dp）
    private static final int DEFAULT_BORDER_WIDTH = 1;          // 默认边框宽度（dp）
    private static final int DEFAULT_PADDING_X = 5;             // 默认水平内边距（dp）
    private static final int DEFAULT_PADDING_Y = 2;             // 默认垂直内边距（dp）
    private static final int DEFAULT_MARGIN_RIGHT = 4;          // 默认右侧外边距(dp)

    private int bgColor;                // 背景填充色
    private int borderColor;            // 边框颜色
    private int textColor;              // 文字颜色

    private float cornerRadius;         // 圆角半径（px）
    private float borderWidth;          // 边框宽度（px）
    private float paddingX;             // 水平内边距（px）
    private float paddingY;             // 垂直内边距（px）
    private float marginRight;          // 右侧外边距（px）

    /**
     * Uses the dp defaults: corner 4, border 1, padding 5 across and 2 down, and margin 4.
     */
    public RoundedBackgroundSpan(Context context, int bgColor, int borderColor, int textColor) {
        this(
                context,
                bgColor,
                borderColor,
                textColor,
                DEFAULT_CORNER_RADIUS,
                DEFAULT_BORDER_WIDTH,
                DEFAULT_PADDING_X,
                DEFAULT_PADDING_Y,
                DEFAULT_MARGIN_RIGHT);
    }

    public RoundedBackgroundSpan(Context context, int bgColor, int borderColor, int textColor, float cornerRadiusDp, float borderWidthDp, float paddingXDp, float paddingYDp, float marginRightDp) {
        super();
        this.bgColor = bgColor;
        this.borderColor = borderColor;
        this.textColor = textColor;
        // Example: at density 2, the default 5dp horizontal padding becomes 10px.
        float density = context.getResources().getDisplayMetrics().density;
        this.cornerRadius = cornerRadiusDp * density;
        this.borderWidth = borderWidthDp * density;
        this.paddingX = paddingXDp * density;
        this.paddingY = paddingYDp * density;
        this.marginRight = marginRightDp * density;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left untouched, so the line keeps the text's own height. Example at density 2 with
        // 40px of text: 40 + 2*10 + 8 = 68, and the cast drops any fraction.
        return (int) (paint.measureText(text, start, end) + 2 * paddingX + marginRight);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The Paint is shared with the rest of the layout, so its color, style and stroke width
        // are saved here and restored at the end.
        int savedColor = paint.getColor();
        Paint.Style savedStyle = paint.getStyle();
        float savedStrokeWidth = paint.getStrokeWidth();

        float textWidth = paint.measureText(text, start, end);
        Paint.FontMetrics fm = paint.getFontMetrics();

        // 计算背景矩形（不含外边距）
        float bgTop = top + (bottom - top) / 2 - (fm.descent - fm.ascent) * 1.3f / 2;
        // The box is 1.3 times the font height and centered on the line; (bottom - top) / 2 uses
        // integer division. Example: top 0, bottom 60, ascent -20 and descent 5 give a box 32.5
        // high, from 13.75 to 46.25.
        float bgBottom = top + (bottom - top) / 2 + (fm.descent - fm.ascent) * 1.3f / 2;
        // Inset by half the border width so the stroke, which is drawn centered on the edge, stays
        // inside the box.
        RectF rectF = new RectF(x + borderWidth / 2, bgTop + borderWidth / 2, x + textWidth + 2 * paddingX - borderWidth / 2, bgBottom - borderWidth / 2);

        // 绘制背景
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        // 绘制边框
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        // 计算文字基线
        float baseline = top + (bottom - top) / 2 - (fm.descent + fm.ascent) / 2;
        // 绘制文字
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(savedStrokeWidth);
        // The baseline is the line center minus the midpoint of ascent and descent, which centers
        // the glyphs; with the numbers above it is 30 + 7.5 = 37.5. The text starts paddingX after
        // x.
        canvas.drawText(text, start, end, x + paddingX, baseline, paint);

        // 恢复原始画笔状态
        paint.setColor(savedColor);
        paint.setStyle(savedStyle);
        paint.setStrokeWidth(savedStrokeWidth);

    }

}
