/*
 * Clocks in a sport from the exercise home. The clock-in index is served empty, and the sport
 * definitions list two sports, each with a reference duration and its calories. The clickable 运动打卡
 * node opens clock-in, 快走 is picked, and its duration field is replaced with 45. The calorie text
 * is checked before saving. The saved monitor data must hold the name, the duration, the calories
 * and a time span of exactly that duration.
 */
package com.daltalix.kmp.mod_sport

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.daltalix.kmp.KmpRouteTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The exercise home (native "exercise" entries) and its clock-in: a sport of the gateway's
 * list picked, its duration typed, the calories worked out from the sport's own rate, and the
 * record saved.
 */
@RunWith(RobolectricTestRunner::class)
class ExerciseClockInTest : KmpRouteTest() {

    @Test
    fun clocksInTheSportPicked() {
        serve("mobile/v1/homehealth/sport/getSportClockIndexInfo", "{}")
        serve(
            "mobile/v1/definitionCommon/getDefinitionCommonByParam",
            """{"list":[{"id":"s1","name":"快走","quantity":"30","calorie":"120"},{"id":"s2","name":"孕妇瑜伽","quantity":"60","calorie":"150"}]}"""
        )
        open("route.ExerciseHome")

        // Requiring both the text and a click action leaves out other nodes showing the same
        // words.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("运动打卡") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("运动打卡") and hasClickAction()).performClick()

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("快走")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("快走").performClick()
        compose.onNode(hasSetTextAction()).performScrollTo().performTextReplacement("45")
        // 快走 gives 120 kcal per 30 minutes, which is 4 kcal a minute, so 45 minutes gives 180.0,
        // printed with one decimal.
        compose.onNodeWithText("180.0kcal").assertExists()
        compose.onNodeWithText("确定").performScrollTo().performClick()

        val saved = posted("/mobile/v1/monitor/saveOrUpdateMonitorData")
        assertTrue(saved, saved.contains("\"name\":\"快走\""))
        assertTrue(saved, saved.contains("\"quantity\":\"45\""))
        assertTrue(saved, saved.contains("\"calorie\":\"180.0\""))
        // beginTime and endTime are millisecond strings; 45 minutes is 2,700,000 ms between them.
        val begin = Regex("\"beginTime\":\"(\\d+)\"").find(saved)!!.groupValues[1].toLong()
        val end = Regex("\"endTime\":\"(\\d+)\"").find(saved)!!.groupValues[1].toLong()
        assertTrue(saved, end - begin == 45 * 60_000L)
    }
}
