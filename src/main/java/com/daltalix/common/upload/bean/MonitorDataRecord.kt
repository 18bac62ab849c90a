/*
 * Holds one monitoring session's recorded data as a Parcelable. It keeps event lists for arousal,
 * manual movement, automatic movement and contraction reset, plus sample series for two heart-rate
 * channels and contractions. The sample series use CopyOnWriteArrayList, so iterating them sees a
 * snapshot while samples are appended. @Parcelize writes only the constructor properties to a
 * Parcel.
 */
package com.daltalix.common.upload.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.concurrent.CopyOnWriteArrayList

/**
 * explain  : 监护记录
 */
@Parcelize
class MonitorDataRecord(
        // 唤醒记录
        var fetalArousal: MutableList<FetalRecord>? = ArrayList(),
        // 胎动数组
        var fetalMove: MutableList<FetalRecord>? = ArrayList(),
        // 自动胎动数组
        var fetalMoveAuto: MutableList<FetalRecord>? = ArrayList(),
        // 第一路心率
        var heartRateFirst: CopyOnWriteArrayList<Int>? = CopyOnWriteArrayList(),
        // 第二路心率
        var heartRateSecond: CopyOnWriteArrayList<Int>? = CopyOnWriteArrayList(),
        // 宫缩
        var uterus: CopyOnWriteArrayList<Int>? = CopyOnWriteArrayList(),
        // 音频文件名称
        var musicUrl: String? = null,
        // 宫缩清零
        var uterusReset: MutableList<FetalRecord>? = ArrayList(),
        // 胎动点, 自动生成0/1 , 既有胎动也有自动胎动 --->自动胎动1，胎动0
        var isAutoMove: Int? = null,
        // 未接收到胎动时，记录当前体动的值
        var nowMovement: Int? = null,
        // 未接收到胎动时，记录前一个体动的值
        var lastMovement: Int? = null,
        // 体动值大于阈值时标记
        var discomfortFlag: Int? = null
) : Parcelable {
    // 以下字段不参与 Parcel 序列化
    /**
     * 单胎 ====> 1
     * 双胎 ====> 2
     * 三胎 ====> 3
     */
    var monitorFetalNumber: Int? = null
    /**
     * Like monitorFetalNumber, this is declared in the class body, so it is null on any copy
     * rebuilt from a Parcel until the receiver sets it again.
     */
    var moreFetalDatas: MutableList<MoreFetalData>? = null
}
