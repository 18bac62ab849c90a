/*
 * Defines the closed set of actions the counseling reservation screen can send: choosing a doctor,
 * date or time, opening and closing sheets and dialogs, consent steps, submitting, and saving a
 * mood diary entry by hand or by voice. Actions that carry values are classes, while pure signals
 * are singleton data objects.
 */
package com.daltalix.kmp.mod_psychology.ui.reservation

/**
 * Because the interface is sealed, a when over these intents can be exhaustive without an else
 * branch, so adding a case makes each such when handle it.
 */
sealed interface CounselingReservationIntent {
    data class SelectDoctor(val doctor: CounselorItem) : CounselingReservationIntent
    data class SelectDate(val date: ReservationDateOption) : CounselingReservationIntent
    data class SelectTime(val time: String) : CounselingReservationIntent
    data object ShowDateSheet : CounselingReservationIntent
    data object DismissDateSheet : CounselingReservationIntent
    data object ShowTimeSheet : CounselingReservationIntent
    data object DismissTimeSheet : CounselingReservationIntent
    data object ToggleICFChecked : CounselingReservationIntent
    data object ClickCounselingAgreement : CounselingReservationIntent
    data object ShowConsentDialog : CounselingReservationIntent
    data object DismissConsentDialog : CounselingReservationIntent
    data object AgreeConsent : CounselingReservationIntent
    data object SubmitReservation : CounselingReservationIntent
    data class ClickAgentEntry(val entry: CounselingAgentEntry) : CounselingReservationIntent
    data object ShowMoodTypeSelectDialog : CounselingReservationIntent
    data object DismissMoodTypeSelectDialog : CounselingReservationIntent
    data object ShowManualRecordMoodDialog : CounselingReservationIntent
    data object DismissManualRecordMoodDialog : CounselingReservationIntent
    data object ShowVoiceRecordDialog : CounselingReservationIntent
    data object DismissVoiceRecordDialog : CounselingReservationIntent
    data class SaveMoodDiaryManually(
        val emotion: String,
        val emotionLabel: String,
        val level: Int,
        val momentFeeling: String,
        val valenceScore: Int,
        val recordTime: String,
    ) : CounselingReservationIntent
    /**
     * This is a plain class, not a data class, so two instances holding equal bytes are not equal,
     * and it has no copy or component functions.
     */
    class SaveMoodDiaryByVoice(
        val audioData: ByteArray,
        val durationSeconds: Int,
    ) : CounselingReservationIntent
}
