/*
 * Records microphone audio into an AAC file inside an MPEG-4 container in the app cache directory,
 * and reports progress through a callback flow. startRecording stores the flow's producer scope
 * and the output path in fields, then starts the MediaRecorder. stopRecording, called from outside
 * the flow, stops the recorder, reads the file and sends Finished or Error through that stored
 * scope. These fields hold only one recording at a time.
 */
package com.daltalix.kmp.lib.voice.record.recorder

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import com.daltalix.kmp.lib.voice.record.abstraction.IAudioRecorder
import com.daltalix.kmp.lib.voice.record.bean.AudioRecorderState
import java.io.File
import java.util.UUID
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class AndroidSystemAudioRecorder(private val context: Context) : IAudioRecorder {
    private var mediaRecorder: MediaRecorder? = null
    private var currentOutputPath: String = ""
    private var currentProducerScope: ProducerScope<AudioRecorderState>? = null

    override fun startRecording(fileName: String?): Flow<AudioRecorderState> = callbackFlow {
        // Kept so that stopRecording can send the final state into this flow.
        currentProducerScope = this

        // 处理文件名，如果有传自定义，就补上后缀名(若不是缺省 m4a 则自行拼接指定)
        val finalFileName = if (!fileName.isNullOrBlank()) {
            // For example, "memo" becomes "memo.m4a", and "memo.mp3" becomes "memo.mp3.m4a".
            if (fileName.endsWith(".m4a")) fileName else "$fileName.m4a"
        } else {
            // With the hyphens removed, the name is "record_" followed by 32 hex characters.
            val ts = UUID.randomUUID().toString().replace("-", "")
            "record_$ts.m4a"
        }

        // 拼接生成路径
        currentOutputPath = context.cacheDir.absolutePath + "/" + finalFileName

        // 初始化系统录音机
        try {
            // From API 31 (S), the constructor that takes a Context is used.
            mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                MediaRecorder(context)
            } else {
                MediaRecorder()
            }
            // MediaRecorder needs this order: source, format, encoder and file are set before
            // prepare, and prepare comes before start.
            mediaRecorder?.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                // Samples at 16 kHz and encodes at 64 kbps.
                setAudioSamplingRate(16000)
                setAudioEncodingBitRate(64000)
                setOutputFile(currentOutputPath)
                prepare()
                start()
            }
            trySend(AudioRecorderState.Recording)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure to start is sent as code -1, and the flow stays open.
            trySend(AudioRecorderState.Error(-1, e.message ?: "启动录音失败"))
        }

        // Runs when the collector cancels. It releases the recorder without sending Finished.
        awaitClose {
            internalStop()
        }
    }

    override fun stopRecording() {
        try {
            internalStop()
            // The path is empty after an earlier stop, so a repeated stop sends nothing.
            if (currentOutputPath.isNotEmpty()) {
                val file = File(currentOutputPath)
                if (file.exists()) {
                    val data = file.readBytes()
                    // Reads the whole file into memory.
                    currentProducerScope?.trySend(AudioRecorderState.Finished(currentOutputPath, data))
                } else {
                    currentProducerScope?.trySend(AudioRecorderState.Error(-2, "录音文件未找到"))
                }
                // Clearing these fields means a later destroy sends nothing more.
                currentOutputPath = ""
                currentProducerScope = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If the read throws, the path and scope are not cleared.
            currentProducerScope?.trySend(AudioRecorderState.Error(-3, e.message ?: "停止录音失败"))
        }
    }

    override fun destroy() {
        stopRecording()
    }

    private fun internalStop() {
        try {
            mediaRecorder?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Released and nulled even if stop throws, so repeat calls do nothing.
            mediaRecorder?.release()
            mediaRecorder = null
        }
    }
}
