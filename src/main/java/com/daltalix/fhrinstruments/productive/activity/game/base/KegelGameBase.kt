/*
 * Adds hit tracking over a list of timed key points to GameBase. Each update stores the time and
 * muscle value for subclasses, then checks points near the current page time with checkCollision.
 * A point's first collision marks it dead and may play a hit sound. After warm-up, its first
 * collision also marks it scored and sets isEat to 1 for that frame. diedCount and scoreCount
 * report how many points have been hit and scored.
 */
package com.daltalix.fhrinstruments.productive.activity.game.base

import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import com.daltalix.common.utils.LogUtil
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.productive.activity.game.util.Common
import com.daltalix.fhrinstruments.productive.entity.DataPoint

/**
 * 凯格尔类游戏基类，凯格尔游戏共有的工具在此类中，例如碰撞检测，死亡等
 *
 * @property points 关键点列表
 */
abstract class KegelGameBase(
    protected val points: List<DataPoint>
) : GameBase() {
    /**
     * 新的一页的时间（存在潜在的假设，新的一页=新的一组关键点）
     */
    abstract val pageTime: Float

    override val type: Int = 10003

    protected var playerValue = 0f
        private set

    protected var time = 0f
        private set

    /**
     * 记录关键点死亡情况
     */
    private val alivePoints = MutableList(points.size) { true }

    val diedCount get() = alivePoints.count { !it }


    //用来评判加分情况
    private val scorePoints = MutableList(points.size) { true }
    val scoreCount get() = scorePoints.count { !it }


    /**
     * 是否存活
     *
     * @param index
     * @return
     */
    protected fun isAlive(index: Int) = alivePoints[index]

    /**
     * 碰撞检测
     *
     * @param index 索引
     * @return
     */
    abstract fun checkCollision(index: Int): Boolean

    /**
     * 加载背景音乐
     */
    init {
        GameBase.loadMusic("game/Music/GameBGM.mp3")
    }

    var warmUpTime : Int?  = 30

    /**
     * 更新游戏界面
     *
     * @param time          时间
     * @param value         最新盆底肌值
     * @param gameVoice     声音设置
     * @param isWarmUpComplete 是否已经热身完成
     */
    override fun update(
        time: Float, value: Float, gameVoice: Int ,isWarmUpComplete: Boolean
    ) {
        this.time = time
        this.playerValue = value
        // Shifts the clock back by pageTime; for example, time 12 and pageTime 10 give newTime 2,
        // so a point at 2.4 (dif 0.4) is checked, one at 0.5 (dif -1.5) is skipped and one at 3.5
        // (dif 1.5) stops the loop.
        val newTime = time - pageTime
        // Reset on every call, so isEat is 1 only for the update in which a point was scored.
        isEat = 0
        points.forEachIndexed { index, point ->
            val dif = point.time - newTime
            //超过一秒不再检查
            if (dif > 1) {
                // Returns from update itself, so no later point in the list is checked in this
                // call.
                return
            }
            //过去超过一秒的点跳过
            if (dif < -1) {
                return@forEachIndexed
            }
            //如果活着，检测是否死亡
            if (alivePoints[index] && checkCollision(index)) {
                alivePoints[index] = false
                if (gameVoice == 1)
                    playMusic()//播放的声音
            }

            // Scoring is tracked separately from death and is skipped entirely when warmUpTime is
            // null or warm-up is not complete.
            if(warmUpTime != null) {
                if (scorePoints[index] && checkCollision(index) && isWarmUpComplete) {
                    scorePoints[index] = false
                    isEat = 1
                }
            }

        }
    }

    /**
     * Each hit gets a new player, which is released after its playback finishes.
     */
    private fun playMusic() {
        val mp = MediaPlayer()
        val afd: AssetFileDescriptor? = Common.mainActivity.resources.openRawResourceFd(
            R.raw.score_music
        )
        mp.setDataSource(afd?.fileDescriptor, afd!!.startOffset, afd.length)
        afd.close()
        mp.setOnPreparedListener {
            mp.start()
            LogUtil.i("播放---播放收快收快放")
        }
        mp.setOnCompletionListener { mp.release() }

        mp.prepareAsync()
    }


}
