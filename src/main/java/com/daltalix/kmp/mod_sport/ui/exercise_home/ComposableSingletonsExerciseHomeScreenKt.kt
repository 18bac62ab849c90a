package com.daltalix.kmp.mod_sport.ui.exercise_home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBackIos
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable

import com.daltalix.kmp.mod_sport.ui.exercise_home.widget.RestDaySection

/**
 * Holds the screen's stateless composable lambdas as single shared instances, so callers reuse one
 * object each rather than creating a new lambda on every recomposition.
 */
// Named without the "$" of the Compose compiler's own singleton holder for ExerciseHomeScreenKt, so the two classes do not clash.
internal object ComposableSingletonsExerciseHomeScreenKt {
    // Back navigation icon tinted with the current content color
    internal val `lambda$789969799`: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBackIos, null, tint = LocalContentColor.current)
    }

    // List item showing the rest day section
    internal val `lambda$-1789781550`: @Composable LazyItemScope.() -> Unit = {
        RestDaySection()
    }
}
