/*
 * Six fixed tip styles: none, add, and four risk variants.
 */
package com.daltalix.kmp.mod_profile.bean

enum class ProfileTipsStyle {
    NONE,
    ADD,
    RISK_LOW,
    RISK_NORMAL,
    RISK_HIGH,
    RISK_INFECTIOUS;
}
