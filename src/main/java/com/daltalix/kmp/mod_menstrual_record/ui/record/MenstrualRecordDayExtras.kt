/*
 * Loads the latest ovulation result, weight and emotion recorded on or before a given day, and
 * merges them into the view model's UI state. A result only replaces a field when it is a Success.
 * The request id is checked against dayExtrasRequestId so that only the most recent call writes
 * state.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.record

import com.daltalix.kmp.mod_menstrual_record.bean.emotionDisplay
import com.daltalix.kmp.mod_menstrual_record.bean.ovulationResultDisplay
import com.daltalix.kmp.mod_menstrual_record.bean.weightDisplay
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal suspend fun MenstrualRecordViewModel.refreshDayExtras(requestId: Int, ymd: String) {
    coroutineScope {
        // The three lookups run concurrently, and first() takes a single emission from each flow,
        // so each lookup waits until its repository flow emits once.
        val ovulationDeferred = async { repository.getLatestOvulationResultOnOrBefore(ymd).first() }
        val weightDeferred = async { repository.getLatestWeightOnOrBefore(ymd).first() }
        val emotionDeferred = async { repository.getLatestEmotionOnOrBefore(ymd).first() }
        // The awaits sit inside coroutineScope, so an exception in any lookup cancels the other
        // two and is rethrown to the caller.
        val ovulation = ovulationDeferred.await()
        val weight = weightDeferred.await()
        val emotion = emotionDeferred.await()
        // A newer request has started; drop this stale result
        if (requestId != dayExtrasRequestId) return@coroutineScope
        // A non-Success result keeps the previous value, so a failed lookup leaves the last shown
        // text in place instead of clearing it.
        _uiState.update {
            it.copy(
                ovulationText = if (ovulation is ApiResult.Success) {
                    ovulationResultDisplay(ovulation.data)
                } else {
                    it.ovulationText
                },
                weightText = if (weight is ApiResult.Success) {
                    weightDisplay(weight.data)
                } else {
                    it.weightText
                },
                moodText = if (emotion is ApiResult.Success) {
                    emotionDisplay(emotion.data?.emotion)
                } else {
                    it.moodText
                },
                moodEmotion = if (emotion is ApiResult.Success) emotion.data?.emotion else it.moodEmotion,
                hasMoodData = if (emotion is ApiResult.Success) emotion.data != null else it.hasMoodData,
                moodRecordId = if (emotion is ApiResult.Success) emotion.data?.id else it.moodRecordId,
            )
        }
    }
}
