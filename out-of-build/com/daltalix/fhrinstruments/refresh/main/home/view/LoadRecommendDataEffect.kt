/*
 * Starts at most one recommended-knowledge load at a time, and only while the list reports it is
 * at the bottom.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.daltalix.fhrinstruments.refresh.main.home.viewmodel.HomeViewModel

internal suspend fun loadRecommendDataEffect(
    viewModel: HomeViewModel,
    isAtBottomDelegate: State<Boolean>,
    isLoadRecommendDataDelegate: MutableState<Boolean>,
) {
    // The flag blocks repeat loads while one is pending, and it is cleared only when the view
    // model invokes this callback.
    if (isAtBottomDelegate.value && !isLoadRecommendDataDelegate.value) {
        isLoadRecommendDataDelegate.value = true
        viewModel.loadHomeRecommendKnowledgeData(true) {
            isLoadRecommendDataDelegate.value = false
        }
    }
}
