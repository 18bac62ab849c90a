/*
 * Holds two fixed-height spacers for lazy list items, stored as object properties so every use
 * gets the same lambda instance.
 */
package com.daltalix.kmp.mod_mine.ui.visit_result

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object VisitResultScreenSingletons {

    /**
     * Runs only inside a LazyItemScope, such as an item block.
     */
    val spacer6: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(6.dp))
    }

    /**
     * The same as spacer6, but 20 dp.
     */
    val spacer20: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(20.dp))
    }
}
