package com.daltalix.kmp.mod_health.ui.check_plan

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_health.bean.CheckPlanRound
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

// Performs the initial scroll to the selected tab once the viewport width is known.
private class RoundTabsCollector(
    private val rounds: List<CheckPlanRound>,
    private val selectedIndex: Int,
    private val density: Density,
    private val scrollState: ScrollState,
    private val hasScrolledState: MutableState<Boolean>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The viewport width is 0 until the row has been measured, so no centering is attempted
        // before then.
        if (value <= 0) return
        roundTabsScrollToCenter(rounds, selectedIndex, density, scrollState, true)
        // Set only after the scroll call returns, which hands later selection changes to the
        // selectedIndex effect.
        hasScrolledState.value = true
    }
}

// Horizontally scrolling strip of round tabs that scrolls the selected tab into view.
@Composable
private fun RoundTabs(rounds: List<CheckPlanRound>, selectedIndex: Int, onSelect: (Int) -> Unit) {
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    val hasScrolled = remember { mutableStateOf(false) }

    // Keyed on the list size, so a new round count restarts the wait for a width while the strip
    // has not yet scrolled.
    LaunchedEffect(rounds.size) {
        if (rounds.isEmpty()) return@LaunchedEffect
        // The initial centering runs at most once: after it succeeds, a change in the round count
        // does not restart it.
        if (hasScrolled.value) return@LaunchedEffect
        snapshotFlow { scrollState.viewportSize }
            .distinctUntilChanged()
            .collect(RoundTabsCollector(rounds, selectedIndex, density, scrollState, hasScrolled))
    }

    LaunchedEffect(selectedIndex) {
        // Selection changes made before the first centering are not scrolled here; only the
        // initial collector moves the strip until the flag is set.
        if (!hasScrolled.value) return@LaunchedEffect
        roundTabsScrollToCenter(rounds, selectedIndex, density, scrollState, true)
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .horizontalScroll(scrollState)
                .padding(start = 0.dp, top = 8.dp, end = 12.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.width(150.dp))
            rounds.forEachIndexed { index, round ->
                val selected = index == selectedIndex
                // Rounds of type 2 get a 102dp cell, all others 76dp, with 6dp between cells.
                val cellWidth = if (round.type == 2) 102 else 76
                // The click has no indication, so tapping shows no ripple.
                Column(
                    modifier = Modifier
                        .width(cellWidth.dp)
                        .clip(androidx.compose.foundation.shape.RoundedCornerShape(10.dp))
                        .background(Color.White)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onSelect(index) }
                        )
                        .padding(start = 0.dp, top = 6.dp, end = 0.dp, bottom = 7.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = buildRoundTitle(round),
                            modifier = if (selected) {
                                // The highlight bar covers the bottom 7dp of the title, inset 2dp
                                // on each side with 4dp corners; a title 60dp wide gets a bar 56dp
                                // wide.
                                Modifier.drawBehind {
                                    drawRoundRect(
                                        color = Color(0xFFFBE6EC),
                                        topLeft = Offset(2.dp.toPx(), size.height - 7.dp.toPx()),
                                        size = Size(size.width - 4.dp.toPx(), 7.dp.toPx()),
                                        cornerRadius = CornerRadius(4.dp.toPx(), 4.dp.toPx())
                                    )
                                }
                            } else Modifier,
                            color = Color(if (selected) 0xFFFF5E8E else 0xFF777777),
                            fontSize = 14.sp,
                            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        // A missing beginWeek or endWeek is shown as 0, giving "(孕0~0周)" when both
                        // are null.
                        Text(
                            text = "(孕${round.beginWeek ?: 0}~${round.endWeek ?: 0}周)",
                            fontSize = 9.sp,
                            color = Color(if (selected) 0xFFFF8AAE else 0xFF999999),
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}
