/*
 * Holds reusable composable lambdas for the weight history list: an empty content block, plus
 * vertical spacers of 4 dp and 24 dp for lazy list items.
 */
package com.daltalix.kmp.mod_weight.ui.history

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 体重记录历史列表中复用的可组合 lambda（间距与空内容）
 */
internal object ComposableSingletons {
    internal val emptyLambda: @Composable () -> Unit = {
        /* 空 lambda */
    }

    /**
     * The receiver is LazyItemScope, so this can be passed directly as a lazy list item's body.
     */
    internal val spacerLambda4: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(4.dp)
        )
    }

    internal val spacerLambda24: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(24.dp)
        )
    }
}
