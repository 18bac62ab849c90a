/*
 * Wraps one user knowledge result; its composable invoke renders that stored result with
 * KnowledgeCommunityItemView and holds no further state.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.runtime.Composable
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultUserKnowledgeData

private class UserKnowledgeItemContent81(
    private val itemData: GlobalSearchResultUserKnowledgeData
) {
    @Composable
    operator fun invoke() {
        KnowledgeCommunityItemView(itemData)
    }
}
