/*
 * Draws the pregnancy-status block at full screen width and picks one of three child views from
 * the given FertilityUiState. The width in pixels is read once from display metrics. A custom
 * layout step then measures the child at exactly that width, ignoring the parent's width limits.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view.section.fertility

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.FertilityUiState

/**
 * 我的怀孕信息区块
 */
@Composable
fun FertilityStatusSection(
    state: FertilityUiState,
) {
    val context = LocalContext.current
    // 先获取屏幕宽度（像素）：
    val screenDensityWidth = remember {
        // Because remember has no key, this width stays fixed while the composable stays in
        // composition, even if the display metrics change.
        context.resources.displayMetrics.widthPixels
    }
    Box(
        modifier = Modifier
            .layout { measurable, constraints ->
                // 忽略父布局的宽度约束，宽度固定为屏幕宽度
                val placeable = measurable.measure(Constraints.fixedWidth(screenDensityWidth))
                // The box reports the screen width and the child's own height. For example, a 1080
                // px screen and a 300 px tall child give a 1080 x 300 box, with the child at the
                // top-left.
                layout(screenDensityWidth, placeable.height) {
                    placeable.placeRelative(0, 0)
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        when (state) {
            // 未填写、未选择时
            is FertilityUiState.None -> FertilityNoneView()
            // 选择了准备怀孕
            is FertilityUiState.PreparingPregnancyBean -> PreparingPregnancyView(state)
            // 选择了已怀孕或已分娩
            is FertilityUiState.PregnancyingAndGivenBirthBean -> PregnancyingAndGivenBirthView(state)
        }
    }
}
