/*
 * Stores one user knowledge result and passes it to KnowledgeCommunityItemView whenever the
 * composable invoke operator is called from composable code.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.runtime.Composable
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultUserKnowledgeData

private class UserKnowledgeItemContent53(
    private val itemData: GlobalSearchResultUserKnowledgeData
) {
    @Composable
    operator fun invoke() {
        KnowledgeCommunityItemView(itemData)
    }
}
