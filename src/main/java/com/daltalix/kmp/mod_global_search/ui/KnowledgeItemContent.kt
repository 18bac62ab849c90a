/*
 * Draws one knowledge row in a lazy list and frames it by position. Index 0 gets a title frame
 * with fixed header strings, the last index of dataList gets a bottom frame and any other index a
 * center frame. Every frame shows items[i] through KnowledgeCommunityItemView.
 */
package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.mod_global_search.domain.model.KnowledgeCommunityUiModel

internal class KnowledgeItemContent(
    private val items: List<Any>,
    private val dataList: List<KnowledgeCommunityUiModel>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        if (i == 0) {
            // The third argument is true only when dataList holds exactly one entry.
            ItemCommonTitleView("知识", "健康科普", dataList.size == 1) {
                // The cast throws if the element at i is not a KnowledgeCommunityUiModel.
                KnowledgeCommunityItemView(items[i] as KnowledgeCommunityUiModel)
            }
        } else if (i == dataList.lastIndex) {
            ItemCommonBottomView {
                KnowledgeCommunityItemView(items[i] as KnowledgeCommunityUiModel)
            }
        }else {
            ItemCommonCenterView {
                KnowledgeCommunityItemView(items[i] as KnowledgeCommunityUiModel)
            }
        }

        if (i < dataList.lastIndex) {
            Spacer(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFEEEEEE)))
        }
    }
}
