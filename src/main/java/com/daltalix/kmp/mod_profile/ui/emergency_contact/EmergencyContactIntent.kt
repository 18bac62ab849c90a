/*
 * Each user action on the emergency contact form is one value. Text edits carry the new text, and
 * a relationship choice carries both its label and its code. The remaining objects open or close
 * the relationship picker and the consent dialog, toggle or agree to consent, or save.
 */
package com.daltalix.kmp.mod_profile.ui.emergency_contact

/**
 * Actions of the emergency contact page, sent to the view model through onIntent.
 */
sealed interface EmergencyContactIntent {
    data class ChangeName(val value: String) : EmergencyContactIntent
    data class ChangePhone(val value: String) : EmergencyContactIntent
    data object OpenRelationship : EmergencyContactIntent
    data object DismissRelationship : EmergencyContactIntent
    /** name is the relationship's label, value its dictionary code. */
    data class SelectRelationship(val name: String, val value: String) : EmergencyContactIntent
    data object ToggleConsent : EmergencyContactIntent
    data object OpenConsentAgreement : EmergencyContactIntent
    data object AgreeConsent : EmergencyContactIntent
    data object DismissConsentDialog : EmergencyContactIntent
    data object Save : EmergencyContactIntent
}
