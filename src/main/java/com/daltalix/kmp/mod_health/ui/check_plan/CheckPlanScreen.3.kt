package com.daltalix.kmp.mod_health.ui.check_plan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

// SectionTabs: a horizontally scrolling row of section tabs that highlights the
// selected section, keeps it in view, and reports taps.
@Composable
private fun SectionTabs(
    sections: List<CheckPlanSection>,
    listState: LazyListState,
    selectedIndex: Int,
    onSelectIndex: (Int) -> Unit,
    sectionAnchorIndices: List<Int>,
    modifier: Modifier = Modifier,
) {
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current

    // Keyed on the selection and the tab count, so a new selection restarts the effect and cancels
    // any scroll animation still running.
    LaunchedEffect(selectedIndex, sections.size) {
        // With no tabs there is nothing to scroll to.
        if (sections.isEmpty()) return@LaunchedEffect
        val tabWidthDp = 78.dp // 估算每个 chip 宽度（用于滚动选中项到可视区域）
        val spacingDp = 10.dp
        // For example, selectedIndex 3 gives (78 + 10) × 3 = 264dp from the row start.
        val offsetDp = (tabWidthDp + spacingDp) * selectedIndex
        // animateScrollTo takes whole pixels, so the offset is rounded.
        val offsetPx = with(density) { offsetDp.toPx().roundToInt() }
        scrollState.animateScrollTo(offsetPx)
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(scrollState)
            .padding(top = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        sections.forEachIndexed { index, section ->
            val isSelected = index == selectedIndex
            val isFirstTab = index == 0
            val isLastTab = index == sections.lastIndex
            // The first-tab check wins, so a single tab gets only start padding and no end
            // padding.
            val tabMod = when {
                isFirstTab -> Modifier.padding(start = 12.dp)
                isLastTab -> Modifier.padding(end = 12.dp)
                else -> Modifier
            }
            val interactionSource = remember { MutableInteractionSource() }
            // Rebuilt only when one of these keys changes, so clickable keeps the same callback
            // across recompositions.
            val onTabClick = remember(onSelectIndex, index, coroutineScope, listState, sectionAnchorIndices) {
                {
                    onSelectIndex(index)
                    // Selection is reported before the list scroll starts. The scroll runs in the
                    // composition's scope, so it is cancelled if the tabs leave composition.
                    coroutineScope.launch {
                        scrollToSectionAnchor(listState, sectionAnchorIndices, index)
                    }
                }
            }
            // Clip comes before background so the fill takes the rounded shape. Padding comes
            // after clickable, so the whole chip, padding included, takes taps.
            Box(
                modifier = tabMod
                    .clip(RoundedCornerShape(17.dp))
                    .background(if (isSelected) Color.White else Color(0xFFF8F8F8))
                    .border(
                        width = 1.dp,
                        color = if (isSelected) Color(0xFFFFD5E1) else Color(0xFFEAEAEA),
                        shape = RoundedCornerShape(17.dp)
                    )
                    .zIndex(if (isSelected) 1f else 0f)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onTabClick,
                    )
                    .padding(horizontal = 15.dp, vertical = 6.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = section.title,
                    color = if (isSelected) Color(0xFFFF5687) else Color(0xFF666666),
                    fontSize = 13.sp,
                    fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal,
                )
            }
        }
    }
}
