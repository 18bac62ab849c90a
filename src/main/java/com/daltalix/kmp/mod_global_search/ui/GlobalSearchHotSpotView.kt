/*
 * Draws a card of trending search problems taken from the view model's UI state. It re-reads
 * uiState on each change and draws nothing when the hotspot list is empty. Each entry becomes one
 * clickable, single-line row that passes its problem text and id back to
 * viewModel.onProblemItemClick. The view model is both the data source and the click receiver, and
 * the first three rows also get an icon.
 */
package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.utils.ninePatchBackground
import com.dorvavo.mod_global_search.resources.Res
import com.dorvavo.mod_global_search.resources.bg_global_search_hot_spot
import com.dorvavo.mod_global_search.resources.icon_global_search_hot_spot
import org.jetbrains.compose.resources.imageResource
import org.jetbrains.compose.resources.painterResource

@Composable
fun GlobalSearchHotSpotView(viewModel: GlobalSearchViewModel, modifier: Modifier = Modifier) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
    // default, so updates arrive only while the screen is active.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val hotspotList = uiState.hotspotList
    // Returning before any layout means no background or padding space is taken up when there are
    // no hotspots.
    if (hotspotList.isEmpty()) {
        return
    }
    // imageResource gives an ImageBitmap, which ninePatchBackground takes, rather than a Painter.
    val hotSpot = imageResource(Res.drawable.bg_global_search_hot_spot)
    // The width is fixed at 275 dp and the minimum height at 360 dp, so a short list still fills
    // the card while a longer list makes it grow taller.
    Box(
        modifier = modifier
            .padding(horizontal = 17.dp, vertical = 18.dp)
            .width(275.dp)
            .sizeIn(
                minWidth = 275.dp,
                minHeight = 360.dp
            )
            .ninePatchBackground(hotSpot, 70, 70, 501, 483),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .sizeIn(
                    minWidth = 275.dp,
                    minHeight = 360.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "搜索热点",
                modifier = Modifier.padding(start = 25.dp, top = 20.dp, end = 20.dp, bottom = 10.dp),
                color = Color(0xFFFF4976),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
            hotspotList.forEachIndexed { index, hotspot ->
                val problem = hotspot.problem
                Row(
                    modifier = Modifier.padding(
                        start = 25.dp,
                        top = 7.dp,
                        end = 20.dp,
                        bottom = if (index == hotspotList.lastIndex) 30.dp else 7.dp
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = hotspot.problemAnnotated,
                        modifier = Modifier.sizeIn(maxWidth = 206.dp)
                            .clickNoEffects(key = "hotspot_${problem}_${index}") {
                                // Rows with an empty problem are still drawn, but tapping them
                                // does nothing.
                                if (problem.isNotEmpty()) {
                                    viewModel.onProblemItemClick(
                                        problem = problem,
                                        problemId = hotspot.id
                                    )
                                }
                            },
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // Only indices 0, 1 and 2 get the icon, so with fewer than three hotspots
                    // every row is marked.
                    if (index < 3) {
                        Image(
                            painterResource(Res.drawable.icon_global_search_hot_spot),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 7.dp)
                                .size(17.dp)
                        )
                    }
                }
            }
        }
    }
}
