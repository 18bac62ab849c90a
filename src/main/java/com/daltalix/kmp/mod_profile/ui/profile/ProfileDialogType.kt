/*
 * Kinds of profile dialog; NONE is ProfileDialogState's default type.
 */
package com.daltalix.kmp.mod_profile.ui.profile

enum class ProfileDialogType {
    NONE,
    DATE,
    WEEK_DAY,
    DAY_COUNT,
    HEIGHT_WEIGHT,
    DICTIONARY
}
