/*
 * Forwards a save response to an optional callback; success means code "200", and a null response
 * yields false.
 */
package com.daltalix.common.base

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.ai.MoodDiaryRecord

internal class SaveMoodDiaryRecordSuccess(
        private val callback: ((success: Boolean, msg: String?, body: MoodDiaryRecord?) -> Unit)?) {
    suspend operator fun invoke(response: BaseResponse<MoodDiaryRecord>?) {
        callback?.invoke(response?.code == "200", response?.msg, response?.data)
    }
}
