/*
 * One test seeds the annual report answer with status 0 and opens the main screen. It then follows
 * the report from the fetch to the dialog, to the status update sent back, and to the share page.
 */
package com.daltalix.fhrinstruments.main

import android.view.View
import com.daltalix.common.web.WebActivity
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.SignedInScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * On the home tab the main screen asks for the user's annual report; an unseen one is offered
 * in a dialog and marked seen on the server, and "view" opens the report page to share.
 */
@RunWith(RobolectricTestRunner::class)
class AnnualReportTest : SignedInScreens() {

    @Test
    fun unseenReportIsOfferedAndOpensToShare() {
        answer("/mobile/v1/scrmYearReport/getYearReportByUserId", """{"id":"report-1","status":0}""")
        val main = main()

        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The update is sent apart from the dialog, so it is awaited on its own. Its body must
        // carry the report's id with status 1.
        waitFor { server.requests("/mobile/v1/scrmYearReport/updateYearReport").isNotEmpty() }
        val update = server.requests("/mobile/v1/scrmYearReport/updateYearReport").single().body
        assertTrue(update, update.contains("\"id\":\"report-1\"") && update.contains("\"status\":1"))
        // first() is used because the report may be fetched more than once. The query must name
        // the signed-in user.
        assertTrue(server.requests("/mobile/v1/scrmYearReport/getYearReportByUserId").first().query!!.contains("userId=user-1"))

        // The confirm button starts the report page directly, so nextStartedActivity is read
        // without waiting.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        val page = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component?.className)
        assertTrue(page.getStringExtra("url")!!.contains("#/yearReport"))
        assertTrue(page.getBooleanExtra("isShareYearReport", false))
    }
}
