/*
 * Renders one card of a knowledge-popularization list in Jetpack Compose. The card is a white
 * rounded column with a tappable "view all" row above its sub-items, and a gradient title tab is
 * layered on top of that column. Both kinds of tap go to the knowledge view model from a
 * composition local, together with the current Context. The "all" tap passes the whole card bean,
 * while a sub-item tap passes that item plus a Bundle with the card's index and the item's
 * position. ContentItemView lays out one sub-item as text on the left and a fixed-size image, with
 * an optional badge, on the right.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.view

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.daltalix.common.R
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgePopularizationUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel.LocalKnowledgeViewModel

/**
 * The index parameter is the card's position in the outer list and is read only when a sub-item
 * click builds its Bundle.
 */
@Composable
fun KnowledgePopularizationItemView(index: Int, data: KnowledgePopularizationUiBean) {
    val context = LocalContext.current
    val model = LocalKnowledgeViewModel.current
    // The Box stacks its children in order, so the title tab drawn second overlaps the column. The
    // column's 12dp top padding makes the 24dp tab straddle the white background's top edge: the
    // tab spans 0–24dp and the white starts at 12dp.
    Box(modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(10.dp))) {
        Column(
            modifier = Modifier
                .padding(start = 2.dp, end = 2.dp, top = 12.dp, bottom = 3.dp)
                .fillMaxWidth()
                .background(color = Color.White, shape = RoundedCornerShape(10.dp))
        ) {
            // 查看全部
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 10.dp, top = 10.dp)
                    .clickNoEffects {
                        // The "all" action sends the whole card bean and no Bundle, unlike the
                        // per-item click below.
                        model.onPopularizationItemClick(context, "all", data)
                    }
            ) {
                Text(
                    text = "查看全部",
                    color = Color(0xffACA6A8),
                    fontSize = 11.sp,
                    modifier = Modifier.padding(end = 4.dp)
                )
                Image(
                    painter = painterResource(R.mipmap.back_s),
                    contentDescription = null,
                    modifier = Modifier.height(11.dp),
                    contentScale = ContentScale.FillHeight
                )
            }
            // 数据列表
            Column(
                modifier = Modifier.padding(top = 10.dp)
            ) {
                // With an empty items list this column renders nothing, but the title tab and the
                // "view all" row still show.
                data.items.forEachIndexed { subItemIndex, item ->
                    ContentItemView(item) {
                        // The Bundle is built inside the click lambda, so a new one is created on
                        // each tap rather than on each recomposition. The receiving side must read
                        // the same two keys. For example, tapping the third item of card 1 sends
                        // itemIndex 1 and subItemIndex 2.
                        val bundle = Bundle()
                        bundle.putInt("itemIndex", index)
                        bundle.putInt("subItemIndex", subItemIndex)
                        model.onPopularizationItemClick(context, "itemClick", item, bundle)
                    }
                    // 分割线
                    if (subItemIndex != data.items.lastIndex) {
                        // Dividers go only between items: with 3 items lastIndex is 2, so lines
                        // follow items 0 and 1 and none follows the last.
                        Spacer(
                            modifier = Modifier
                                .padding(horizontal = 10.dp)
                                .fillMaxWidth()
                                .height(0.5.dp)
                                .background(Color(0xffF3F3F3))
                        )
                    }
                }
            }
        }
        // 标题
        Box(modifier = Modifier.height(24.dp)) {
            // matchParentSize makes the gradient take the size of the title text plus its 20dp
            // horizontal padding, so the tab widens with the title. Its height comes from the
            // enclosing 24dp box, and the shape leaves only the bottom-start corner square.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        Brush.horizontalGradient(
                            colors = listOf(
                                Color(0xffFA7E53),
                                Color(0xffF94176)
                            )
                        ),
                        shape = RoundedCornerShape(
                            topStart = 10.dp,
                            topEnd = 12.dp,
                            bottomEnd = 12.dp
                        )
                    )
            )
            // The title has no maxLines or overflow setting, so a long title is not ellipsized
            // here.
            Text(
                text = data.title,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = Color.White,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .align(Alignment.Center)
            )
        }
    }
}

/**
 * The onClick callback is attached to the whole row, so the text column and the image share one
 * tap target.
 */
@Composable
private fun ContentItemView(data: KnowledgePopularizationUiBean.ItemBean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White, shape = RoundedCornerShape(8.dp))
            .padding(horizontal = 10.dp, vertical = 10.dp)
            .clickNoEffects(onClick),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) gives this column all width left after the 96dp image box. Its fixed 72dp
        // height matches the image, and SpaceBetween pins the title to the top and the tag/date
        // row to the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .height(72.dp)
                .padding(end = 12.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // The title is capped at two lines with an ellipsis so it cannot push the tag row out
            // of the 72dp height.
            Text(
                text = data.title,
                color = Color(0xff40393A),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The weighted wrapper lets the date keep its natural width at the row's end, so
                // the tag is the part that gets squeezed and ellipsized. The inner box makes the
                // pink background hug the tag text rather than fill the wrapper.
                Box(modifier = Modifier.weight(1f)) {
                    Box(
                        modifier = Modifier
                            .background(
                                color = Color(0x1AFF406F),
                                shape = RoundedCornerShape(size = 4.dp)
                            )
                            .padding(horizontal = 6.dp, vertical = 3.dp)
                    ) {
                        Text(
                            text = data.tag,
                            color = Color(0xffFF406F),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
                Text(
                    text = data.date,
                    color = Color(0xff666666),
                    fontSize = 11.sp,
                    modifier = Modifier.padding(start = 10.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        Box(
            modifier = Modifier
                .width(96.dp)
                .height(72.dp)
        ) {
            // Coil loads imageUrl into the box. On a load error the default icon is shown instead,
            // and Crop fills the 96×72 area while keeping the aspect ratio.
            AsyncImage(
                model = data.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize()
                    .clip(RoundedCornerShape(8.dp)),
                error = painterResource(R.mipmap.common_default_icon),
                contentScale = ContentScale.Crop
            )
            // The badge appears only when isNew is true and is aligned to the image's top-right
            // corner. The surrounding Box is not clipped, so the badge's square right corners are
            // drawn over the image's 8dp rounding there.
            if (data.isNew) {
                Box(
                    modifier = Modifier
                        .width(36.dp)
                        .height(20.dp)
                        .background(
                            brush = Brush.verticalGradient(
                                0.0f to Color(0xffFF8D74),
                                1f to Color(0xffF94184)
                            ),
                            shape = RoundedCornerShape(topStart = 10.dp, bottomStart = 10.dp)
                        )
                        .padding(horizontal = 6.dp, vertical = 3.dp)
                        .align(Alignment.TopEnd),
                    contentAlignment = Alignment.Center
                ) {
                    // maxLines 1 keeps the badge text on one line inside the fixed 36×20dp badge
                    // box.
                    Text(
                        text = "新",
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        color = Color.White,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
