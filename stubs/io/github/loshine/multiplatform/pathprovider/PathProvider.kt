// Stand-in for the multiplatform path provider (io.github.loshine.multiplatform.pathprovider), which
// is not served: the app's documents directory is its private files directory.
package io.github.loshine.multiplatform.pathprovider

import android.app.Application

/**
 * The absolute path of the app's private files directory (Context.getFilesDir).
 *
 * The library finds the application by itself; so does this, through the process's current
 * Application, which is set before any of the app's code runs.
 */
fun getApplicationDocumentsDirectory(): String = currentApplication().filesDir.absolutePath

private fun currentApplication(): Application =
    Class.forName("android.app.ActivityThread")
        .getMethod("currentApplication")
        .invoke(null) as? Application
        ?: error("no Application in this process yet")
