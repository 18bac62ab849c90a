/*
 * Renders one row of the second-page knowledge section in a lazy list, positioned against
 * result.page2UserKnowledges instead of result.userKnowledges. The element at index, cast to
 * KnowledgeCommunityUiModel, feeds a title view at index 0, a bottom view at lastIndex, or a
 * center view otherwise. A grey 1.dp divider follows all rows but the last.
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

class AllResultViewPage2KnowledgeContent(private val items: List<*>, private val result: ComprehensiveResultUiModel) :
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
        // For example, changed=0 with scope unchanged and index changed gives dirty = 2 | 32 = 34.
        if (changed and 6 == 0) dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        if (changed and 0x30 == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
        // 34 and 0x93 is 2, not 146, so a row whose index changed is composed again.
        if (composer.shouldExecute(dirty and 0x93 != 146, dirty and 1)) {
            if (isTraceInProgress()) traceEventStart(
                2039820996,
                dirty,
                -1,
                "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
            )
            val itemData = items[index] as KnowledgeCommunityUiModel
            // Each branch opens a replace group with its own key, so when a row moves between
            // title, bottom and center layout the composer replaces the old subtree rather than
            // reusing it.
            composer.startReplaceGroup(1145848775)
            sourceInformation(composer, "CN(index,itemData):GlobalSearchResultView.kt#m217gf")
            if (index == 0) {
                composer.startReplaceGroup(1145868273)
                sourceInformation(composer, "439@19013L92,439@18928L177")
                // The lambda is remembered under its key and built around itemData; with a
                // single-entry list the flag is true and this is the only view for that row.
                ItemCommonTitleView(
                    "知识", "健康科普",
                    result.page2UserKnowledges.size == 1,
                    false,
                    rememberComposableLambda(
                        494782552,
                        true,
                        `GlobalSearchResultViewKt$AllResultView$2$1$14$1`(itemData),
                        composer,
                        54
                    ),
                    composer, 24630, 8
                )
                composer.endReplaceGroup()
            } else if (index == result.page2UserKnowledges.lastIndex) {
                composer.startReplaceGroup(1146150001)
                sourceInformation(composer, "444@19235L92,444@19214L113")
                ItemCommonBottomView(rememberComposableLambda(
                    -581103092,
                    true,
                    `GlobalSearchResultViewKt$AllResultView$2$1$14$2`(itemData),
                    composer,
                    54
                ), composer, 6)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1146338481)
                sourceInformation(composer, "449@19425L92,449@19404L113")
                ItemCommonCenterView(rememberComposableLambda(
                    1725888598,
                    true,
                    `GlobalSearchResultViewKt$AllResultView$2$1$14$3`(itemData),
                    composer,
                    54
                ), composer, 6)
                composer.endReplaceGroup()
            }
            // With 4 entries lastIndex is 3, so rows 0 to 2 get a divider and row 3 does not.
            if (index < result.page2UserKnowledges.lastIndex) {
                composer.startReplaceGroup(1146581056)
                sourceInformation(composer, "455@19646L74")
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
                // Opening and closing an empty group keeps the group sequence the same whether or
                // not the divider is drawn.
                composer.startReplaceGroup(1146690610)
                composer.endReplaceGroup()
            }

            composer.endReplaceGroup()

            if (isTraceInProgress()) traceEventEnd()
        } else {

            // When nothing changed, the row's earlier output is kept and its body is not run.
            composer.skipToGroupEnd()
        }
    }
}
