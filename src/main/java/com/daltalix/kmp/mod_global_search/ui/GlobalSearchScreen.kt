/*
 * Draws the global search page from the view model's UI state: a back button and a top view in one
 * row, followed by a body chosen by the state's content view type. The state is collected in a
 * lifecycle-aware way, so each new state recomposes the screen. The same content type also sets
 * the page background and decides when board data is loaded. All user actions go back to the view
 * model.
 */
package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchContentViewType
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_global_search.resources.Res
import com.dorvavo.mod_global_search.resources.icon_global_search_back
import org.jetbrains.compose.resources.painterResource

@Composable
fun GlobalSearchScreen(viewModel: GlobalSearchViewModel, modifier: Modifier = Modifier) {
    val focusManager = LocalFocusManager.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val curContentViewType = uiState.contentViewType
    // The results view gets a light grey page background, and every other content type gets white.
    val backgroundColor = when (curContentViewType) {
        GlobalSearchContentViewType.SEARCH_RESULT -> Color(0xFFF7F7F7)
        else -> Color.White
    }

    // Keyed on the content type, so this runs on first composition and again each time the type
    // changes. Board data loads whenever the screen enters SEARCH_CONTENT, including on the way
    // back from results.
    LaunchedEffect(curContentViewType) {
        if (curContentViewType == GlobalSearchContentViewType.SEARCH_CONTENT) {
            viewModel.initBoardData()
        }
    }

    // Status bar padding comes after background, so the colour fills the area behind the status
    // bar while the content starts below it.
    Column(
        modifier = modifier.then(
            Modifier
                .fillMaxSize()
                .background(backgroundColor)
                .pointerInput(focusManager) {
                    // A tap on empty space anywhere in the page clears focus. Force makes it clear
                    // even when the focused element would otherwise keep focus.
                    detectTapGestures(
                        onTap = { focusManager.clearFocus(force = true) },
                    )
                }.statusBarsPadding(),
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // back
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 6.dp, end = 17.dp, bottom = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The back image has no content description. Its click goes to handleBackClick, which
            // decides the outcome.
            Image(
                painter = painterResource(Res.drawable.icon_global_search_back),
                contentDescription = null,
                modifier = Modifier.size(30.dp).padding(3.dp).clickNoEffects("global_search_back") {
                    viewModel.handleBackClick()
                },
            )
            GlobalSearchTopView(viewModel)
        }

        // Only the body below the top row changes here. The back row stays in place for every
        // content type.
        when (curContentViewType) {
            GlobalSearchContentViewType.SEARCH_RESULT -> {
                GlobalSearchResultView(viewModel)
            }

            GlobalSearchContentViewType.SEARCH_CONTENT -> {
                // History, prediction and hot-search sections share one scroll container, so they
                // scroll together as a single list.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                ) {
                    // 历史搜索
                    GlobalSearchHistoryView(viewModel)

                    // 搜索预测
                    GlobalSearchPredictionView(viewModel)

                    // 热搜
                    GlobalSearchHotSpotView(viewModel)
                }

            }
        }
    }
}
