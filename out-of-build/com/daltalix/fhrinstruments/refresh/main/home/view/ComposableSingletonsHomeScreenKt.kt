/*
 * Holds three composable item lambdas for a lazy staggered grid: two section headings drawn by
 * HomeCommonSectionHead with fixed titles, and a spacer. Each is stored once in a field, so every
 * caller shares the same lambda instance.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.daltalix.fhrinstruments.refresh.main.home.view.section.recommend.HomeCommonSectionHead

@Suppress("FunctionName")
object `ComposableSingletons$HomeScreenKt` {
    internal val `lambda$1394356992`: @Composable (LazyStaggeredGridItemScope.() -> Unit) = {
        HomeCommonSectionHead("推荐")
    }
    internal val `lambda$-484648265`: @Composable (LazyStaggeredGridItemScope.() -> Unit) = {
        HomeCommonSectionHead("多学科专家团队")
    }
    /**
     * Draws nothing but 45 dp of empty vertical space as a grid item.
     */
    internal val `lambda$1430815848`: @Composable (LazyStaggeredGridItemScope.() -> Unit) = {
        Spacer(Modifier.height(45.dp))
    }
}
