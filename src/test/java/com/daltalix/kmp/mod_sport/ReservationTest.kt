/*
 * Books a rehabilitation therapist with one therapist served in the doctor list. The route's first
 * doctor-list query must ask for type 2. The picker prompt opens the list, and the therapist is
 * chosen and confirmed. Submitting sends a reservation with the therapist, the user and the first
 * offered slot, three days from today at 08:00. The 预约成功 text and the one-hour video guidance line
 * are then expected.
 */
package com.daltalix.kmp.mod_sport

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.daltalix.kmp.KmpRouteTest
import com.daltalix.kmp.waitForGone
import com.daltalix.kmp.waitForLoaded
import com.daltalix.kmp.waitForShown
import java.time.LocalDate
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Booking a rehabilitation therapist ("orderExercise"/"sportReservation" links): a therapist
 * of the gateway's list chosen, the reservation sent for the first date and time offered, and the
 * booking shown as made.
 */
@RunWith(RobolectricTestRunner::class)
class ReservationTest : KmpRouteTest() {

    @Test
    fun booksTheTherapistChosen() {
        serve(
            "mobile/v1/doctor/getPsychologyDoctorList",
            """[{"userId":"d7","chineseName":"李康复","qualificationLevel":"康复治疗师","workingYears":8}]"""
        )
        open("route.Reservation")

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("点击选择康复师")).fetchSemanticsNodes().isNotEmpty() }
        // The load finishes before requests are read, so the doctor-list query is there to check.
        compose.waitForLoaded()
        assertTrue(server.requests("/mobile/v1/doctor/getPsychologyDoctorList").first().query!!.contains("type=2"))
        compose.onNodeWithText("点击选择康复师").performClick()
        compose.waitForShown("李康复")
        compose.onNodeWithText("李康复").performClick()
        compose.onNodeWithText("确认选择").performClick()
        // The picker must have closed before 提交预约 is clicked.
        compose.waitForGone("确认选择")
        compose.onNodeWithText("提交预约").performClick()

        val sent = posted("/mobile/v1/vipPsychologyReservation/saveOrUpdateReservation")
        assertTrue(sent, sent.contains("\"doctorId\":\"d7\""))
        assertTrue(sent, sent.contains("\"userId\":\"1001\""))
        assertTrue(sent, sent.contains("\"reservationTime\":\"${LocalDate.now().plusDays(3)} 08:00:00\""))
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("预约成功")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("视频指导（1小时）", substring = true).assertExists()
    }
}
