package com.daltalix.kmp.mod_health

/**
 * Android actual of platform(); always returns the same fixed name.
 */
actual fun platform(): String {
    return "Android"
}
