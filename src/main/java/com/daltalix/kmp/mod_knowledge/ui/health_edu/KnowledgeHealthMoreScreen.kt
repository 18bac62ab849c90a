/*
 * Shows a paged list of health articles, driven by the view model's collected uiState. The screen
 * picks one of four views: a full-screen spinner, an error message with retry, an empty message
 * with retry, or the article list. Tapping a row opens an H5 detail page for that article's id.
 * While hasMore is set, a footer item is placed after the rows, and composing that footer asks the
 * view model for the next page.
 */
package com.daltalix.kmp.mod_knowledge.ui.health_edu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeHealthContent
import com.daltalix.kmp.overseas.navigation.nativehost.navigateNativeH5Page
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects

/**
 * Shared accent colour for the spinners, the label text, the "new" badge and the retry button.
 */
private val HealthThemeColor = Color(0xFFFF406F)

@Composable
fun KnowledgeHealthMoreScreen(viewModel: KnowledgeHealthMoreViewModel) {
    val uiState by viewModel.uiState.collectAsState()

    // Branch order matters, because loading and error take the whole screen only while no items
    // are held. For example, isLoading with 5 items already loaded falls through to the list. A
    // failed load-more therefore leaves the loaded rows visible.
    when {
        uiState.isLoading && uiState.items.isEmpty() -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF3F3F3)),
                contentAlignment = Alignment.TopStart,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = HealthThemeColor,
                    strokeWidth = 2.dp,
                )
            }
        }

        uiState.errorMessage != null && uiState.items.isEmpty() -> {
            HealthMoreEmptyState(
                message = uiState.errorMessage ?: "",
                onRetry = { viewModel.retry() },
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF3F3F3)),
            )
        }

        // Reached when nothing is loading, there is no error and the list is empty, which shows a
        // fixed "no data" text that can still retry.
        uiState.items.isEmpty() -> {
            HealthMoreEmptyState(
                message = "暂无数据",
                onRetry = { viewModel.retry() },
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF3F3F3)),
            )
        }

        else -> {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF3F3F3)),
                contentPadding = PaddingValues(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 16.dp),
            ) {
                itemsIndexed(
                    items = uiState.items,
                    key = { index, item -> moreStableKey(item, index) },
                ) { index, item ->
                    HealthMoreArticleRow(
                        content = item,
                        isFirst = index == 0,
                        isLast = index == uiState.items.lastIndex,
                        onClick = { openHealthArticle(item) },
                    )
                }

                if (uiState.hasMore) {
                    // The key carries the item count, so each size change makes the footer a new
                    // item. For example, it is "health-more-load-20" and then
                    // "health-more-load-40".
                    item(key = "health-more-load-${uiState.items.size}") {
                        // Keyed on the list size, so loadMore runs once per size when the footer
                        // is composed, which happens when it scrolls into view. A load that adds
                        // no items does not fire it again.
                        LaunchedEffect(uiState.items.size) {
                            viewModel.loadMore()
                        }
                        // Outside a page load the footer is an empty 48dp box.
                        HealthMoreFooter(isLoading = uiState.isLoadingMore)
                    }
                }
            }
        }
    }
}

/**
 * Each row is one slice of a single white card, because rows sit flush against each other and only
 * the outer rows get rounded corners.
 */
@Composable
private fun HealthMoreArticleRow(
    content: KnowledgeHealthContent,
    isFirst: Boolean,
    isLast: Boolean,
    onClick: () -> Unit,
) {
    // With three rows, the top row rounds its top corners, the middle row is square and the bottom
    // row rounds its bottom corners. A lone row rounds all four corners.
    val rowShape = when {
        isFirst && isLast -> RoundedCornerShape(8.dp)
        isFirst -> RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
        isLast -> RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp)
        else -> RoundedCornerShape(0.dp)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(rowShape)
            .background(Color.White),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickNoEffects { onClick() }
                .padding(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The fixed 80dp height matches the image height, so the weighted Spacer pushes the
            // label and time line to the bottom edge of the image.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(80.dp),
            ) {
                Text(
                    text = content.name.orEmpty(),
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 19.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )

                Spacer(modifier = Modifier.weight(1f))

                Row(verticalAlignment = Alignment.CenterVertically) {
                    val labelName = content.labelName.orEmpty()
                    // When the label is blank, a weighted Spacer takes its place, so the time
                    // stays at the right end in both cases.
                    if (labelName.isNotBlank()) {
                        Row(
                            modifier = Modifier.weight(1f),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The surrounding spaces pad the pill. weight with fill = false lets a
                            // long label shrink and ellipsize while a short label keeps its
                            // natural width.
                            Text(
                                text = " $labelName ",
                                modifier = Modifier
                                    .weight(1f, fill = false)
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(Color(0xFFFFEEF3)),
                                color = HealthThemeColor,
                                fontSize = 10.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                            // Keeps a 12dp gap between the label and the time even when the label
                            // is truncated.
                            Spacer(modifier = Modifier.width(12.dp))
                        }
                    } else {
                        Spacer(modifier = Modifier.weight(1f))
                    }

                    Text(
                        text = content.createTimeStr.orEmpty(),
                        color = Color(0xFF666666),
                        fontSize = 10.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Clip,
                    )
                }
            }

            Spacer(modifier = Modifier.width(12.dp))

            Box {
                AsyncImage(
                    model = content.imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(width = 106.dp, height = 80.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(Color(0xFFD8D8D8)),
                    contentScale = ContentScale.Crop,
                )

                // newFlag is nullable, and only an explicit true shows the badge, while null or
                // false hides it.
                if (content.newFlag == true) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .clip(RoundedCornerShape(bottomStart = 9.dp))
                            .background(HealthThemeColor)
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = "新",
                            color = Color.White,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        }

        // The divider is inset 12dp on each side and goes under every row except the last, so the
        // card's rounded bottom has no line above it.
        if (!isLast) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 12.dp)
                    .height(1.dp)
                    .background(Color(0xFFEAEAEA)),
            )
        }
    }
}

/**
 * Stays blank when isLoading is false, which keeps the list's end area at a steady 48dp.
 */
@Composable
private fun HealthMoreFooter(isLoading: Boolean) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        contentAlignment = Alignment.Center,
    ) {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = HealthThemeColor,
                strokeWidth = 2.dp,
            )
        }
    }
}

/**
 * Serves both the error case and the empty case. The caller passes the modifier that fills the
 * screen and paints the grey background.
 */
@Composable
private fun HealthMoreEmptyState(
    message: String,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = message,
            color = Color(0xFF999999),
            fontSize = 14.sp,
        )
        Spacer(modifier = Modifier.height(12.dp))
        Button(
            onClick = onRetry,
            modifier = Modifier.height(36.dp),
            shape = RoundedCornerShape(18.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = HealthThemeColor,
            ),
        ) {
            Text(
                text = "重新加载",
                color = Color.White,
                fontSize = 12.sp,
            )
        }
    }
}

private fun openHealthArticle(item: KnowledgeHealthContent) {
    // A null or blank id returns without navigating, so tapping such a row does nothing.
    val id = item.id?.takeUnless { it.isBlank() } ?: return
    // Opens the H5 info details route, passing the article id as its only parameter.
    navigateNativeH5Page("#/infoDetails", mapOf("id" to id))
}

/**
 * Joins id, imageUrl, name, categoryId and createTimeStr with "|", writing nulls as empty, and
 * then appends the index. For example, id "42" with the other fields null at index 3 gives
 * "42|||||3".
 */
private fun moreStableKey(item: KnowledgeHealthContent, index: Int): String {
    val base = listOf(
        item.id,
        item.imageUrl,
        item.name,
        item.categoryId,
        item.createTimeStr,
    ).joinToString("|") { it.orEmpty() }

    return if (base.isBlank()) {
        "health-more-$index|$index"
    } else {
        "$base|$index"
    }
}
