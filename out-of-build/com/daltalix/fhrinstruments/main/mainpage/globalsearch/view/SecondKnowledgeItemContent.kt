/*
 * Renders one row of a second knowledge result list as lazy-list item content, using the same
 * layout as the first list. Index 0 gets the title frame, the last index of
 * userKnowledgeResultDataList2 gets the bottom frame, and every other index gets the center frame.
 * Data comes from items, so items must line up index for index with that list.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultUserKnowledgeData

class SecondKnowledgeItemContent(private val items:List<Any>,private val userKnowledgeResultDataList2: List<GlobalSearchResultUserKnowledgeData>) : @Composable LazyItemScope.(Int,) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The cast fails with ClassCastException for any element that is not knowledge data.
        val itemData = items[index] as GlobalSearchResultUserKnowledgeData
        when(index) {
            0->{
                ItemCommonTitleView(
                    title = "知识", subtitle = "健康科普", isOnly = userKnowledgeResultDataList2.size == 1
                ) {
                    knowledgeTitleContent(itemData)

                }
            }
            userKnowledgeResultDataList2.lastIndex->{
                ItemCommonBottomView {
                    knowledgeBottomContent(itemData)
                }
            }
            else->{
                ItemCommonCenterView {
                    knowledgeCenterContent(itemData)

                }

            }
        }
        // A 1dp divider follows each row except the last, so with four results rows 0 to 2 get
        // one.
        if (index < userKnowledgeResultDataList2.lastIndex) {
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(color = Color(0xFFEEEEEE)))
        }
    }
}
