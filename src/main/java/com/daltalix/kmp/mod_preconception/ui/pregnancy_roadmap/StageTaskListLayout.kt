/*
 * Pairs an integer horizontal offset with a width in Dp.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap

import androidx.compose.ui.unit.Dp

internal data class StageTaskListLayout(
    val offsetX: Int,
    val width: Dp,
)
