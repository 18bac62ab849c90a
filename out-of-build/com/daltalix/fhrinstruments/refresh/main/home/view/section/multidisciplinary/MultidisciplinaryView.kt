/*
 * Draws one fixed-size card of the home-page multidisciplinary section from a single
 * MultidisciplinaryUiStateItem. The card height comes from the screen width and a 164:118 aspect
 * ratio, and the same half-width value also caps the width of the category tag. From top to bottom
 * the card stacks an office-name badge, an optional right-aligned category tag, then an avatar
 * beside the title, subtitle and a consult pill. Taps anywhere on the card go to onCardClick.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view.section.multidisciplinary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import com.daltalix.common.widget.clickNoEffects
import com.daltalix.common.widget.commonShadow
import com.daltalix.common.widget.getScreenWidthDp
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.MultidisciplinaryUiState

/**
 * @describe 首页多学科
 */

@Composable
fun MultidisciplinaryItemView(item: MultidisciplinaryUiState.MultidisciplinaryUiStateItem, modifier: Modifier = Modifier, onCardClick: (() -> Unit)? = null) {
    val pageMargin = 20
    val rowItemHorizontal = 12
    // Takes the screen width less a 20dp page margin on each side. For example, a 360dp screen
    // gives 360 - 40 = 320.
    val itemWidth = getScreenWidthDp() - (pageMargin * 2).dp.value
    val width = 164
    val height = 118
    val finalItemWidth = itemWidth / 2
    // Scales the card height from half the available width by the 164:118 ratio. Continuing the
    // example, 320 / 2 = 160 wide gives 160 / (164 / 118f) ≈ 115.1dp high.
    val finalItemHeight = finalItemWidth / (width / height.toFloat())

    // The height is fixed from the ratio rather than measured from the content, so every card in a
    // row gets the same height whatever its text length.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(finalItemHeight.dp)
            .commonShadow()
            .background(Color.White, RoundedCornerShape(6.dp))
            .clickNoEffects(onCardClick ?: {})
    ) {
        // The badge is a fixed 51x16dp box whose background image is stretched with FillBounds to
        // those exact bounds. The office name is centred on top of it.
        Box(
            modifier = Modifier
                .width(51.dp)
                .height(16.dp)
                .paint(
                    painterResource(R.mipmap.bg_home_mdt_type),
                    contentScale = ContentScale.FillBounds
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier,
                text = item.officeName,
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
            )
        }

        // This 16dp row is always laid out, even when there is no category text. That keeps the
        // avatar row at the same vertical offset on every card.
        Row(
            modifier = Modifier
                .padding(start = rowItemHorizontal.dp, top = 2.dp, end = rowItemHorizontal.dp, bottom = 0.dp)
                .fillMaxWidth()
                .height(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Both null and whitespace-only descriptions leave the row empty.
            if (!item.subjectCategoryDesc.isNullOrBlank()) {
                // The weighted spacer takes all the free width, which pushes the tag to the end of
                // the row.
                Spacer(modifier = Modifier.weight(1f))

                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .background(Color(0xFFFFF7F9), RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    // The maximum width is half the card width minus 12dp of row padding on each
                    // side and 8dp of text padding on each side. With a 160dp half-width that
                    // gives 160 - 24 - 16 = 120dp, and longer text is cut with an ellipsis on one
                    // line.
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 8.dp, vertical = 0.dp)
                            .sizeIn(maxWidth = (finalItemWidth.toFloat() - 2 * rowItemHorizontal - 2 * 8).dp),
                        text = item.subjectCategoryDesc,
                        color = Color(0xFFFF4976),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }

        Row(
            modifier = Modifier
                .padding(horizontal = rowItemHorizontal.dp, vertical = 0.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            // The avatar is fetched asynchronously by Coil into a 57dp square. If loading fails,
            // the default head image from resources is drawn instead.
            AsyncImage(
                model = item.avatar,
                contentDescription = null,
                modifier = Modifier
                    .size(57.dp),
                error = painterResource(R.mipmap.icon_home_multidisciplinary_default_head),
                contentScale = ContentScale.Fit
            )

            // The weight lets this text column take whatever width is left beside the avatar
            // within the row's 12dp horizontal padding.
            Column(modifier = Modifier
                .padding(start = 8.dp, top = 4.dp)
                .weight(1f)) {
                Text(
                    modifier = Modifier,
                    text = item.title,
                    color = Color(0xFF333333),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // The subtitle may wrap to two lines before it is ellipsized, while the title
                // above it is held to one line.
                Text(
                    modifier = Modifier.padding(top = 2.dp),
                    text = item.subTitle,
                    color = Color(0xFF666666),
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )

                // The pill has no click handler of its own, so a tap on it is handled by the
                // card's click modifier.
                Box(
                    modifier = Modifier
                        .padding(top = 5.dp, end = 6.dp)
                        .fillMaxWidth()
                        .height(18.dp)
                        .background(Color(0xFFFFF2F6), RoundedCornerShape(9.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        modifier = Modifier,
                        text = "去咨询",
                        color = Color(0xFFFF406F),
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }

        // Adds fixed space below the avatar row inside the fixed-height card.
        Spacer(modifier = Modifier.height(17.dp))
    }

}
