/*
 * Holds one program's display details together with its waveform, timing, threshold and curve
 * settings as an immutable value whose fields are all nullable and default to null, so any subset
 * can be supplied.
 */
package com.daltalix.postpartum.home.bean

import com.daltalix.postpartum.bean.DataPoint

/**
 * As a data class, its equals, hashCode, toString and copy are generated from every constructor
 * property, including the dataPoints list; readers must handle null for each field, since none is
 * required.
 */
data class Program(
    val iconUrl: String? = null,
    val description: String? = null,
    val name: String? = null,
    val mediaConfigRef: String? = null,
    val duration: Int? = null,
    val type: Int? = null,

    /**
     * 阈值控制方式
     * */
    val controlMode:Int? = null,
    /**
     * 触发模式
     */
    val triggerMode:Int? = null,
    val thresholdInitial:Float? = null,
    val triggerTime:Int? = null,  //触发等待时间
    val waveformParam1:Float? = null,
    val waveformParam2:Float? = null,
    val waveformType:Int? = null,  //波形类型
    val workFrequency:Float? = null,  //工作频率
    val workPulseWidth:Float? = null,  //工作脉宽
    val restFrequency:Float? = null,  //休息频率
    val restPulseWidth:Float? = null, //休息脉宽
    val restTime:Float? = null, //休息时间
    val riseTime:Float? = null, //上升时间
    val fallTime:Float? = null, //下降时间
    val workTime:Float? = null, //工作时间
    val dataPoints: List<DataPoint>? = null, //原始曲线数据
    val status:Int? = null,

    val hasThreshold:Boolean? = null,

    //脉冲曲线
    val frequency1:Float? = null,
    val frequency2:Float? = null,
    val frequency3:Float? = null,
    val pulseWidth1:Float? = null,
    val pulseWidth2:Float? = null,
    val pulseWidth3:Float? = null,

    //程序号
    val programNumber:Int? = null
)
