/*
 * Matches the current training time against a template curve of DataPoints. When the next segment
 * is a peak, a rise, or a drop after a flat step, it reports a cue text and duration through a
 * callback and plays the matching voice clip. Every clip goes through playVoice, which keeps one
 * shared timestamp so that plays are at least 600 ms apart.
 */
package com.daltalix.postpartum.utils

import android.content.Context
import com.daltalix.common.ext.getStringExt
import com.daltalix.postpartum.R
import com.daltalix.postpartum.bean.DataPoint
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toDuration

object VoiceBiofeedbackUtil {

    private var nextPlayTime: Instant = Clock.System.now()

    fun checkAndPlayVoice(template: List<DataPoint>, time: Float, context: Context, callback: (String,Float) -> Unit): Int {
        var index = -1
        // Finds the first point strictly after time: times 0,1,2,3 with time 1.7 give index 2.
        think@ for (i in template.indices) {
            if (template[i].time > time) {
                index = i
                break@think
            }
        }

        // Requires a point before index and one after it, so index-1 and index+1 are valid below.
        if (index < 1 || template.size - index < 2) {
            return 0
        }

        // Acts only when that next point is at most 0.5 s ahead; in the example, 2 − 1.7 = 0.3
        // passes.
        if (template[index].time - time > 0.5f) {
            return 0
        }

        // Rise then fall, with the reported duration spanning index to index+2.
        if ((index + 2) < template.size && template[index].value < template[index + 1].value && template[index + 1].value > template[index + 2].value) {

            if ((index + 2) < template.size && (index + 1) < template.size){
                callback(
                    getStringExt(R.string.voice_rapid_contraction),
                    template[index + 2].time - template[index].time)
            }

            return playRapidContraction(context)
        }

        // 上升后未回落：收缩并保持
        if (template[index].value < template[index + 1].value) {

            // Only the callback is guarded; when index+2 is out of range the voice still plays.
            if ((index + 2) < template.size && (index + 1) < template.size)
            callback(
                getStringExt(R.string.voice_contract_and_maintain),
                template[index + 2].time - template[index + 1].time)
            return playContractAndMaintain(context)
        }

        // A fall that follows a flat step from index-1 to index.
        if (template[index].value > template[index + 1].value && template[index - 1].value == template[index].value) {

            if ((index + 2) < template.size && (index + 1) < template.size)
            callback(
                getStringExt(R.string.voice_open_and_relax),
                template[index + 2].time - template[index + 1].time)
            return playOpenAndRelax(context)
        }

        return 0
    }

    /**
     * Returns the tip string id, or 0 while inside the 600 ms window, even when the caller has
     * already fired its callback.
     */
    private fun playVoice(context: Context, voiceId: Int, tipId: Int): Int {
        val now = Clock.System.now()
        
        if (now <= nextPlayTime) {
            return 0
        }
        
        nextPlayTime = now + 600.toDuration(DurationUnit.MILLISECONDS)
        
        SoundPlayer.play(context, voiceId)

        return tipId
    }

    private fun playContractAndMaintain(context: Context): Int {
        return playVoice(context, R.raw.voice_contract_and_maintain, R.string.voice_contract_and_maintain)
    }

    private fun playOpenAndRelax(context: Context): Int {
        return playVoice(context, R.raw.voice_open_and_relax, R.string.voice_open_and_relax)
    }

    private fun playRapidContraction(context: Context): Int {
        return playVoice(context, R.raw.voice_rapid_contraction, R.string.voice_rapid_contraction)
    }
}
