// Stand-in for LRouter (com.aleyn.router.core.Navigator): collects a route's parameters and flags
// and starts the activity that the route names.
package com.aleyn.router.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import com.aleyn.router.LRouter
import java.io.Serializable

class Navigator internal constructor(val path: String) {

    private val extras = Bundle()
    private var flags = 0
    private var launcher: ActivityResultLauncher<Intent>? = null

    fun withString(key: String, value: String?): Navigator = apply { extras.putString(key, value) }

    fun withInt(key: String, value: Int): Navigator = apply { extras.putInt(key, value) }

    fun withBoolean(key: String, value: Boolean): Navigator = apply { extras.putBoolean(key, value) }

    fun withParcelable(key: String, value: Parcelable?): Navigator = apply { extras.putParcelable(key, value) }

    fun withSerializable(key: String, value: Serializable?): Navigator = apply { extras.putSerializable(key, value) }

    /** Adds every entry of [bundle] to the parameters. */
    fun flatBundle(bundle: Bundle?): Navigator = apply { bundle?.let { extras.putAll(it) } }

    fun withFlags(flags: Int): Navigator = apply { this.flags = flags }

    /** The activity is started through [launcher], so its result comes back to the launcher's owner. */
    fun withActivityLaunch(launcher: ActivityResultLauncher<Intent>): Navigator = apply { this.launcher = launcher }

    /**
     * Starts the activity registered for [path]. Without a context, or from a context that is no
     * activity, it is started from the application in a new task. An unknown path starts nothing.
     */
    fun navigation(context: Context? = null) {
        val meta = LRouter.findRoute(path)
        if (meta == null) {
            Log.w(LRouter.TAG, "no route for $path")
            return
        }
        val from = context ?: LRouter.application
        if (from == null) {
            Log.w(LRouter.TAG, "LRouter.init was not called, cannot open $path")
            return
        }
        val intent = Intent().setClassName(from, meta.destination).putExtras(extras)
        intent.flags = flags
        if (from !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val resultLauncher = launcher
        if (resultLauncher != null) resultLauncher.launch(intent) else from.startActivity(intent)
    }
}
