package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.mod_global_search.domain.model.KnowledgeCommunityUiModel
import com.daltalix.kmp.mod_global_search.domain.model.KnowledgeSugarUiModel

// Knowledge section of the search results: the sugar-control articles in one card,
// followed by the community knowledge items.
@Composable
private fun KnowledgeView(
    data1: List<KnowledgeSugarUiModel>,
    data2: List<KnowledgeCommunityUiModel>,
    lazyListState: LazyListState = rememberLazyListState(),
) {
    LazyColumn(
        state = lazyListState,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp),
    ) {
        if (data1.isNotEmpty()) {
            // All sugar articles sit in one lazy item so they share a single shadowed card. As a
            // result, they are composed together rather than one by one.
            item(key = "knowledge_sugar_section") {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .shadow(
                            elevation = 3.dp,
                            shape = RoundedCornerShape(15.dp),
                            ambientColor = Color(0xFF696969),
                            spotColor = Color(0xFF696969),
                        )
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(15.dp)
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    data1.forEachIndexed { index, item ->
                        when (index) {
                            0 -> {
                                // topCorner is true only when this header item is the whole list.
                                ItemCommonTitleView(
                                    topString = "控糖专场",
                                    bottomString = "知识文章",
                                    topCorner = data1.size == 1,
                                    bottomCorner = false,
                                ) {
                                    KnowledgeSugarItemView(model = item)
                                    Spacer(modifier = Modifier.height(10.dp))
                                }
                            }

                            // Reached only when there are at least two articles. With a single
                            // article, index 0 matches the first branch, so that article gets the
                            // 10.dp spacer rather than 12.dp.
                            data1.lastIndex -> {
                                KnowledgeSugarItemView(model = item)
                                Spacer(modifier = Modifier.height(12.dp))
                            }

                            else -> {
                                KnowledgeSugarItemView(model = item)
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                        }
                    }
                }
            }

            // The section spacers are added only when their section has items, so an empty section
            // leaves no gap.
            item(
                key = "knowledge_sugar_spacer",
            ) {
                Spacer(modifier = Modifier.height(10.dp))
            }
        }

        if (data2.isNotEmpty()) {
            // Keys are built from item.id, so ids must be unique within data2. Compose rejects
            // duplicate keys in one LazyColumn.
            itemsIndexed(
                items = data2,
                key = { _, item -> "user_knowledge_${item.id}" },
            ) { index, item ->
                KnowledgeCommunityItemView(
                    model = item,
                    showDivider = when {
                        // The last item never draws a divider, which also covers the single-item
                        // case. Dividers appear only between community items.
                        data2.size == 1 || index == data2.lastIndex -> false
                        else -> true
                    },
                )
            }
            item(
                key = "user_knowledge_spacer",
            ) {
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }
}
