/*
 * Immutable form state for the emergency contact screen: entered name and phone, the chosen
 * relationship code and label, the relationship option pairs, consent flags, and dialog
 * visibility.
 */
package com.daltalix.kmp.mod_profile.ui.emergency_contact

data class EmergencyContactUiState(
    val name: String = "",
    val phone: String = "",
    val relationship: Int? = null,
    val relationshipName: String = "",
    val relationships: List<Pair<String, String>> = emptyList(),
    val needConsentAgree: Boolean = false,
    val consentChecked: Boolean = false,
    val showRelationshipDialog: Boolean = false,
    val showConsentDialog: Boolean = false,
)
