/*
 * Builds the Compose pieces of the home recommend feed: a section heading, a banner advert card,
 * an article card and a list footer. The advert and article cards send a tap to a typed callback
 * that receives their item, or to a plain onClick when that callback is null, and register it
 * through clickNoEffects under a key built from the item id. The article card sizes its cover from
 * an aspect ratio the caller can cache per cover URL. It starts from cachedRatio, measures the
 * image Coil loads, and reports a changed ratio through onUpdateRatio so a later composition can
 * pass it back in.
 */
package com.daltalix.kmp.mod_home.ui.components.recommend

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

import com.daltalix.kmp.mod_home.bean.HomeFloorBanner
import com.daltalix.kmp.mod_home.bean.HomeRecommendArticle
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_home.resources.Res
import com.dorvavo.mod_home.resources.common_default_icon
import com.dorvavo.mod_home.resources.ic_webp_home_title_bg
import com.dorvavo.mod_home.resources.icon_home_recommend_knowledge_play
import com.dorvavo.mod_home.resources.icon_home_recommend_knowledge_visitors

import org.jetbrains.compose.resources.painterResource

/**
 * The image is composed before the text inside the Box, so the title draws on top wherever the two
 * overlap; both use the same 14dp start inset.
 */
@Composable
internal fun HomeCommonSectionHead(
    title: String,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.fillMaxWidth()) {
        // FillBounds stretches the drawable to exactly 39 by 12 dp whatever the source's
        // proportions.
        Image(
            painter = painterResource(Res.drawable.ic_webp_home_title_bg),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 14.dp, top = 25.dp)
                .width(39.dp)
                .height(12.dp),
            contentScale = ContentScale.FillBounds
        )
        Text(
            title,
            modifier = Modifier.padding(start = 14.dp, top = 10.dp),
            color = Color(0xff333333),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

@Composable
internal fun RecommendAdvertItemView(
    modifier: Modifier = Modifier,
    advert: HomeFloorBanner,
    onAdvertClick: ((HomeFloorBanner) -> Unit)? = null,
    onClick: () -> Unit = {}
) {
    // Keyed on all three inputs, so a new lambda is built only when a callback or the advert
    // changes. The typed callback wins, and onClick runs only when onAdvertClick is null, so one
    // tap fires at most one of them.
    val onClickAdvert = remember(onAdvertClick, advert, onClick) {
        {
            onAdvertClick?.invoke(advert)
            if (onAdvertClick == null) {
                onClick()
            }
        }
    }
    // Width fills the parent and aspectRatio derives the height, e.g. a 360dp-wide card is about
    // 135.9dp tall (360 / 2.6492538). The click key comes from the advert id, e.g.
    // "recommend_adv_7".
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(2.6492538f)
            .clip(RoundedCornerShape(8.dp))
            .clickNoEffects(
                key = "recommend_adv_${advert.id}",
                click = onClickAdvert
            ),
    ) {
        // The raw imageUrl is the model, and the shared default icon replaces the banner when
        // loading fails.
        AsyncImage(
            model = advert.imageUrl,
            contentDescription = advert.name,
            modifier = Modifier.fillMaxSize(),
            error = painterResource(Res.drawable.common_default_icon),
            contentScale = ContentScale.FillBounds
        )
    }
}

@Composable
internal fun RecommendKnowledgeItemView(
    modifier: Modifier = Modifier,
    article: HomeRecommendArticle,
    cachedRatio: Float? = null,
    onUpdateRatio: ((String, Float) -> Unit)? = null,
    onArticleClick: ((HomeRecommendArticle) -> Unit)? = null,
    onClick: () -> Unit = {}
) {
    val coverUrl = article.coverUrl
    // Reset whenever coverUrl changes, starting from cachedRatio or from 1f (square) when nothing
    // is cached. A non-null cachedRatio takes precedence over this measured value in
    // effectiveRatio. Width/height is clamped to 0.5625..4, so an 800x1600 image (0.5) lays out at
    // 0.5625 and a 1200x200 one (6) at 4.
    val imageRatio = remember(coverUrl) { mutableFloatStateOf(cachedRatio ?: 1f) }
    // Keep the cover between 16:9 and 4:1 whatever the loaded image reports
    val effectiveRatio = (cachedRatio ?: imageRatio.floatValue).coerceIn(0.5625f, 4f)
    val context = LocalContext.current
    // The request is rebuilt only when the URL or context changes, and crossfade fades the loaded
    // cover in.
    val imageRequest = remember(coverUrl, context) {
        ImageRequest.Builder(context)
            .data(coverUrl)
            .crossfade(true)
            .build()
    }
    // Same routing as the advert card: onArticleClick gets the article, and onClick is the
    // fallback only when onArticleClick is null.
    val onClickKnowledge = androidx.compose.runtime.remember(onArticleClick, article, onClick) {
        {
            onArticleClick?.invoke(article)
            if (onArticleClick == null) {
                onClick()
            }
        }
    }
    // The white background is painted with the same 5dp shape before clipping. The whole column is
    // the tap target, keyed by article id.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(5.dp))
            .clip(RoundedCornerShape(5.dp))
            .clickNoEffects(
                key = "recommend_knowledge_${article.id}",
                click = onClickKnowledge
            )
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // Crop fills the clamped frame, trimming edges when the image's real ratio falls
            // outside the range or differs from the cached one.
            AsyncImage(
                model = imageRequest,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(effectiveRatio),
                error = painterResource(Res.drawable.common_default_icon),
                // Store the real image ratio and report it so the caller can cache it per cover URL
                onSuccess = { state ->
                    val intrinsicWidth = state.result.image.width.toFloat()
                    val intrinsicHeight = state.result.image.height.toFloat()
                    if (intrinsicHeight > 0f) {
                        val ratio = intrinsicWidth / intrinsicHeight
                        // Comparing first skips a state write and a repeated callback when the
                        // same ratio is measured again. The zero-height check above prevents a
                        // division by zero. The cover URL is the key handed to onUpdateRatio.
                        if (imageRatio.floatValue != ratio) {
                            imageRatio.floatValue = ratio
                            onUpdateRatio?.invoke(coverUrl, ratio)
                        }
                    }
                },
                contentScale = ContentScale.Crop
            )
            // The play badge is overlaid at the top end only for contentType 1, 3 or 4; any other
            // value shows no badge.
            if (article.contentType == 1 || article.contentType == 3 || article.contentType == 4) {
                Image(
                    painter = painterResource(Res.drawable.icon_home_recommend_knowledge_play),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 16.dp, end = 20.dp)
                        .size(19.dp)
                        .align(Alignment.TopEnd),
                    contentScale = ContentScale.FillBounds
                )
            }
        }
        // The title is capped at two lines and ends with an ellipsis when longer.
        Text(
            article.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 10.dp, end = 12.dp),
            color = Color(0xff333333),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start,
            lineHeight = 19.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        // A blank subtitle (empty or whitespace only) skips this Text entirely, so its 8dp top
        // padding disappears too.
        article.subTitle.takeIf { it.isNotBlank() }?.let { subTitle ->
            Text(
                subTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp),
                color = Color(0xff666666),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // SpaceBetween pins the category badge to the start and the visitor count to the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 9.dp, end = 12.dp, bottom = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A non-blank tag is preferred. Otherwise categoryLabel is shown as is, so a blank
            // label leaves only the badge's border and padding.
            val categoryText = article.tag.takeIf { it.isNotBlank() } ?: article.categoryLabel
            Box(
                modifier = Modifier
                    .border(1.dp, Color(0xffffaac2), RoundedCornerShape(5.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
            ) {
                Text(
                    categoryText,
                    color = Color(0xffffaac2),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Padding is applied after the fixed width, so the icon itself draws 9dp wide
                // inside its 11dp slot.
                Image(
                    painter = painterResource(Res.drawable.icon_home_recommend_knowledge_visitors),
                    contentDescription = "",
                    modifier = Modifier
                        .width(11.dp)
                        .height(7.dp)
                        .padding(end = 2.dp),
                    contentScale = ContentScale.FillBounds
                )
                // A non-blank visitors string is shown as given. Otherwise viewCount is printed,
                // e.g. blank visitors with viewCount 1200 shows "1200".
                Text(
                    article.visitors.takeIf { it.isNotBlank() } ?: article.viewCount.toString(),
                    color = Color(0xff666666),
                    fontSize = 10.sp
                )
            }
        }
    }
}

@Composable
internal fun RecommendFooterView(isLoading: Boolean, modifier: Modifier = Modifier) {
    // The fixed 32dp height keeps the footer the same size when its label switches.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(32.dp),
        contentAlignment = Alignment.Center
    ) {
        // Shows the loading label while isLoading is true and the end-of-list label otherwise.
        Text(
            text = if (isLoading) "加载中..." else "- 已经到底啦 -",
            fontSize = 14.sp,
            color = Color(0xff999999)
        )
    }
}
