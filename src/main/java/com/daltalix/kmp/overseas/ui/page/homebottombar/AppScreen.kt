/*
 * Lists the bottom-bar destinations, each tying a route string to a title string resource and a
 * Lottie animation path, and maps a tab index to the composable that fills it.
 */
package com.daltalix.kmp.overseas.ui.page.homebottombar

import androidx.compose.runtime.Composable
import com.daltalix.kmp.overseas.ui.page.presentation.screens.test.HomeTestScreen
import com.dorvavo.app.resources.Res
import com.dorvavo.app.resources.page_main_bottom_ai
import com.dorvavo.app.resources.page_main_bottom_home
import com.dorvavo.app.resources.page_main_bottom_message
import com.dorvavo.app.resources.page_main_bottom_mine
import com.dorvavo.app.resources.page_main_bottom_mall
import org.jetbrains.compose.resources.StringResource

/**
 * Enum declaration order sets each entry's ordinal.
 */
enum class AppScreen(
    val route: String,
    val title: StringResource,
    val lottieJson: String,
) {
    HOME(
        route = "home",
        title = Res.string.page_main_bottom_home,
        lottieJson = "files/home_click.json",
    ),
    MALL(
        route = "mall",
        title = Res.string.page_main_bottom_mall,
        lottieJson = "files/shop_click.json",
    ),
    /**
     * AI points at the same animation file as MESSAGE, so both tabs play the same animation.
     */
    AI(
        route = "ai",
        title = Res.string.page_main_bottom_ai,
        lottieJson = "files/message.json",
    ),
    MESSAGE(
        route = "message",
        title = Res.string.page_main_bottom_message,
        lottieJson = "files/message.json",
    ),
    MINE(
        route = "mine",
        title = Res.string.page_main_bottom_mine,
        lottieJson = "files/me_clicks.json",
    ),
    ;

    companion object {
        @Composable
        fun getScreenByIndex(pageIndex: Int) {
            // Only index 0 renders anything, HomeTestScreen; any other index matches no branch and
            // draws nothing.
            when (pageIndex) {
                0 -> HomeTestScreen()
            }
        }
    }
}
