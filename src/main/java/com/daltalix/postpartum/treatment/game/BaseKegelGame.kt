/*
 * Runs the shared scoring loop for Kegel-type games over a fixed list of data points, keeping a
 * parallel flag per point that says whether it can still collide. Each update call stores the
 * current time and player value, then checks only the points within one second of that time
 * through the subclass's checkCollision. A point that collides is flagged once and for all, and a
 * ding plays if isPlayBgm is on. The init block loads the background music and the ding sound
 * before any update runs.
 */
package com.daltalix.postpartum.treatment.game

import android.content.Context
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.postpartum.R
import com.daltalix.postpartum.bean.DataPoint
import com.daltalix.postpartum.treatment.game.bean.BaseGame
import com.daltalix.postpartum.treatment.game.bean.GameType
import com.daltalix.postpartum.utils.SoundPoolUtil

abstract class BaseKegelGame(
    protected val context: Context,
    protected val points: List<DataPoint>,
) : BaseGame() {

    override val type = GameType.Kegel

    protected var time = 0f
        private set
    protected var playerValue = 0f
        private set

    var maxRange = 100f

    /**
     * Same size and index order as points; an entry only goes from true to false and is never
     * reset here.
     */
    private val points_alive: MutableList<Boolean>

    init {
        loadMusic(context, "game/Music/GameBGM.mp3")
        SoundPoolUtil.load(context, R.raw.ding)

        val size = points.size
        points_alive = ArrayList(size)
        repeat(size) {
            points_alive.add(true)
        }
    }

    /**
     * Counts the false flags, so [true, false, false] gives 2; this is the number of points
     * already hit.
     */
    val diedCount: Int
        get() {
            if (points_alive.isEmpty()) return 0
            return points_alive.fold(0) { acc, b ->
                if (!b) acc + 1 else acc
            }
        }

    override fun update(time: Float, value: Float) {
        this.time = time
        this.playerValue = value
        // The break below assumes points are sorted by time: at time 5, a point at 6.5 ends the
        // scan, so any later point listed earlier would be missed.
        for ((i, point) in points.withIndex()) {
            // 粗略判断，只判断现在位置偏差前后1秒内的点

            val d = point.time - time

            // 之后的点，无需再处理
            if (d > 1f) break

            // 之前的点，无需再处理
            if (d < -1f) continue

            // 不处理已经知名过的点
            if (!points_alive[i]) continue

            // 现在点，需要处理
            if (checkCollision(i)) {
                // 遇到已撞的，就可以取消他的碰撞检测了
                points_alive[i] = false
                LogCommon.d(">>>>", "------- 是否打开了声音：" + isPlayBgm)
                if (isPlayBgm) {
                    SoundPoolUtil.play(context, R.raw.ding)
                }
            }
        }
    }

    /**
     * 检测是否碰撞
     */
    abstract fun checkCollision(index: Int): Boolean

    abstract val pageTime: Float

    /**
     * The index must be a valid index into points, since the flag list mirrors it.
     */
    protected fun isAlive(index: Int): Boolean {
        return points_alive[index]
    }
}
