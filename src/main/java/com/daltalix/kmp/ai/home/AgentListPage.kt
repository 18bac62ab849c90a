/*
 * Shows a vertically scrolling list of agent cards built from the view model's UI state. Each card
 * has a round avatar, a title, a description and a usage count with a people icon. Tapping a card
 * passes its item to the caller's callback. The page has no state of its own and redraws whenever
 * the collected state changes.
 */
package com.daltalix.kmp.ai.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import coil3.compose.AsyncImage

import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.icon_agent_list_people
import com.daltalix.kmp.ai.agent.askexpert.AiHomeViewModel
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow

import org.jetbrains.compose.resources.painterResource

/**
 * agentItemClick defaults to a no-op, so callers that only display the list can leave it out;
 * every card's data comes from viewModel.uiState.
 */
@Composable
fun AgentListPage(viewModel: AiHomeViewModel, agentItemClick: (AiHomeUiState.AgentItem) -> Unit = {}) {
    // Collection follows the lifecycle, so updates arrive only while the screen is active, and
    // reading value here makes the whole page recompose on each new state.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
    // The Box fills the screen and pins the list to the top start corner, while the list itself
    // only fills the width.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // A staggered grid with one fixed column acts as a plain list, with 18dp side padding,
        // 14dp top and bottom padding and 11dp between cards.
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(1),
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                horizontal = 18.dp,
                vertical = 14.dp
            ),
            verticalItemSpacing = 11.dp
        ) {
            // A null agentList falls back to an empty list, so nothing is shown. The index is used
            // only in the click key, so the third card gets "agent_list_page_item_click_2".
            itemsIndexed(uiState.agentList ?: emptyList()) { index, item ->
                Row(
                    modifier = Modifier.commonShadow().fillMaxWidth().background(
                        color = Color(0xFFFFFFFF),
                        shape = RoundedCornerShape(12.dp),
                    ).padding(horizontal = 16.dp, vertical = 14.dp).clickNoEffects(
                        key = "agent_list_page_item_click_${index}",
                        click = {
                            agentItemClick(item)
                        }),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Coil loads the avatar asynchronously from imageUrl and clips it to a 68dp
                    // circle. With a null description, screen readers skip it.
                    AsyncImage(
                        model = item.imageUrl,
                        contentDescription = null,
                        modifier = Modifier.size(68.dp).clip(CircleShape)
                    )
                    // The text column starts 14dp after the avatar and takes the rest of the
                    // width, so long text is cut off with an ellipsis instead of overflowing.
                    Column(
                        modifier = Modifier.padding(start = 14.dp).fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The title is capped at two lines and then ends with an ellipsis.
                        Text(
                            text = item.title,
                            modifier = Modifier,
                            color = Color(0xFF333333),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                        // The description sits 8dp below the title and is likewise limited to two
                        // lines.
                        Text(
                            text = item.desc,
                            modifier = Modifier.padding(top = 8.dp),
                            color = Color(0xFF666666),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                        // This row pairs the people icon with the usage count, 10dp below the
                        // description.
                        Row(
                            modifier = Modifier.padding(top = 10.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Only the width is fixed at 15dp, and FillWidth scales the icon to
                            // that width.
                            Image(
                                modifier = Modifier.width(15.dp),
                                painter = painterResource(Res.drawable.icon_agent_list_people),
                                contentDescription = null,
                                contentScale = ContentScale.FillWidth
                            )
                            // useCount is shown exactly as given, in lighter 12sp text 3dp after
                            // the icon.
                            Text(
                                text = item.useCount,
                                modifier = Modifier.padding(start = 3.dp),
                                color = Color(0xFF999999),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                            )
                        }
                    }
                }
            }
        }
    }
}
