/*
 * Returns the fixed name "Android" for this platform, without any detection at runtime.
 */
package com.daltalix.kmp.ai

fun platform(): String {
    return "Android"
}
