/*
 * Renders two card types for the expert-class list in the knowledge section. The course card shows
 * a cropped cover with a play icon, a title, a subtitle, a description and, when locked, a dimming
 * overlay. The advert card shows only a cropped banner. Both size their image from the screen
 * width and read the view model from LocalKnowledgeViewModel, so a value must be provided above
 * them in the composition. Taps go to that view model along with the current Context and the
 * card's bean.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeAdvertUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeExpertUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel.LocalKnowledgeViewModel

/**
 * 专家课堂item
 * @param data KnowledgeExpertUiBean
 */
@Composable
fun KnowledgeExpertItemView(data: KnowledgeExpertUiBean) {
    val context = LocalContext.current
    val model = LocalKnowledgeViewModel.current
    val imageShape = RoundedCornerShape(10.dp)
    // Cover height is half of the screen width less 30dp, divided by 1.25. For a 360dp screen:
    // (360 - 30) / 2 / 1.25 = 132dp.
    val itemH = (getScreenWidthDp() - 15 * 2) / 2 / 1.25f
    // The modifier order matters. The shadow and white background use the rounded shape, and the
    // clip that follows keeps the cover image and lock overlay inside the rounded corners. Because
    // the click modifier comes last, the whole clipped card is the tap target.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(3.dp, imageShape, ambientColor = Color(0xFF696969), spotColor = Color(0xFF696969))
            .background(
                Color.White, shape = imageShape
            )
            .clip(imageShape)
            .clickNoEffects {
                // The bean is passed to the view model unchanged; this card does not check isLock
                // before the call.
                model.onVideoItemClick(context, data)
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Crop fills the fixed-height box and trims whatever overflows. If loading fails,
                // the shared default icon is drawn instead.
                AsyncImage(
                    model = data.imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(
                            itemH.dp
                        ),
                    error = painterResource(R.mipmap.common_default_icon),
                    contentScale = ContentScale.Crop
                )
                // Box draws its children in order, so this 19dp play icon sits on top of the
                // cover, inset from its top-right corner.
                Image(
                    painter = painterResource(com.daltalix.fhrinstruments.R.mipmap.icon_home_recommend_knowledge_play),
                    contentDescription = null, modifier = Modifier
                        .padding(top = 16.dp, end = 20.dp)
                        .size(
                            19.dp
                        )
                        .align(Alignment.TopEnd), contentScale = ContentScale.FillBounds
                )
            }
            // The title gets a fixed 40dp height and up to two lines, so the texts below start at
            // the same offset whether the title wraps or not.
            Text(
                text = data.title,
                modifier = Modifier
                    .padding(start = 12.dp, top = 10.dp, end = 12.dp)
                    .fillMaxWidth()
                    .height(40.dp),
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2

            )
            // The subtitle and description are each cut to one line with an ellipsis, keeping the
            // card height predictable.
            Text(
                text = data.subTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 2.dp, end = 12.dp),
                color = Color(0xFF999999),
                fontSize = 10.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = data.desc,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 12.dp,
                        top = 3.dp,
                        end = 12.dp,
                        bottom = 10.dp
                    ),
                color = Color(0xFF999999),
                fontSize = 10.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

        }
        // The overlay is added after the Column, so it draws above all content. matchParentSize
        // makes it take the card's measured size without changing that size. It adds no click
        // handling of its own.
        if (data.isLock) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        color = Color(0xFF44000000)
                    ), contentAlignment = Alignment.Center
            ) {
                // ContentScale.None draws the lock icon at its own size, centred by the overlay
                // Box.
                Image(
                    painter = painterResource(id = com.daltalix.fhrinstruments.R.mipmap.course_lock),
                    contentDescription = null,
                    contentScale = ContentScale.None
                )
            }
        }
    }
}

/**
 * 专家课堂item 广告
 * @param  data KnowledgeAdvertUiBean
 */
@Composable
fun KnowledgeAdvertItemView(data: KnowledgeAdvertUiBean) {
    // The banner keeps a 312:118 width-to-height ratio applied to the screen width less 20dp. For
    // a 360dp screen: 340 × 118 / 312 ≈ 128.6dp.
    val imageHeight = (getScreenWidthDp() - 10 * 2) * 118f / 312f
    val context = LocalContext.current
    val model = LocalKnowledgeViewModel.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(3.dp, RoundedCornerShape(10.dp), ambientColor = Color(0xFF696969), spotColor = Color(0xFF696969))
            .background(
                Color.White, shape = RoundedCornerShape(10.dp)
            )
            .clip(RoundedCornerShape(10.dp))
            .clickNoEffects {
                // Advert taps go to a separate view-model handler from course taps.
                model.onAdvertClick(context, data)
            }, contentAlignment = Alignment.TopStart
    ) {
        AsyncImage(
            model = data.imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().height(imageHeight.dp),  error = painterResource(R.mipmap.common_default_icon),
            contentScale = ContentScale.Crop
        )
    }
}
