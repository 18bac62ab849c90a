/*
 * Renders one expert entry in a staggered grid. isAdvertise() chooses between the ad card and the
 * regular expert card, and a tap calls openExpertKnowledge(categoryCode) on that entry.
 */
package com.daltalix.kmp.mod_knowledge.ui.home

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeCourseItem

internal class ExpertItem(
    private val experts: List<KnowledgeCourseItem>,
    private val categoryCode: String
) {
    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        val expert = experts[index]
        // 广告项与普通专家项使用不同的卡片，点击行为相同。
        if (expert.isAdvertise()) {
            // Each branch holds its own remember keyed on expert and categoryCode, so the cached
            // lambda is rebuilt whenever either one changes.
            val onClick = remember(expert, categoryCode) {
                { expert.openExpertKnowledge(categoryCode) }
            }
            KnowledgeExpertAdCard(expert = expert, onClick = onClick)
        } else {
            val onClick = remember(expert, categoryCode) {
                { expert.openExpertKnowledge(categoryCode) }
            }
            KnowledgeExpertCard(expert = expert, onClick = onClick)
        }
    }
}
