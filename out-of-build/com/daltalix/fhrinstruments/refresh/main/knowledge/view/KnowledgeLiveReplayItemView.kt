/*
 * Draws one live-replay card from a KnowledgeLiveReplayUiBean. The card stacks a cover image with
 * a date badge and a play icon, then title, subtitle and description text. A tap anywhere on the
 * card passes the current context and the bean to the view model from LocalKnowledgeViewModel.
 * When the bean is locked, a translucent layer with a lock icon is drawn over the whole card.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.draw.paint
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
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeLiveReplayUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel.LocalKnowledgeViewModel

/**
 * 直播回放卡片视图
 * 包含封面、日期、标题、副标题、描述，锁定时显示遮罩。
 */
@Composable
fun KnowledgeLiveReplayItemView(data: KnowledgeLiveReplayUiBean) {
    val context = LocalContext.current
    // The view model comes from a composition local, so a provider must supply it higher in the
    // tree before this card is composed.
    val viewModel = LocalKnowledgeViewModel.current
    // The cover height is half the screen width, minus 15 dp on each side, divided by 1.72. For
    // example, a width of 375 gives (375 - 30) / 2 / 1.72 ≈ 100.3 dp.
    val imageH = (getScreenWidthDp() - 15f * 2) / 2 / 1.72f
    // The shadow comes before background and clip so it is drawn around the rounded card and not
    // cut off by it. The clip rounds the cover image's top corners. The click sits on this outer
    // box, so taps on the lock overlay also reach onVideoItemClick.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                3.dp,
                RoundedCornerShape(10.dp),
                ambientColor = Color(0xFF696969),
                spotColor = Color(0xFF696969)
            )
            .background(Color.White, RoundedCornerShape(10.dp))
            .clip(RoundedCornerShape(10.dp))
            .clickNoEffects { viewModel.onVideoItemClick(context, data) }
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)) {
            // The children are stacked in order, so the date badge and play icon draw on top of
            // the cover.
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // A failed load shows the common default icon. Crop fills the fixed height without
                // distorting the image.
                AsyncImage(
                    model = data.imageUrl, contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(imageH.dp),
                    error = painterResource(R.mipmap.common_default_icon),
                    contentScale = ContentScale.Crop
                )
                // Paint comes before padding, so the stretched badge background covers the text
                // plus 16 dp on each side. Its width follows the date text, and its height stays
                // at 18 dp.
                Box(
                    modifier = Modifier
                        .height(18.dp)
                        .paint(
                            painterResource(com.daltalix.fhrinstruments.R.mipmap.bg_knowledge_live_top_date),
                            contentScale = ContentScale.FillBounds
                        )
                        .padding(horizontal = 16.dp)
                        .align(Alignment.TopStart),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = data.liveReplayDate,
                        color = Color.White,
                        fontSize = 9.sp,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                Image(
                    painter = painterResource(com.daltalix.fhrinstruments.R.mipmap.icon_home_recommend_knowledge_play),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 16.dp, end = 20.dp)
                        .size(19.dp)
                        .align(Alignment.TopEnd),
                    contentScale = ContentScale.FillBounds
                )
            }
            // The fixed 40 dp height keeps one-line and two-line titles the same height, so the
            // rows below line up across cards.
            Text(
                text = data.title,
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .height(40.dp),
                color = Color(0xFF333333),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Text(
                text = data.subTitle, fontSize = 10.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
                color = Color(0xFF999999),
            )
            // Subtitle and description share the same grey single-line style. Only the description
            // adds a 5 dp gap above it.
            Text(
                text = data.desc, fontSize = 10.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .padding(top = 5.dp),
                color = Color(0xFF999999),
            )
        }
        // The overlay is declared after the Column, so it draws on top. matchParentSize sizes it
        // to the card without changing how the card is measured. The 0x44 alpha gives black at
        // about 27% opacity.
        if (data.isLock) {
            Box(
                Modifier
                    .matchParentSize()
                    .background(Color(0xFF44000000)), contentAlignment = Alignment.Center
            ) {
                // ContentScale.None keeps the lock icon at its intrinsic size, centred by the
                // overlay box.
                Image(
                    painter = painterResource(com.daltalix.fhrinstruments.R.mipmap.course_lock),
                    contentDescription = null,
                    contentScale = ContentScale.None
                )
            }
        }
    }
}
