/*
 * Renders one row of the knowledge section of a lazy list, with the caller supplying scope, index,
 * composer and change bits on each call. The element at index is cast to
 * KnowledgeCommunityUiModel, and its position within result.userKnowledges picks the layout. Index
 * 0 gets a title view, the last index gets a bottom view, and any other index gets a center view.
 * Every row but the last is followed by a 1.dp light-grey divider. For three entries: row 0 is
 * title plus divider, row 1 is center plus divider, row 2 is bottom alone.
 */
package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.mod_global_search.domain.model.ComprehensiveResultUiModel
import com.daltalix.kmp.mod_global_search.domain.model.KnowledgeCommunityUiModel
import kotlin.jvm.functions.Function4

/**
 * Row data comes from items, but every first/last decision reads result.userKnowledges, so the
 * layout for index i reflects position i in that list.
 */
class AllResultViewKnowledgeContent(private val items: List<*>, private val result: ComprehensiveResultUiModel) :
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "CN(it)214@10668L26:LazyDsl.kt#428nma")
        // Mark scope and index as changed/unchanged unless the caller already did
        var dirty = changed
        // Bits are filled only where the caller left them empty: 4 or 2 for scope, then 32 or 16
        // for index; with changed=0 and nothing changed, dirty becomes 2 | 16 = 18.
        if (changed and 6 == 0) dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        if (changed and 0x30 == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
        // The first argument is false only when dirty and 0x93 equals 146; for the example 18 and
        // 0x93 is 18, so the body runs.
        if (composer.shouldExecute(dirty and 0x93 != 146, dirty and 1)) {
            if (isTraceInProgress()) traceEventStart(
                2039820996,
                dirty,
                -1,
                "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
            )
            // Throws if index is outside items or the element is not a KnowledgeCommunityUiModel.
            val itemData = items[index] as KnowledgeCommunityUiModel
            composer.startReplaceGroup(1785976755)
            sourceInformation(composer, "CN(index,itemData):GlobalSearchResultView.kt#m217gf")
            // Index 0 is tested first, so a single-entry list shows only the title view; the size
            // == 1 flag below is true only in that case.
            if (index == 0) {
                composer.startReplaceGroup(1785996563)
                sourceInformation(composer, "340@14771L92,340@14691L172")
                ItemCommonTitleView(
                    "知识", "健康科普",
                    result.userKnowledges.size == 1,
                    false,
                    rememberComposableLambda(
                        -1567403077,
                        true,
                        `GlobalSearchResultViewKt$AllResultView$2$1$9$1`(itemData),
                        composer,
                        54
                    ),
                    composer, 24630, 8
                )
                composer.endReplaceGroup()
            } else if (
                (index == result.userKnowledges.lastIndex)
            ) {
                composer.startReplaceGroup(1786268526)
                sourceInformation(composer, "345@14988L92,345@14967L113")
                ItemCommonBottomView(rememberComposableLambda(
                    1651678575,
                    true,
                    `GlobalSearchResultViewKt$AllResultView$2$1$9$2`(itemData),
                    composer,
                    54
                ), composer, 6)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1786457006)
                sourceInformation(composer, "350@15178L92,350@15157L113")
                ItemCommonCenterView(rememberComposableLambda(
                    -336297031,
                    true,
                    `GlobalSearchResultViewKt$AllResultView$2$1$9$3`(itemData),
                    composer,
                    54
                ), composer, 6)
                composer.endReplaceGroup()
            }
            // With a single entry lastIndex is 0, so no divider is drawn.
            if ((index < result.userKnowledges.lastIndex)) {
                composer.startReplaceGroup(1786694621)
                sourceInformation(composer, "356@15394L74")
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color(0xFFEEEEEE)),
                    composer,
                    6
                )
                composer.endReplaceGroup()
            } else {
                // This empty group keeps a group at this spot on both paths.
                composer.startReplaceGroup(1786804175)
                composer.endReplaceGroup()
            }

            composer.endReplaceGroup()

            if (isTraceInProgress()) traceEventEnd()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
