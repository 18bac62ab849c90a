/*
 * Events for the appointment record screen to act on: open a private chat by target id or a group
 * chat, open a visit result by id, or show a toast message.
 */
package com.daltalix.kmp.mod_mine.ui.appointment_record

sealed interface AppointmentRecordSideEffect {
    /** 私聊 */
    data class OpenPrivateChat(val targetId: String) : AppointmentRecordSideEffect
    /** 群聊 */
    data object OpenGroupChat : AppointmentRecordSideEffect
    /** 吐司 */
    data class ShowToast(val message: String) : AppointmentRecordSideEffect
    /** 打开访视结果 */
    data class OpenVisitResult(val id: String) : AppointmentRecordSideEffect
}
