package com.daltalix.fhrinstruments.healthplan.check.compose.ui

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.daltalix.fhrinstruments.SignedInScreens
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * DRAFT (not compiled): hosted by MainActivity, whose home tab needs the KMP start (Koin, KVStore);
 * KmpApplicationInit.kmpInit fails under Robolectric on the WeChat SDK's Log class (VerifyError).
 *
 * D4: the checkup summary a care-team card links to (`angeldoctor://obstetric_examination_summary/detail`)
 * opens through the app's deep link and shows the summary the server keeps for that record.
 */
@RunWith(RobolectricTestRunner::class)
class CheckupSummaryTest : SignedInScreens() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun summaryLinkShowsTheRecord() {
        answer(
            "/mobile/v1/diagnosticRecord/getDiagnosticRecordDetail",
            """{"id":"rec-1","obstetricRoundName":"第3次产检","sendTime":"2024-05-06",
                "prenatalSummary":"{\"userName\":\"小雨\",\"doctorAdvice\":\"每天散步三十分钟\",\"weight\":60.5,\"systolicPressure\":118.6,\"diastolicPressure\":76.2}"}"""
        )
        val main = main()
        JumpUtils.jump(main, "angeldoctor://obstetric_examination_summary/detail?id=rec-1")

        val link = shadowOf(main).nextStartedActivity
        val target = main.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(PregnantCheckSummaryDetailActivity::class.java.name, target.name)
        open(PregnantCheckSummaryDetailActivity::class.java, link.setClassName(main, target.name))

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("每天散步三十分钟")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("118/76", substring = true).assertExists()
        assertEquals("id=rec-1", server.requests("/mobile/v1/diagnosticRecord/getDiagnosticRecordDetail").single().query)
    }
}
