/*
 * Keeps home-screen UI state: one insight animation tracker and a snapshot map of image aspect
 * ratios keyed by URL.
 */
package com.daltalix.kmp.mod_home.ui.state

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap

class HomeUiStateHolder {
    val insightAnimationState = InsightAnimationState()
    val recommendImageRatioCache: SnapshotStateMap<String, Float> = mutableStateMapOf()

    fun updateRecommendImageRatio(url: String, ratio: Float) {
        // Equal writes are skipped so readers are not invalidated.
        if (recommendImageRatioCache[url] != ratio) {
            recommendImageRatioCache[url] = ratio
        }
    }
}
