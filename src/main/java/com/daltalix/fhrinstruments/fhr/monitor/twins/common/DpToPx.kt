package com.daltalix.fhrinstruments.fhr.monitor.twins.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/** Pixels of [dp] at the current density. */
@Composable
fun toPx(dp: Dp): Float = with(LocalDensity.current) { dp.toPx() }
