/*
 * Reports a failed mood diary save to an optional callback as false, the message and no record.
 */
package com.daltalix.common.base

import com.daltalix.common.bean.ai.MoodDiaryRecord

internal class SaveMoodDiaryRecordFailure(
        private val callback: ((success: Boolean, msg: String?, body: MoodDiaryRecord?) -> Unit)?) {
    suspend operator fun invoke(message: String?) {
        callback?.invoke(false, message, null)
    }
}
