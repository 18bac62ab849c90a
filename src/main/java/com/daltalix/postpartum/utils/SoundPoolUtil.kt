/*
 * Plays short raw-resource sounds through one lazily built SoundPool with up to 3 streams, caching
 * one sample id per resource. SoundPool loads samples asynchronously, so play marks a sample that
 * is not loaded yet as pending. The load-complete listener then plays it once loading succeeds.
 * The object's lock guards loaded and pending for both the listener and play.
 */
package com.daltalix.postpartum.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.util.Log
import androidx.annotation.RawRes

object SoundPoolUtil {
    private const val TAG = "SoundPoolUtil"
    /**
     * The first access builds the pool, attaches the listener and stores it in the field, so the
     * listener is in place before any load.
     */
    private var soundPool: SoundPool? = null
        get() {
            return field ?: SoundPool.Builder()
                .setMaxStreams(3)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )
                .build()
                .also {
                    it.setOnLoadCompleteListener { sp, sampleId, status ->
                        if (status == 0) synchronized(this) {
                            loaded.add(sampleId)
                            if (pending.remove(sampleId)) sp.play(sampleId, 1f, 1f, 0, 0, 1f)
                        }
                    }
                    field = it
                }
        }
    private val pool = mutableMapOf<Int, Int>()
    /**
     * Sound ids whose samples have finished loading, and those waiting to play once loaded.
     */
    private val loaded = mutableSetOf<Int>()
    private val pending = mutableSetOf<Int>()

    fun load(context: Context, @RawRes resId: Int): Int {
        // Repeated calls for the same resource return the cached sample id without loading it
        // again.
        return pool[resId] ?: soundPool!!.load(context, resId, 1).apply {
            Log.d(TAG, "play: Load from resources, sound id=$this")
            pool[resId] = this
        }
    }

    fun play(
        context: Context,
        @RawRes resId: Int,
    ) {
        val soundId = load(context, resId)
        // The check and the add run under the same lock as the listener's remove, so a sample that
        // finishes between them cannot be missed.
        synchronized(this) {
            if (soundId !in loaded) {
                pending.add(soundId)
                return
            }
        }
        soundPool!!.play(soundId, 1f, 1f, 0, 0, 1f)
    }

}
