/*
 * Holds fixed composable lambdas for the knowledge home screen: a dark 16sp "重置" label for a row,
 * and spacers whose height comes from knowledgeScreenBottomCompensationPadding. Each lambda is
 * created once and kept in this object, so every caller reuses the same instance. The private
 * setters stop other code from replacing them.
 */
package com.daltalix.kmp.mod_knowledge.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsKnowledgeHomeScreen {
    // 筛选面板“重置”按钮文字
    internal var resetButtonContent: @Composable (RowScope.() -> Unit) = { Text(
        "重置",
        color = Color(0xFF333333),
        fontSize = 16.sp
    ) }
        private set

    // 列表底部留白
    internal var listBottomSpacer: @Composable (LazyItemScope.() -> Unit) = { Spacer(
        Modifier.height(
            knowledgeScreenBottomCompensationPadding)
    ) }
        private set

    /**
     * Same bottom space as listBottomSpacer, but typed for a staggered grid item scope so it can
     * be added as a grid item.
     */
    internal var gridBottomSpacer: @Composable (LazyStaggeredGridItemScope.() -> Unit) = { Spacer(
        Modifier.height(
            knowledgeScreenBottomCompensationPadding)
    ) }
        private set

    /**
     * Identical to gridBottomSpacer and kept as a separate instance.
     */
    internal var secondGridBottomSpacer: @Composable (LazyStaggeredGridItemScope.() -> Unit) = { Spacer(
        Modifier.height(
            knowledgeScreenBottomCompensationPadding)
    ) }
        private set
}
