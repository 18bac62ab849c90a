/*
 * Sends a mood diary record save request through HttpRepo's base service and returns the
 * BaseResponse it gives back.
 */
package com.daltalix.common.base

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.ai.MoodDiaryRecord
import com.daltalix.common.bean.ai.SaveMoodDiaryRecordRequest
import com.daltalix.common.net.HttpRepo

suspend fun saveMoodDiaryRecord(request: SaveMoodDiaryRecordRequest): BaseResponse<MoodDiaryRecord> {
    return HttpRepo.baseService.saveMoodDiaryRecord(request)
}
