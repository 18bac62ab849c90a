/*
 * Books a counselling session with one counsellor served. Tomorrow, the offered date, is clicked
 * to open the date sheet, the day after is picked, and the sheet must close before the new date is
 * checked. The first 确认预约 brings up the consent prompt instead of booking. After 同意, a second 确认预约
 * sends the reservation, whose body must carry the counsellor, the user, type 1 and the picked
 * date at 09:00. Exactly one consent record must name the user.
 */
package com.daltalix.kmp.mod_psychology

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.daltalix.kmp.KmpRouteTest
import com.daltalix.kmp.waitForGone
import com.daltalix.kmp.waitForShown
import java.time.LocalDate
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Booking psychological counselling ("psychologyReservation" links): the counsellor the
 * gateway lists, a date picked at the offered time, the consent agreed when asked, and the
 * consent and the reservation sent.
 */
@RunWith(RobolectricTestRunner::class)
class CounselingReservationTest : KmpRouteTest() {

    @Test
    fun booksTheCounsellorAfterConsent() {
        serve(
            "mobile/v1/doctor/getPsychologyDoctorList",
            """[{"userId":"p3","chineseName":"陈心语","qualificationLevel":"国家二级心理咨询师","workingYears":6}]"""
        )
        open("route.PsychologyReservation")

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("陈心语")).fetchSemanticsNodes().isNotEmpty() }
        // Tomorrow is offered first; the day after is picked from the sheet.
        val tomorrow = LocalDate.now().plusDays(1)
        val picked = tomorrow.plusDays(1)
        compose.onNodeWithText(tomorrow.toString()).performScrollTo().performClick()
        compose.waitForShown("选择预约日期")
        // Matched as part of a longer text, with month and day unpadded, as in 5月9日.
        compose.onNodeWithText("${picked.monthValue}月${picked.dayOfMonth}日", substring = true).performClick()
        compose.waitForGone("选择预约日期")
        compose.onNodeWithText(picked.toString()).assertExists()
        compose.onNodeWithText("确认预约").performClick()
        compose.waitForShown("同意")
        compose.onNodeWithText("同意").performClick()
        // Waiting for the prompt to close keeps the second confirm click from landing on the
        // consent sheet.
        compose.waitForGone("同意")
        compose.onNodeWithText("确认预约").performClick()

        val sent = posted("/mobile/v1/vipPsychologyReservation/saveOrUpdateReservation")
        assertTrue(sent, sent.contains("\"doctorId\":\"p3\""))
        assertTrue(sent, sent.contains("\"userId\":\"1001\""))
        assertTrue(sent, sent.contains("\"type\":1"))
        assertTrue(sent, sent.contains("\"reservationTime\":\"$picked 09:00:00\""))
        assertTrue(server.requests("/mobile/v1/consentRecord/saveConsentRecord").single().body.contains("\"1001\""))
    }
}
