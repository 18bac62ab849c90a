/*
 * Keeps one shared composable lambda that draws HomeScreen, reached through INSTANCE instead of
 * building a new lambda each time.
 */
package com.daltalix.fhrinstruments.refresh.main

import androidx.compose.runtime.Composable
import com.daltalix.fhrinstruments.refresh.main.home.view.HomeScreen

@Suppress("unused")
class `ComposableSingletons$HomeComposeFragmentKt` {

    internal val `lambda$-1819624052`: @Composable (() -> Unit) = { HomeScreen() }

    companion object {
        /**
         * JvmField makes INSTANCE a plain static field, so Java code can read it directly.
         */
        @JvmField
        val INSTANCE = `ComposableSingletons$HomeComposeFragmentKt`()
    }
}
