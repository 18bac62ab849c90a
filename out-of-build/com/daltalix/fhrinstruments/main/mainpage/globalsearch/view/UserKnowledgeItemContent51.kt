/*
 * Holds one user knowledge result and, when invoked from composable code, renders it with
 * KnowledgeCommunityItemView; it keeps no other state.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.runtime.Composable
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultUserKnowledgeData

private class UserKnowledgeItemContent51(
    private val itemData: GlobalSearchResultUserKnowledgeData
) {
    @Composable
    operator fun invoke() {
        KnowledgeCommunityItemView(itemData)
    }
}
