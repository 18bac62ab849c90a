/*
 * Returns the fixed platform name used in the Android build.
 */
package com.daltalix.kmp.mod_course

fun platformName(): String {
    return "Android"
}
