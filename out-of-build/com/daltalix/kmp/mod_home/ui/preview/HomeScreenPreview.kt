/*
 * Previews the home screen. Every preview renders the same sample state through FixedHomePreview
 * and differs only in the item the staggered grid starts at. The holder is remembered and its
 * insight animation is marked finished, so the screen shows a settled frame.
 */
package com.daltalix.kmp.mod_home.ui.preview

import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import com.daltalix.kmp.mod_home.ui.HomeScreenContent
import com.daltalix.kmp.mod_home.ui.state.HomeUiStateHolder

@Preview
@Composable
private fun HomeScreenIPhoneSEPreview() {
    FixedHomePreview()
}

@Preview
@Composable
private fun HomeScreenIPhone14Preview() {
    FixedHomePreview()
}

@Preview
@Composable
private fun HomeScreenIPhoneProMaxPreview() {
    FixedHomePreview()
}

@Preview
@Composable
private fun HomeScreenHealthPreview() {
    FixedHomePreview(3)
}

@Preview
@Composable
private fun HomeScreenExpertsPreview() {
    FixedHomePreview(4)
}

@Preview
@Composable
private fun HomeScreenRecommendationsPreview() {
    // The start index is nine plus the number of recommend adverts; with two adverts the grid
    // opens at item 11.
    FixedHomePreview(9 + HomePreviewData.state.recommendAdverts.size)
}

@Composable
private fun FixedHomePreview(firstVisibleItemIndex: Int = 0) {
    val state = HomePreviewData.state
    // remember keeps one holder across recompositions, so the completion mark is applied only
    // once.
    val holder = remember {
        HomeUiStateHolder().apply {
            // A null insight text is passed as an empty string.
            insightAnimationState.markAnimationCompleted(state.overview.aiInsightText.orEmpty())
        }
    }

    MaterialTheme {
        HomeScreenContent(
            pageState = state,
            uiStateHolder = holder,
            gridState = rememberLazyStaggeredGridState(
                firstVisibleItemIndex = firstVisibleItemIndex
            )
        )
    }
}
