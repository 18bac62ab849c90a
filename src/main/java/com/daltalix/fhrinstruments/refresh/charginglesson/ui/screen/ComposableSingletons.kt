/*
 * Holds two reusable staggered-grid item lambdas that each draw an empty Spacer, one 4dp and one
 * 40dp tall, so the lesson grid can add vertical gaps as grid items. Because they live in an
 * object, each lambda is created once and shared across recompositions.
 */
package com.daltalix.fhrinstruments.refresh.charginglesson.ui.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletons {
    // 4dp spacer item for the lesson grid
    internal val spacerItem4Dp: @Composable LazyStaggeredGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(4.dp)
        )
    }

    // 40dp spacer item for the lesson grid
    internal val spacerItem40Dp: @Composable LazyStaggeredGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(40.dp)
        )
    }
}
