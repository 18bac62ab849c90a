/*
 * Coroutine block that, when run, hands the record detail screen one stored playback position
 * through onVoicePlaying and ignores its scope.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import kotlinx.coroutines.CoroutineScope

/**
 * Calls onVoicePlaying with the position captured at construction, not one read later.
 */
internal class FirstPlayerPositionUpdate(
  private val activity: FetalRecordDetailActivity,
  private val currentPosition: Int,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    activity.onVoicePlaying(currentPosition)
  }
}
