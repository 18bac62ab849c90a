/*
 * Returns the fixed platform name "Android" for this build.
 */
package com.daltalix.kmp.mod_psychology

fun platform(): String = "Android"
