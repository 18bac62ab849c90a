/*
 * Renders one row of the service-package section of a lazy list. The element at index is cast to
 * ServicePackageUiModel, while its position within result.servicePackages chooses between a title
 * view for the first row, a bottom view for the last and a center view for the rest. Each row but
 * the last is closed by a 1.dp light-grey divider. A two-entry list yields title plus divider,
 * then bottom alone.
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
import com.daltalix.kmp.mod_global_search.domain.model.ServicePackageUiModel
import kotlin.jvm.functions.Function4

/**
 * items supplies the row data and result.servicePackages supplies size and lastIndex for the
 * layout choice.
 */
class AllResultViewServicePackageContent(private val items: List<*>, private val result: ComprehensiveResultUiModel) :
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
        if (changed and 6 == 0) dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        if (changed and 0x30 == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
        // Recomposition can be skipped only when the masked bits equal 146, which needs the
        // unchanged markers 2 and 16 and the low bit clear.
        if (composer.shouldExecute(dirty and 0x93 != 146, dirty and 1)) {
            // Tracing start and end sit under the same isTraceInProgress check so they stay
            // paired.
            if (isTraceInProgress()) traceEventStart(
                2039820996,
                dirty,
                -1,
                "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
            )
            // A wrong element type or an index past items throws here before any group is opened.
            val itemData = items[index] as ServicePackageUiModel
                composer.startReplaceGroup(-2069865506)
                sourceInformation(composer, "CN(index,itemData):GlobalSearchResultView.kt#m217gf")
                // A one-entry list takes this branch and never reaches the bottom view, so the
                // size == 1 flag passed below carries that fact.
                if (index == 0) {
                    composer.startReplaceGroup(-2069844954)
                    sourceInformation(composer, "368@15951L79,368@15870L160")
                    // The two string literals are the fixed header texts for this section; the
                    // body lambda is built around itemData and remembered under its key.
                    ItemCommonTitleView(
                        "商品", "服务套餐",
                        result.servicePackages.size == 1,
                        false,
                        rememberComposableLambda(
                            -912882540,
                            true,
                            `GlobalSearchResultViewKt$AllResultView$2$1$11$1`(itemData),
                            composer,
                            54
                        ),
                        composer, 24630, 8
                    )
                    composer.endReplaceGroup()
                } else if (
                    (index == result.servicePackages.lastIndex)
                ) {
                    composer.startReplaceGroup(-2069583934)
                    // Only indexes from 1 upward reach here, so a bottom view never follows a
                    // title view in the same row.
                    sourceInformation(composer, "373@16156L79,373@16135L100")
                    ItemCommonBottomView(rememberComposableLambda(
                        929482824,
                        true,
                        `GlobalSearchResultViewKt$AllResultView$2$1$11$2`(itemData),
                        composer,
                        54
                    ), composer, 6)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-2069408350)
                    sourceInformation(composer, "378@16333L79,378@16312L100")
                    ItemCommonCenterView(rememberComposableLambda(
                        -291806318,
                        true,
                        `GlobalSearchResultViewKt$AllResultView$2$1$11$3`(itemData),
                        composer,
                        54
                    ), composer, 6)
                    composer.endReplaceGroup()
                }
                // The divider condition is strict: with lastIndex 2, rows 0 and 1 get one and row
                // 2 does not.
                if ((index < result.servicePackages.lastIndex)){
                    composer.startReplaceGroup(-2069182236)
                    sourceInformation(composer, "384@16537L74")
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
                    // The empty group gives the no-divider path a group too.
                    composer.startReplaceGroup(-2069072682)
                    composer.endReplaceGroup()
                }

            // Closes the group opened right after the cast, so every path through the branches
            // ends balanced.
            composer.endReplaceGroup()

            if (isTraceInProgress()) traceEventEnd()
        } else {
            // Runs when the change check decides the row may be skipped, keeping its previous
            // output.
            composer.skipToGroupEnd()
        }
    }
}
