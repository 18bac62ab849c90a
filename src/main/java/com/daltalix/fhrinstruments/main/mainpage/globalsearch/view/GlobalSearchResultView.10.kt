package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultServicePackageData
import com.daltalix.fhrinstruments.shoppingmall.activity.ProductDetailsActivity

/**
 * Opens product details for the package, passing its id and categoryServiceId.
 */
private fun goodsItemViewLambda00(context: Context, data: GlobalSearchResultServicePackageData) {
    ProductDetailsActivity.start(context, data.id, data.categoryServiceId)
}

@Composable
fun ItemCommonTitleView(
    title1: String,
    title2: String,
    isLastItem: Boolean = false,
    showShadow: Boolean = true,
    content: @Composable (() -> Unit)? = null
) {
    // Shadow and background use the same shape so the shadow follows the card's outline. Only the
    // last item rounds its bottom corners, so stacked items read as one card closed at the end.
    // Keep both shapes in step.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = if (showShadow) 3.dp else 0.dp,
                shape = RoundedCornerShape(
                    15.dp,
                    15.dp,
                    if (isLastItem) 15.dp else 0.dp,
                    if (isLastItem) 15.dp else 0.dp
                ),
                spotColor = Color(0xFF696969),
                ambientColor = Color(0xFF696969)
            )
            .background(
                color = Color.White,
                shape = RoundedCornerShape(
                    15.dp,
                    15.dp,
                    if (isLastItem) 15.dp else 0.dp,
                    if (isLastItem) 15.dp else 0.dp
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 20.dp, bottom = 12.dp)
        ) {
            // The underline Image is composed before the title Text so the title draws over it.
            // Moving the Image after the Text would paint the bar on top of the lettering.
            val (itemViewTitle, itemViewImage, itemViewSubtitle) = createRefs()
            // Underline image drawn behind the bottom of the title
            Image(
                painter = painterResource(id = R.mipmap.bg_global_search_tool_btn),
                contentDescription = "",
                modifier = Modifier
                    .height(8.dp)
                    .constrainAs(itemViewImage) {
                        start.linkTo(itemViewTitle.start)
                        end.linkTo(itemViewTitle.end)
                        bottom.linkTo(itemViewTitle.bottom)
                        // fillToConstraints stretches the 8dp bar between the title's start and
                        // end, so it always matches the title's width.
                        width = Dimension.fillToConstraints
                    },
                contentScale = ContentScale.FillBounds
            )
            Text(
                modifier = Modifier
                    .constrainAs(itemViewTitle) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                text = title1,
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            // A blank or whitespace-only title2 drops both the dash and the subtitle, leaving the
            // title alone.
            if (title2.isNotBlank()) {
                Text(
                    modifier = Modifier
                        .constrainAs(itemViewSubtitle) {
                            start.linkTo(itemViewTitle.end)
                            // Aligning to the title's baseline keeps the 16sp dash and the 14sp
                            // subtitle on the title's text line despite the size difference.
                            baseline.linkTo(itemViewTitle.baseline)
                        },
                    text = buildAnnotatedString {
                        withStyle(style = SpanStyle(color = Color(0xFF333333), fontSize = 16.sp)) {
                            append("-")
                        }
                        withStyle(style = SpanStyle(color = Color(0xFF666666), fontSize = 14.sp)) {
                            append(title2)
                        }
                    },
                    fontWeight = FontWeight.Medium
                )
            }
        }
        // Optional content sits below the header and inside the card, outside the header padding.
        content?.invoke()
    }
}
