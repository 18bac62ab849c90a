/*
 * Computes a one-dimensional fling offset over time along a precomputed deceleration spline,
 * without driving any animation itself. A caller starts with fling(velocity), then calls
 * computeScrollOffset with the milliseconds elapsed since that start and reads currX until it
 * returns false; forceFinished ends it early. Distance and duration both derive from the log of
 * the start velocity scaled by friction and physicalCoeff, and the shared table maps elapsed
 * fraction to the fraction of distance covered.
 */
package com.daltalix.kmp.mod_profile.ui.profile.widget

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.roundToInt
import kotlin.math.sign

/**
 * 粘性流体滑动计算器
 */
internal class ViscousFluidScroller(private val physicalCoeff: Float) {

    /**
     * Reset to 0 on each fling, so currX is the offset from where the fling began.
     */
    private var startX = 0f
    /**
     * Signed total travel of the current fling, covered in durationMs milliseconds.
     */
    private var splineDistance = 0f
    private var durationMs = 0

    var currX: Float = 0f
        private set
    var isFinished: Boolean = true
        private set

    /**
     * The sign of the velocity sets the direction, and its magnitude sets both distance and
     * duration.
     */
    fun fling(velocityX: Float) {
        isFinished = false
        startX = 0f
        currX = 0f
        val velocityMagnitude = abs(velocityX)
        durationMs = getSplineFlingDuration(velocityMagnitude)
        splineDistance = (getSplineFlingDistance(velocityMagnitude) * sign(velocityX)).toFloat()
    }

    fun forceFinished() {
        isFinished = true
    }

    fun computeScrollOffset(elapsedMs: Long): Boolean {
        if (isFinished) return false
        // A zero velocity gives ln(0) = -infinity, so duration and distance both become 0 and this
        // branch jumps to the end in one call.
        if (durationMs <= 0) {
            currX = startX + splineDistance
            isFinished = true
            return true
        }
        return if (elapsedMs < durationMs) {
            // Example: 437 ms of 1000 gives t 0.437 and index 43, which is interpolated between
            // table entries 43 and 44; the guard below keeps index + 1 inside the 101-entry table.
            val t = elapsedMs.toFloat() / durationMs
            val index = (NB_SAMPLES * t).toInt()
            var distanceCoef = 1f
            var velocityCoef = 0f
            if (index < NB_SAMPLES) {
                val tInf = index.toFloat() / NB_SAMPLES
                val tSup = (index + 1).toFloat() / NB_SAMPLES
                val dInf = SPLINE_POSITION[index]
                val dSup = SPLINE_POSITION[index + 1]
                velocityCoef = (dSup - dInf) / (tSup - tInf)
                distanceCoef = dInf + (t - tInf) * velocityCoef
            }
            // Positions during the fling are rounded to whole units, while the final step uses the
            // exact distance.
            currX = startX + (distanceCoef * splineDistance).roundToInt()
            true
        } else {
            currX = startX + splineDistance
            isFinished = true
            true
        }
    }

    private fun getSplineDeceleration(velocity: Float): Double =
        ln((INFLEXION * velocity / (FLING_FRICTION * physicalCoeff)).toDouble())

    private fun getSplineFlingDistance(velocity: Float): Double {
        val l = getSplineDeceleration(velocity)
        val decelMinusOne = DECELERATION_RATE - 1.0
        return FLING_FRICTION * physicalCoeff * exp(DECELERATION_RATE / decelMinusOne * l)
    }

    /**
     * DECELERATION_RATE is greater than one, so decelMinusOne is positive and a faster fling lasts
     * longer.
     */
    private fun getSplineFlingDuration(velocity: Float): Int {
        val l = getSplineDeceleration(velocity)
        val decelMinusOne = DECELERATION_RATE - 1.0
        return (1000.0 * exp(l / decelMinusOne)).toInt()
    }

    private companion object {
        private const val END_TENSION = 1.0f
        private const val START_TENSION = 0.2f
        private const val INFLEXION = 0.35f
        private const val P1 = START_TENSION * INFLEXION
        private const val P2 = 1.0f - END_TENSION * (1.0f - INFLEXION)
        private const val NB_SAMPLES = 100
        private val SPLINE_POSITION = FloatArray(NB_SAMPLES + 1)
        private val DECELERATION_RATE = ((ln(0.78) / ln(0.9)).toFloat())
        private const val FLING_FRICTION = 0.015f

        // Precomputes the spline position table by bisecting the curve for each sample;
        // the lower bound carries over between samples.
        init {
            var start = 0.0f
            var yMin = 0.0f
            for (i in 0 until NB_SAMPLES) {
                val x0 = i.toFloat() / NB_SAMPLES
                var end = 1.0f
                while (true) {
                    val x = start + (end - start) / 2.0f
                    val coef = 3.0f * x * (1.0f - x)
                    val tx = coef * ((1.0f - x) * P1 + x * P2) + x * x * x
                    // When the bisected x reaches the target time within tolerance, the curve's y
                    // at that x becomes the table entry.
                    if (abs(tx - x0) < 0.00001f) {
                        yMin = coef * ((1.0f - x) * START_TENSION + x) + x * x * x
                        break
                    }
                    if (tx > x0) {
                        end = x
                    } else {
                        start = x
                    }
                }
                SPLINE_POSITION[i] = yMin
            }
            // The last entry is pinned to 1 so the curve ends at the full distance.
            SPLINE_POSITION[NB_SAMPLES] = 1.0f
        }
    }
}
