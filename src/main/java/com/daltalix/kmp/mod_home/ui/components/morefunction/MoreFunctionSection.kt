/*
 * Lays out a home-page card that splits the incoming banners into pages of ten and shows each page
 * as a fixed five-column grid inside a horizontal pager. One pager state is shared by the pager
 * and the dot indicator beneath it, so swiping changes which dot is drawn wide. Each grid cell
 * shows a remote icon and a single-line name, and a tap hands that banner to the caller's
 * callback. Nothing is stored here beyond the remembered pager state.
 */
package com.daltalix.kmp.mod_home.ui.components.morefunction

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.daltalix.kmp.mod_home.bean.HomeFloorBanner
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_home.resources.Res
import com.dorvavo.mod_home.resources.common_default_icon
import com.dorvavo.mod_home.resources.ic_webp_home_title_bg
import org.jetbrains.compose.resources.painterResource

/**
 * 首页更多功能区：白色圆角卡片 + 标题背景图 + 标题，
 * 5 列宫格，超过 10 条时分页展示。
 *
 * 点击统一交给 [onBannerClick]，仅在 pageUrl 非空时触发。
 */
@Composable
fun MoreFunctionSection(
    modifier: Modifier = Modifier,
    banners: List<HomeFloorBanner>,
    onBannerClick: (HomeFloorBanner) -> Unit = {},
) {
    // An empty list draws nothing at all, not even the card or title, which also guarantees the
    // pager below always has at least one page.
    if (banners.isEmpty()) return

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(11.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 14.dp),
            contentAlignment = Alignment.TopStart){
            // Drawn before the Text in the same Box, so the title text paints on top of this
            // decorative strip. The 15dp top offset places the strip low behind the lower half of
            // the title.
            Image(
                painter = painterResource(Res.drawable.ic_webp_home_title_bg),
                modifier = Modifier
                    .padding(start = 14.dp, top = 15.dp)
                    .width(39.dp)
                    .height(12.dp),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            // Only start padding is applied, so the text sits at the Box's top edge with the image
            // showing beneath it.
            Text(modifier = Modifier.padding(start = 14.dp),
                text = "更多功能",
                color = Color(0xFF333333),
                fontWeight = FontWeight.Companion.SemiBold,
                fontSize = 15.sp
            )
        }
        // banner 配置超过 10 条时，按 10 个/页 切成多页，支持左右滑动。
        val pages = banners.chunked(10)
        // The page count lambda reads the chunked list from the current composition, so a changed
        // banner list changes the number of pages.
        val pagerState = rememberPagerState(pageCount = { pages.size })
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) { pageIdx ->
            val pageItems = pages.getOrNull(pageIdx).orEmpty()
            // Grid height is fixed rather than measured. One row of 70dp cells fits in 70dp. Two
            // rows plus 12dp spacing need 152dp, so 155dp holds them. Only the first page can
            // shrink: with 3 banners the single page gets 70dp, but with 12 banners page 1 holds 2
            // items and still gets 155dp.
            LazyVerticalGrid(
                columns = GridCells.Fixed(5),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp, bottom = 16.dp)
                    .height(if (pageIdx == 0 && pageItems.size <= 5) 70.dp else 155.dp),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Each page holds at most ten items, so five columns give at most two rows,
                // matching the 155dp height.
                items(pageItems) { banner ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(70.dp)
                            .clickNoEffects(key = "more_func_${banner.id}") {
                                // Blank URLs are ignored as well as null or empty ones, so such a
                                // cell accepts the tap but does nothing.
                                if (!banner.pageUrl.isNullOrBlank()) {
                                    onBannerClick(banner)
                                }
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The same default icon is shown while the image loads and when loading
                        // fails, so a broken URL looks like a cell that is still loading.
                        AsyncImage(
                            model = banner.imageUrl,
                            contentDescription = null,
                            modifier = Modifier.size(44.dp),
                            placeholder = painterResource(Res.drawable.common_default_icon),
                            error = painterResource(Res.drawable.common_default_icon),
                            contentScale = ContentScale.Crop
                        )
                        // The 44dp icon, this 5dp gap and the 12sp text line together fit inside
                        // the 70dp cell height.
                        Spacer(Modifier.height(5.dp))
                        Text(
                            text = banner.name,
                            color = Color(0xFF333333),
                            fontWeight = FontWeight.Companion.SemiBold,
                            fontSize = 10.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            lineHeight = 12.sp,
                        )
                    }
                }
            }
        }
        // 分页指示器：仅多页时展示，选中页宽条 + 暖色
        if (pages.size > 1) {
            // Centred under the pager with 2dp between dots. The selected dot is 10dp wide, and
            // every other dot is a 4dp circle.
            Row(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Reading pagerState.currentPage here makes the indicator recompose whenever the
                // pager settles on a new page.
                pages.forEachIndexed { idx, _ ->
                    if (idx == pagerState.currentPage) {
                        Box(
                            modifier = Modifier
                                .width(10.dp)
                                .height(4.dp)
                                .background(color = Color(0xFFFF6E91), shape = CircleShape)
                        )
                    } else {
                        Box(
                            modifier = Modifier
                                .size(4.dp)
                                .background(color = Color(0xFFEDEDED), shape = CircleShape)
                        )
                    }
                }
            }
        }
        // Bottom spacing is always added, whether or not the indicator row is shown.
        Spacer(Modifier.height(15.dp))
    }
}
