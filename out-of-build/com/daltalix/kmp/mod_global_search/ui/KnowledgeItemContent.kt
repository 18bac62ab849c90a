/*
 * Wraps one knowledge-community model so that invoking the instance as a composable renders it
 * through KnowledgeCommunityItemView.
 */
package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.runtime.Composable

import com.daltalix.kmp.mod_global_search.domain.model.KnowledgeCommunityUiModel

internal class KnowledgeItemContent(
    private val itemData: KnowledgeCommunityUiModel,
) {
    @Composable
    operator fun invoke() = KnowledgeCommunityItemView(itemData)
}
