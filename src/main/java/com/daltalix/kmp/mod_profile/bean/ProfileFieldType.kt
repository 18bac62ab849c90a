/*
 * Seven field kinds, whose ordinals follow this declaration order.
 */
package com.daltalix.kmp.mod_profile.bean

enum class ProfileFieldType {
    SECTION,
    INPUT,
    READ_ONLY,
    SELECT,
    NAVIGATE,
    BABY_HEADER,
    BABY,
}
