/*
 * Renders a white rounded card of shortcut entries from a MoreFunctionUiState, and shows it only
 * when the state is Active with at least one item. The items are split into pages of ten and
 * placed in a horizontal pager, where each page is a five-column grid of icon-and-title cells.
 * Indicator dots follow when there is more than one page. Tapping a cell with a non-blank jumpUrl
 * first reports the item through HomeViewModel.moreFunctionClickEvent and then navigates with
 * JumpUtils.jump, in that order.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view.section.morefunction

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.MoreFunctionUiState
import com.daltalix.fhrinstruments.refresh.main.home.viewmodel.HomeViewModel

@Composable
fun MoreFunctionSection(
    viewModel: HomeViewModel,
    state: MoreFunctionUiState
) {
    // Any non-Active state, or an Active state with an empty list, emits nothing: the card, title
    // and trailing spacer all disappear, and the paging code below never sees zero pages.
    if (state !is MoreFunctionUiState.Active || state.items.isEmpty()) {
        return
    }

    // Read once here so the click lambdas inside the pager cells can capture it for JumpUtils.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(11.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title image and text share one Box, so they overlap; the image is pushed 12dp down
        // and starts at the same 14dp inset as the text.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 14.dp)
        ) {
            Image(
                painter = painterResource(R.mipmap.ic_webp_home_title_bg),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 14.dp, top = 12.dp)
                    .width(39.dp)
                    .height(12.dp),
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = "更多功能",
                modifier = Modifier.padding(start = 14.dp),
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }

        // Ten functions per pager page
        val pages = state.items.chunked(10)
        // pageCount is a lambda over pages, so a recomposition with a new item list changes the
        // count; for example, 23 items chunk into 10, 10 and 3, giving three pages.
        val pagerState = rememberPagerState(pageCount = { pages.size })
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) { pageIndex ->
            val pageItems = pages.getOrNull(pageIndex).orEmpty()
            // A single row is 70dp, and two rows are 70 + 15 spacing + 70 = 155dp. Only a first
            // page holding five or fewer items gets the short height, which happens only when
            // there is a single page: 4 items give 70dp and 7 give 155dp. A last page of 13 items
            // still shows 3 items at 155dp, so the pager height stays steady while swiping.
            LazyVerticalGrid(
                columns = GridCells.Fixed(5),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (pageIndex == 0 && pageItems.size <= 5) 70.dp else 155.dp),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                items(pageItems) { item ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(70.dp)
                            .clickNoEffects {
                                // A blank jumpUrl makes the cell inert, so neither the view-model
                                // event nor navigation happens.
                                if (item.jumpUrl.isNotBlank()) {
                                    viewModel.moreFunctionClickEvent(item)
                                    JumpUtils.jump(context, item.jumpUrl)
                                }
                            },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Coil loads imageUrl asynchronously and shows the common default icon if
                        // loading fails.
                        AsyncImage(
                            model = item.imageUrl,
                            contentDescription = null,
                            modifier = Modifier.size(50.dp),
                            error = painterResource(com.daltalix.common.R.mipmap.common_default_icon),
                            contentScale = ContentScale.Crop
                        )
                        Spacer(modifier = Modifier.height(5.dp))
                        Text(
                            text = item.title,
                            color = Color(0xFF333333),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 12.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
        }

        // Dots appear only when there are at least two pages, with one dot per page.
        if (pages.size > 1) {
            // Page indicator dots
            Row(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Reading pagerState.currentPage here makes the row recompose as the visible page
                // changes. The current page is drawn as a 10x4dp pink pill and the others as 4dp
                // grey circles.
                pages.indices.forEach { index ->
                    if (index == pagerState.currentPage) {
                        Box(
                            modifier = Modifier
                                .width(10.dp)
                                .height(4.dp)
                                .background(Color(0xFFFF6E91), CircleShape)
                        )
                    } else {
                        Box(
                            modifier = Modifier
                                .size(4.dp)
                                .background(Color(0xFFEDEDED), CircleShape)
                        )
                    }
                }
            }
        }

        // Bottom inset inside the card, below either the grid or the dots.
        Spacer(modifier = Modifier.height(15.dp))
    }
}
