package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.daltalix.kmp.mod_global_search.domain.model.KnowledgeCommunityUiModel
import com.daltalix.kmp.overseas.navigation.nativehost.navigateNativeH5Page
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_global_search.resources.Res
import com.dorvavo.mod_global_search.resources.ic_webp_default_icon
import org.jetbrains.compose.resources.painterResource
import androidx.compose.ui.layout.ContentScale

/**
 * One knowledge-community entry: cover image on the left, title and label chips on the right.
 * Tapping it opens the info details H5 page for the entry.
 */
@Composable
private fun KnowledgeCommunityItemView(itemData: KnowledgeCommunityUiModel) {
    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 11.dp)
            .fillMaxWidth()
            .clickNoEffects("community_${itemData.id}") {
                // The entry id is passed to the page under "id".
                navigateNativeH5Page("#/infoDetails", mapOf("id" to itemData.id))
            }
    ) {
        // Crop fills the fixed 92x82dp box, and the clip after sizing rounds its corners. A failed
        // load shows the default icon instead.
        AsyncImage(
            model = itemData.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .width(92.dp)
                .height(82.dp)
                .clip(RoundedCornerShape(8.dp)),
            error = painterResource(Res.drawable.ic_webp_default_icon),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives the text column all width left after the image and its 17dp gap.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 17.dp)
        ) {
            Text(
                text = itemData.nameAnnotated,
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            // Skipping the FlowRow when there are no labels avoids leaving an empty 8dp gap under
            // the title.
            if (itemData.labels.isNotEmpty()) {
                FlowRow(modifier = Modifier.padding(top = 8.dp)) {
                    for (label in itemData.labels) {
                        // Modifier order matters: the first padding spaces chips apart outside the
                        // border, while the last pads the label inside it. Border and background
                        // share the 5dp shape so the fill stays within the outline.
                        Box(
                            modifier = Modifier
                                .padding(end = 10.dp, bottom = 3.dp)
                                .border(1.dp, Color(0xFFFFC2D3), RoundedCornerShape(5.dp))
                                .background(Color(0xFFFFFBFB), RoundedCornerShape(5.dp))
                                .padding(horizontal = 10.dp, vertical = 2.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = label,
                                color = Color(0xFFFF5687),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
            }
        }
    }
}
