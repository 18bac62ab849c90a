package com.daltalix.postpartum.treatment.bean

/**
 * 治疗设备 时间轴
 */
data class TreatmentStimPlan (
    val programNum:Int,
    val waveformType:Int,
    val waveformParam1:Int,
    val waveformParam2:Int,
    val isVariableFre:Boolean,
    val fre1:Int,
    val pulse1:Int,
    val fre2:Int,
    val pulse2:Int,
    val fre3:Int,
    val pulse3:Int,
    val riseTime:Float,
    val rstTime:Float,
    val workTime:Int,
    val sleepTime:Int,
    val sleepFre:Int,
    val sleepPulse:Int
)
