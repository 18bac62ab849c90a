/*
 * Base for a game whose subclasses draw with render and advance with update. The companion holds
 * state shared by every game: one background MediaPlayer and a Bitmap cache of assets keyed by
 * file name. Setting status drives that shared player by starting it, pausing it, or stopping and
 * releasing it, and does nothing while no player is held. Assets are read through
 * Common.mainActivity, so it must be set before any image or music is loaded.
 */
package com.daltalix.fhrinstruments.productive.activity.game.base

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.media.MediaPlayer
import android.util.Log
import com.daltalix.fhrinstruments.productive.activity.game.bean.WorkStatus
import com.daltalix.fhrinstruments.productive.activity.game.util.Common

/**
 * 一个游戏
 */
abstract class GameBase {
    /**
     * 获取类型
     */
    abstract val type: Int

    /**
     * 工作状态
     */
    var status = WorkStatus.STOP
        set(value) {
            // Assigning the same status again is ignored, so a released player is not released a
            // second time.
            if (field != value) {
                field = value
                player?.let { player ->
                    when (value) {
                        WorkStatus.STOP -> {
                            if (player.isPlaying) {
                                player.stop()
                            }
                            player.release()
                            // Clears the shared reference so a later WORKING or PAUSED status has
                            // no player to act on until music is loaded again.
                            Companion.player = null
                        }
                        WorkStatus.WORKING -> {
                            if (!player.isPlaying)
                                player.start()
                        }
                        WorkStatus.PAUSED -> {
                            if (player.isPlaying)
                                player.pause()
                        }
                    }
                }
            }
        }


    /**
     * 画图
     *
     * @param graphics 画笔
     */
    abstract fun render(graphics: Canvas)

    /**
     * 更新游戏界面
     *
     * @param time   时间
     * @param value  最新盆底肌值
     */
    abstract fun update(time : Float, value : Float, gameVoice : Int , isWarmUpComplete : Boolean)

    /**
     * 最新正确错误（设置最新的eat）
     */
    abstract var isEat: Int

    companion object {
        /**
         * gameBase公共背景音乐
         */
        private var player: MediaPlayer? = null

        //--------------工具----------------------------
        private const val TAG = "GameBase"
        /**
         * Kept in the companion, so cached bitmaps outlive individual games until clearCache is
         * called.
         */
        private val cache = mutableMapOf<String, Bitmap>()

        /**
         * 获取本地assets里面的图片
         *
         * @param fileName 图片的路径
         * @return Bitmap格式的图片
         */
        fun getImage(fileName: String): Bitmap {
            // Each file is decoded once; later calls return the same Bitmap until clearCache
            // empties the map.
            if (!cache.containsKey(fileName))
                cache[fileName] = BitmapFactory.decodeStream(
                    Common.mainActivity.assets.open(fileName)
                )
            return cache[fileName]!!
        }
        fun loadMusic(fileName: String) {
            Log.d(TAG, "loadMusic: fileName=$fileName")
            val descriptor = Common.mainActivity.assets
                .openFd(fileName)
            // 创建 MediaPlayer
            val mediaPlayer = MediaPlayer()
            // Looping makes the track restart at its end instead of completing.
            mediaPlayer.isLooping=true
            // 设置数据源和准备
            mediaPlayer.setDataSource(descriptor)
            descriptor.close()
            mediaPlayer.prepare()
            mediaPlayer.setOnPreparedListener { player = it }
            Log.d(TAG, "loadMusic: completed")
        }
        /**
         * 清除图片资源，防止持久过长
         */
        fun clearCache() = cache.clear()
    }
}
