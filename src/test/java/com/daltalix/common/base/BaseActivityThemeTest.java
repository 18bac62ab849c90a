/*
 * Starts one screen per test through full Robolectric setup and inspects the theme it ends with;
 * each test is named for the base class its screen stands for. The shared check reads an AppCompat
 * attribute from the screen's theme, then asks that the screen did not finish.
 */
package com.daltalix.common.base;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.TypedArray;

import androidx.test.core.app.ApplicationProvider;

import com.daltalix.common.preview.PreviewActivity;
import com.daltalix.common.utils.mmkv.MMKVTools;
import com.daltalix.devicelib.SelectDeviceActivity;
import com.daltalix.common.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Screens on the common base classes start under the app's theme: an AppCompat theme, which
 * AppCompatActivity needs before it sets its content.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseActivityThemeTest {

    /** The app's Application starts the key-value store; these screens read from it. */
    @Before
    public void startKeyValueStore() {
        MMKVTools.INSTANCE.init(ApplicationProvider.getApplicationContext());
    }

    private static void assertStartsWithAppCompatTheme(Activity activity) {
        // The attribute is read through the activity, so its own theme answers; hasValue on
        // windowActionBar is false for a theme that does not set it.
        TypedArray a = activity.obtainStyledAttributes(androidx.appcompat.R.styleable.AppCompatTheme);
        try {
            assertTrue(activity.getClass().getSimpleName() + " has no AppCompat theme",
                    a.hasValue(androidx.appcompat.R.styleable.AppCompatTheme_windowActionBar));
        } finally {
            // Recycled in finally, so the TypedArray is released even when the assertion throws.
            a.recycle();
        }
        assertTrue(activity.getClass().getSimpleName() + " did not start", !activity.isFinishing());
    }

    @Test
    public void aBaseVMActivityStartsWithItsTheme() {
        assertStartsWithAppCompatTheme(Robolectric.buildActivity(PreviewActivity.class).setup().get());
    }

    @Test
    public void aBaseBindActivityStartsWithItsTheme() {
        assertStartsWithAppCompatTheme(Robolectric.buildActivity(SearchActivity.class).setup().get());
    }

    @Test
    public void aBaseComposeActivityStartsWithItsTheme() {
        assertStartsWithAppCompatTheme(Robolectric.buildActivity(SelectDeviceActivity.class).setup().get());
    }
}
