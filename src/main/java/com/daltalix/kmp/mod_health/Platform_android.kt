/*
 * Gives the platform name on Android builds.
 */
package com.daltalix.kmp.mod_health

fun platform(): String {
    return "Android"
}
