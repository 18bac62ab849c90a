/*
 * Checks that common's R and the app module's R give the same ids for a string and a colour, and
 * that each id resolves to its value.
 */
package com.daltalix.common;
import static org.junit.Assert.assertEquals;
import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test; import org.junit.runner.RunWith; import org.robolectric.RobolectricTestRunner;
@RunWith(RobolectricTestRunner.class)
public class PinnedResourcesTest {
    @Test public void commonAndAppRReadTheSameStringAndColour() {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals(com.daltalix.fhrinstruments.R.string.not_bound_device, R.string.not_bound_device);
        // Reading the values ties the ids to the actual resources, not just to each other.
        assertEquals("未绑定设备", context.getString(R.string.not_bound_device));
        assertEquals(com.daltalix.fhrinstruments.R.color.theme_color_pink, R.color.theme_color_pink);
        assertEquals(0xFFFF406F, context.getColor(R.color.theme_color_pink));
    }
}
