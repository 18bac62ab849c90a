package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.daltalix.kmp.mod_global_search.domain.model.ServicePackageUiModel
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_global_search.resources.Res
import com.dorvavo.mod_global_search.resources.ic_webp_default_icon
import org.jetbrains.compose.resources.painterResource

/**
 * One search result row for a service package. Tapping it opens the commodity details page in the
 * native host.
 */
@Composable
private fun GoodsItemView(model: ServicePackageUiModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 20.dp, vertical = 14.dp)
            .clickNoEffects("goods_item_${model.id}") {
                val args = buildMap<String, String> {
                    put("id", model.id)
                    // The key is left out entirely when categoryServiceId is null, so the details
                    // route never receives a null or empty value for it.
                    model.categoryServiceId?.let { put("categoryServiceId", it) }
                }
                NativeHostNavigator.open(
                    NativeHostRoute(route = "commodity_details", params = args),
                )
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier
                .width(92.dp)
                .height(85.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // FillBounds stretches the image to exactly 92x85dp and ignores its aspect ratio. A
            // failed load shows the default icon instead.
            AsyncImage(
                model = model.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(8.dp)),
                error = painterResource(Res.drawable.ic_webp_default_icon),
                contentScale = ContentScale.FillBounds,
            )
            // Drawn after the image inside the same Box, so the badge sits over its top-left
            // corner. The 8dp top-start radius matches the image clip so the two corners line up.
            if (model.isRecommend) {
                Box(
                    modifier = Modifier
                        .height(15.dp)
                        .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 4.dp, bottomEnd = 4.dp, bottomStart = 4.dp))
                        .background(Color(0xFFFF5F87))
                        .padding(horizontal = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "推荐",
                        color = Color.White,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }

        // weight(1f) gives the text column whatever width remains after the fixed 92dp image, so
        // long names wrap instead of pushing the row wider.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 17.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = model.nameAnnotated,
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )

            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFFFF6193),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                        ),
                    ) {
                        append("￥${model.priceText}")
                    }
                    // The grey "起" suffix is a separate, smaller span that marks the amount as a
                    // starting price. It always follows the price, even when priceText is empty.
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF999999),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium,
                        ),
                    ) {
                        append("起")
                    }
                },
                modifier = Modifier.padding(top = 10.dp),
            )
        }
    }
}
