/*
 * Measures elapsed time from System.nanoTime across several start/stop runs. It keeps the
 * nanoseconds from finished runs plus the start tick of the current run. Reads add the live
 * interval while it is running. start and stop do nothing when the stopwatch is already in that
 * state, reset clears the time and stops, and restart clears the time and starts.
 */
package com.daltalix.postpartum.utils

import kotlin.time.DurationUnit
import kotlin.time.toDuration

class Stopwatch {
    private var startTick: Long = 0
    private var elapsedNanos: Long = 0
    var isRunning = false
        private set

    private fun elapsedNanos() =
        if (isRunning) {
            // For example, with 2e9 ns banked and a start 0.5 s ago, this gives 2.5e9 ns.
            System.nanoTime() - startTick + elapsedNanos
        } else {
            elapsedNanos
        }

    fun elapsed(desiredUnit: DurationUnit) =
        elapsed().toLong(desiredUnit)

    /**
     * For example, 1,500,000,000 ns gives 1.5f.
     */
    fun elapsedTotalSeconds(): Float =
        elapsedNanos() / 1e9f

    fun elapsed() =
        elapsedNanos().toDuration(DurationUnit.NANOSECONDS)

    fun start(): Stopwatch {
        if (!isRunning) {
            startTick = System.nanoTime()
            isRunning = true
        } // if
        return this
    }

    fun stop(): Stopwatch {
        if (isRunning) {
            val tick = System.nanoTime()
            // Banks the finished run so that a later start continues the total.
            elapsedNanos += tick - startTick
            isRunning = false
        } // if
        return this
    }

    fun reset(): Stopwatch {
        // startTick is left as it is, because the next start or restart sets it again.
        elapsedNanos = 0
        isRunning = false
        return this
    }

    fun restart(): Stopwatch {
        startTick = System.nanoTime()
        elapsedNanos = 0
        isRunning = true
        return this
    }

    override fun toString(): String =
        elapsed().toString()

    companion object {
        /**
         * Creates (but does not start) a new stopwatch using [System.nanoTime] as its time source.
         */
        fun create(): Stopwatch {
            return Stopwatch()
        }

        /**
         * Creates (and starts) a new stopwatch using [System.nanoTime] as its time source.
         *
         */
        fun createStarted(): Stopwatch {
            return Stopwatch().start()
        }
    }
}
