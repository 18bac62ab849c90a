/*
 * Stores the application context and initialises the speech SDK, then builds the default
 * recognizer and recorder from that context.
 */
package com.daltalix.kmp.lib.voice

import android.content.Context
import com.iflytek.cloud.SpeechUtility
import com.daltalix.kmp.lib.voice.record.abstraction.IAudioRecorder
import com.daltalix.kmp.lib.voice.record.recorder.AndroidSystemAudioRecorder
import com.daltalix.kmp.lib.voice.speech.abstraction.ISpeechRecognizer
import com.daltalix.kmp.lib.voice.speech.recogizer.XunfeiSpeechRecognizer

/**
 * Only initKmpVoiceLib sets this, so both factories throw UninitializedPropertyAccessException if
 * they run before it.
 */
private lateinit var kmpContext: Context

/**
 * 初始化 KMP Voice Lib
 *
 * @param context Android 应用的 Context，用于初始化讯飞 SDK
 */
fun initKmpVoiceLib(context: Context) {
    // Keeping the application context means engines built later do not hold the caller's own
    // context.
    kmpContext = context.applicationContext
    SpeechUtility.createUtility(context, "appid=YOUR_APP_ID")
}

fun createDefaultSpeechRecognizer(): ISpeechRecognizer {
    return XunfeiSpeechRecognizer(kmpContext)
}

fun createDefaultAudioRecorder(): IAudioRecorder {
    return AndroidSystemAudioRecorder(kmpContext)
}
