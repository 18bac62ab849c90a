package com.daltalix.chart.premature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.daltalix.chart.detail.FetalRecords;
import com.daltalix.common.upload.bean.FetalRecord;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The early-heart monitor's live chart: it takes two samples a second, and a movement marks the
 * moment of the monitor's clock ("mm:ss") at which it came.
 */
@RunWith(RobolectricTestRunner.class)
public class PrematureChartMarkersTest {

    /** Keeps the marks the chart draws without a bitmap: 6 px wide, 12 px tall. */
    private static class MarkCanvas extends Canvas {
        final List<RectF> marks = new ArrayList<>();

        MarkCanvas(Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        public void drawRect(float left, float top, float right, float bottom, Paint paint) {
            if (right - left == 6 && bottom - top == 12) {
                marks.add(new RectF(left, top, right, bottom));
            }
            super.drawRect(left, top, right, bottom, paint);
        }
    }

    @Test
    public void aMovementTheDeviceCountsSitsWhereOneMarkedAtTheSameTimeDoes() {
        Context context = ApplicationProvider.getApplicationContext();
        PrematureFHRAndTocoScrollLineView chart = new PrematureFHRAndTocoScrollLineView(context);
        chart.setHaveToco(false);
        // 100 s of readings
        for (int i = 0; i < 200; i++) {
            chart.addData(140);
        }
        ArrayList<FetalRecords> marked = new ArrayList<>();
        marked.add(new FetalRecord("01:05"));
        ArrayList<FetalRecords> counted = new ArrayList<>();
        counted.add(new FetalRecord("01:05"));
        chart.notify(marked);
        chart.notifyAuto(counted);
        chart.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        chart.layout(0, 0, chart.getMeasuredWidth(), chart.getMeasuredHeight());

        MarkCanvas canvas = new MarkCanvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);

        // the hand-marked one is drawn 20 px above the counted one
        assertEquals(2, canvas.marks.size());
        RectF hand = canvas.marks.get(0).top < canvas.marks.get(1).top ? canvas.marks.get(0) : canvas.marks.get(1);
        RectF device = hand == canvas.marks.get(0) ? canvas.marks.get(1) : canvas.marks.get(0);
        assertEquals(20f, device.top - hand.top, 0.01f);
        assertEquals(hand.centerX(), device.centerX(), 0.01f);
    }

    // A trace restarted by restView fills the first screen and the chart scrolls on with it.
    @Test
    public void aRestartedTraceScrollsOnWhenItFillsTheFirstScreen() {
        Context context = ApplicationProvider.getApplicationContext();
        PrematureFHRAndTocoScrollLineView chart = new PrematureFHRAndTocoScrollLineView(context);
        // the chart grows well past its first screen
        for (int i = 0; i < 200; i++) {
            chart.addData(140);
        }
        chart.restView();
        int[] scrolls = {0};
        chart.setFullScrollListener(() -> scrolls[0]++);
        // enough to fill the first screen (3 x 20 readings)
        for (int i = 0; i < 60; i++) {
            chart.addData(140);
        }

        assertEquals(1, scrolls[0]);
    }

    // With the toco section shown, the minute labels sit in the gap above the toco grid, not on it.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMinuteLabelsSitAboveTheTocoGrid() {
        Context context = ApplicationProvider.getApplicationContext();
        PrematureFHRAndTocoScrollLineView chart = new PrematureFHRAndTocoScrollLineView(context);
        chart.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        chart.layout(0, 0, chart.getMeasuredWidth(), chart.getMeasuredHeight());
        Paint minutes = chart.getTextPaint();
        float[] lowestLabel = {0};
        float[] tocoTop = {Float.MAX_VALUE};
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (paint == minutes) {
                    lowestLabel[0] = Math.max(lowestLabel[0], y);
                }
                super.drawText(text, x, y, paint);
            }

            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                // the toco section's vertical lines; the fhr section's start at the top padding
                if (startX == stopX && startY > chart.paddingTop) {
                    tocoTop[0] = Math.min(tocoTop[0], startY);
                }
                super.drawLine(startX, startY, stopX, stopY, paint);
            }
        };
        chart.draw(canvas);

        assertTrue(lowestLabel[0] + " / " + tocoTop[0], lowestLabel[0] > 0 && lowestLabel[0] < tocoTop[0]);
    }
}
