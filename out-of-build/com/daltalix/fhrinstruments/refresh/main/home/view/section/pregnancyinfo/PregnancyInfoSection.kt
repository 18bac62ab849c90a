/*
 * Renders the pregnancy profile section inside a box forced to the full display width. It then
 * picks the sub-view that matches the concrete fertility state type and passes the optional
 * insight bean straight through.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view.section.pregnancyinfo

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.daltalix.account.AccountHelper
import com.daltalix.account.ui.healthrecords.AddBabyActivity
import com.daltalix.account.ui.healthrecords.MyRecordListActivity
import com.daltalix.common.base.basenew.BaseProxyHolder
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.newNet.ResponseExceptionEnum
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.main.MainActivity
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.FertilityUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.PregnancyAiInsightBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 孕期档案
 */
@Composable
fun PregnancyInfoSection(
    state: FertilityUiState,
    bean: PregnancyAiInsightBean? = null
) {
    val context = LocalContext.current
    // remember has no keys, so the pixel width is read once and kept for as long as this call
    // stays in the composition.
    val screenWidth = remember { context.resources.displayMetrics.widthPixels }
    Box(modifier = Modifier.layout { measurable, constraints ->
        val fixedWidthConstraints = Constraints.fixedWidth(screenWidth)
        val placeable = measurable.measure(fixedWidthConstraints)
        // The box reports the screen width as its own width. Because both widths are equal,
        // right-to-left mirroring in placeRelative still puts the child at x 0.
        layout(screenWidth, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }) {
        // Any state subtype not listed composes nothing, which leaves an empty full-width box.
        when (state) {
            is FertilityUiState.PregnantBean -> {
                PregnantView(state, bean)
            }

            is FertilityUiState.PreparingPregnancyBean -> {
                PreparingPregnantView(state, bean)
            }

            is FertilityUiState.HasGivenBirthBean -> {
                HasGivenBirthView(state, bean)
            }

            is FertilityUiState.ProfileNotCompleteBean -> {
                PregnancyInfoNotCompleteView(state, bean)
            }

            else -> {}
        }
    }
}
