/*
 * Renders one image of a list as a 110 dp square with 10 dp rounded corners and a light grey
 * backing, loaded asynchronously by Coil and cropped to fill, and reports its URL through
 * onImageClick when tapped.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.health_data

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

class PregnancyImageItem(
    private val items: List<String>,
    private val onImageClick: (String) -> Unit
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // An index outside items throws, so callers must pass indices below items.size.
        val url = items[index]
        // Clip comes before background, so the grey fill follows the rounded shape.
        val itemModifier = Modifier
            .size(110.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0xFFF5F5F5))
        AsyncImage(
            model = url,
            contentDescription = "检查报告单",
            modifier = itemModifier.clickable { onImageClick(url) },
            contentScale = ContentScale.Crop
        )
    }
}
