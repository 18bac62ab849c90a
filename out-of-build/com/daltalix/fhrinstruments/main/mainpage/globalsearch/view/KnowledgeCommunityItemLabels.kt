/*
 * Draws a knowledge search result's labels as bordered, rounded tags in the caller's flow row, so
 * tags wrap to new lines when space runs out. Being a FlowRowScope extension, it can only be
 * called from a FlowRow content block.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultUserKnowledgeData

// One rounded tag per comma-separated label of the item.
@Composable
internal fun FlowRowScope.KnowledgeCommunityItemLabels(itemData: GlobalSearchResultUserKnowledgeData) {
    // A null, empty or whitespace-only labelName draws no tags at all.
    itemData.labelName?.takeIf { it.isNotBlank() }?.let {
        // Pieces are neither trimmed nor filtered: "a, b" gives "a" and " b", and "a,,b" gives
        // three tags, the middle one empty.
        val labels = it.split(",")
        labels.forEach { label ->
            Box(
                modifier = Modifier
                    .padding(end = 10.dp, bottom = 3.dp)
                    .border(1.dp, Color(0xFFFFC2D3), RoundedCornerShape(5.dp))
                    .background(Color(0xFFFFFBFB), RoundedCornerShape(5.dp))
                    .padding(horizontal = 10.dp, vertical = 2.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = label, color = Color(0xFFFF5687), fontSize = 11.sp, fontWeight = FontWeight.Medium)
            }
        }
    }
}
