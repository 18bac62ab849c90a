/*
 * Plays one audio source by reading its first track with MediaExtractor, decoding it with
 * MediaCodec and writing the PCM output into a streaming AudioTrack. prepare() reads the format on
 * an IO coroutine, sets duration and builds the AudioTrack. play() then launches decodeLoop on IO,
 * which drives input, output and progress. pause(), seekTo() and stop() only set flags (pause,
 * seekOffsetFlag, isStop) that the loop reads between passes, so they take effect on its next
 * iteration. Listener callbacks are all sent on the main thread, and release() waits for a running
 * decode job before freeing the extractor and track.
 */
package com.daltalix.common.utils.voice

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.SystemClock
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import java.io.IOException
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VoicePlayer {

    /**
     * 当前状态
     */
    var mState = State.Default

    private var extractor = MediaExtractor()
    /**
     * Set only by prepare() once the first track is audio; createCodec and decodeLoop read them,
     * so decoding before a successful prepare fails on these uninitialized properties.
     */
    private lateinit var voiceFormat: MediaFormat
    private lateinit var voiceMime: String
    /**
     * Replaced by createCodec at the start of a fresh decode run, and stopped and released by
     * clearCache when a run ends, so it holds a started decoder only while a run is active or
     * paused.
     */
    private var codec: MediaCodec
    private var audioTrack: AudioTrack? = null

    /**
     * Holds one raw PCM output chunk larger than 1024 bytes, with cacheIndex as the next unwritten
     * byte; both survive a pause so track() can resume mid-chunk.
     */
    private var cache: ByteArray? = null
    private var cacheIndex: Int = 0
    private var mUrlString: String? = null

    /**
     * Pending seek target in microseconds, set by seekTo() and consumed by the decode loop before
     * its next input read; stop() clears both.
     */
    private var seekOffset: Long = 0
    private var seekOffsetFlag = false

    /**
     * 是否自动播放
     * 适用于 prepare中调用播放  让prepare完成后执行播放
     */
    private var autoStart = false

    /**
     * 是否循环播放
     */
    var isLoop = false

    /**
     * 是否暂停
     */
    private var pause = false

    /**
     * 是否停止
     */
    private var isStop = false

    /**
     * 当前播放位置
     */
    var curPosition: Long = 0L
        private set

    /**
     * 总时长 ms
     */
    var duration: Long = 0
        private set

    //上一次回调进度的时间戳
    private var lastTime:Long = 0


    private var listener: VoicePlayerListener? = null

    /**
     * The IO coroutine running decodeLoop; play() checks it to avoid a second concurrent run, and
     * release() uses it to defer freeing resources.
     */
    private var decodeJob: Job? = null

    /**
     * The codec starts as a raw-audio decoder until createCodec replaces it, and the state ends as
     * Stopped, not Default.
     */
    init {
        codec = MediaCodec.createDecoderByType("audio/raw")
        mState = State.Default
        mState = State.Stopped
    }

    /**
     * 状态
     */
    enum class State {
        Default,
        Prepare,
        Prepared,
        Compete,
        Stopped,
        Playing,
        Pause;
    }

    fun getState(): State {
        return mState
    }

    fun isPlaying(): Boolean {
        return mState === State.Playing
    }

    fun getUrlString(): String? {
        return mUrlString
    }

    /**
     * 默认
     */
    fun setUrlString(urlString: String?) {
        this.setUrlString(null, false, urlString)
    }

    /**
     * Stores the url and calls release(), which stops playback and returns the state to Default,
     * so the next play() prepares the new source.
     */
    fun setUrlString(context: Context?, cache: Boolean, urlString: String?) {
        mUrlString = urlString
        release()
    }

    fun setVoicePlayerListener(listener: VoicePlayerListener?) {
        this.listener = listener
    }


    /**
     * Runs on IO, so the state moves through Prepare to Prepared asynchronously and callers learn
     * the result through onVoicePrepared or onVoiceError.
     */
    fun prepare() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                if (mUrlString.isNullOrBlank()) {
                    onError(" url is empty")
                    return@launch
                }
                mState = State.Prepare
                // A new extractor per prepare; the previous one is released by release(), which
                // setUrlString calls.
                extractor = MediaExtractor()
                try {
                    extractor.setDataSource(mUrlString ?: "")
                } catch (e: Exception) {
                    onError(e.message ?: "")
                    return@launch
                }

                // Only track 0 is examined; KEY_DURATION is in microseconds, so a 3,200,000 value
                // gives duration 3200 ms.
                voiceFormat = extractor.getTrackFormat(0)
                val mime = voiceFormat.getString(MediaFormat.KEY_MIME)
                //是否为音频文件
                if (mime != null && mime.startsWith("audio/")) {
                    voiceMime = mime
                    extractor.selectTrack(0)
                    //声道数量
                    val channelCount =
                        voiceFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                    //采样率
                    val sampleRate =
                        voiceFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                    //总时长
                    duration = voiceFormat.getLong(MediaFormat.KEY_DURATION) / 1000
                    //声道数
                    val channel = if (channelCount == 1) {
                        AudioFormat.CHANNEL_OUT_MONO
                    } else {
                        AudioFormat.CHANNEL_OUT_STEREO
                    }
                    // The minimum buffer for 16-bit PCM at this rate and layout; the end of
                    // decodeLoop computes the same size for its trailing silence.
                    val bufferSize =
                        AudioTrack.getMinBufferSize(sampleRate, channel, AudioFormat.ENCODING_PCM_16BIT)

                    // Frees the track of an earlier prepare before replacing it.
                    audioTrack?.release()
                    audioTrack = AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channel, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM)
                    mState = State.Prepared
                    onPrepared(duration)

                    //是否自动播放
                    if (autoStart) {
                        // autoStart is set when play() was called in Default or Prepare, so
                        // playback begins here without a second call.
                        withContext(Dispatchers.Main) {
                            play()
                        }
                    }
                }else{
                    LogCommon.e(TAG,"不是音频文件!")
                    onError("not voice")
                }

            } catch (e: Exception) {
                e.printStackTrace()
                // Falling back to Default makes the next play() run prepare() again.
                mState = State.Default
                onError(e.message ?: "")
            }
        }
    }

    /**
     * “准备好”状态下 调用开始播放
     */
    fun play() {
        if (mUrlString.isNullOrBlank()) {
            LogCommon.e(TAG, "url is empty")
            return
        }
        // Before preparation finishes, play only records autoStart, and prepare() starts playback
        // when done. A call while already Playing, or while a decode run not stopped is still
        // going, does nothing. A run still ending after stop() keeps its stop flag, and the new
        // run starts once it has ended, so two runs never share the codec and extractor.
        if (mState == State.Default) {
            autoStart = true
            prepare()
        } else if (mState == State.Prepare) {
            autoStart = true
        } else {
            if (mState === State.Playing || (decodeJob?.isActive == true && !isStop)) return
            pause = false
            val previous = decodeJob?.takeIf { it.isActive }
            if (previous == null) isStop = false
            decodeJob = GlobalScope.launch(Dispatchers.IO) {
                try {
                    previous?.let {
                        it.join()
                        isStop = false
                    }
                    decodeLoop()
                } catch (e: Exception) {
                    e.printStackTrace()
                    onError(e.message?:"")
                }

            }
        }
    }

    /**
     *加载（创建）Codec
     */
    private suspend fun createCodec():Boolean {
        // Only IOException is turned into false here; other exceptions propagate to the catch in
        // play(), which reports them through onError.
        try {
            //按音频类型创建解码器
            codec = MediaCodec.createDecoderByType(voiceMime)
            //将MediaFormat指定给MediaCodec，也就是配置为解码器.MediaCodec在配置为解码器时，Surface参数可以为空
            codec.configure(voiceFormat, null, null, 0)
            val codecInfo = codec.codecInfo
            //调用start()方法，启动MediaCodec
            codec.start()
            return true

        } catch (e: IOException) {
            onError(e.message?:"")
            e.printStackTrace()
        }
        return false
    }


    /**
     * MediaCodec使用流程
     *         使用MediaCodec大概分为以下几个步骤：
    1、createDecoderByType/createEncoderByType创建对象
    2、configure配置
    3、start启动
    4、while(true)：
    inputBuffer = getInputBuffers[flag]
    获取数据，input->flag
    outBuffer = getOutputBuffers[flag]
    输出数据，flag-> output
    releaseOutputBuffer(flag);
    5、stop关闭
    6、release释放
     */
    private suspend fun decodeLoop() {
        if (audioTrack == null) {
            onError("AudioTrack is empty")
            return
        }
        audioTrack?.play()
        // A paused raw stream resumes by writing the rest of its cached chunk; a run starting from
        // Stopped, Compete or Prepared needs a new codec because clearCache released the old one,
        // while a paused compressed stream reuses the codec still configured.
        if (isPause() && voiceMime == MediaFormat.MIMETYPE_AUDIO_RAW) {
            track()
        } else if (isStop() || mState === State.Prepared) {
            if (!createCodec()){
                onError("MediaCodec Error")
                return
            }
        }

        //解码输出的缓冲区信息
        val endBuf = MediaCodec.BufferInfo()

        // repeatCount resets whenever non-empty output arrives, so the loop gives up after 50
        // passes in a row without any; each dequeue waits up to 10000 µs.
        val maxRepeat = 50
        val kTimeoutWaitForOutputUs: Long = 10000

        var isEnd = false

        var repeatCount = 0

        var inputEnd = false

        // A run started from Stopped or Compete rewinds the extractor to 0 before its first read,
        // which is how looping and replay start from the beginning.
        var rewind = isStop()

        while (!isEnd && repeatCount < maxRepeat && !isStop) {
            //暂停
            if (pause) {
                // Returns before clearCache, leaving codec, cache and extractor position intact so
                // the next play() continues from here.
                mState = State.Pause
                onPause()
                return
            }

            if (!inputEnd) {
                //此处控制拖拽
                if (seekOffsetFlag) {
                    // A pending seek wins over the rewind and cancels it; SEEK_TO_PREVIOUS_SYNC
                    // lands on the sync sample at or before the target.
                    seekOffsetFlag = false
                    rewind = false
                    // seekTo
                    extractor.seekTo(seekOffset, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                    seekOffset = 0
                } else if (rewind) {
                    rewind = false
                    //循环播放
                    extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                }

                //拿到空闲的缓存区，设置缓存区数据，入队（此处是输入数据）
                //文档中有写输入数据是 "input" 输出数据是 "output"
                val inputBufIndex = codec.dequeueInputBuffer(kTimeoutWaitForOutputUs)
                if (inputBufIndex >= 0) {
                    //拿到空闲的缓存区
                    val inputBuffer = codec.getInputBuffer(inputBufIndex)
                    var sampleSize =
                        inputBuffer?.let { extractor.readSampleData(it, 0) } ?: -1
                    var sampleTime = 0L
                    // A negative size marks the end of the source; an empty buffer is queued with
                    // the end-of-stream flag so the decoder drains its remaining output, and no
                    // further input is read.
                    if (sampleSize < 0) {
                        inputEnd = true
                        sampleSize = 0
                    } else {
                        sampleTime = extractor.sampleTime
                    }
                    //通知解码器加载该帧
                    codec.queueInputBuffer(
                        inputBufIndex, 0, sampleSize, sampleTime,
                        if (inputEnd) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0
                    )

                    if (!inputEnd) {
                        //在音频文件中前进一帧数据
                        extractor.advance()
                    }
                }
            }


            //1：输出格式改变，需再次取输出  2：已处理一个输出缓冲区  3：其他返回值
            var dequeueStatus = 0
            var loopCount = 0
            // Dequeues again only after a format change, at most 5 times per pass; any other
            // result goes back to feeding input.
            do {
                val outputBufIndex =
                    codec.dequeueOutputBuffer(endBuf, kTimeoutWaitForOutputUs)
                when (outputBufIndex) {
                    MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                        //format的改变一般出现在一次解码过程的开头，或者decoder中间。
                        LogCommon.e(TAG, "output format has changed to " + codec.outputFormat)
                        dequeueStatus = 1
                    }
                    MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
                        //输出的buffer改变时，告知目前的outputBuffers不再适用。一般没什么特殊操作。
                        LogCommon.e(TAG, "output buffers have changed.")
                    }
                    else -> {
                        if (outputBufIndex >= 0) {
                            //状态有效，可以进行解码操作
                            if (endBuf.size > 0) repeatCount = 0
                            val size = endBuf.size
                            val outputBuf = codec.getOutputBuffer(outputBufIndex)
                            val arr = ByteArray(size)
                            var continueFlag = outputBuf != null
                            try {
                                outputBuf?.get(arr)
                                outputBuf?.clear()
                            } catch (e: Exception) {
                                continueFlag = false
                                e.printStackTrace()
                            }
                            // Presentation time is in microseconds, so curPosition is too while
                            // decoding.
                            curPosition = endBuf.presentationTimeUs
                            if (continueFlag && size != 0 && audioTrack != null && !isStop) {
                                // Large raw chunks go through track() in 512-byte slices so pause,
                                // stop and seek are checked between slices; anything else is
                                // written whole.
                                if (voiceMime == MediaFormat.MIMETYPE_AUDIO_RAW && size > 1024) {
                                    cache = arr
                                    cacheIndex = 0
                                    track()
                                } else {
                                    try {
                                        audioTrack?.write(arr, 0, size)
                                    } catch (e: Exception) {
                                        //音频解析异常
                                        toast("音频解析异常")
                                    }

                                    // onStart fires only on the transition into Playing, not for
                                    // every buffer.
                                    if (mState !== State.Playing) onStart()
                                    mState = State.Playing
                                    hadPlay = true
                                    onPlaying(curPosition)
                                }
                            }
                            // The buffer goes back to the codec whether or not it was written,
                            // otherwise the decoder would run out of output buffers.
                            codec.releaseOutputBuffer(outputBufIndex, false)
                            // Only the output end-of-stream flag ends the loop normally; the input
                            // end flag alone does not.
                            if ((endBuf.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                isEnd = true
                            }
                            dequeueStatus = 2
                        } else {
                            LogCommon.e(TAG, "dequeueOutputBuffer returned $outputBufIndex")
                            dequeueStatus = 3
                        }
                    }
                }
                loopCount++
            } while (dequeueStatus == 1 && loopCount < 5)
            repeatCount++
        }

        //循环结束
        if (isStop() || isStop) {
            mState = State.Stopped
            onStop()
        } else {
            // Forces a final progress callback equal to the full duration, bypassing the 100 ms
            // throttle.
            onPlaying(duration * 1000, true)
            // Silence the size of the track buffer lets the last written samples play out first.
            audioTrack?.let {
                val tail = AudioTrack.getMinBufferSize(it.sampleRate, it.channelConfiguration, AudioFormat.ENCODING_PCM_16BIT)
                if (tail > 0) it.write(ByteArray(tail), 0, tail)
            }
            // stop() sets isStop and Stopped; the state is then overwritten with Compete so
            // isStop() stays true for a replay.
            stop()
            mState = State.Compete
            onComplete()
        }
        // The codec is released at every end of a run, so the next run must go through
        // createCodec, which the state check at the top ensures.
        clearCache()
        if (isEnd) {
            try {
                // Restarts when looping, or once when the stream ended without any audio having
                // been written.
                if (isLoop || !hadPlay) {
                    hadPlay = true
                    play()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 播放原始语音数据
     */
    private suspend fun track() {
        // Writes the cached chunk in 512-byte slices starting at cacheIndex, returning early on
        // pause, stop or a pending seek so a later call picks up where it left off.
        val audio = audioTrack ?: return
        val data = cache ?: return
        if (data.isEmpty()) return
        if (cacheIndex >= data.size) return

        try {
            do {
                val arr = data.copyOfRange(
                    cacheIndex, min(
                        data.size,
                        cacheIndex + 512
                    )
                )
                val time = SystemClock.currentThreadTimeMillis()
                audio.write(arr, 0, arr.size)
                if (mState !== State.Playing) {
                    onStart()
                }
                mState = State.Playing
                hadPlay = true
                // 512 / 8 * 1000 is 64000, added for every slice whatever its actual length.
                curPosition += 512 / 8 * 1000

                if (!seekOffsetFlag)
                    onPlaying(curPosition)

                // For a 1500-byte chunk the slices are 512, 512 and 476 bytes; cacheIndex goes
                // 512, 1024, 1536 and the loop ends once it reaches 1500.
                cacheIndex += 512
                if (cacheIndex < 0) {
                    return
                }
                if (cacheIndex >= data.size || isPause() || isStop) {
                    return
                }

                if (seekOffsetFlag) {
                    return
                }
            } while (true)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * If a decode job is still active, the extractor and track are released only when it
     * completes, so the loop never touches freed objects; the fields are cleared or replaced right
     * away for the next prepare.
     */
    fun release() {
        stop()
        val oldExtractor = extractor
        val oldTrack = audioTrack
        audioTrack = null
        val job = decodeJob
        if (job != null && job.isActive) {
            job.invokeOnCompletion {
                oldExtractor.release()
                oldTrack?.release()
            }
        } else {
            oldExtractor.release()
            oldTrack?.release()
        }
        mState = State.Default
    }

    /**
     * The decode loop sees isStop on its next pass and ends; pausing and flushing the track first
     * discards audio already buffered so output stops at once.
     */
    fun stop() {
        mState = State.Stopped
        pause = false
        isStop = true
        seekOffset = 0
        seekOffsetFlag = false
        lastTime = 0L
        try {
            audioTrack?.pause()
            audioTrack?.flush()
            audioTrack?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Also stops and releases the codec, so it must be called only after the decode loop has
     * finished with it.
     */
    private fun clearCache() {
        cache = null
        cacheIndex = 0
        codec.stop()
        codec.release()
    }

    /**
     * Reports a pause as soon as pause() is called, before the decode loop has acknowledged it by
     * switching to Pause.
     */
    fun isPause(): Boolean {
        return mState === State.Pause || pause
    }

    /**
     * Compete counts as stopped, so decodeLoop treats a finished stream like a stopped one and
     * creates a new codec and rewinds.
     */
    fun isStop(): Boolean {
        return mState === State.Stopped || mState === State.Compete
    }

    /**
     * Becomes true once any audio has been written; the end of decodeLoop reads it to decide on a
     * single replay.
     */
    private var hadPlay = false

    /**
     *暂停播放
     */
    fun pause() {
        // Clearing autoStart keeps an unfinished prepare() from starting playback after this call.
        autoStart = false
        pause = true
        audioTrack?.pause()
    }


    /**
     * time is in milliseconds and stored in microseconds, so seekTo(2500) sets seekOffset to
     * 2,500,000; requests at or past the duration, or while paused, are ignored.
     */
    fun seekTo(time: Long) {
        if (time >= this.duration) return
        if (pause) return
        seekOffsetFlag = true
        seekOffset = time * 1000
    }

    /**
     * 错误回调
     */
    private suspend fun onError(msg: String) {
        // Each callback switches to the main thread, and the decoding coroutine waits until the
        // listener returns.
        withContext(Dispatchers.Main) {
            listener?.onVoiceError(msg)
        }
    }

    /**
     * 开始播放
     */
    private suspend fun onStart() {
        withContext(Dispatchers.Main) {
            listener?.onVoicePlay()
        }
    }

    /**
     * 录音已准备好
     */
    private suspend fun onPrepared(duration: Long) {
        withContext(Dispatchers.Main) {
            listener?.onVoicePrepared(duration)
        }
    }

    /**
     * 录音暂停
     */
    private suspend fun onPause() {
        withContext(Dispatchers.Main) {
            listener?.onVoicePause()
        }
    }

    /**
     * 录音停止
     */
    private suspend fun onStop() {
        withContext(Dispatchers.Main) {
            listener?.onVoiceStop()
        }
    }

    /**
     * 录音播放完毕
     */
    private suspend fun onComplete() {
        withContext(Dispatchers.Main) {
            listener?.onVoiceComplete()
        }
    }

    /**
     * 正在播放
     */
    private suspend fun onPlaying(current: Long, isComplete: Boolean = false) {
        // Progress values are in microseconds; with lastTime 0, a value of 80000 is skipped, while
        // 150000 passes, updates lastTime and reports 150 ms.
        if ((abs(current - lastTime) <= 100000) && !isComplete) {
            return
        }
        lastTime = current
        withContext(Dispatchers.Main) {
            listener?.onVoicePlaying(current / 1000)
        }
    }

    companion object {
        private const val TAG = "VoicePlayer"
    }


}
