/*
 * Renders a scrollable timeline of checkup summary cards under a title bar with a back action.
 * PregnantCheckSummaryListScreen walks state.list, gives each row a position code (first, last or
 * middle) and hands the code and item to CheckupTimelineItem. A tap on a row reports its index and
 * item through onItemClick. CheckupTimelineItem lays out the card, then overlays a vertical rail
 * and dot whose shape depends on the position code. IconText draws the icon-and-label pairs inside
 * the card. Nothing is remembered between compositions: every value is read from the passed state
 * each time.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.healthplan.check.compose.model.uistate.PregnantCheckSummaryDetailState
import com.daltalix.fhrinstruments.healthplan.check.compose.model.uistate.PregnantCheckSummaryListState
import com.daltalix.fhrinstruments.refresh.common.CommonComposeTitleView

/**
 * Stateless screen: the caller owns the list and handles navigation through the two callbacks.
 */
@Composable
fun PregnantCheckSummaryListScreen(
    state: PregnantCheckSummaryListState,
    onItemClick: (Int, PregnantCheckSummaryDetailState) -> Unit,
    backClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title bar's back action is forwarded unchanged to the caller's backClick.
        CommonComposeTitleView(title = "产检小结记录", backClick = { backClick() })

        LazyColumn(modifier = Modifier.fillMaxSize()) {

            // Items are keyed by position only, so the index passed to onItemClick is the row's
            // current place in state.list. An empty list renders only the trailing spacer.
            itemsIndexed(state.list) { index, item ->
                CheckupTimelineItem(
                    type = when {
                        // The first branch is checked before the last-index test, so a single-item
                        // list gets code 0, not 1. Example: a list of three items yields codes 0,
                        // 2 and 1.
                        0 == index -> 0
                        state.list.lastIndex == index -> 1
                        else -> 2
                    },
                    item,
                ) {
                    onItemClick(index, item)
                }
            }

            // Adds 20dp of empty space below the last card so it does not end flush with the
            // bottom edge.
            item {
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}

// type: 0 = first item, 1 = last item, otherwise a middle item of the timeline
@Composable
fun CheckupTimelineItem(
    type: Int,
    state: PregnantCheckSummaryDetailState,
    onClick: () -> Unit,
) {

    // The click handler sits on the outer Box, so a tap anywhere in the row, rail overlay
    // included, fires onClick.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickNoEffects { onClick() }) {

        // The 30dp start padding leaves room for the rail: its column starts at 16dp and is 14dp
        // wide, ending at 30dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 30.dp, end = 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.padding(start = 10.dp, top = 12.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null date shows as empty text, not the word null.
                Text(
                    text = state.dateStr ?: "",
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )

                Spacer(modifier = Modifier.width(7.dp))

                // The tag image uses matchParentSize, so it adds nothing to measurement. The Box
                // size comes from the Text and its 15dp/7dp padding, and the image is stretched to
                // fill it.
                Box(contentAlignment = Alignment.Center) {
                    Image(
                        painter = painterResource(id = R.mipmap.bg_pregnant_check_list_tag),
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.FillBounds
                    )

                    // A null checkNum leaves the parentheses empty rather than hiding the tag.
                    Text(
                        text = "第(${state.checkNum ?: ""})次产检",
                        modifier = Modifier.padding(horizontal = 15.dp, vertical = 7.dp),
                        color = Color(0xFFFF406F),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // As with the tag, the card background only stretches to the size measured for the
                // Column drawn over it.
                Image(
                    painter = painterResource(R.mipmap.bg_pregnant_check_list_item),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // SpaceBetween spreads the labels across the width. With the doctor label
                    // absent, the two remaining labels sit at opposite ends.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        IconText(
                            iconInt = R.mipmap.icon_pregnant_check_list_age, text = state.pregnantAge ?: "",
                        )
                        IconText(
                            iconInt = R.mipmap.icon_pregnant_check_list_weight, text = state.weight
                                ?: "",
                        )
                        // The doctor label is drawn only when doctorName is non-null and not
                        // blank, so an all-space name is skipped entirely.
                        state.doctorName?.let{
                            if (it.isNotBlank()) {
                                IconText(
                                    iconInt = R.mipmap.icon_pregnant_check_list_doctor, text = it,
                                )
                            }
                        }
                    }

                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = 12.dp),
                        thickness = 0.5.dp,
                        color = Color(0xFFF0F0F0)
                    )


                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.icon_item_check_plan_indicator),
                            modifier = Modifier
                                .width(3.dp)
                                .height(13.dp),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds,
                        )

                        Spacer(modifier = Modifier.width(9.dp))

                        // Checkup items are clipped to a single line with an ellipsis, so the card
                        // height does not grow with long lists of items.
                        Text(
                            text = state.checkItems ?: "",
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }

                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = 12.dp),
                        thickness = 0.5.dp,
                        color = Color(0xFFF0F0F0)
                    )


                    // Advice is capped at two 20sp lines, which bounds this block at about 40sp of
                    // text.
                    Text(
                        text = state.doctorAdvice ?: "",
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(0xFF333333),
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
            }
        }


        // The overlay is declared after the card content, so it draws on top. matchParentSize
        // gives it the height the card already measured, so the rail adds no height of its own.
        Box(modifier = Modifier.matchParentSize()) {

            // The rail column is centred at 16 + 7 = 23dp from the row's start edge.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .width(14.dp)
                    .fillMaxHeight()
            ) {
                when (type) {
                    // First item: the line starts at 24dp, where the dot sits, and runs to the
                    // bottom, so nothing appears above the first dot.
                    0 -> {
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .padding(top = 24.dp)
                                .width(1.5.dp)
                                .fillMaxHeight()
                                .background(Color(0xFFFFCDD2)),
                        )
                    }

                    // Last item: the line runs only from the top down to 24dp, joining the
                    // previous row's line to this dot.
                    1 -> {
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .width(1.5.dp)
                                .height(24.dp)
                                .background(Color(0xFFFFCDD2)),
                        )
                    }

                    else -> {
                        // Middle items draw the full height, so the lines of adjacent rows meet
                        // and form one continuous rail.
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .width(1.5.dp)
                                .fillMaxHeight()
                                .background(Color(0xFFFFCDD2)),
                        )
                    }
                }

                // The dot is drawn after the line and shares its 24dp top offset, so it covers the
                // line's end in the first and last cases.
                Image(
                    painter = painterResource(id = R.mipmap.icon_pregnant_check_list_point),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 24.dp)
                        .size(10.dp),
                    contentScale = ContentScale.FillBounds
                )
            }

        }

    }

}

/**
 * Pairs an icon with a one-line label. It takes a drawable resource id, not a painter.
 */
@Composable
fun IconText(
    iconInt: Int,
    text: String,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The width is fixed at 21dp and ContentScale.FillWidth scales the image to that width, so
        // icons of different source sizes line up evenly.
        Image(
            painter = painterResource(id = iconInt),
            contentScale = ContentScale.FillWidth,
            contentDescription = null,
            modifier = Modifier.width(21.dp),
        )

        // Keeps a fixed 8dp gap between the icon and its label.
        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = text,
            color = Color(0xFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )

    }
}
