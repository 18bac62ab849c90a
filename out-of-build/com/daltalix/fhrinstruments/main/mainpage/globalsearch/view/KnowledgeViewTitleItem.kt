/*
 * First-row content of the knowledge section, drawn with the same KnowledgeCommunityItemView as
 * the center and bottom rows.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.runtime.Composable

import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultUserKnowledgeData

@Composable
internal fun KnowledgeViewTitleItem(itemData: GlobalSearchResultUserKnowledgeData) {
    KnowledgeCommunityItemView(itemData)
}
