/*
 * Answers each saved mood diary event by sending RefreshMoodAfterNativeRecord to the view model;
 * the event's contents are never read.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.record

import com.daltalix.kmp.overseas.event.MoodDiarySavedEvent

import kotlinx.coroutines.flow.FlowCollector

class MoodDiarySavedRefresher(
    private val viewModel: MenstrualRecordViewModel,
) : FlowCollector<MoodDiarySavedEvent> {
    override suspend fun emit(value: MoodDiarySavedEvent) {
        viewModel.onIntent(MenstrualRecordIntent.RefreshMoodAfterNativeRecord)
    }
}
