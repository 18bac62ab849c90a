/*
 * Reports the platform name as the fixed string "Android" on every call.
 */
package com.daltalix.kmp.mod_mdt

fun platform(): String {
    return "Android"
}
