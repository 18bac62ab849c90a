/*
 * Renders the global search "hot spot" card as a Compose panel whose list of trending questions
 * comes from the search view model provided through a composition local. The list is collected as
 * lifecycle-aware state, so the card recomposes whenever the view model emits a new list. A
 * stretched bitmap background sits behind a title and one row per entry. Each row shows a coloured
 * rank number, the question text, and a flame-style icon for the top three. Tapping a row hands
 * the question and its id to the view model's click callback.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.LocalGlobalSearchViewModel

/**
 * <pre>
 * @Name : GlobalSearchHotSpotView
 * @Description : 全局搜索-热点问题
 *
 * </pre>
 */


@Composable
fun GlobalSearchHotSpotView() {
    val viewModel = LocalGlobalSearchViewModel.current
    // Collection pauses while the lifecycle is below the started state, so the list shown is the
    // last one emitted while visible.
    val globalSearchHotSpotData by viewModel.globalSearchHotSpotData.collectAsStateWithLifecycle()
    val viewModel2 = LocalGlobalSearchViewModel.current
    // The callback is read once here so it can serve as a stable key for the click lambdas
    // remembered below.
    val onProblemItemClick = viewModel2.onProblemItemClick
    // The Box takes its height from the Column, which is at least 360dp and grows with the number
    // of rows; the background then follows that size.
    Box(
        modifier = Modifier
            .padding(vertical = 18.dp, horizontal = 17.dp)
            .width(275.dp)
            .sizeIn(minWidth = 275.dp, minHeight = 360.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // matchParentSize keeps the background out of the Box's measurement, so it only covers
        // whatever size the Column produces.
        AndroidView(
            modifier = Modifier.matchParentSize(),
            factory = { context ->
                AppCompatImageView(context).apply {
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.mipmap.bg_global_search_hot_spot
                        )
                    )
                    // FIT_XY stretches the drawable to the card's exact bounds and ignores its
                    // aspect ratio, so a longer list stretches the image vertically.
                    scaleType = ImageView.ScaleType.FIT_XY
                }
            }
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .sizeIn(minWidth = 275.dp, minHeight = 360.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.padding(top = 20.dp, start = 25.dp, end = 20.dp, bottom = 10.dp),
                text = "搜索热点",
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFFFF4976)
            )
            // Only the last row gets 30dp of bottom padding; with five entries, lastIndex is 4, so
            // rows 0–3 use 7dp and row 4 uses 30dp.
            globalSearchHotSpotData.forEachIndexed { index, hotSpotData ->
                Row(
                    modifier = Modifier.padding(
                        start = 25.dp,
                        top = 7.dp,
                        end = 20.dp,
                        bottom = if (index == globalSearchHotSpotData.lastIndex) 30.dp else 7.dp
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The text is capped at 206dp, which leaves room for the icon within the 230dp
                    // row. The row is 275 minus 25 minus 20; 206 plus 7 of padding plus 17 of icon
                    // also fills the 230. Longer questions are cut to one line with an ellipsis.
                    Text(
                        modifier = Modifier
                            .sizeIn(maxWidth = 206.dp)
                            .clickNoEffects(
                                onClick = remember(hotSpotData, onProblemItemClick) {
                                    {
                                        // Entries without a question still render a row, but
                                        // tapping them does nothing.
                                        if (hotSpotData.problem != null) {
                                            onProblemItemClick(hotSpotData.problem, hotSpotData.id)
                                        }
                                    }
                                }
                            ),
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = when (index) {
                                        // Ranks 1 to 3 each get their own colour, and every rank
                                        // from 4 onward shares the same grey.
                                        0 -> Color(0xFFFA0505)
                                        1 -> Color(0xFFFF406F)
                                        2 -> Color(0xFFFFB25C)
                                        else -> Color(0xFFB4B4B4)
                                    }
                                )
                            ) {
                                // The rank shown is one-based, so index 0 displays "1", followed
                                // by two spaces before the question text.
                                append("${index + 1}  ")
                            }
                            withStyle(style = SpanStyle(color = Color(0xFF333333))) {
                                append(hotSpotData.problem)
                            }
                        },
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The icon appears only on indices 0 to 2, matching the three highlighted rank
                    // colours.
                    if (index < 3) {
                        Image(
                            modifier = Modifier
                                .padding(start = 7.dp)
                                .size(17.dp),
                            painter = painterResource(R.mipmap.icon_global_search_hot_spot),
                            contentDescription = ""
                        )
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun GlobalSearchHotSpotViewPreview() {
}
