package com.daltalix.common.utils.voice

/**
 * 简化的语音播放回调（只回调播放相关状态）
 */
interface VoicePlayerListener {
    // 播放状态回调
    fun onVoicePlaying(current: Long) // 播放中（当前播放进度）
    fun onVoicePlay() // 开始播放
    /**
     * Only complete and pause have empty defaults; implementers must override every other method.
     */
    fun onVoiceComplete() {} // 播放完成
    fun onVoicePause() {} // 暂停播放
    fun onVoiceStop() // 停止播放

    // 错误回调
    fun onVoiceError(msg: String)

    // 音频准备完成（获取总时长）
    fun onVoicePrepared(duration: Long)
}
