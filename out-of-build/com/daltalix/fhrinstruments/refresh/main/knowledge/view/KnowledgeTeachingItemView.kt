/*
 * Renders one teaching-video card: a cropped cover image with a play icon in its top-right corner,
 * a title of up to two lines below it, and, when the item is locked, a dimmed overlay with a lock
 * icon. Tapping the card passes the current context and the item to the knowledge view model,
 * which is read from a composition local that an ancestor must provide.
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
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeTeachingUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel.LocalKnowledgeViewModel

@Composable
fun KnowledgeTeachingItemView(data:KnowledgeTeachingUiBean){
    // Two cells per row; image height follows a fixed width/height ratio
    val cellH = (getScreenWidthDp() - 15*2)/2/1.4242424f
    // The context is captured during composition so that the click lambda can hand it to the view
    // model later.
    val mContext = LocalContext.current
    val mTeachingViewModel = LocalKnowledgeViewModel.current
    // Modifier order matters: the shadow is drawn outside the card, the white background fills the
    // rounded shape, and clip keeps the image corners inside the 10dp radius before the click
    // handler is attached.
    val modifier = Modifier.fillMaxWidth().shadow(
        elevation = 3.dp, shape = RoundedCornerShape(10.dp),
        ambientColor = Color(0xFF696969), spotColor = Color(0xFF696969)
    ).background(color = Color.White, shape = RoundedCornerShape(10.dp)).clip(RoundedCornerShape(10.dp)).clickNoEffects {
        mTeachingViewModel.onVideoItemClick(mContext,data)
    }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.fillMaxWidth()){
            Box(modifier = Modifier.fillMaxWidth()){
                // The image height comes from cellH. For a 360dp-wide screen, (360 - 30) / 2 =
                // 165, and 165 / 1.4242424 gives about 115.9dp. If the URL fails to load, the
                // common default icon is shown instead.
                AsyncImage(
                    modifier = Modifier.fillMaxWidth().height(cellH.dp),
                    model = data.imageUrl,
                    contentDescription = null,
                    error = painterResource(R.mipmap.common_default_icon),
                    contentScale = ContentScale.Crop)
                Image(
                    modifier = Modifier.padding(top=16.dp, end = 20.dp).size(19.dp).align(Alignment.TopEnd),
                    painter = painterResource(com.daltalix.fhrinstruments.R.mipmap.icon_home_recommend_knowledge_play),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds)
            }
            // The fixed 40dp height keeps cards the same height whether the title takes one line
            // or two.
            Text(modifier = Modifier.padding(horizontal = 10.dp,).padding(top = 8.dp,bottom =8.dp ).fillMaxWidth().height(40.dp),
                text =data.title,
                color = Color(0xFF333333),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start)

        }
        if (data.isLock){
            // matchParentSize sizes the overlay to the card after the card is measured, so it
            // covers both the image and the title without changing the card's size.
            Box(modifier = Modifier.matchParentSize().background(Color(0xFF44000000)),contentAlignment = Alignment.Center){
                // ContentScale.None keeps the lock icon at its own size, centred on the dimmed
                // card.
                Image(
                    painter = painterResource(com.daltalix.fhrinstruments.R.mipmap.course_lock),
                    contentDescription = null,
                    contentScale = ContentScale.None)
            }
        }


    }

}
