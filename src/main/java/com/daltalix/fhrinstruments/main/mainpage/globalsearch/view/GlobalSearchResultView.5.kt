package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.text.HtmlCompat
import coil3.compose.AsyncImage
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.common.R as CommonR

// The VideoItemView composable: a clickable video card with a constrained
// layout of the type banner with the title, the thumbnail, the play icon
// and the description.
@Composable
fun VideoItemView(
    typeName: String?,
    title: String?,
    desc: String?,
    thumbImageUrl: String,
    hightLights: List<String>,
    onClick: (() -> Unit)? = null,
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth().height(243.dp)
            .background(Color.White, shape = RoundedCornerShape(15.dp))
            .border(2.dp, Color(0xFFFDEAEB), RoundedCornerShape(15.dp))
            .clip(RoundedCornerShape(15.dp))
            .clickNoEffects {
                onClick?.invoke()
            }
    ) {
        val (refTitle, refThumbImage, refPlay, refDesc) = createRefs()
        Box(modifier = Modifier.fillMaxWidth()
            .background(Color(0xFFFFF5F3))
            .constrainAs(refTitle) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }
        ){
            Box(modifier = Modifier.width(142.dp).height(35.dp)) {
                Image(
                    modifier = Modifier.matchParentSize(),
                    painter = painterResource(R.mipmap.icon_global_search_tool_video_top),
                    contentScale = ContentScale.FillBounds,
                    contentDescription = ""
                )
                Text(
                    modifier = Modifier.align(Alignment.CenterStart).padding(start = 20.dp),
                    text = typeName ?: "",
                    fontSize = 16.sp,
                    color = Color.White,
                    fontWeight = FontWeight.Medium
                )
            }

            // The title is aligned to the end at 60% width and kept to one line. This keeps it
            // clear of the 142dp type banner at the start.
            Text(
                modifier = Modifier.align(Alignment.CenterEnd).padding(end = 14.dp).fillMaxWidth(0.6f),
                text = buildHighLightString(title ?: "", hightLights),
                fontSize = 13.sp,
                color = Color(0xFF333333),
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        AsyncImage(
            modifier = Modifier.fillMaxWidth().height(160.dp).constrainAs(refThumbImage) {
                start.linkTo(parent.start)
                top.linkTo(refTitle.bottom)
            },
            model = thumbImageUrl,
            contentScale = ContentScale.Crop,
            contentDescription = "",
            error = painterResource(CommonR.mipmap.empty_null)
        )

        Image(
            modifier = Modifier.size(43.dp)
                .constrainAs(refPlay) {
                    // Equal 10dp margins on both sides centre the icon horizontally over the
                    // thumbnail, 10dp below its top edge.
                    start.linkTo(refThumbImage.start, 10.dp)
                    end.linkTo(refThumbImage.end, 10.dp)
                    top.linkTo(refThumbImage.top, 10.dp)
                },
            painter = painterResource(R.mipmap.icon_global_search_tool_video_play),
            contentDescription = ""
        )

        // Only a non-null description that isRichText accepts is parsed as HTML. Every other
        // description, including null as empty text, gets the search-term highlighting instead, so
        // HTML descriptions are never highlighted.
        val annotatedStr = if (desc != null && isRichText(desc)) {
            buildAnnotatedString {
                append(HtmlCompat.fromHtml(desc, HtmlCompat.FROM_HTML_MODE_LEGACY))
            }
        } else {
            buildHighLightString(desc?:"", hightLights)
        }

        Text(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)
                .constrainAs(refDesc) {
                    // matchParent spans the full card width regardless of the start and end links.
                    // The 20dp horizontal padding then insets the text.
                    width = Dimension.matchParent
                    // The description fills the height left between the thumbnail and the card
                    // bottom. With a 35dp banner, that is 243 − 35 − 160 = 48dp.
                    height = Dimension.fillToConstraints
                    top.linkTo(refThumbImage.bottom)
                    bottom.linkTo(parent.bottom)
                },
            text = annotatedStr,
            color = Color(0xFF666666),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
