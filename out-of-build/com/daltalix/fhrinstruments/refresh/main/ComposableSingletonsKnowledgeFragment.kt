/*
 * Keeps one shared composable lambda that draws KnowledgeScreen, reached through INSTANCE instead
 * of building a new lambda each time.
 */
package com.daltalix.fhrinstruments.refresh.main

import androidx.compose.runtime.Composable
import com.daltalix.fhrinstruments.refresh.main.knowledge.KnowledgeScreen

@Suppress("unused")
class `ComposableSingletons$KnowledgeFragmentKt` {

    internal val `lambda$-473436362`: @Composable (() -> Unit) = { KnowledgeScreen() }

    companion object {
        /**
         * JvmField makes INSTANCE a plain static field, so Java code can read it directly.
         */
        @JvmField
        val INSTANCE = `ComposableSingletons$KnowledgeFragmentKt`()
    }
}
