/*
 * Declares the closed set of user actions a profile screen can emit: objects for actions without
 * data, data classes carrying a field id and the chosen value. Because the interface is sealed, a
 * when over it can cover every case without an else branch.
 */
package com.daltalix.kmp.mod_profile.ui.profile

import com.daltalix.kmp.mod_profile.bean.HealthHistoryBean

sealed interface ProfileIntent {
    data object Load : ProfileIntent
    data object Refresh : ProfileIntent
    data object Save : ProfileIntent
    data object OpenRecordStatus : ProfileIntent
    data class ClickItem(val fieldId: Int) : ProfileIntent
    data class InputChanged(val fieldId: Int, val text: String) : ProfileIntent
    data class ConfirmDictionary(
        val fieldId: Int,
        val name: String,
        val valueId: String,
    ) : ProfileIntent
    data class ConfirmDate(val fieldId: Int, val date: String) : ProfileIntent
    data class ConfirmNumber(val fieldId: Int, val value: String) : ProfileIntent
    /**
     * This intent and the hospital, contact and health-history ones carry no fieldId, so the
     * target field follows from the type alone.
     */
    data class ConfirmWeekDay(val week: Int, val day: Int) : ProfileIntent
    data class ConfirmNumberInput(val fieldId: Int, val value: String) : ProfileIntent
    data class ConfirmHospital(val hospitalId: String, val hospitalName: String) : ProfileIntent
    /**
     * The relationship is nullable, so a contact can be confirmed without one.
     */
    data class ConfirmEmergencyContact(
        val name: String,
        val phone: String,
        val relationship: Int?,
    ) : ProfileIntent
    data class ConfirmHealthHistory(val bean: HealthHistoryBean) : ProfileIntent
    data object DismissDialog : ProfileIntent
}
