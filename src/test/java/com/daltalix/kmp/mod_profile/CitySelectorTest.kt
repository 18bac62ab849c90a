/*
 * Picks a city for the profile's hospital selector. The hospital list is served empty. The city
 * row's 选择 button opens the picker, where the list is scrolled until 苏州市 is composed and then
 * tapped. Back on the selector, the city shows beside the 重新选择 prompt, and the last wait passes
 * once any hospital query names that city.
 */
package com.daltalix.kmp.mod_profile

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.daltalix.kmp.KmpRouteTest
import java.net.URLDecoder
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The profile's hospital choice: its city row opens the city picker, which lists the cities
 * of the module's files/map.json; the city tapped is handed back and the hospitals of that city
 * are asked for.
 */
@RunWith(RobolectricTestRunner::class)
class CitySelectorTest : KmpRouteTest() {

    @Test
    fun aCityPickedFromTheListIsTheHospitalsCity() {
        serve("mobile/v1/hospital/getHospitalByCityName", """{"list":[]}""")
        open("route.ProfileHospitalSelector")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("选择当前所在城市")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("选择").performClick()

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("热门城市")).fetchSemanticsNodes().isNotEmpty() }
        // The city list only composes rows near the viewport. The node with a scroll-to-index
        // action scrolls until the row with this text exists.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("苏州市"))
        compose.onNodeWithText("苏州市").performClick()

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("重新选择")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("苏州市").assertExists()
        compose.waitUntil(10_000) {
            // The query is URL-encoded, so it is decoded before the city name is searched. A
            // missing query counts as empty.
            server.requests("/mobile/v1/hospital/getHospitalByCityName")
                .any { URLDecoder.decode(it.query.orEmpty(), "UTF-8").contains("cityName=苏州市") }
        }
    }
}
