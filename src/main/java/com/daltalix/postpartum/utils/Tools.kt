/*
 * Helpers that turn raw DataPoint samples into evenly spaced series on a 0.1 time grid, pack and
 * unpack them as four-byte binary records, and slice, average and look up points in a time-ordered
 * sequence. Most of the grid and lookup helpers assume the input is already sorted by ascending
 * time, because they read the last element as the end time or stop scanning early; only
 * processTimeSeriesData sorts for itself. toByteArray and toDataPoints use the same record format,
 * scaling time by 10 and value by 100. The file also maps treatment plans to stimulation arguments
 * and opens the Room DAO for saved training requests.
 */
package com.daltalix.postpartum.utils

import android.content.Context
import androidx.room.Room
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.device.therapy.models.EsArgs
import com.daltalix.device.therapy.models.EsArgsType
import com.daltalix.device.therapy.models.WaveformType
import com.daltalix.postpartum.bean.DataPoint
import com.daltalix.postpartum.treatment.bean.TreatmentEtsPlan
import com.daltalix.postpartum.treatment.bean.TreatmentStimPlan
import com.daltalix.postpartum.treatment.dao.SaveTrainingRequestDao
import com.daltalix.postpartum.treatment.dao.SaveTrainingRequestDataBase
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Resamples onto a 0.1 grid from 0 to one tick past the last sample. Each tick takes the latest
 * sample at or before it, if that sample is no more than 2 time units back; negative values become
 * 0, and longer gaps give 0.
 */
fun List<DataPoint>.processTimeSeriesData(): List<DataPoint> {
    if (isEmpty()) return emptyList()

    val sorted = sortedBy { it.time }
    val result = mutableListOf<DataPoint>()

    // Example: a last time of 1.23 gives 12 + 2 = 14 ticks, from 0.0 to 1.3.
    val maxTime = (sorted.last().time * 10).roundToInt() + 2
    for (i in 0 until maxTime) {
        val timePoint = (i / 10.0f).roundToFloatOneDecimal()
        var closest: DataPoint? = null

        // The scan restarts from the first point for every tick, so cost grows with ticks times
        // points. The break is correct only because the list was sorted above.
        for (point in sorted) {
            if (point.time <= timePoint) {
                closest = point
            } else {
                break
            }
        }

        val value = if (closest != null && (timePoint - closest.time.roundToFloatOneDecimal()) <= 2) {
            if (closest.value > 0) closest.value else 0.0f
        } else {
            0.0f
        }

        result.add(DataPoint(timePoint, value))
    }

    return result
}

fun Float.roundToFloatOneDecimal(): Float {
    return (this * 10).roundToInt() / 10.0f
}

/**
 * Builds a 0.1 grid from 0 to the last time rounded to a whole number. A tick takes the value of a
 * sample whose time truncates to it, and the last such sample in the list wins; a tick with no
 * match carries the previous value forward.
 */
fun List<DataPoint>.toDataFilling(): List<DataPoint> {
    val newDataPoints = mutableListOf<DataPoint>()

    LogCommon.d(">>>>ddd","----最后时间点："+ this.toJson()+" " )
    val lastTime = lastOrNull()?.time ?: 0.0f
    // Example: a last time of 2.6 gives 3, so the grid has 31 ticks, from 0.0 to 3.0.
    val lastTenSeconds = (lastTime+0.5f).toInt()
    LogCommon.d(">>>>ddd","----最后时间点："+ lastTenSeconds+" " )
    // 没有匹配的点时沿用上一个值
    var value = 0.0f
    for (i in 0..lastTenSeconds*10) {
        val tenSeconds = i/10.0f
        //填充数据
        value = lastOrNull { truncated ->
            val truncatedTime = (truncated.time*10).toInt()/10.0f
            truncatedTime == tenSeconds
        }?.let { it.value } ?: value
        newDataPoints.add(DataPoint(tenSeconds, value))
    }

    return newDataPoints
}

/**
 * Truncates each time toward zero to one decimal, so 1.27 becomes 1.2 and -1.27 becomes -1.2;
 * values are unchanged.
 */
fun List<DataPoint>.truncatedTime(): List<DataPoint> {
    val newDataPoints = mutableListOf<DataPoint>()
    for (point in this) {
        val truncated = (point.time*10).toInt()/10.0f
        newDataPoints.add(DataPoint(truncated, point.value))
    }
    return  newDataPoints
}
/**
 * Same truncation as truncatedTime, and each value is also replaced by its absolute value.
 */
fun List<DataPoint>.truncatedTimeANDAbsValue(): List<DataPoint> {
    val newDataPoints = mutableListOf<DataPoint>()
    for (point in this) {
        LogCommon.d(">>>>>","保留一位小数 time："+ (point.time*10).toInt()/10.0f)
        newDataPoints.add(DataPoint((point.time*10).toInt()/10.0f, abs(point.value)))
    }
    return  newDataPoints
}

/**
 * Same grid as toDataFilling, but a tick gets 0 unless some sample's time equals it exactly.
 * Samples whose times are off the grid are ignored, not truncated.
 */
fun List<DataPoint>.fillMissingDataPoints1(): List<DataPoint> {
    if (isEmpty()) return emptyList()

    // 最后一个时间点
    val lastTime = lastOrNull()?.time ?: 0.0f
    val lastTenSeconds = (lastTime+0.5f).toInt()

    val result = mutableListOf<DataPoint>()

    for (i in 0..lastTenSeconds*10) {
        val tenSeconds = i/10.0f
        val value = find { it.time == tenSeconds}?.value ?: 0.0f
        result.add(DataPoint(tenSeconds, value))
    }

    return result
}
/**
 * Inserts points at 0.1 steps between consecutive samples, holding the earlier sample's value, and
 * keeps each original sample as it is. Nothing is added before the first sample. Example: samples
 * (1.0, 5) and (1.3, 7) give 1.0, 1.1, 1.2 with value 5, then 1.3 with value 7.
 */
fun List<DataPoint>.fillMissingDataPoints(): List<DataPoint> {
    if (isEmpty()) return emptyList()

    val result = mutableListOf<DataPoint>()
    var lastValue = this.first().value // 上一个点的值，初始化为第一个点的值
    var lastTime = this.first().time // 上一个点的时间，初始化为第一个点的时间

    // 遍历原始数据点
    for (dataPoint in this) {
        var currentTime = lastTime

        // 填充丢失的时间点，确保每个点间隔是0.1
        while (currentTime < dataPoint.time - 1e-9) {
            // 获取截断到一位小数的 currentTime
            val currentRounded = currentTime.roundToFloat()

            // 检查 result 中是否已有相同的 currentRounded 值
            if (result.none { it.time == currentRounded }) {
                result.add(
                    DataPoint(
                        currentRounded, // 使用截断后的时间
                        lastValue
                    )
                )
            }

            currentTime += 0.1f // 增加时间

        }

        // 添加当前点
        result.add(dataPoint)

        // 更新 lastValue 和 lastTime
        lastValue = dataPoint.value
        lastTime = dataPoint.time + 0.1f // 更新到下一个点的时间
    }

    return result
}


/**
 * Returns a new list in which values exactly equal to 0 become -1, through copy; the receiver's
 * points are not changed.
 */
fun List<DataPoint>.setValueZero(): List<DataPoint> {
    return map { point ->
        if (point.value == 0f) {
            point.copy(value = -1f)
        } else {
            point
        }
    }
}

/**
 * Changes the points in place and returns the same list. A zero whose neighbours are both positive
 * takes the previous value. The pass runs left to right, so [3, 0, 0, 4] stays unchanged: the
 * first zero's right neighbour is still 0.
 */
fun List<DataPoint>.fillMissingTimeValues(): List<DataPoint> {
    if (isEmpty()) {
        return emptyList()
    }
    // 遍历列表
    forEachIndexed { index, dataPoint ->
        if (dataPoint.value == 0f) {
            // 获取前一个值和后一个值
            val previousValue = this.getOrNull(index - 1)?.value ?: 0f
            val nextValue = this.getOrNull(index + 1)?.value ?: 0f
            if (previousValue>0f && nextValue>0f) {
                // 将当前值设置为前一个值
                dataPoint.value = previousValue
            }
        }
    }
    return this
}


///补齐0数据点
fun List<DataPoint>.toDataFillingZero(size: Int): List<DataPoint> {
    val newDataPoints = mutableListOf<DataPoint>()
    for (i in 0..size) {
        val tenSeconds = i/10.0f
        //填充数据
        val value = find { truncated ->
            truncated.time == tenSeconds
        }?.let { it.value } ?: 0.0f
        newDataPoints.add(DataPoint(tenSeconds, value))
    }
    return newDataPoints

}

/// 二进制数据转换 [DataPoint]
fun ByteArray.toDataPoints(): List<DataPoint> {
    // Each record holds two little-endian unsigned 16-bit numbers: time in tenths and value in
    // hundredths. Leftover bytes after the last full record are ignored. Example: 0A 00 F4 01
    // gives time 1.0 and value 5.0.
    val amountDataLength = size / 4 //四个字节一组
    val pointList = ArrayList<DataPoint>(amountDataLength)
    var pos = 0

    for (i in 0 until amountDataLength) {
        val byteX1 = this[pos++].toInt() and 0xFF
        val byteX2 = this[pos++].toInt() and 0xFF
        val byteY1 = this[pos++].toInt() and 0xFF
        val byteY2 = this[pos++].toInt() and 0xFF

        val x: Int = byteX1 or (byteX2 shl 8)
        val y: Int = byteY1 or (byteY2 shl 8)

        pointList.add(DataPoint(x/10.0f, y/100.0f))
    }

    return pointList
}

/// [DataPoint] 按时间加权的平均值，结果取 0.5 的倍数
fun Sequence<DataPoint>.weightedMean(): Float {
    val result = toList()
    if (result.size < 2) {
        return result.firstOrNull()?.value ?: 0f
    }

    var avg = 0f
    var sum = 0f

    for (i in 1 until result.size) {
        val weight = result[i].time - result[i - 1].time
        sum += weight
        avg += result[i - 1].value * weight
    }

    // sum is 0 only when all points share one time; then the last value is used.
    return ((if (sum > 0) avg / sum else result.last().value) * 2).roundToInt() / 2f
}

/// [List<DataPoint>] 转换 二进制数据
fun List<DataPoint>.toByteArray(): ByteArray {
    val byteArray = ByteArray(size * 4)
    var pos = 0

    for (point in this) {
        val x = (point.time*10.0f).toInt()
        val y = (point.value*100.0f).toInt()
        byteArray[pos++] = x.toByte() // x1
        byteArray[pos++] = (x shr 8).toByte() // x2
        byteArray[pos++] = y.toByte() // y1
        byteArray[pos++] = (y shr 8).toByte() // y2
    }

    return byteArray
}

/// 跳过前面数据
fun Sequence<DataPoint>.skip(beginTime: Float): Sequence<DataPoint> {
    // dropWhile stops at the first point at or after beginTime. Earlier-time points that come
    // later in the sequence are kept, so this relies on ascending order.
    return dropWhile { it.time < beginTime }
}

/// 获取前面数据
fun Sequence<DataPoint>.take(endTime: Float): Sequence<DataPoint> {
    // The Float parameter makes this a separate overload from the standard take(Int).
    return takeWhile { it.time < endTime }
}

fun Sequence<DataPoint>.range(beginTime: Float, endTime: Float): Sequence<DataPoint> {
    // Keeps points with beginTime <= time < endTime.
    return skip(beginTime).take(endTime)
}

/// 获取与 time 相差 0.5 以内最接近的数据
fun Sequence<DataPoint>.at(time: Float): DataPoint? {
    var diff = 0.5f
    var result: DataPoint? = null
    for (point in this) {
        val realDiff = abs(point.time - time)

        if (diff > realDiff) {
            result = point
            diff = realDiff
        } else if (result != null) {
            break
        }
    }

    return result
}

/// 数据平均值
fun Sequence<DataPoint>.mean(): Double {
    var sum = .0
    var count = 0
    forEach {
        sum += it.value
        count++
    }
    if (count == 0) return .0
    return sum / count
}

/// 治疗训练计划转电刺激参数
fun TreatmentStimPlan.asEsArgs(
    duration: Duration,
    planId: Int = 0,
    intensityA: Float = 0f,
    intensityB: Float = 0f,
    maxIntensity: Float = 100f,
    currentStep: Int = 1, // 第几个单步骤
    totalStep: Int = 1, // 总共多少个步骤
    argsType: EsArgsType = EsArgsType.ES_ONLY
) = EsArgs(
    planId = planId,
    esPlanId = programNum,
    duration = duration,

    fre1 = fre1,
    pulse1 = pulse1,
    fre2 = fre2,
    pulse2 = pulse2,
    fre3 = fre3,
    pulse3 = pulse3,

    riseTime = riseTime,
    rstTime = rstTime,
    workTime = workTime,
    sleepTime = sleepTime,

    sleepFre = sleepFre,
    sleepPulse = sleepPulse,

    intensityA = intensityA,
    intensityB = intensityB,
    maxIntensity = maxIntensity,
    waveformType = when (waveformType) {
        1 -> WaveformType.FIXED_INTERVAL_SQUARE_WAVE
        2 -> WaveformType.GEOMETRIC_INTERVAL_SQUARE_WAVE
        3 -> WaveformType.SINE_WAVE
        4 -> WaveformType.FIXED_800HZ_400US_WAVE
        else -> WaveformType.SQUARE_WAVE
    },
    waveArg1 = waveformParam1,
    waveArg2 = waveformParam2,
    currentStep = currentStep,
    totalStep = totalStep,
    argsType = argsType
)

/// 治疗调试计划转电刺激参数
fun TreatmentEtsPlan.asEsArgs(
    intensityA: Float = 0f,
    intensityB: Float = 0f,
    maxIntensity: Float = 100f
) = EsArgs(
    duration = (riseTime+workTime+rstTime).toDouble().seconds,

    fre1 = workFre,
    pulse1 = workPulse,

    riseTime = riseTime,
    rstTime = rstTime,
    workTime = workTime,
    intensityA = intensityA,
    intensityB = intensityB,
    maxIntensity = maxIntensity,
    waveformType = when (waveformType) {
        1 -> WaveformType.FIXED_INTERVAL_SQUARE_WAVE
        2 -> WaveformType.GEOMETRIC_INTERVAL_SQUARE_WAVE
        3 -> WaveformType.SINE_WAVE
        4 -> WaveformType.FIXED_800HZ_400US_WAVE
        else -> WaveformType.SQUARE_WAVE
    },
    waveArg1 = waveformParam1,
    waveArg2 = waveformParam2,
    argsType = EsArgsType.ES_TEMP
)

/**
 * Each call builds a new Room database instance on saveTraining.db. Queries are allowed on the
 * main thread.
 */
fun getSaveTrainingDao(context: Context): SaveTrainingRequestDao {
    return Room.databaseBuilder(
        context,
        SaveTrainingRequestDataBase::class.java, "saveTraining.db"
    ).allowMainThreadQueries().build().saveTrainingRequestDao()
}
/**
 * Truncates toward zero rather than rounding, so 1.27 becomes 1.2.
 */
fun Float.roundToFloat(): Float {
    return (this * 10).toInt() / 10.0f
}
/**
 * Adds 0.5 and truncates: 2.46 becomes 2.96, which gives 2, and 2.5 gives 3.
 */
fun Float.roundToInt(): Int {
    return (this + 0.5).toInt()
}
