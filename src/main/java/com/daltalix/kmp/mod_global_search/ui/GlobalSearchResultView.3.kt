package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.mod_global_search.domain.model.ComprehensiveResultUiModel

// Lays out the combined search results in one lazy list.
@Composable
private fun AllResultView(
    viewModel: GlobalSearchViewModel,
    result: ComprehensiveResultUiModel,
    lazyListState: LazyListState = rememberLazyListState()
) {
    // True once the last visible item is within the final two items of the list.
    val isAtBottom by remember {
        // derivedStateOf lets readers recompose only when the flag flips, not on every layout
        // pass.
        derivedStateOf {
            val layoutInfo = lazyListState.layoutInfo
            val totalItemsCount = layoutInfo.totalItemsCount
            val lastVisibleItemIndex = layoutInfo.visibleItemsInfo.lastOrNull()
            val firstVisibleItemIndex = layoutInfo.visibleItemsInfo.firstOrNull()
            // Both ends must be present, so an empty list never counts as the bottom. With 20
            // items this turns true once index 18 is visible. With a single item it is true as
            // soon as that item shows, because 0 >= -1.
            return@derivedStateOf lastVisibleItemIndex != null && firstVisibleItemIndex != null && lastVisibleItemIndex.index >= totalItemsCount - 2
        }
    }
    // Keyed on the boolean, so the load runs once each time the bottom zone is entered, not on
    // every scroll frame. Staying at the bottom does not request again until the flag goes false
    // and back to true.
    LaunchedEffect(isAtBottom) {
        if (isAtBottom) {
            viewModel.onPullLoadData()
        }
    }
    // Sections appear in the fixed order below. Empty ones add no items, not even their spacer.
    LazyColumn(modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp), state = lazyListState) {
        if (result.tools.isNotEmpty()) {
            val items = result.tools
            // Each section prefixes its keys, so the same id in two sections cannot collide.
            // LazyColumn throws on duplicate keys, so ids must still be unique within one section.
            itemsIndexed(items, key = { _, item -> "all_tool_${item.id}" }) { index, item ->
                ToolItemContent(items, index, item)
            }
        }

        if (result.scienceVideos.isNotEmpty()) {
            val items = result.scienceVideos
            itemsIndexed(items, key = { _, item -> "all_pop_${item.id}" }) { index, item ->
                ScienceVideoItemContent(items, viewModel, index, item)
            }
        }

        if (result.growTutorials.isNotEmpty()) {
            val items = result.growTutorials
            itemsIndexed(items, key = { _, item -> "all_grow_${item.id}" }) { index, item ->
                GrowTutorialItemContent(items, viewModel, index, item)
            }
        }

        if (result.sugarControls.isNotEmpty()) {
            // The whole sugar list is one lazy item, so a single shadowed, rounded card wraps
            // every row.
            item(key = "all_sugar_section_1") {
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .shadow(3.dp, shape = RoundedCornerShape(15.dp), ambientColor = Color(0xFF696969), spotColor = Color(0xFF696969))
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(15.dp)
                        )
                ) {

                    result.sugarControls.forEachIndexed { index, item ->
                        when (index) {
                            // Index 0 is matched before lastIndex. A one-element list therefore
                            // takes this branch, gets no 12dp tail, and relies on isSingle
                            // instead.
                            0 -> ItemCommonTitleView(title = "控糖专场", subtitle = "知识文章", isSingle = result.sugarControls.size == 1, showLine = false) {
                                KnowledgeSugarItemView(item)
                                Spacer(modifier = Modifier.height(10.dp))
                            }

                            // The last row gets 12dp rather than 10dp of bottom space inside the
                            // card.
                            result.sugarControls.lastIndex -> {
                                KnowledgeSugarItemView(item)
                                Spacer(modifier = Modifier.height(12.dp))
                            }

                            else -> {
                                KnowledgeSugarItemView(item)
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                        }
                    }
                }
            }
            item(key = "all_sugar_spacer_1") { Spacer(modifier = Modifier.height(5.dp)) }
        }

        if (result.userKnowledges.isNotEmpty()) {
            val items = result.userKnowledges
            itemsIndexed(items, key = { _, item -> "all_knowledge_${item.id}" }) { index, item ->
                KnowledgeItemContent(items, result, index, item)
            }
            item(key = "all_knowledge_spacer") { Spacer(Modifier.height(5.dp)) }
        }

        if (result.servicePackages.isNotEmpty()) {
            val items = result.servicePackages
            itemsIndexed(items, key = { _, item -> "all_goods_${item.id}" }) { index, item ->
                ServicePackageItemContent(items, result, index, item)
            }
            item(key = "all_goods_spacer") { Spacer(modifier = Modifier.height(5.dp)) }
        }

        if (result.page2SugarControls.isNotEmpty()) {
            // The "_2" keys keep this card distinct from the first sugar section when both are
            // shown.
            item(key = "all_sugar_section_2") {
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .shadow(3.dp, shape = RoundedCornerShape(15.dp), ambientColor = Color(0xFF696969), spotColor = Color(0xFF696969))
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(15.dp)
                        )
                ) {

                    result.page2SugarControls.forEachIndexed { index, item ->
                        when (index) {
                            0 -> ItemCommonTitleView(title = "控糖专场", subtitle = "知识文章", isSingle = result.page2SugarControls.size == 1, showLine = false) {
                                KnowledgeSugarItemView(item)
                                Spacer(modifier = Modifier.height(10.dp))
                            }

                            result.page2SugarControls.lastIndex -> {
                                KnowledgeSugarItemView(item)
                                Spacer(modifier = Modifier.height(12.dp))
                            }

                            else -> {
                                KnowledgeSugarItemView(item)
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                        }
                    }
                }
            }
            item(key = "all_sugar_spacer_2") { Spacer(modifier = Modifier.height(5.dp)) }
        }

        if (result.page2UserKnowledges.isNotEmpty()) {
            val items = result.page2UserKnowledges
            itemsIndexed(items, key = { _, item -> "all_knowledge2_${item.id}" }) { index, item ->
                Knowledge2ItemContent(items, result, index, item)
            }
            item(key = "all_knowledge2_spacer") { Spacer(Modifier.height(5.dp)) }
        }
    }
}
