/*
 * Both getSize and draw scale the shared paint's text size by textSizeScale, measure the same
 * character range with it, and put the paint's settings back before returning, so the width
 * reserved at layout time matches the width painted and the text after the span is unaffected.
 */
package com.daltalix.ai.citation;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 行内引用角标的圆角背景绘制。
 * <p>测量和绘制时都临时切换为缩小后的字号，结束后恢复原字号，使角标比周围文字小一号。</p>
 */
public class RoundedBackgroundSpan extends ReplacementSpan {

    private final int backgroundColor;
    private final int textColor;
    private final float cornerRadius;
    private final int paddingLeft;
    private final int paddingRight;
    /** 角标文字相对当前 Span 字号的缩放比例（小于 1 = 更小一号）。 */
    private final float textSizeScale;

    /** 默认缩放比例。 */
    private static final float DEFAULT_TEXT_SIZE_SCALE = 0.82f;

    public RoundedBackgroundSpan(int backgroundColor, int textColor,
                                 float cornerRadius, int paddingLeft, int paddingRight) {
        this(backgroundColor, textColor, cornerRadius, paddingLeft, paddingRight, DEFAULT_TEXT_SIZE_SCALE);
    }

    public RoundedBackgroundSpan(int backgroundColor, int textColor,
                                 float cornerRadius, int paddingLeft, int paddingRight,
                                 float textSizeScale) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.cornerRadius = cornerRadius;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.textSizeScale = textSizeScale;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       @Nullable Paint.FontMetricsInt fm) {
        // 测量时使用缩小后的字号，使宽度与实际绘制一致
        float originalSize = paint.getTextSize();
        paint.setTextSize(originalSize * textSizeScale);
        float textWidth = paint.measureText(text, start, end);
        // Width is left padding plus scaled text width plus right padding, truncated to int; e.g.
        // 10 + 31.6 + 10 gives 51.
        int width = (int) (paddingLeft + textWidth + paddingRight);
        // The paint is shared with the rest of the line, so its original size must be restored
        // before returning.
        paint.setTextSize(originalSize);
        return width;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        int originalColor = paint.getColor();
        Paint.Style originalStyle = paint.getStyle();
        float originalTextSize = paint.getTextSize();

        // 切换为更小的字号进行绘制——保证角标整体小一号
        float scaledSize = originalTextSize * textSizeScale;
        paint.setTextSize(scaledSize);

        float textWidth = paint.measureText(text, start, end);
        Paint.FontMetrics fm = paint.getFontMetrics();

        // 背景高度基于缩小后的字号，上下各额外外扩文字高度的 18%
        float contentHeight = fm.bottom - fm.top;
        float shrinkInset = contentHeight * 0.18f;
        // fm.top is negative, so adding it to the baseline y moves upward; the inset pushes
        // further out, e.g. a content height of 20 adds 3.6 px above and below.
        float bgTop = y + fm.top - shrinkInset;
        float bgBottom = y + fm.bottom + shrinkInset;

        // Spans exactly the width that getSize reported, starting at x.
        RectF bgRect = new RectF(x, bgTop, x + paddingLeft + textWidth + paddingRight, bgBottom);
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        // 胶囊形（左右完全圆弧），与 cornerRadius 参数无关
        float capsuleRadius = bgRect.height() / 2f;
        canvas.drawRoundRect(bgRect, capsuleRadius, capsuleRadius, paint);

        paint.setColor(textColor);
        // The style is reset because FILL was set for the background; the text sits on the line's
        // baseline y, shifted by the left padding.
        paint.setStyle(originalStyle);
        canvas.drawText(text, start, end, x + paddingLeft, y, paint);

        // Style was already restored above; color and size are put back so later text on the line
        // draws as before.
        paint.setColor(originalColor);
        paint.setTextSize(originalTextSize);
    }
}
