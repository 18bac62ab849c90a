/*
 * Holds string keys naming special system-notification types; ReproReservationConfirmStrategy
 * reports REPRO_RESERVATION_CONFIRM as its messageType.
 */
package com.daltalix.im.itemprovider

object SysNotifySpecialMessageType {
    const val HOME_HEALTH_STAGE_SUMMARY = "homeHealthStageSummary"
    const val HOME_HEALTH_WEEKLY_REVIEW = "homeHealthWeeklyReview"
    const val WAN_FA_CONSULTATION_ASK = "wanFaConsultationAsk"
    const val WEEKLY_REVIEW = "weeklyReview"
    const val MDT_RESERVATION_CONFIRM = "mdtReservationConfirm"
    const val MDT_REPORTINFO_PUSH = "mdtReportInfoPush"
    const val REPRO_RESERVATION_CONFIRM = "reproReservationConfirm"
}
