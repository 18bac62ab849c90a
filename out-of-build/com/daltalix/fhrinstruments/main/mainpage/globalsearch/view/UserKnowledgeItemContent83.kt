/*
 * Keeps one user knowledge result and, on each composable invoke, hands it to
 * KnowledgeCommunityItemView for rendering; nothing else is kept.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.runtime.Composable
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultUserKnowledgeData

private class UserKnowledgeItemContent83(
    private val itemData: GlobalSearchResultUserKnowledgeData
) {
    @Composable
    operator fun invoke() {
        KnowledgeCommunityItemView(itemData)
    }
}
