/*
 * Models each action the record-status screen can receive: status and baby clicks carry their
 * payload, while payload-free steps answer the open dialog. Because the interface is sealed, a
 * when over these intents can be checked as exhaustive.
 */
package com.daltalix.kmp.mod_profile.ui.record_status

import com.daltalix.kmp.mod_profile.bean.ProfileStatus

sealed interface RecordStatusIntent {

    data class ClickStatus(val status: ProfileStatus) : RecordStatusIntent

    data object ConfirmSwitch : RecordStatusIntent

    data object SelectNewProfile : RecordStatusIntent

    data object SelectModifyCurrentProfile : RecordStatusIntent

    data object ConfirmOpenNewPregnancy : RecordStatusIntent

    data object DismissDialog : RecordStatusIntent

    /**
     * Raised when the page resumes, not by a user tap.
     */
    data object PageResumed : RecordStatusIntent

    data class ClickEditStatus(val status: ProfileStatus) : RecordStatusIntent

    data object ClickBabyBorn : RecordStatusIntent

    data class ClickBaby(val babyId: String?) : RecordStatusIntent

    data object ClickAddBaby : RecordStatusIntent

    data object ClickAddNewBaby : RecordStatusIntent

    data object ClickOpenNewPregnancy : RecordStatusIntent
}
