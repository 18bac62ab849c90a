/*
 * Builds the charging-lesson screen: a title bar on top, then either a two-column staggered grid
 * of lesson cards or an empty view when there are no lessons. The grid puts a full-width blue
 * banner first, one card per lesson next, and a full-width footer note last. A card tap reaches
 * the caller's onItemClick with the lesson's index and bean, and the back tap goes straight to
 * backClick. Each card works out its cover height from the screen width, so the cover keeps the
 * same aspect ratio on every device.
 */
package com.daltalix.fhrinstruments.refresh.charginglesson.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import com.daltalix.common.R
import com.daltalix.common.widget.ComposeEmptyView
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.common.widget.getScreenWidthDp
import com.daltalix.fhrinstruments.refresh.charginglesson.model.ChargingLessonItemBean
import com.daltalix.fhrinstruments.refresh.charginglesson.model.ChargingLessonUiState
import com.daltalix.fhrinstruments.refresh.common.CommonComposeTitleView

/**
 * 充电小课主屏幕。
 *
 * **布局**：
 *  - [LazyVerticalStaggeredGrid] 双列瀑布流
 *  - 列表头部与底部为跨列项
 *  - 列表每项：课程封面图 + 标题 + 会员标签 + 学习人数
 *  - 列表为空时显示空视图
 *
 * **交互**：
 *  - 点击课程项 → 回调 [onItemClick]
 */
@Composable
fun ChargingLessonScreen(
    state: ChargingLessonUiState,
    onItemClick: (position: Int, item: ChargingLessonItemBean) -> Unit,
    backClick: () -> Unit
) {
    // The white column fills the screen and keeps the title bar fixed above the list, so only the
    // grid scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back click is passed through unchanged, so this screen does no navigation of its
        // own.
        CommonComposeTitleView("充电小课", Color.White, backClick = backClick)

        // 课程列表或空视图
        val lessonList = state.lessonList
        // isNullOrEmpty treats a null list and an empty list the same way, so the grid is never
        // shown with only its banner and footer.
        if (!lessonList.isNullOrEmpty()) {
            // Two fixed columns with 10dp padding on each side and 10dp between them use 30dp of
            // the width. That is the 30 that CourseItemView subtracts when it sizes its cover.
            LazyVerticalStaggeredGrid(
                columns = StaggeredGridCells.Fixed(2),
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
                verticalItemSpacing = 10.dp,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // 全宽头部（跨列）
                item(span = StaggeredGridItemSpan.FullLine) {
                    // The banner spans both columns because it uses the FullLine span.
                    ChargingLessonBanner()
                }

                // itemsIndexed counts only lessonList, so the banner does not shift the index: the
                // first lesson is reported as position 0, not 1.
                itemsIndexed(lessonList) { index, item ->
                    CourseItemView(
                        data = item,
                        onClick = { onItemClick(index, item) }
                    )
                }

                // 全宽底部（跨列）
                item(span = StaggeredGridItemSpan.FullLine) {
                    // The footer note is the last full-width item, and it appears only when at
                    // least one lesson exists.
                    Text(
                        text = "以上课程仓库持续更新，敬请期待",
                        color = Color(0xFFADB1B9),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp, bottom = 12.dp)
                    )
                }
            }
        } else {
            // Shown for both a null and an empty lessonList.
            ComposeEmptyView("暂无数据")
        }
    }
}

/**
 * 课程列表顶部蓝色 Banner。
 */
@Composable
private fun ChargingLessonBanner() {
    // The banner height works out as 41 + 45 − 41/2 = 65.5dp. The top 41dp holds the title box and
    // the remaining 24.5dp holds the subtitle line.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(41.dp + 45.dp - 41.dp / 2)
            .background(
                Brush.horizontalGradient(
                    colors = listOf(
                        Color(0xFF0191F2),
                        Color(0xFF0190F0)
                    )
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 41dp box centres the title vertically and starts it at the leading edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(41.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = "充电小课",
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                modifier = Modifier
                    .padding(start = 15.dp, end = 12.dp)
                    .fillMaxWidth(),
                style = TextStyle()
            )
        }

        // The subtitle is kept to one unwrapped line and is cut with an ellipsis when the screen
        // is too narrow.
        Text(
            text = "快来学习充电小课吧",
            color = Color(0xFFDCEEFF),
            fontSize = 12.sp,
            fontWeight = FontWeight.Light,
            modifier = Modifier
                .padding(start = 16.dp, end = 10.dp)
                .fillMaxWidth(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            softWrap = false
        )
    }
}

/**
 * 课程列表项：封面图、播放图标、会员标签、标题、主讲人及课时/学习人数。
 * 点击通过 [clickNoEffects] 回调 [onClick]。
 */
@Composable
fun CourseItemView(
    data: ChargingLessonItemBean,
    onClick: (() -> Unit)? = null
) {
    // Each column is (screen width − 30dp) / 2 wide, for example (360 − 30) / 2 = 165dp. The cover
    // height is that width divided by 1.72, so 165 / 1.72 ≈ 95.9dp. The image itself still uses
    // fillMaxWidth, so only its height comes from this calculation.
    val itemWidth = (getScreenWidthDp() - 30f) / 2
    val ivCompenWidth = itemWidth
    val ivCompenHeight = ivCompenWidth / 1.72f

    // 10dp 圆角，阴影 3dp，AmbientColor 与 SpotColor 均为 #FF696969
    val cardModifier = Modifier
        .fillMaxWidth()
        .shadow(
            elevation = 3.dp,
            shape = RoundedCornerShape(10.dp),
            ambientColor = Color(0xFF696969),
            spotColor = Color(0xFF696969)
        )
        .background(Color.White, shape = RoundedCornerShape(10.dp))
        .clip(RoundedCornerShape(10.dp))

    // The shadow is drawn first, then the white rounded background, then the clip, so the cover
    // image's corners are cut to the same 10dp shape. When onClick is null, a tap does nothing.
    Box(
        modifier = cardModifier.clickNoEffects { onClick?.invoke() },
        contentAlignment = Alignment.TopStart
    ) {
        // The 12dp bottom padding leaves space under the last text line inside the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Stacking the elements in a Box draws the play icon and the member tag on top of the
            // cover image.
            Box(modifier = Modifier.fillMaxWidth()) {
                // The cover is cropped to fill the computed height. If imageUrl fails to load, the
                // shared default icon is shown instead.
                AsyncImage(
                    model = data.imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ivCompenHeight.dp),
                    error = painterResource(R.mipmap.common_default_icon),
                    contentScale = ContentScale.Crop
                )

                // 右上角播放图标
                Image(
                    painter = painterResource(com.daltalix.fhrinstruments.R.mipmap.icon_home_recommend_knowledge_play),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 16.dp, end = 20.dp)
                        .size(19.dp)
                        .align(Alignment.TopEnd),
                    contentScale = ContentScale.FillBounds
                )

                // 会员课程标签
                if (data.viewPerm == 2) {
                    // The member tag appears only when viewPerm equals 2. It sits at the Box's
                    // default top-start position, and its top-start and bottom-end corners are
                    // rounded so it matches the card's top-left corner.
                    Row(
                        modifier = Modifier
                            .background(
                                color = Color(0xFF999999),
                                shape = RoundedCornerShape(topStart = 10.dp, bottomEnd = 10.dp)
                            )
                            .padding(horizontal = 10.dp, vertical = 2.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The 15dp icon sits before the text, with the text moved 2dp further
                        // right by its own padding.
                        Image(
                            painter = painterResource(com.daltalix.fhrinstruments.R.mipmap.icon_course_list_vip),
                            contentDescription = null,
                            modifier = Modifier.size(15.dp),
                            contentScale = ContentScale.FillWidth
                        )

                        Text(
                            text = "会员",
                            color = Color(0xFFFEE5E0),
                            fontSize = 9.sp,
                            fontWeight = FontWeight.Medium,
                            modifier = Modifier.padding(start = 2.dp)
                        )
                    }
                }
            }

            // The title is limited to one line with an ellipsis, so long titles never change the
            // card's height.
            Text(
                text = data.title,
                color = Color(0xFF333333),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .padding(top = 8.dp, bottom = 5.dp)
                    .fillMaxWidth()
            )

            // The speaker line is left out when the speaker is empty or only whitespace. As a
            // result, cards can differ in height, which the staggered grid allows for by not
            // aligning rows.
            if (data.speaker.isNotBlank()) {
                Text(
                    text = "主讲人：${data.speaker}",
                    color = Color(0xFF999999),
                    fontSize = 10.sp,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp)
                        .padding(top = 5.dp)
                )
            }

            // This line is always shown and prints both counts as they are. For example,
            // classesTotal 12 and studiesNumber 300 give "共12课时 | 300人学习".
            Text(
                text = "共${data.classesTotal}课时 | ${data.studiesNumber}人学习",
                color = Color(0xFF999999),
                fontSize = 10.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .padding(top = 5.dp)
            )
        }
    }
}
