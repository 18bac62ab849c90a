/*
 * Renders parts of the home screen's recommendation feed with Jetpack Compose: a titled section
 * header and two kinds of staggered-grid cells, an advert banner and a knowledge card with image,
 * title, optional subtitle, tag and visitor count. Both cells get the home view model from
 * LocalHomeViewModel and pass clicks to its onRecommendClick, along with the current context and
 * the clicked item. The knowledge card sizes its image from a width-to-height ratio. It reads that
 * ratio from the view model's per-URL ratio cache and writes it back after a load, so a card
 * created again later can start at the image's real shape instead of a square.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view.section.recommend

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.daltalix.common.R as CommonR
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.RecommendUiState
import com.daltalix.fhrinstruments.refresh.main.home.viewmodel.LocalHomeViewModel

// 首页公共标题
@Composable
fun HomeCommonSectionHead(
    title: String
) {
    // The header's height comes from its lowest child. That is the background image, whose bottom
    // sits at 22 + 12 = 34dp.
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Both children share the same 14dp start inset. The title starts 12dp higher, so the
        // 12dp-tall background strip sits behind the title's lower part.
        val (ivTitleBg, tvTitle) = createRefs()
        Image(
            modifier = Modifier
                .width(39.dp)
                .height(12.dp)
                .constrainAs(ivTitleBg) {
                    start.linkTo(parent.start, 14.dp)
                    top.linkTo(parent.top, 22.dp)
                },
            painter = painterResource(R.mipmap.ic_webp_home_title_bg),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        // The title is declared after the background image, so it is drawn on top of it.
        Text(
            modifier = Modifier.constrainAs(tvTitle) {
                start.linkTo(parent.start, 14.dp)
                top.linkTo(parent.top, 10.dp)
            },
            text = title,
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * The receiver limits this composable to use inside a lazy staggered grid item.
 */
@Composable
fun LazyStaggeredGridItemScope.RecommendAdvertItemView(data: RecommendUiState.RecommendAdvert) {
    val viewModel = LocalHomeViewModel.current
    val context = LocalContext.current

    // The banner's height is its full width divided by this fixed ratio, so it keeps the same
    // shape on every screen width. The rounded clip is applied before the click modifier, so the
    // image's corners are cut.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(2.6492538f)
            .clip(RoundedCornerShape(8.dp))
            .clickNoEffects {
                viewModel.onRecommendClick(context, data)
            }
    ) {
        // 广告内容
        AsyncImage(
            model = data.bgImageUrl,
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            error = painterResource(CommonR.mipmap.common_default_icon),
            contentScale = ContentScale.FillBounds,
        )
    }
}

/**
 * The card's height follows its image ratio. As a result, cards in the staggered grid have
 * different heights.
 */
@Composable
fun LazyStaggeredGridItemScope.RecommendKnowledgeItemView(data: RecommendUiState.RecommendKnowledge){
    val viewModel = LocalHomeViewModel.current
    val context = LocalContext.current

    // The ratio state is keyed on the URL. When a recycled cell receives a new item, it restarts
    // from that URL's cached ratio, or 1f (square) if nothing is cached yet.
    var imgRatio by remember(data.imageUrl) {
        mutableFloatStateOf(
            viewModel.recommendSectionImageRatioCache[data.imageUrl] ?: 1f
        )
    }

    // The ratio is clamped only for layout, while imgRatio keeps the raw value. For example, a
    // 400x1200 image gives 0.333, which is drawn at 0.5625, with Crop trimming the overflow. An
    // 800x100 image gives 8, which is drawn at 4, so the height is a quarter of the width.
    val safeRatio = imgRatio.coerceIn(0.5625f, 4f)

    // 构建图片请求，使用缓存key确保缓存生效
    val imageRequest = remember(data.imageUrl) {
        // The request is remembered per URL, so recompositions reuse one request object instead of
        // building a new one each time.
        ImageRequest.Builder(context)
            .data(data.imageUrl)
            .memoryCacheKey(data.imageUrl) // 使用相同的key
            .diskCacheKey(data.imageUrl)   // 磁盘缓存也使用相同key
            .crossfade(true)
            .build()
    }

    // The white background is drawn with the same 5dp shape as the clip, so the fill matches the
    // clipped corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(5.dp))
            .clip(RoundedCornerShape(5.dp)) // 圆角
            .clickNoEffects {
                viewModel.onRecommendClick(context, data)
            },
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // onSuccess computes the loaded image's real width/height ratio. A zero height is
            // skipped to avoid dividing by zero. A new value updates local state, which resizes
            // this cell, and also updates the view model cache.
            AsyncImage(
                model = imageRequest,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(safeRatio),
                error = painterResource(CommonR.mipmap.common_default_icon),
                onSuccess = { state ->
                    val w = state.result.image.width.toFloat()
                    val h = state.result.image.height.toFloat()

                    if (h > 0f) {
                        // 计算宽高比
                        val realRatio = w / h

                        // 只有当比例真的不同时才触发重组
                        if (imgRatio != realRatio) {
                            // Writing this state makes aspectRatio(safeRatio) resize the image. As
                            // a result, a card can change height once its image arrives.
                            imgRatio = realRatio
                            // 缓存更新
                            viewModel.updateRecommendSectionImageRatio(
                                data.imageUrl,
                                realRatio
                            )
                        }
                    }
                },
                contentScale = ContentScale.Crop
            )

            // For these three contentType values, a play icon is overlaid 16dp from the top and
            // 20dp from the end of the image. Any other value shows the plain image.
            if (data.contentType == 1
                || data.contentType == 3
                || data.contentType == 4) {
                Image(
                    painter = painterResource(R.mipmap.icon_home_recommend_knowledge_play),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 16.dp, end = 20.dp)
                        .size(19.dp)
                        .align(Alignment.TopEnd),
                    contentScale = ContentScale.FillBounds
                )
            }
        }
        // The title is capped at two lines and cut with an ellipsis.
        Text(
            text = data.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 10.dp, end = 12.dp),
            color = Color(0xFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        // A blank or whitespace-only subtitle drops this row entirely. The bottom row then follows
        // the title directly, with only its own 9dp top padding.
        if (data.subTitle.isNotBlank()) {
            Text(
                text = data.subTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp),
                color = Color(0xFF666666),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // SpaceBetween places the tag at the start and the visitor group at the end, whatever
        // their widths.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 9.dp, end = 12.dp, bottom = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The pink border is drawn before the padding, so it wraps the tag text with an 8dp by
            // 4dp inset.
            Box(
                modifier = Modifier
                    .border(1.dp, Color(0xFFFFAAC2), RoundedCornerShape(5.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            ) {
                Text(
                    text = data.tag,
                    color = Color(0xFFFFAAC2),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                )
            }

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The end padding is applied after the 11dp width, so the icon itself is drawn 9dp
                // wide with a 2dp gap before the count.
                Image(
                    painter = painterResource(R.mipmap.icon_home_recommend_knowledge_visitors),
                    contentDescription = "",
                    modifier = Modifier
                        .width(11.dp)
                        .height(7.dp)
                        .padding(end = 2.dp),
                    contentScale = ContentScale.FillBounds,
                )
                // visitors is shown exactly as given, with no formatting here.
                Text(
                    text = data.visitors,
                    color = Color(0xFF666666),
                    fontSize = 10.sp
                )
            }
        }
    }
}
