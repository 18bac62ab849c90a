/*
 * Base for canvas-drawn games: subclasses report a GameType and implement update and render, while
 * this class holds one looping background-music MediaPlayer and a bitmap cache shared by every
 * instance. Setting isPlayBgm mirrors the flag into SoundPlayer and then plays or pauses. After
 * stopMusic releases the player, loadMusic must run again before playMusic has any effect.
 */
package com.daltalix.postpartum.treatment.game.bean

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.media.MediaPlayer
import android.util.Log
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.postpartum.utils.SoundPlayer

abstract class BaseGame {
    /**
     * The descriptor is closed right after setDataSource, and prepare runs synchronously. The
     * player field is assigned only inside the prepared listener, so play, pause and stop do
     * nothing until that callback has stored the player.
     */
    fun loadMusic(context: Context, fileName: String) {
        Log.d(TAG, "loadMusic: fileName=$fileName")
        val afd: AssetFileDescriptor = context.assets.openFd(fileName)
        val player = MediaPlayer()
        player.setLooping(true)
        player.setDataSource(afd)
        afd.close()
        player.prepare()
        player.setOnPreparedListener { mediaPlayer -> this.player = mediaPlayer }
        Log.d(TAG, "loadMusic: Completed.")
    }

    private var player: MediaPlayer? = null

    var isPlayBgm: Boolean = true
        set(playBgm) {
            field = playBgm
            SoundPlayer.isPlayBgm = playBgm
            LogCommon.d(">>>>","-------set 是否打开了声音：" + isPlayBgm)
            if (field) playMusic()
            else pauseMusic()
        }

    fun stopMusic() {
        player?.let {
            // The field is cleared before stop and release, so later calls see null and skip the
            // released player.
            player = null
            if (it.isPlaying) it.stop()
            it.release()
        }
    }

    fun playMusic() {
        player?.let {
            if (!it.isPlaying) it.start()
        }
    }

    fun pauseMusic() {
        player?.let {
            if (it.isPlaying) it.pause()
        }
    }

    abstract val type: GameType

    /**
     * @param time  时间
     * @param value 步长
     */
    abstract fun update(time: Float, value: Float)

    /**
     * @param canvas 画布
     */
    abstract fun render(canvas: Canvas)

    companion object {
        private const val TAG: String = "BaseGame"

        // Keyed by asset file name and held in the companion, so decoded bitmaps outlive any one
        // game until clearCache runs.
        private val cache: MutableMap<String, Bitmap> = mutableMapOf()

        fun getImage(context: Context, fileName: String): Bitmap {
            val bmp: Bitmap? = cache[fileName]
            if (bmp == null) {
                val `is` = context.assets.open(fileName)
                return BitmapFactory.decodeStream(`is`).also { cache[fileName] = it }
            }
            return bmp
        }

        fun clearCache() {
            cache.clear()
        }
    }
}
