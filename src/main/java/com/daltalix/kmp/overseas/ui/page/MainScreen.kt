/*
 * Lays out the main screen as a pager of tab pages above a custom bottom bar, with both driven by
 * one shared PagerState. The bar reports a tapped index. Index 2 opens the AI demo route instead
 * of changing pages, and any other index scrolls the pager to that page.
 */
package com.daltalix.kmp.overseas.ui.page

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

import com.daltalix.kmp.overseas.ui.page.homebottombar.AppScreen
import com.daltalix.kmp.overseas.ui.page.homebottombar.CustomBottomNavBar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import route.AiDemo
import route.LocalNavController
import route.navigateSafe

@Composable
fun MainScreen(mainViewModuleTest: MainViewModel) {

    // Page count follows the AppScreen entries, so each entry maps to one page through
    // getScreenByIndex.
    val pagerState: PagerState = rememberPagerState(pageCount = { AppScreen.entries.size })
    // scrollToPage suspends, so bar taps launch it in this composition-bound scope.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // May be null; then a tap on index 2 does nothing because of the safe call.
    val navController: NavHostController? = LocalNavController.current

    Column(modifier = Modifier.fillMaxSize()) {

        // 底部（导航按钮上部）页面显示
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            beyondViewportPageCount = 3,
            userScrollEnabled = false,
        ) {
                page: Int -> AppScreen.getScreenByIndex(page)
        }

        // 底部导航栏
        CustomBottomNavBar(
            pagerState = pagerState,
            onItemSelected = {
                index ->
                if (index == 2)
                    // 底部导航使用的icon能触发的AI助手表单点击事件
                    navController?.navigateSafe(AiDemo)
                else
                    coroutineScope.launch { pagerState.scrollToPage(index) }
            }
        )
    }
}
