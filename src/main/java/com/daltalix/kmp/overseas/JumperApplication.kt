/*
 * Application entry point that runs the shared KMP startup once per process.
 */
package com.daltalix.kmp.overseas

import android.app.Application

class JumperApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        KmpApplicationInit.kmpInit(this)
    }
}
