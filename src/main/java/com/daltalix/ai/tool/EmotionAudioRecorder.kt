/*
 * Handles one recording at a time: start, then stop or cancel. recorder, filePath and startTime
 * carry between calls. recorder being set means a recording is running, filePath marks the file to
 * keep or delete, and startTime gives the duration. Each file is named by the current time.
 */
package com.daltalix.ai.tool

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import com.daltalix.common.utils.log.LogCommon
import java.io.File

/**
 * Records the mood diary's voice to an AAC file in MPEG-4 (uploaded as video/mp4) under the cache
 * folder.
 */
class EmotionAudioRecorder(private val context: Context) {

    data class RecordResult(val filePath: String, val durationMs: Long)

    private var recorder: MediaRecorder? = null
    private var filePath: String? = null
    private var startTime = 0L

    fun isRecording(): Boolean = recorder != null

    /**
     * Starts a new recording and returns its file path, or null when the recorder could not start.
     */
    fun start(): String? {
        // Cancelling first stops any recording still running and deletes its file, so two starts
        // never share a recorder.
        cancel()
        val file = File(context.cacheDir, "emotion_${System.currentTimeMillis()}.m4a")
        return try {
            // The Context constructor exists only from Android S; older versions use the
            // no-argument one.
            recorder = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder()).apply {
                // The setters follow the order MediaRecorder requires: source, format, encoder
                // settings and file, then prepare and start.
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioSamplingRate(16000)
                setAudioEncodingBitRate(64000)
                setOutputFile(file.absolutePath)
                prepare()
                start()
            }
            // Set only after start succeeded. On failure filePath stays null, so a later stop
            // returns null.
            startTime = System.currentTimeMillis()
            filePath = file.absolutePath
            filePath
        } catch (e: Exception) {
            LogCommon.e("EmotionAudioRecorder", "start failed: ${e.message}")
            release()
            null
        }
    }

    /**
     * Stops the recording and returns the file, or null when nothing was recorded.
     */
    fun stop(): RecordResult? {
        // Without filePath there is nothing to stop, so stop before start, or a second stop,
        // returns null.
        val path = filePath ?: return null
        val ok = try {
            recorder?.stop()
            true
        } catch (e: Exception) {
            LogCommon.e("EmotionAudioRecorder", "stop failed: ${e.message}")
            false
        }
        release()
        filePath = null
        // Duration is wall time from start to stop: started at 1000 ms and stopped at 6500 ms
        // gives 5500.
        return if (ok && File(path).exists()) RecordResult(path, System.currentTimeMillis() - startTime) else null
    }

    /**
     * Stops without keeping the recording.
     */
    fun cancel() {
        val path = filePath
        try {
            // stop can throw when the recorder received no data; the error is ignored because the
            // file is deleted anyway.
            recorder?.stop()
        } catch (_: Exception) {
        }
        release()
        filePath = null
        path?.let { File(it).delete() }
    }

    /**
     * Frees the native recorder; afterwards isRecording returns false.
     */
    fun release() {
        recorder?.release()
        recorder = null
    }
}
