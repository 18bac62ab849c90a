/*
 * Mutable contact form state; needConsentAgree defaults to false, other fields to null.
 */
package com.daltalix.kmp.mod_profile.bean

data class EmergencyContactBean(
    var emergencyContact: String? = null,
    var contactMobile: String? = null,
    var relationship: Int? = null,
    var pregnancyId: String? = null,
    var needConsentAgree: Boolean = false,

    )
