/*
 * Renders one row of the tool section of a lazy list. The element at index is cast to ToolUiModel
 * and drawn by ToolsItemView, followed by a 12.dp spacer. There is no first/last distinction, so
 * the final row also ends with the spacer. The change bits for scope and index decide whether the
 * row is composed again or keeps its previous output.
 */
package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.mod_global_search.domain.model.ToolUiModel
import kotlin.jvm.functions.Function4

class AllResultViewToolContent(private val  items: List<*>) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "CN(it)214@10668L26:LazyDsl.kt#428nma")
        // Mark scope and index as changed/unchanged unless the caller already did
        var dirty = changed
        // Same result as in the other row renderers even with the operands swapped, since dirty
        // still equals changed at this point.
        if (changed and 6 == 0) dirty = (if (composer.changed(scope)) 4 else 2) or changed
        if (changed and 0x30 == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
        if (composer.shouldExecute(dirty and 0x93 != 146, dirty and 1)) {
            if (isTraceInProgress()) traceEventStart(
                2039820996,
                dirty,
                -1,
                "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
            )
            // Throws when index is outside items or the element is not a ToolUiModel.
            val itemData = items[index] as ToolUiModel
            composer.startReplaceGroup(1313889853)
            sourceInformation(composer, "CN(itemData)*268@11668L23,269@11708L30:GlobalSearchResultView.kt#m217gf")
            // The lambda shares its key with the enclosing group and is invoked at once with
            // composer and 0, so its content composes inside that group.
            composableLambda(composer, 1313889853, true, @Composable {
                ToolsItemView(itemData)
                Spacer(Modifier.height(12.dp))
            })(composer, 0)
            composer.endReplaceGroup()

            if (isTraceInProgress()) traceEventEnd()
        } else {

            composer.skipToGroupEnd()
        }
    }
}
