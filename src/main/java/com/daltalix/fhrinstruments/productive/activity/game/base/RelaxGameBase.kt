/*
 * Classifies muscle state from a sliding window of samples. Each update adds the value and drops
 * samples from the front while they are older than 11 seconds. It then averages the samples older
 * than one second into a threshold and compares the last second's average against it.
 * onMuscleStateChanged is called when the state changes.
 */
package com.daltalix.fhrinstruments.productive.activity.game.base

import com.daltalix.fhrinstruments.productive.activity.game.bean.DataPoint

abstract class RelaxGameBase : GameBase() {

    override val type: Int = 10003

    /**
     * 游戏更新界面
     */
    override fun update(time: Float, value: Float,  gameVoice : Int , isWarmUpComplete : Boolean ) {
        this.time = time
        values.add(DataPoint(time,value))
        //获取单位时间
        val windowStart = time-11
        val lastSecondStart = time-1
        while (values.isNotEmpty() && values[0].time<windowStart){
            values.removeAt(0)
        }
        //1秒取平均
        var tValue = 0f
        var tCount=0
        var sValue=0f
        values.forEach {
            if(it.time<lastSecondStart){
                tValue+=it.data
                tCount++
            }else{
                sValue+=it.data
            }
        }
        //算法可以继续更改
        if(tCount>0)
            // Clamped to 4..15; with no older samples the previous threshold, initially 5, stays.
            threshold=(tValue/tCount).coerceIn(4f, 15f)
        val count = values.size-tCount
        if(count>0) {
            val av = sValue/count
            // Ten percent dead band: with threshold 10, an average of 11.5 is TENSION, 8.5 is
            // RELAXATION and 10.5 is STABILITY.
            muscleState = when {
                av > threshold * 1.1f -> {
                    MuscleState.TENSION
                }
                av < threshold * 0.9f -> {
                    MuscleState.RELAXATION
                }
                else -> {
                    MuscleState.STABILITY
                }
            }
        }
    }

    /**
     * 肌肉状态
     */
    enum class MuscleState {
        TENSION,//紧张
        RELAXATION,//放松
        STABILITY,//稳定
    }

    /**
     * 当前状态
     */
    protected var muscleState = MuscleState.STABILITY
        set(value) {
            if (field != value) {
                field = value
                onMuscleStateChanged()
            }
        }

    /**
     * 状态改变回调
     */
    protected abstract fun onMuscleStateChanged()

    protected var time = 0f
    protected var values: MutableList<DataPoint> = mutableListOf()

    protected var threshold = 5f

    /**
     * Loads the relax track into the shared background player.
     */
    init {
        loadMusic("game/Music/Relax.mp3")
    }
}
