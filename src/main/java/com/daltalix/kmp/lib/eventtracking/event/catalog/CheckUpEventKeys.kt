/*
 * Checkup-reminder tracking keys under module "checkup" with the default owner: one for the
 * consult-now button and one for uploading a report.
 */
package com.daltalix.kmp.lib.eventtracking.event.catalog

import com.daltalix.kmp.lib.eventtracking.binding.TrackEventKey
import com.daltalix.kmp.lib.eventtracking.event.trackingKey

object CheckUpEventKeys {

    val clickCheckupRemindConsult: TrackEventKey = trackingKey(
        key = "checkup.click_checkup_remind_consult",
        doc = "产检提醒-立即咨询",
        module = "checkup",
    )

    val clickCheckupRemindUploadReport: TrackEventKey = trackingKey(
        key = "checkup.click_checkup_remind_upload_report",
        doc = "产检提醒-上传报告单",
        module = "checkup",
    )
}
