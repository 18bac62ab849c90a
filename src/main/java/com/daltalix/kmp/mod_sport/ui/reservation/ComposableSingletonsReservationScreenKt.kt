/*
 * Keeps a single shared composable lambda that renders VideoServiceTypeRow.
 */
package com.daltalix.kmp.mod_sport.ui.reservation

import androidx.compose.runtime.Composable

internal object ComposableSingletonsReservationScreenKt {
    val lambda1250801606: @Composable () -> Unit = { VideoServiceTypeRow() }
}
