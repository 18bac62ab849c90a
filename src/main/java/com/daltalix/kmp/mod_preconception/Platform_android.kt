/*
 * Supplies the platform name for this target as the fixed string "Android".
 */
package com.daltalix.kmp.mod_preconception

fun platform() = "Android"
