/*
 * Builds the point list for the game's "fish" curve from line segments, drawing each segment as a
 * step to its pulse width and then sampling every 2 units along it. The loop carries the previous
 * segment's pulse width in pulseWidthStore, so each segment's first point sits at the old height
 * and the rest at the new one. After the loop, the whole sequence is appended a second time,
 * shifted right by the time of the last point.
 */
package com.daltalix.fhrinstruments.productive.activity.game.util

import com.daltalix.fhrinstruments.productive.entity.DataPoint
import com.daltalix.fhrinstruments.productive.entity.LinePoint

class Calculation {
    companion object {
        //画鱼算法
        fun calculationFish(mgLinePoint: List<LinePoint>?): MutableList<DataPoint> {
            val fishes: MutableList<DataPoint> = ArrayList()

            // Holds the pulse width of the segment before the current one; starts at 0, so the
            // very first point has value 0.
            var pulseWidthStore = 0F
            mgLinePoint?.forEachIndexed { index, linePoint ->
                val start = linePoint.beginDatePoint
                val endPoint = linePoint.endDatePoint
                val dataPoint = DataPoint(start, pulseWidthStore)
                pulseWidthStore = linePoint.pulseWidth.toFloat()

                fishes.add(dataPoint)
                // Interior samples fall every 2 units from start. For a span of 5, xSplit is 2 and
                // the odd branch adds points at start+2 and start+4. For a span of 6, xSplit is 3
                // and the even branch adds only start+2 and start+4, because start+6 is the next
                // segment's own start point.
                val xSplit = ((endPoint - start) / 2).toInt()
                if ((endPoint - start) % 2f.toInt() > 0) {
                    for (i in 1..xSplit) {
                        val pixel = start + 2 * i
                        fishes.add(DataPoint(pixel, pulseWidthStore))
                    }
                } else {
                    if (xSplit > 1) {
                        for (i in 1 until xSplit) {
                            val pixel = start + 2 * i
                            fishes.add(DataPoint(pixel, pulseWidthStore))
                        }
                    }

                }
                // Only the final segment adds its end point, at its own pulse width, because every
                // other end point is the next segment's start.
                if (index == mgLinePoint.size - 1) {
                    val lastDataPoint = DataPoint(endPoint, linePoint.pulseWidth.toFloat())
                    fishes.add(lastDataPoint) // 最后一个点
                }
            }
            val ponits: MutableList<DataPoint> = ArrayList()
            ponits.addAll(fishes)

            if (fishes.isNotEmpty()) {
                val dataPoint = fishes.last()

                // The copy skips points whose time is 0 or less, so a curve starting at 0 does not
                // repeat its origin where the first pass ends.
                fishes.forEachIndexed { _, point ->
                    if (point.time > 0)
                        ponits.add(DataPoint(point.time + dataPoint.time, point.value))
                }
            }

            return ponits
        }
    }
}
