/*
 * Checks that chart2's R ids line up with the app module's. A chart must read an attribute given
 * through them, and both R classes must give the same numbers, which the resources name as
 * expected.
 */
package com.daltalix.chart2;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.AttributeSet;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The given chart R class and the resource package built by aapt share one id space (res/values/public.xml). */
@RunWith(RobolectricTestRunner.class)
public class PinnedAttrTest {

    @Test
    public void chartReadsItsAttributeThroughTheGivenStyleable() {
        Context context = ApplicationProvider.getApplicationContext();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adOneScreenMinute, "5")
                .build();

        // Only the constructor receives attrs here, so the 5 has to reach the chart through it.
        DoctorFHRAndTocoBaseChartView chart = new DoctorFHRAndTocoBaseChartView(context, attrs);

        // two columns a minute plus 3; the default of 10 minutes would give 23
        assertEquals(13, chart.getVerticalLineNumber());
    }

    @Test
    public void givenAndGeneratedIdsNameTheSameResources() {
        Context context = ApplicationProvider.getApplicationContext();

        assertEquals(com.daltalix.fhrinstruments.R.attr.adTocoRate, R.attr.adTocoRate);
        // Equal numbers could match by chance; the entry name ties the id to that resource in the
        // built table.
        assertEquals("adTocoRate", context.getResources().getResourceEntryName(R.attr.adTocoRate));
        assertEquals(com.daltalix.fhrinstruments.R.id.angelDoctor_chartView, R.id.angelDoctor_chartView);
        assertEquals("angelDoctor_chartView", context.getResources().getResourceEntryName(R.id.angelDoctor_chartView));
    }
}
