/*
 * Declares a compile-time constant setting the baby name length limit at six.
 */
package com.daltalix.kmp.mod_profile.ui.add_baby

const val MAX_BABY_NAME_LENGTH = 6
