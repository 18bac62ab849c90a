package com.daltalix.fhrinstruments.refresh.healthdata

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.daltalix.fhrinstruments.refresh.healthdata.ui.HealthDataSourceScreen

/**
 * Holds one shared lambda instance, so every reader gets the same object.
 */
// Named without the "$" of the Compose compiler's own singleton holder for HealthDataActivityKt, so the two classes do not clash.
object ComposableSingletonsHealthDataActivityKt {
    // Navigation destination content that shows the health data source screen.
    internal var `lambda$-839529789`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        {
            HealthDataSourceScreen()
        }
        /**
         * Only this object may reassign the lambda; the rest of the module can only read it.
         */
        private set
}
