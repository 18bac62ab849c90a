/*
 * Reports the platform name as the fixed string "Android", with no runtime detection.
 */
package com.daltalix.kmp.mod_blood_sugar

fun platform(): String = "Android"
