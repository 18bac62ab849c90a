/*
 * Keeps one stored composable lambda that renders HealthManageEditPage with no arguments.
 */
package com.daltalix.fhrinstruments.refresh.healthmanage.view

import androidx.compose.runtime.Composable

object ComposableSingletonsHealthManageEditViewKt {
    internal val lambda339988291: @Composable () -> Unit = @Composable {
        HealthManageEditPage()
    }
}
