/*
 * Draws a two-column panel of suggested search queries from the guessYouLikeList in
 * GlobalSearchViewModel's UI state. A header row holds a title and a refresh control that asks the
 * view model for a new list. Below it, the list is split into pairs, and each pair becomes one row
 * of tappable query labels. Taps go back to the view model through onProblemItemClick, so all data
 * flows one way: out of uiState, and back in as calls to the view model.
 */
package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_global_search.resources.Res
import com.dorvavo.mod_global_search.resources.icon_global_search_hot
import com.dorvavo.mod_global_search.resources.icon_global_search_refresh
import org.jetbrains.compose.resources.painterResource

@Composable
fun GlobalSearchPredictionView(
    viewModel: GlobalSearchViewModel,
    modifier: Modifier = Modifier,
) {
    // Reading uiState with collectAsStateWithLifecycle ties collection to the host lifecycle, and
    // the panel recomposes on every emitted state.
    val state = viewModel.uiState.collectAsStateWithLifecycle().value
    val guessYouLikeList = state.guessYouLikeList
    val guessYouLikeRefreshing = state.isGuessYouLikeRefreshing
    // When the list is empty, the function returns before composing anything, so the header and
    // refresh control disappear as well.
    if (guessYouLikeList.isEmpty()) return
    // BoxWithConstraints exposes maxWidth for the text cap computed below. For a 360dp width, the
    // cap is (360 - 40) / 2 - 36 = 124dp.
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // Half the row width minus paddings and room for the hot icon
        val maxTextWidth = (maxWidth - 40.dp) / 2 - 36.dp
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 22.dp, top = 18.dp, end = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "猜你想搜",
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF333333),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // The refresh row and every query label use clickNoEffects, so taps produce no
                // ripple.
                Row(
                    modifier = Modifier.clickNoEffects("prediction_refresh") {
                        // The isGuessYouLikeRefreshing check drops taps while a request is already
                        // in flight, which prevents overlapping reloads. Passing isFirstRequest =
                        // false marks the call as a refresh rather than the initial load.
                        if (!guessYouLikeRefreshing) viewModel.getGuessYouLike(isFirstRequest = false)
                    },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(Res.drawable.icon_global_search_refresh),
                        contentDescription = null,
                        modifier = Modifier.size(17.dp),
                    )
                    Text(
                        text = "换一换",
                        modifier = Modifier.padding(start = 5.dp),
                        color = Color(0xFF333333),
                        fontSize = 12.sp,
                    )
                }
            }

            // chunked(2) groups the items into pairs in list order. Five items give rows of sizes
            // 2, 2 and 1.
            val rows = guessYouLikeList.chunked(2)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 13.dp),
            ) {
                // The end padding drops to 0dp only on the final row, and only when the item count
                // is odd. For five items, rowIndex 2 equals lastIndex and 5 % 2 is 1, so that row
                // gets no end padding.
                rows.forEachIndexed { rowIndex, row ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 20.dp,
                                end = if (rowIndex == rows.lastIndex && guessYouLikeList.size % 2 != 0) 0.dp else 20.dp,
                            ),
                        verticalAlignment = Alignment.Top,
                    ) {
                        row.forEachIndexed { itemIndex, item ->
                            val problem = item.problem
                            // An item whose problem is empty composes no cell at all.
                            if (problem.isNotEmpty()) {
                                Row(
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(horizontal = 6.dp, vertical = 7.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // sizeIn caps the label at maxTextWidth and overflow ends it
                                    // with an ellipsis. This leaves room beside the label for the
                                    // hot icon inside the half-width cell.
                                    Text(
                                        text = problem,
                                        modifier = Modifier
                                            .sizeIn(maxWidth = maxTextWidth)
                                            .clickNoEffects("prediction_${problem}_${rowIndex}_$itemIndex") {
                                                // The tapped query text and its item id are handed
                                                // to the view model.
                                                viewModel.onProblemItemClick(problem, item.id)
                                            },
                                        color = Color(0xFF333333),
                                        fontSize = 14.sp,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                    )
                                    // Only items whose rank equals 1 show the hot icon.
                                    if (item.rank == 1) {
                                        Image(
                                            painter = painterResource(Res.drawable.icon_global_search_hot),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .padding(start = 7.dp)
                                                .size(17.dp),
                                        )
                                    }
                                }
                            }
                        }
                        // When a row holds a single item, an empty weighted Row fills the second
                        // slot. The lone item then keeps half the width and lines up with the
                        // two-column rows above.
                        if (row.size == 1) {
                            Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.Top) { }
                        }
                    }
                }
            }
        }
    }
}
