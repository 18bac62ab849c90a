/*
 * Shared composable lambdas for the course player, a slot that draws nothing and a white
 * back-arrow exit icon, kept as top-level values so every caller gets the same lambda instance.
 */
package com.daltalix.kmp.mod_sport.ui.player.widget

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBackIos
import androidx.compose.material3.Icon
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

// Slider slot that draws nothing
@Stable val emptySliderContent: @Composable ((SliderState) -> Unit) = {  }

/**
 * The auto-mirrored arrow flips in right-to-left layouts, and "Exit" is the label accessibility
 * services read.
 */
@Stable val exitIcon: @Composable (() -> Unit) = {
Icon(
                                                imageVector = Icons.AutoMirrored.Filled.ArrowBackIos,
                                                contentDescription = "Exit",
                                                tint = Color.White
                                            )
}
