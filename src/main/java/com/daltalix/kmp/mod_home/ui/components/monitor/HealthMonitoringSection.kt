/*
 * Renders a white, rounded health-monitoring panel for the home screen: a header with a decorative
 * image behind a title and an edit label, then an optional sport card, then the other monitor
 * cards in a two-column grid. Callers pass in the data and the click handlers. The composable
 * holds no state and only forwards taps, giving the tapped card to onCardClick.
 */
package com.daltalix.kmp.mod_home.ui.components.monitor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.mod_home.bean.HomeMonitorCard
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_home.resources.Res
import com.dorvavo.mod_home.resources.ic_webp_home_title_bg

import org.jetbrains.compose.resources.painterResource

/**
 * The modifier applies only to the outer Column; the inner header, sport card and grid build their
 * own modifiers.
 */
@Composable
fun HealthMonitoringSection(
    modifier: Modifier = Modifier,
    cards: List<HomeMonitorCard>,
    sportCard: HomeMonitorCard? = null,
    onEditCardsClick: () -> Unit = {},
    onCardClick: (HomeMonitorCard) -> Unit = {},
    onSportCardClick: () -> Unit = {},
    onSportSyncClick: () -> Unit = {},
) {
    // Nothing is drawn, not even the header, when both the grid list and the sport card are
    // absent; a sport card on its own still shows the whole panel.
    if (cards.isEmpty() && sportCard == null) return

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(11.dp))
    ) {
        // The Box stacks the image and the header row at the same origin, so the image is drawn
        // behind the title; its 14dp start padding matches the row's, so both share the same left
        // edge.
        Box(modifier = Modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(Res.drawable.ic_webp_home_title_bg),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(top = 27.dp, start = 14.dp)
                    .width(39.dp)
                    .height(12.dp),
                contentScale = ContentScale.FillBounds
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 14.dp, top = 12.dp, end = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text = "健康管理",
                    color = Color(0xFF333333),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // The -4dp offset only shifts where the label is drawn, while layout still
                // bottom-aligns it in the row; taps go to onEditCardsClick.
                Text(
                    text = "编辑卡片",
                    color = Color(0xFF666666),
                    fontSize = 12.sp,
                    modifier = Modifier
                        .offset(y = (-4).dp)
                        .clickNoEffects("edit_health_cards", click = onEditCardsClick)
                )
            }
        }

        // Both branches put 14dp under the header. With a sport card, a further 4dp separates it
        // from the grid.
        if (sportCard != null) {
            Spacer(modifier = Modifier.height(14.dp))
            SportHealthCardView(
                card = sportCard,
                onClick = onSportCardClick,
                onSyncClick = onSportSyncClick
            )
            Spacer(modifier = Modifier.height(4.dp))
        } else {
            Spacer(modifier = Modifier.height(14.dp))
        }

        // With an empty list this Column still emits its 14dp bottom padding, which closes the
        // panel below the sport card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .padding(bottom = 14.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            // Two cards per row; a lone card keeps half width via a spacer
            cards.chunked(2).forEach { pair ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Weight 1f on each card splits the row width equally once the 5dp gap is
                    // taken out.
                    pair.forEach { card ->
                        MonitorCardItemView(
                            modifier = Modifier.weight(1f),
                            card = card,
                            onClick = { onCardClick(card) }
                        )
                    }
                    // For 3 cards, chunked(2) yields [a, b] and [c], so only the last row reaches
                    // this branch.
                    if (pair.size == 1) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
