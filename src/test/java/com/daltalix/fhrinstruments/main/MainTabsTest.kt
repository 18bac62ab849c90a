/*
 * Both tests click the bottom bar's items by index. They then read which tag-named fragment is
 * visible or which activity was started. Fragments are found as main_fragment plus the tab index,
 * so index 3 pairs with main_fragment3 and index 0 with the home page, main_fragment0.
 */
package com.daltalix.fhrinstruments.main

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.chaychan.library.BottomBarLayout
import com.daltalix.common.utils.CommonJumpUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.SignedInScreens
import com.daltalix.fhrinstruments.refresh.main.KnowledgeFragment
import com.daltalix.kmp.overseas.KMPMainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The main screen's bottom bar: a tab shows its page in place of the home page; the raised AI tab
 * opens the AI home and leaves the page shown; the tab a link opens the screen on gives way to the
 * one the user then picks.
 */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest : SignedInScreens() {

    @Test
    fun knowledgeTabShowsItsPageAndTheAiTabOpensTheAiHome() {
        val main = main()
        val bar = main.findViewById<BottomBarLayout>(R.id.bottomBarLayout)
        // Index 3 is the knowledge tab. The 100 ms of main-looper time lets the fragment switch
        // and anything it posted finish before visibility is read.
        bar.getBottomItem(3).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val knowledge = main.supportFragmentManager.findFragmentByTag("main_fragment3")
        assertTrue(knowledge is KnowledgeFragment)
        assertTrue(knowledge!!.isVisible)
        assertFalse(main.supportFragmentManager.findFragmentByTag("main_fragment0")!!.isVisible)

        // Index 2 shows no page of its own and instead starts another activity. currentItem
        // staying 3 shows that the bar did not move to it.
        bar.getBottomItem(2).performClick()
        val ai = shadowOf(main).nextStartedActivity
        assertEquals(KMPMainActivity::class.java.name, ai.component?.className)
        assertEquals("route.AiHome", ai.getStringExtra("router"))
        assertEquals(3, bar.currentItem)
    }

    @Test
    fun aLinksTabGivesWayToTheTabTheUserPicks() {
        // The community link opens the main screen on its tab.
        val app = ApplicationProvider.getApplicationContext<Application>()
        // goCommunity only starts an intent. That intent is taken from the application's shadow
        // and used to build MainActivity, so the screen sees the link's extras when it is created.
        CommonJumpUtils.goCommunity(app)
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        try {
            val main = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            val bar = main.findViewById<BottomBarLayout>(R.id.bottomBarLayout)
            // Index 1 is the tab the community link selects.
            assertEquals(1, bar.currentItem)

            bar.getBottomItem(0).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Back from a screen opened over it, the main screen still shows the home page.
            controller.pause().resume()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertEquals(0, bar.currentItem)
            assertTrue(main.supportFragmentManager.findFragmentByTag("main_fragment0")!!.isVisible)
        } finally {
            // The controller was built here rather than by main(), so this test tears it down
            // itself, whether or not an assertion failed.
            controller.pause().stop().destroy()
        }
    }
}
