/*
 * Renders a health-assessment list screen driven by a view model that takes intents and emits
 * state plus one-off side effects. HealthAssessmentScreen collects uiState with lifecycle
 * awareness, sends RefreshData on every resume, and handles side effects by opening a native host
 * page or showing a toast. The stateless HealthAssessmentContent shows either an empty-state
 * message or a lazy list of cards. Each card click goes back to the view model as an
 * OpenAssessment intent carrying the item id. Cards choose an icon from isPregnancy and a
 * pill-shaped status tag whose colours depend on whether the status is PENDING.
 */
package com.daltalix.kmp.mod_health.ui.health_assessment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import com.daltalix.kmp.overseas.utils.toast.toast
import com.dorvavo.mod_health.resources.Res
import com.dorvavo.mod_health.resources.ic_health_preg_eval
import com.dorvavo.mod_health.resources.ic_health_repro_eval
import lifecycle.onLifecycleResumed
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import route.LocalNavController

@Composable
fun HealthAssessmentScreen(viewModel: HealthAssessmentViewModel) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavController.current

    // The refresh runs on each resume, not only on first composition, so the list reloads whenever
    // the screen comes back to the foreground.
    onLifecycleResumed {
        viewModel.onIntent(HealthAssessmentIntent.RefreshData)
    }

    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // only when it leaves. Recompositions caused by new uiState do not restart the collector.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect { sideEffect ->
            when (sideEffect) {
                is HealthAssessmentSideEffect.OpenNativePage -> NativeHostNavigator.open(NativeHostRoute(page = sideEffect.page, params = sideEffect.params))
                is HealthAssessmentSideEffect.ShowToast -> sideEffect.message.toast()
            }
        }
    }

    // Content gets only plain state and a callback, which lets the preview below render it without
    // a view model.
    HealthAssessmentContent(
        uiState = uiState,
        onOpenAssessment = { viewModel.onIntent(HealthAssessmentIntent.OpenAssessment(it)) },
    )
}

@Composable
private fun HealthAssessmentContent(
    uiState: HealthAssessmentUiState,
    onOpenAssessment: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F7F7)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the showEmptyView flag picks the branch, not the size of assessments. An empty list
        // with the flag false renders an empty LazyColumn with no message.
        if (uiState.showEmptyView) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "暂无健康评估记录",
                    color = Color(0xFF999999),
                    fontSize = 15.sp,
                )
            }
        } else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The key joins position and id, e.g. index 0 with id "1" gives "0-1". Repeated
                // ids therefore never produce duplicate LazyColumn keys. A moved item gets a new
                // key, though, so its remembered item state is not carried along.
                itemsIndexed(
                    items = uiState.assessments,
                    key = { index, item -> "$index-${item.id}" },
                ) { _, item ->
                    HealthAssessmentCard(
                        item = item,
                        onClick = { onOpenAssessment(item.id) },
                    )
                }
            }
        }
    }
}

@Composable
private fun HealthAssessmentCard(
    item: HealthAssessmentItemUiState,
    onClick: () -> Unit,
) {
    // Modifier order sets the layout: shadow and white background are drawn first, then the click
    // target, then padding. The padding therefore sits inside the clickable area and only insets
    // the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .commonShadow()
            .background(
                color = Color.White,
            )
            .clickNoEffects(click = onClick)
            .padding(horizontal = 3.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only isPregnancy chooses the drawable; every other item gets ic_health_repro_eval. The
        // item name doubles as the accessibility description.
        Image(
            painter = painterResource(if (item.isPregnancy) Res.drawable.ic_health_preg_eval else Res.drawable.ic_health_repro_eval),
            contentDescription = item.name,
            modifier = Modifier
                .size(width = 72.dp, height = 55.dp),
            contentScale = ContentScale.Crop,
        )
        Spacer(modifier = Modifier.size(2.dp))
        // weight(1f) gives the text column all leftover width, which keeps the status tag and
        // arrow pinned to the right edge whatever the name length.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = item.name,
                color = Color(0xFF000000),
                fontSize = constantSp(16),
                fontWeight = FontWeight.Bold,
            )
            // A null or blank completed time drops both the spacer and the text, leaving the name
            // alone in the column.
            item.completedTime?.takeIf { it.isNotBlank() }?.let { completedTime ->
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = completedTime,
                    color = Color(0xFF666666),
                    fontSize = constantSp(14),
                    fontWeight = FontWeight.Medium,
                )
            }
        }
        HealthAssessmentStatusTag(status = item.status)
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = Color(0xFFC8CEDA),
        )
    }
}

@Composable
private fun HealthAssessmentStatusTag(status: HealthAssessmentStatus) {
    // Only PENDING gets the pink border and text colours; every other status value shares the
    // second palette.
    val isPending = status == HealthAssessmentStatus.PENDING
    // The end padding comes before clip, so it is outer space from the arrow rather than part of
    // the pill. Clip and border share a 999dp radius, far above any tag height, so the corners
    // round into a full pill. The last padding insets the label inside the border.
    Box(
        modifier = Modifier
            .padding(end = 4.dp)
            .clip(RoundedCornerShape(999.dp))
            .border(
                width = 1.dp,
                color = if (isPending) Color(0xFFFED4DC) else Color(0xFFF1A2FD),
                shape = RoundedCornerShape(999.dp),
            )
            .padding(horizontal = 16.dp, vertical = 3.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = status.label,
            color = if (isPending) Color(0xFFFF406F) else Color(0xFFDD5FF0),
            fontSize = constantSp(11),
            fontWeight = FontWeight.Medium,
        )
    }
}

// Text size that stays at sizeSp dp whatever the system font scale is.
@Composable
private fun constantSp(sizeSp: Int): TextUnit = with(LocalDensity.current) { sizeSp.dp.toSp() }

/**
 * The hand-built state holds one COMPLETED and one PENDING item, so the preview shows both tag
 * palettes and both the present-time layout.
 */
@Preview()
@Composable
private fun HealthAssessmentScreenPreview() {
    val uiState = HealthAssessmentUiState(
        assessments = listOf(
            HealthAssessmentItemUiState(
                id = "1",
                name = "生殖健康评估",
                status = HealthAssessmentStatus.COMPLETED,
                completedTime = "2026-09-20 07:18",
                destination  = HealthAssessmentDestination.ReproductiveReport,
                assessmentType = 2,
                businessId = "2070467143088935519",
            ),
            HealthAssessmentItemUiState(
                id  = "2",
                name = "孕期健康评估",
                status = HealthAssessmentStatus.PENDING,
                completedTime = "2026-09-20 07:18",
                destination = HealthAssessmentDestination.PregnancyReport,
                assessmentType = 1,
            ),
        ),
        isLoading = false,
    )
    HealthAssessmentContent(
        uiState = uiState,
        onOpenAssessment = {},
    )
}
