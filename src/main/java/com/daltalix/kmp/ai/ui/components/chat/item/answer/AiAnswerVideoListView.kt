/*
 * Shows video items in a grid of three cells per row, each cell a white, shadowed, rounded card
 * with a cropped cover, a tag icon in its top-right corner and a single-line title. The list is
 * split into rows of three, and each short row is padded with empty cells. Tapping a card hands
 * that item to the caller's callback. Nothing is drawn when the state or its list is null or
 * empty.
 */
package com.daltalix.kmp.ai.ui.components.chat.item.answer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bean.uistate.AnswerVideosUiState
import com.daltalix.kmp.ai.ic_iv_video_tag
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Every card has the same 8dp rounded shape, which is used for both the shadow and the white
 * background so that the two line up.
 */
@Composable
fun AiAnswerVideoListView(
    modifier: Modifier = Modifier,
    state: AnswerVideosUiState?,
    onItemClick: (AnswerVideosUiState.VideoItem) -> Unit = {},
) {

    // Returning early emits no layout at all, so a missing state leaves no empty column or spacing
    // behind.
    val videoList = state?.videoList ?: return
    if (videoList.isEmpty()) return
    // chunked(3) makes consecutive groups of at most three items; for example, 7 items give rows
    // of 3, 3 and 1.
    val rows = videoList.chunked(3)

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        rows.forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // index counts from 0 within the current row only, so it runs from 0 to 2 and
                // starts again on every row.
                rowItems.forEachIndexed { index, item ->
                    val videoIShape = RoundedCornerShape(8.dp)
                    // weight(1f) gives every cell an equal share of the row, counting the filler
                    // boxes added below, so a card is a third of the width left after the two 10dp
                    // gaps.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .commonShadow(videoIShape)
                            .background(Color.White, videoIShape)
                            .clickNoEffects(key = "ai_answer_video_list_view_item_click_$index") {
                                // The callback receives the tapped item itself, not its position.
                                onItemClick(item)
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Box draws its children in order, so the tag icon added after the cover
                        // is drawn on top of it.
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // A null cover URL is passed on as an empty string. The fixed 87dp
                            // height with Crop scaling fills the box and trims any overflow.
                            AsyncImage(
                                model = item.coverUrl.orEmpty(),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(87.dp),
                                contentScale = ContentScale.Crop
                            )

                            // Padding comes before size, so the 22dp icon sits 9dp in from the top
                            // and end edges of the cover.
                            Image(
                                painter = painterResource(Res.drawable.ic_iv_video_tag),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(
                                        top = 9.dp,
                                        end = 9.dp
                                    ).size(22.dp)
                                    .align(Alignment.TopEnd),
                                contentScale = ContentScale.FillBounds
                            )
                        }
                        // A null title shows as empty text, and maxLines 1 without soft wrapping
                        // cuts a long title with an ellipsis.
                        Text(
                            text = item.title.orEmpty(),
                            modifier = Modifier
                                .padding(horizontal = 5.dp, vertical = 8.dp)
                                .fillMaxWidth(),
                            color = Color(0xFF333333),
                            fontSize = 9.sp,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            softWrap = false,
                        )
                    }
                }
                // Fill the rest of a short row with empty cells so items keep a third of the width
                val itemSize = rowItems.size
                if (itemSize < 3) {
                    // A last row holding one item gets two empty boxes, a row of two gets one, and
                    // a full row gets none.
                    val emptyItemSize = 3 - itemSize
                    repeat(emptyItemSize) { Box(modifier = Modifier.weight(1f)) }
                }
            }

        }
    }
}

@Preview
@Composable
private fun Preview() {
    // Eight sample items split into rows of 3, 3 and 2, so the preview also shows a padded last
    // row.
    AiAnswerVideoListView(
        state = AnswerVideosUiState(
            listOf(
                AnswerVideosUiState.VideoItem("1", null, "标题1", null, null, ""),
                AnswerVideosUiState.VideoItem("1", null, "标题1", null, null, ""),
                AnswerVideosUiState.VideoItem("1", null, "标题1", null, null, ""),
                AnswerVideosUiState.VideoItem("1", null, "标题1", null, null, ""),
                AnswerVideosUiState.VideoItem("1", null, "标题1", null, null, ""),
                AnswerVideosUiState.VideoItem("1", null, "标题1", null, null, ""),
                AnswerVideosUiState.VideoItem("1", null, "标题1", null, null, ""),
                AnswerVideosUiState.VideoItem("1", null, "标题1", null, null, ""),
            )
        ),
    )
}
