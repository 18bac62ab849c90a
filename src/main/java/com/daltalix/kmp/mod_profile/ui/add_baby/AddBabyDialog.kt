/*
 * Enumerates the add-baby screen's dialog kinds, with NONE as an additional value.
 */
package com.daltalix.kmp.mod_profile.ui.add_baby

enum class AddBabyDialog {
    NONE,
    BIRTHDAY,
    BIRTH_WEEK,
    WEIGHT,
    HEIGHT,
    JAUNDICE,
    RISK,
    DEFAULT_TIPS,
    DELETE_CONFIRM,
}
