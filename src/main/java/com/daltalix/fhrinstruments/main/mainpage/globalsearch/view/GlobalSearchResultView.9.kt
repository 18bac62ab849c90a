package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil3.compose.AsyncImage
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultServicePackageData

// Service package card: image with optional "recommended" badge, highlighted name and starting price.
@Composable
private fun GoodsItemView(data: GlobalSearchResultServicePackageData) {
    // Read here because the click lambda is not composable and cannot read LocalContext itself.
    val context = LocalContext.current
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 20.dp, vertical = 14.dp)
            .clickNoEffects {
                Router.with(context)
                    .putString("spId", data.id)
                    .loadUri(APaths.PATH_SERVICE_PACKAGE_DETAIL_PAGE)
            }
    ) {
        //RefrencedIds@ 商品图片、商品标签、商品描述、商品报价
        val (RefrencedImage, RefrencedTag, RefrencedDescription, RefrencedPrice) = createRefs()
        AsyncImage(
            modifier = Modifier
                .width(92.dp)
                .height(85.dp)
                .clip(RoundedCornerShape(8.dp))
                .constrainAs(RefrencedImage) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            model = data.imageUrl,
            contentScale = ContentScale.FillBounds,
            error = painterResource(R.mipmap.ic_webp_default_icon),
            contentDescription = ""
        )
        // The badge shows only when recommend is exactly the string "1"; null or any other value
        // hides it.
        if (data.recommend == "1") {
            // Declared after the image so it draws on top of it; the 8dp top-start radius matches
            // the image's 8dp corner clip.
            Box(
                modifier = Modifier
                    .height(15.dp)
                    .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 4.dp, bottomStart = 4.dp, bottomEnd = 4.dp))
                    .background(Color(0xFFFF5F87))
                    .padding(horizontal = 8.dp)
                    .constrainAs(RefrencedTag) {
                        top.linkTo(RefrencedImage.top)
                        start.linkTo(RefrencedImage.start)
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "推荐",
                    color = Color.White,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        Text(
            modifier = Modifier.constrainAs(RefrencedDescription) {
                top.linkTo(RefrencedImage.top)
                start.linkTo(parent.start)
                // The name may use only the space left of the image, less a 16dp gap, so long
                // names wrap instead of running under the image.
                end.linkTo(RefrencedImage.start, margin = 16.dp)
                width = Dimension.fillToConstraints
            },
            text = buildHighLightString(data.name ?: "", data.highlights),
            color = Color(0xFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        Text(
            modifier = Modifier.constrainAs(RefrencedPrice) {
                // The price sits on the image's bottom edge, so with a short name the 85dp image
                // sets the card height.
                bottom.linkTo(RefrencedImage.bottom)
                start.linkTo(RefrencedDescription.start)
            },
            text = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = Color(0xFFFF6193),
                        fontWeight = FontWeight.Medium,
                        fontSize = 16.sp
                    )
                ) {
                    // A null price shows as "￥0.0"; a Double prints its own way, e.g. 12.5 gives
                    // "￥12.5" and 100.0 gives "￥100.0".
                    append("￥${data.price ?: 0.0}")
                }
                withStyle(
                    SpanStyle(
                        color = Color(0xFF999999),
                        fontWeight = FontWeight.Medium,
                        fontSize = 11.sp
                    )
                ) {
                    append("起")
                }
            }
        )
    }
}
