/*
 * Coroutine block handing the record detail screen's onVoicePlaying one stored position; its scope
 * argument is unused, so every run sends the same value.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import kotlinx.coroutines.CoroutineScope

/**
 * Uses the position fixed at construction, so later playback progress is ignored.
 */
internal class SecondPlayerPositionUpdate(
  private val activity: FetalRecordDetailActivity,
  private val currentPosition: Int,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    activity.onVoicePlaying(currentPosition)
  }
}
