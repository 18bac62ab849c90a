package com.daltalix.kmp.mod_health.ui.inspection_report

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.daltalix.kmp.overseas.utils.toLowQualityUrl

@Composable
private fun InspectionSingleLineContent(label: String, content: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(1.dp),
    ) {
        Text(
            text = label,
            color = Color(0xFF000000),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Clip,
            maxLines = 1,
            modifier = Modifier.alignByBaseline(),
        )
        // weight(1f, fill = false) gives the content only the width the label leaves and lets it
        // shrink when short. Long content ends in an ellipsis rather than pushing the label.
        Text(
            text = content,
            modifier = Modifier
                .weight(1f, fill = false)
                .alignByBaseline(),
            color = Color(0xFF333333),
            fontSize = 14.sp,
            lineHeight = 19.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
private fun InspectionImageRow(
    imageUrls: List<String>,
    contentDescription: String,
    onClickImage: (List<String>, Int) -> Unit,
) {
    val scrollState = rememberScrollState()
    // Preview URLs are rebuilt only when the imageUrls list changes, not on every recomposition.
    val rowImages =
        remember(imageUrls) {
            imageUrls.map { imageUrl ->
                InspectionImageRowState(
                    imageUrl = imageUrl,
                    previewUrl = imageUrl.toLowQualityUrl(),
                )
            }
        }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(scrollState),
        horizontalArrangement = Arrangement.spacedBy(11.dp),
        verticalAlignment = Alignment.Top,
    ) {
        rowImages.forEachIndexed { index, image ->
            val interactionSource = remember { MutableInteractionSource() }
            // Keyed on the callback, the list and the index so the lambda stays the same object
            // between recompositions. It passes the full-quality URL list and the tapped position,
            // not the preview URLs.
            val onClick =
                remember(onClickImage, imageUrls, index) {
                    { onClickImage(imageUrls, index) }
                }
            Box(
                modifier = Modifier
                    .size(85.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0xFFFFFFFF))
                    .border(0.8.dp, Color(0xFFE5E5E5), RoundedCornerShape(8.dp))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onClick,
                    ),
            ) {
                // Loads the low-quality preview, so the full image is fetched only by whatever
                // onClickImage opens.
                AsyncImage(
                    model = image.previewUrl,
                    contentDescription = contentDescription,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}

private fun resolveActiveTimelineIndex(listState: LazyListState): Int {
    val visibleItems = listState.layoutInfo.visibleItemsInfo
    // Falls back to 0 when no item is visible, for example when the list is empty or not yet laid
    // out.
    return visibleItems.firstOrNull()?.index ?: 0
}
