/*
 * Extension helpers that cut out time windows, find the point nearest a given time, and compute
 * the mean and spread of DataPoint sequences. skip and take stop at the first point past their
 * bound, so they assume points sorted by ascending time. range simply chains the two.
 */
package com.daltalix.fhrinstruments.productive.activity.game.bean

import kotlin.math.abs

object DataPointUtil {

    @Suppress("NOTHING_TO_INLINE")
    inline fun Sequence<DataPoint>.skip(beginTime: Float) = dropWhile { it.time < beginTime }

    @Suppress("NOTHING_TO_INLINE")
    inline fun Sequence<DataPoint>.take(endTime: Float) = takeWhile { it.time < endTime }

    @Suppress("NOTHING_TO_INLINE")
    inline fun Sequence<DataPoint>.range(beginTime: Float, endTime: Float) = skip(beginTime).take(endTime)

    /**
     * Keeps the closest point within 0.5 of time and stops at the first point no closer once a
     * match exists. For target 1.5 and points 1.0, 1.25 and 1.75, it returns 1.25, because the tie
     * at 1.75 ends the scan.
     */
    fun Sequence<DataPoint>.at(time: Float): DataPoint? {
        var minDelta = 0.5F
        var nearest: DataPoint? = null
        for (point in this) {
            val delta = abs(point.time - time)
            if (minDelta > delta) {
                nearest = point
                minDelta = delta
            } else if (nearest != null) {
                break
            }
        }
        return nearest
    }

    /**
     * Returns 0.0 for an empty sequence instead of dividing by zero.
     */
    fun Sequence<DataPoint>.mean(): Double {
        var count = 0
        var sum = 0.0
        for (point in this) {
            sum += point.data
            ++count
        }
        return if (count == 0) 0.0 else sum / count
    }

    /**
     * Returns the mean squared deviation from mean, with no square root. Data 1 and 3 with mean 2
     * give 1.0, and empty input gives 0.0.
     */
    fun Sequence<DataPoint>.stdDevCoefficient(mean: Double): Double {
        var count = 0
        var sum = 0.0
        for (point in this) {
            sum += (point.data - mean) * (point.data - mean)
            ++count
        }
        return if (count == 0) 0.0 else sum / count
    }

}
