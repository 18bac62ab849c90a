/*
 * Wraps the iFlytek SpeechRecognizer as a Flow of recognizer states. Each collection of
 * startListening clears the stored segments, configures the shared recognizer and registers a
 * listener that turns engine callbacks into Listening, PartialResult, FinalResult or Error
 * emissions. Every result goes through parseIatResult, which keeps a map from segment number to
 * text, drops replaced ranges and returns the full transcript in numeric order. The flow ends on
 * the last result, an error, a failed start or cancellation, and its closing always stops
 * listening.
 */
package com.daltalix.kmp.lib.voice.speech.recogizer

import android.content.Context
import android.os.Bundle
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.daltalix.kmp.lib.voice.speech.abstraction.ISpeechRecognizer
import com.daltalix.kmp.lib.voice.speech.bean.SpeechRecognizerState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// --- 讯飞 ASR 引擎封装 ---
class XunfeiSpeechRecognizer(
    private val context: Context
) : ISpeechRecognizer {

    companion object {
        const val APP_ID = "YOUR_APP_ID"
        const val API_KEY = "YOUR_API_KEY"
        const val API_SECRET = "YOUR_API_SECRET"
    }

    /**
     * Built lazily by getOrCreateRecognizer; destroy sets it back to null so the next call builds
     * a fresh one.
     */
    private var mIat: SpeechRecognizer? = null

    // 按 sn 保存流式返回的各段结果，用于处理动态修正
    private val mIatResults = mutableMapOf<String, String>()

    private fun getOrCreateRecognizer(): SpeechRecognizer {
        if (mIat == null) {
            mIat = SpeechRecognizer.createRecognizer(context, null)
        }
        return mIat!!
    }

    /**
     * The body runs once per collection, so no engine call happens until a collector starts.
     */
    override fun startListening(languageCode: String): Flow<SpeechRecognizerState> = callbackFlow {
        mIatResults.clear() // 每次开始新收音，清空历史结果
        val recognizer = getOrCreateRecognizer()

        // 核心参数配置
        recognizer.setParameter("domain", "iat")
        // The match ignores case, so "ZH-cn" gives zh_cn, while any other code, such as "fr",
        // falls back to en_us.
        recognizer.setParameter("language", if (languageCode.contains("zh", true)) "zh_cn" else "en_us")
        recognizer.setParameter("accent", "mandarin")
        recognizer.setParameter("asr_ptt", "1")
        // 开启 wpgs 动态修正
        recognizer.setParameter("asr_dwa", "wpgs")

        val listener = object : RecognizerListener {
            override fun onVolumeChanged(volume: Int, data: ByteArray?) { }

            override fun onBeginOfSpeech() {
                trySend(SpeechRecognizerState.Listening)
            }

            override fun onEndOfSpeech() { }

            // Partial and final emissions both carry the whole joined transcript, not just the
            // newest slice.
            override fun onResult(result: RecognizerResult?, isLast: Boolean) {
                val text = parseIatResult(result?.resultString)

                // 根据 isLast 区分最终结果与中间结果
                if (isLast) {
                    trySend(SpeechRecognizerState.FinalResult(text))
                    close() // 引擎给出最终结果后关闭 Flow
                } else {
                    trySend(SpeechRecognizerState.PartialResult(text))
                }
            }

            override fun onError(error: SpeechError?) {
                // A null error is reported as code -1 with a generic description.
                val code = error?.errorCode ?: -1
                val desc = error?.errorDescription ?: "Unknown Error"
                trySend(SpeechRecognizerState.Error(code, desc))

                // 遇到这些错误码时销毁识别器
                if (code == 10114 || code == 20006) {
                    destroy() // 销毁并置空 mIat，下一次自动建新的
                }
                close()
            }

            override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) { }
        }

        // 启动失败时上报错误并关闭 Flow
        val ret = recognizer.startListening(listener)
        // A non-zero return means the engine did not start, so the flow is closed here rather than
        // left waiting in awaitClose.
        if (ret != 0) {
            trySend(SpeechRecognizerState.Error(ret, "Start Listening Failed"))
            close()
        }

        // Flow 关闭或被取消时，确保底层拾音被终止
        awaitClose {
            // This also runs after a final result or an error; once destroy has cleared mIat, the
            // call does nothing.
            stopListening()
        }
    }

    override fun stopListening() {
        mIat?.stopListening()
    }

    override fun destroy() {
        mIat?.cancel()
        mIat?.destroy()
        mIat = null
    }

    /**
     * 解析讯飞流式 JSON，并根据 rpl 指令更新历史状态
     */
    private fun parseIatResult(jsonStr: String?): String {
        // Null or empty input leaves the map untouched and returns "", not the text gathered so
        // far.
        if (jsonStr.isNullOrEmpty()) return ""

        try {
            // 使用 Kotlinx Serialization 解析动态结构
            val jsonObject = Json.parseToJsonElement(jsonStr).jsonObject

            // 1. 取当前片段的文本
            val wsArray = jsonObject["ws"]?.jsonArray
            // Joins every "w" value of each cw entry across all ws elements; missing fields add
            // nothing.
            val slice = buildString {
                wsArray?.forEach { wsElement ->
                    wsElement.jsonObject["cw"]?.jsonArray?.forEach { cwElement ->
                        val w = cwElement.jsonObject["w"]?.jsonPrimitive?.content ?: ""
                        append(w)
                    }
                }
            }

            // 2. 获取索引 SN (Segment Number)
            val sn = jsonObject["sn"]?.jsonPrimitive?.content ?: ""

            // 3. 处理 pgs (动态修正状态)
            val pgs = jsonObject["pgs"]?.jsonPrimitive?.content ?: ""
            val rg = jsonObject["rg"]?.jsonArray

            // With pgs "rpl" and rg [2,4], keys "2", "3" and "4" are removed before the current sn
            // is stored, so a corrected segment replaces the ones it covers; if end is below
            // start, nothing is removed.
            if (pgs == "rpl" && rg != null && rg.size >= 2) {
                val start = rg[0].jsonPrimitive.content.toIntOrNull() ?: 0
                val end = rg[1].jsonPrimitive.content.toIntOrNull() ?: 0
                // 核心：移除被修正覆盖的旧段落
                for (i in start..end) {
                    mIatResults.remove(i.toString())
                }
            }

            // 4. 存入当前 slice (如果是普通的 apd 追加，sn 会是新的，直接放入即可)
            if (sn.isNotBlank()) {
                // A blank sn keeps the slice out of the map, so it never appears in the returned
                // text.
                mIatResults[sn] = slice
            }

        } catch (e: Exception) {
            // A parse failure is only logged, and the method still returns the text from earlier
            // segments.
            e.printStackTrace()
        }

        // 5. 按 sn 排序并拼接成完整句子
        val sortedKeys = mIatResults.keys.sortedBy { it.toIntOrNull() ?: 0 }
        return buildString {
            sortedKeys.forEach {
                mIatResults[it]?.let { s -> append(s) }
            }
        }
    }
}
