/*
 * Draws one knowledge course card with no state of its own: every value comes from the bean, the
 * screen width and the composition locals. A rounded, shadowed white box wraps the whole card, and
 * a tap anywhere on it passes the current context and the bean to the knowledge view model.
 * Inside, a column puts a cover area on top. The cover has a network image, a play icon, an
 * optional member badge and an optional category chip. Below it come the title and up to three
 * single-line text rows, each shown only when its text is non-blank. The cover height comes from
 * the screen width, so every card keeps the same shape.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.view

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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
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
import com.daltalix.common.widget.getScreenWidthDp
import com.daltalix.fhrinstruments.R as AppR
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeCourseUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel.LocalKnowledgeViewModel

@Composable
fun KnowledgeCourseItemView(data: KnowledgeCourseUiBean) {
    val context = LocalContext.current
    val viewModel = LocalKnowledgeViewModel.current
    // Card width is the screen width in dp less a 15dp margin on each side.
    val canvasWidth = getScreenWidthDp() - 15.dp.value * 2f
    // Worked example: a 375dp screen gives a 345 canvas and a 172.5 half width, so the cover is
    // about 172.5 / 1.72 ≈ 100.3dp tall.
    val halfWidth = canvasWidth / 2f
    // Cover height for a half-width card at a 1.72:1 aspect ratio
    val halfHeight = halfWidth / 1.72f
    // A null name becomes an empty string, and trimming makes a whitespace-only name empty too, so
    // one isNotEmpty check decides whether the chip is drawn.
    val categoryName = data.courseTypeName?.trim()?.toString() ?: ""
    // Modifier order matters here. The shadow comes before the background and clip so it is drawn
    // outside the clipped area. The clip comes last so the cover image is cut to the rounded
    // corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 3.dp,
                shape = RoundedCornerShape(10.dp),
                ambientColor = Color(0xFF696969),
                spotColor = Color(0xFF696969)
            )
            .background(Color.White, RoundedCornerShape(10.dp))
            .clip(RoundedCornerShape(10.dp))
            .clickNoEffects {
                // The whole card surface forwards the tap, so child views need no click handling
                // of their own.
                viewModel.onVideoItemClick(context, data)
            }
    ) {
        // The bottom padding leaves the same gap under whichever text row ends up last.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This box stacks its children in order, so the play icon, badge and chip are drawn
            // over the cover image.
            Box(modifier = Modifier.fillMaxWidth()) {
                // The fixed height keeps the cover the same size while loading, after loading and
                // on failure. Crop fills that area without distortion, and the error painter
                // stands in when the load fails.
                AsyncImage(
                    model = data.imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(halfHeight.dp),
                    error = painterResource(R.mipmap.common_default_icon),
                    contentScale = ContentScale.Crop
                )
                // The play icon is pinned to the top-end corner, 16dp from the top and 20dp from
                // the end.
                Image(
                    painter = painterResource(AppR.mipmap.icon_home_recommend_knowledge_play),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            top = 16.dp,
                            end = 20.dp
                        )
                        .size(19.dp)
                        .align(Alignment.TopEnd),
                    contentScale = ContentScale.FillBounds
                )
                // The badge appears only when viewPerm equals 2. It has no align, so it sits at
                // top-start, and only its top-start and bottom-end corners are rounded, matching
                // the card's clipped corner.
                if (data.viewPerm == 2) {
                    Row(
                        modifier = Modifier
                            .background(
                                Color(0xFF999999),
                                RoundedCornerShape(
                                    topStart = 10.dp,
                                    topEnd = 0.dp,
                                    bottomEnd = 10.dp,
                                    bottomStart = 0.dp
                                )
                            )
                            .padding(horizontal = 10.dp, vertical = 2.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(AppR.mipmap.icon_course_list_vip),
                            contentDescription = null,
                            modifier = Modifier.size(15.dp),
                            contentScale = ContentScale.FillWidth
                        )
                        // The badge label sits 2dp after the icon, in a light tint on the grey
                        // background.
                        Text(
                            text = "会员",
                            modifier = Modifier.padding(start = 2.dp),
                            color = Color(0xFFFEE5E0),
                            fontSize = 9.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
                // The first padding moves the chip 8dp in from the cover's bottom-start corner.
                // The background and the second padding then give the chip its own inset. Swapping
                // them would paint the grey into the outer margin.
                if (categoryName.isNotEmpty()) {
                    Text(
                        text = categoryName,
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 8.dp, bottom = 8.dp)
                            .background(
                                Color(0x73656565),
                                RoundedCornerShape(10.dp)
                            )
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        color = Color.White,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // The title is always drawn, even when blank, and is cut to two lines with an
            // ellipsis.
            Text(
                text = data.title,
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                color = Color(0xFF333333),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // The subtitle and both description rows use isNotBlank, so whitespace-only text is
            // hidden as well. The subtitle gets a 6dp top gap, and the rows after it get 4dp.
            if (data.subTitle.isNotBlank()) {
                Text(
                    text = data.subTitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp)
                        .padding(top = 6.dp),
                    color = Color(0xFF999999),
                    fontSize = 10.sp,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // This description row has the same one-line, grey, 10sp style as the subtitle.
            if (data.desc.isNotBlank()) {
                Text(
                    text = data.desc,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp)
                        .padding(top = 4.dp),
                    color = Color(0xFF999999),
                    fontSize = 10.sp,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The second description row follows the same rule, so a card shows between zero and
            // three rows under the title.
            if (data.desc2.isNotBlank()) {
                Text(
                    text = data.desc2,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp)
                        .padding(top = 4.dp),
                    color = Color(0xFF999999),
                    fontSize = 10.sp,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}
