/*
 * Captures a single user knowledge result so that invoking the object in a composition draws that
 * result through KnowledgeCommunityItemView.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.runtime.Composable
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultUserKnowledgeData

private class UserKnowledgeItemContent52(
    private val itemData: GlobalSearchResultUserKnowledgeData
) {
    @Composable
    operator fun invoke() {
        KnowledgeCommunityItemView(itemData)
    }
}
