/*
 * Java-callable entry that posts MoodDiarySavedEvent to GlobalEventBus from a main-scope coroutine
 * and returns at once.
 */
package com.daltalix.kmp.overseas.event

import com.daltalix.kmp.overseas.coroutine.AppCoroutineMainScope
import kotlinx.coroutines.launch

/**
 * Java 端调用示例：
 * KmpEventBridge.INSTANCE.notifyMoodDiarySaved();
 */
object KmpEventBridge {
    fun notifyMoodDiarySaved() {
        AppCoroutineMainScope.launch {
            GlobalEventBus.emit(MoodDiarySavedEvent)
        }
    }
}
