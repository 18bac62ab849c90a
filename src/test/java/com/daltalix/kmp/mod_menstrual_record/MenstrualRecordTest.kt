/*
 * Checks the menstrual calendar's ovulation hint and period recording. The profile is set on host
 * and one cycle starting 40 days ago is served before the route opens, so the expected hint
 * depends only on today. Once the hint shows, the single record-list query must carry the user id.
 * Then the first of the month is tapped and the period switch is clicked. The saved record must
 * hold the begin flag, the picked date at midnight, and the pregnancy and user ids.
 */
package com.daltalix.kmp.mod_menstrual_record

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.daltalix.kmp.KmpRouteTest
import com.daltalix.kmp.overseas.utils.PregnantProfile
import java.time.LocalDate
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The menstrual calendar: the next ovulation day predicted on the phone from the cycles the
 * server holds and the profile's cycle length, a day picked on the calendar and a period recorded
 * on it, against the servers' stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MenstrualRecordTest : KmpRouteTest() {

    @Test
    fun predictsTheOvulationDayAndRecordsAPeriodOnThePickedDay() {
        val today = LocalDate.now()
        val start = today.minusDays(40)
        host.pregnancy = PregnantProfile(id = "p1", menstrualPeriod = 5, menstrualCycle = 28)
        serve(
            "mobile/v1/menstrualCycle/getUserCycleRecordList",
            """[{"id":"c1","cycleStartDate":"$start","menstrualEndDate":"${start.plusDays(4)}","userId":"1001"}]"""
        )
        open("route.MenstrualRecord")

        // Two 28-day cycles after the last start, 14 days before the next one: two days from today.
        val ovulation = today.plusDays(2)
        // With the start at today minus 40, the next cycles begin at today minus 12 and today plus
        // 16. Fourteen days before the later one is today plus 2, written with a two-digit month
        // and day, such as 03月07日.
        val hint = "预测下次排卵日%02d月%02d日".format(ovulation.monthValue, ovulation.dayOfMonth)
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(hint)).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(server.requests("/mobile/v1/menstrualCycle/getUserCycleRecordList").single().query!!.contains("userId=1001"))

        // The first of the month on the calendar (today itself on the first).
        val picked = today.withDayOfMonth(1)
        compose.onNodeWithText(if (picked == today) "今" else "1").performClick()
        compose.onNodeWithContentDescription("开启经期").performScrollTo().performClick()

        val body = posted("/mobile/v1/menstrualRecord/saveOrUpdateRecord")
        assertTrue(body, body.contains("\"beginFlag\":true"))
        assertTrue(body, body.contains("\"menstrualDate\":\"$picked 00:00:00\""))
        assertTrue(body, body.contains("\"pregnantId\":\"p1\"") && body.contains("\"userId\":\"1001\""))
    }
}
