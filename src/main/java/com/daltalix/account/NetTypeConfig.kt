/*
 * Holds a start entry point that accepts an Android Context.
 */
package com.daltalix.account

import android.content.Context

object NetTypeConfig {
    fun start(context: Context){
    }
}
