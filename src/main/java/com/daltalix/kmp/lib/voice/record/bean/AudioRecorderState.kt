/*
 * Models each event a recording can report. Finished overrides equality so that two results with
 * the same path and the same byte contents compare equal, because arrays otherwise compare only by
 * reference.
 */
package com.daltalix.kmp.lib.voice.record.bean

/**
 * 录音实时状态
 */
sealed class AudioRecorderState {
    object Idle : AudioRecorderState()
    object Recording : AudioRecorderState()
    data class AmplitudeChanged(val amplitude: Int) : AudioRecorderState() // 实时声音分贝
    data class Finished(val filePath: String, val fileData: ByteArray) : AudioRecorderState() { // 录音成功结束，拿到字节流
        // 按字节内容比较录音数据
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Finished) return false
            if (filePath != other.filePath) return false
            if (!fileData.contentEquals(other.fileData)) return false
            return true
        }

        /**
         * Uses the same fields as equals, so equal instances always hash alike.
         */
        override fun hashCode(): Int = filePath.hashCode() * 31 + fileData.contentHashCode()
    }
    data class Error(val code: Int, val message: String) : AudioRecorderState() // 错误
}
