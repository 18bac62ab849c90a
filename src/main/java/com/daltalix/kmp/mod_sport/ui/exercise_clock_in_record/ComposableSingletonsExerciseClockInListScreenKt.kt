/*
 * Keeps fixed composable lambdas in one shared object so the clock-in list screen can reuse the
 * same instances: a back-arrow icon and two vertical spacers for lazy list items.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_clock_in_record

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBackIos
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsExerciseClockInListScreenKt {
    /**
     * Draws the auto-mirrored back arrow in the current content color; contentDescription is null,
     * so the icon carries no accessibility label.
     */
    internal val lambda_1321280384: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBackIos,
            contentDescription = null,
            tint = LocalContentColor.current
        )
    }

    /**
     * Adds 4 dp of vertical space as a lazy list item.
     */
    internal val lambda_320210488: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(4.dp))
    }

    /**
     * Adds 20 dp of vertical space as a lazy list item.
     */
    internal val lambda_1060889089: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(20.dp))
    }
}
