// Stand-in for moko-permissions-compose (dev.icerock.moko.permissions.compose), whose Android build is
// not served. The app itself supplies rememberPermissionsControllerFactory in this package.
package dev.icerock.moko.permissions.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import dev.icerock.moko.permissions.PermissionsController

/** Makes a [PermissionsController] for the screen that asks. */
fun interface PermissionsControllerFactory {
    fun createPermissionsController(): PermissionsController
}

/**
 * Binds the controller to the activity that hosts this composition, so that its requests go through
 * that activity's result registry. It binds again when the host changes.
 */
@Composable
fun PermissionsController.BindEffect() {
    val context = LocalContext.current
    LaunchedEffect(this, context) {
        val activity = context.findComponentActivity()
            ?: error("BindEffect needs a ComponentActivity, got $context")
        bind(activity)
    }
}

private tailrec fun Context.findComponentActivity(): ComponentActivity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.findComponentActivity()
    else -> null
}
