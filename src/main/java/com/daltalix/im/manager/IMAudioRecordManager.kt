package com.daltalix.im.manager

import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.view.View
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.daltalix.im.ui.chat.IMSendFileManager
import io.rong.imlib.model.Conversation
import java.io.File

/**
 * Hold-to-talk recording of the chat's voice button: startRecord on press, willCancelRecord and
 * continueRecord while the finger moves up and back, stopRecord on release, which sends the voice
 * (at most 60 s) through IMSendFileManager unless the recording was marked for cancel or lasted
 * under a second.
 */
class IMAudioRecordManager private constructor() {

    companion object {
        private const val TAG = "IMAudioRecordManager"
        private const val MIN_DURATION_MS = 1000L

        private val holder by lazy { IMAudioRecordManager() }

        @JvmStatic
        fun getInstance(): IMAudioRecordManager = holder
    }

    private var recorder: MediaRecorder? = null
    private var file: File? = null
    private var startTime = 0L
    private var willCancel = false
    private var conversationType: Conversation.ConversationType? = null
    private var targetId: String? = null

    fun startRecord(rootView: View, conversationType: Conversation.ConversationType, targetId: String) {
        if (recorder != null) return
        this.conversationType = conversationType
        this.targetId = targetId
        willCancel = false
        val context = rootView.context
        val output = File(context.cacheDir, "voice_${System.currentTimeMillis()}.aac")
        try {
            recorder = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder()).apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                setAudioEncoder(MediaRecorder.AudioEncoder.HE_AAC)
                setAudioSamplingRate(22050)
                setAudioEncodingBitRate(32000)
                setOutputFile(output.absolutePath)
                prepare()
                start()
            }
            file = output
            startTime = System.currentTimeMillis()
        } catch (e: Exception) {
            LogCommon.e(TAG, "startRecord: ${e.message}")
            recorder?.release()
            recorder = null
        }
    }

    fun willCancelRecord() {
        willCancel = true
    }

    fun continueRecord() {
        willCancel = false
    }

    fun stopRecord() {
        val current = recorder ?: return
        val duration = System.currentTimeMillis() - startTime
        val stopped = try {
            current.stop()
            true
        } catch (e: Exception) {
            LogCommon.e(TAG, "stopRecord: ${e.message}")
            false
        }
        current.release()
        recorder = null
        val output = file
        file = null
        if (output == null) return
        if (!stopped || willCancel) {
            output.delete()
            return
        }
        if (duration < MIN_DURATION_MS) {
            output.delete()
            "录音时间太短".toast()
            return
        }
        val type = conversationType ?: return
        val id = targetId ?: return
        IMSendFileManager.getInstance().sendVoice(type, id, Uri.fromFile(output), ((duration + 500) / 1000).toInt())
    }
}
