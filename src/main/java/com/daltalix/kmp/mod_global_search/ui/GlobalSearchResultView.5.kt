package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage
import com.daltalix.kmp.mod_global_search.domain.model.VideoUiModel
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_global_search.resources.Res
import com.dorvavo.mod_global_search.resources.ic_webp_default_icon
import com.dorvavo.mod_global_search.resources.icon_global_search_tool_video_play
import com.dorvavo.mod_global_search.resources.icon_global_search_tool_video_top

import org.jetbrains.compose.resources.painterResource

/**
 * remember(onClick) keeps the same lambda across recompositions until onClick changes. A null
 * onClick still makes the card clickable, but tapping does nothing.
 */
@Composable
fun VideoItemView(itemData: VideoUiModel, onClick: (() -> Unit)? = null) {
    // 避免重新创建点击事件
    val clickEvent: () -> Unit = remember(onClick) { { onClick?.invoke() } }

    // Modifier order matters: background and border share the 15dp rounded shape, clip comes after
    // them, and the click is added last so the whole clipped card responds. The click is keyed by
    // item id. Fixed 243dp height is 35dp top bar + 160dp thumbnail + about 48dp left for the
    // description row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(243.dp)
            .background(
                color = Color(0xFFFFFFFF),
                shape = RoundedCornerShape(15.dp)
            )
            .border(2.dp, color = Color(0xFFFDEAEB), shape = RoundedCornerShape(15.dp))
            .clip(RoundedCornerShape(15.dp))
            .clickNoEffects("video_item_${itemData.id}", onClick = clickEvent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // 顶部内容
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color(0xFFFFF5F3)),
        ) {
            // This fixed 142x35dp box sets the top bar's height, and the background image is
            // stretched to fit it.
            Box(
                modifier = Modifier
                    .width(142.dp)
                    .height(35.dp)
            ) {
                // FillBounds stretches the tag image to the box, ignoring its aspect ratio.
                Image(
                    painter = painterResource(Res.drawable.icon_global_search_tool_video_top),
                    contentDescription = null,
                    modifier = Modifier
                        .matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )
                // Declared after the image so the type name is drawn on top of it, 20dp from the
                // start.
                Text(
                    text = itemData.typeName,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 20.dp),
                    color = Color(0xFFFFFFFF),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }

            // title
            Text(
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                text = itemData.titleAnnotated,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 14.dp)
                    // 60% 宽度
                    .fillMaxWidth(0.6f),
                color = Color(0xFF333333),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
        }

        // 缩略图部分
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(160.dp),
            contentAlignment = Alignment.Center
        ){
            // Crop fills the 160dp box and trims the edges. The default icon is shown when loading
            // fails.
            AsyncImage(
                model = itemData.thumbImageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                error = painterResource(Res.drawable.ic_webp_default_icon),
                contentScale = ContentScale.Crop,
            )

            // Declared after the thumbnail so the play icon is drawn over it, centred by the box.
            Image(
                painter = painterResource(Res.drawable.icon_global_search_tool_video_play),
                contentDescription = null,
                modifier = Modifier.size(43.dp)
            )
        }

        // One line only; a longer description ends with an ellipsis.
        Text(
            text = itemData.descAnnotated,
            textAlign = TextAlign.Start,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 11.dp),
            color = Color(0xFF666666),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
