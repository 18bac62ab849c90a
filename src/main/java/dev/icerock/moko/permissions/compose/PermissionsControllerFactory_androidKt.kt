/*
 * Gives composables a permissions-controller factory built from the current Android context,
 * remembered so recompositions reuse it until that context changes.
 */
package dev.icerock.moko.permissions.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import dev.icerock.moko.permissions.PermissionsController

@Composable
fun rememberPermissionsControllerFactory(): PermissionsControllerFactory {
    val context = LocalContext.current

    return remember(context) {
        // Each controller gets the application context rather than the composition's local
        // context.
        PermissionsControllerFactory { PermissionsController(context.applicationContext) }
    }
}
