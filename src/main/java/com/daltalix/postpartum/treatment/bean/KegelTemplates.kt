/*
 * Builds training target curves as time/value point lists. One entry point repeats a
 * caller-supplied section up to a duration. The other chains randomly chosen exercise blocks until
 * the duration is reached. Every block appends to one shared list, starting from its last point,
 * and nests the primitives addLine, addKeep, addUp, addDown, addType1 and addType2. Each primitive
 * returns the same list, so the calls run inside-out. Levels are percentages of the span from
 * args.baseline to args.maxStrength, and they become real values only when amplitudeToValue is
 * applied.
 */
package com.daltalix.postpartum.treatment.bean

import com.daltalix.postpartum.bean.DataPoint

object KegelTemplates {
    /**
     * Default start and end level for the random generator, in the same 0–100 amplitude units as
     * the block levels, not in args units.
     */
    private const val BASE_LINE = 2f     // 默认基线

    /**
     * Converts the list in place, so it must run once per list; a second pass would map already
     * converted values again.
     */
    private fun amplitudeToValue(template: MutableList<DataPoint>, args: BiofeedbackArgs) {
        for (point in template) {
            point.value = amplitudeToValue(point.value, args)
        }
    }

    private fun amplitudeToValue(amplitude: Float, args: BiofeedbackArgs): Float {
        // Linear map where 0 gives args.baseline and 100 gives args.maxStrength; e.g. baseline 5,
        // maxStrength 25, amplitude 40 gives 40/100*20+5 = 13.
        return amplitude / 100f * (args.maxStrength - args.baseline) + args.baseline
    }

    /**
     * 用于生成指定模板，重复指定时长
     * 每段模版时长记录于template最后一个DataPoint的time属性
     */
    fun genKegelTemplate(args: BiofeedbackArgs, template: MutableList<DataPoint>, duration: Float): MutableList<DataPoint> {
        val list = mutableListOf<DataPoint>()
        // The last template point only marks the section length, so the inner loop skips it and
        // the next pass begins at that offset instead.
        val durationPerSection = template.last().time
        var timeOffset = 0f
        while (true){
            for (i in 0 until template.size-1) {
                val _time = template[i].time + timeOffset
                // The first point more than 0.01 past duration ends generation; it is never added,
                // and the tail is tidied before returning.
                if (_time - duration > 1e-2) {
                    if (list.size >= 2){
                        // If the list ends on a rise, the rising point is dropped; if it ends flat
                        // right after a rise, both points of that peak are dropped, so the output
                        // does not stop inside a contraction.
                        val diff = list[list.lastIndex].value - list[list.lastIndex - 1].value
                        if (diff > 0f){
                            list.removeAt(list.lastIndex)
                        }else if (diff == 0f && list.size >= 3 && list[list.lastIndex - 1].value > list[list.lastIndex - 2].value){
                            list.removeAt(list.lastIndex)
                            list.removeAt(list.lastIndex)
                        }
                        // E.g. template (0,0),(1,100),(2,0),(4,0) with duration 5: points go at
                        // 0,1,2,4,5, time 6 overshoots, the 4→5 step rises so (5,max) is removed,
                        // and the last point is copied at time 5.
                        if (list.last().time - duration < -1e-2f){
                            list.add(list.last().copy(duration))
                        }
                    }
                    return list
                }
                // Values are converted point by point here, while the random generator converts
                // its finished list.
                list.add(DataPoint(_time, amplitudeToValue(template[i].value, args)))
            }
            timeOffset += durationPerSection
        }
    }

    /**
     * 随机组合训练模型，生成指定时长的模板
     */
    fun genKegelTemplate(args: BiofeedbackArgs, duration: Float, baseline: Float = BASE_LINE): MutableList<DataPoint> {
        val list = mutableListOf<DataPoint>()
        // Every pool block ends at the value it started from, so between blocks the curve is back
        // at baseline.
        list.add(DataPoint(0f, baseline))

        // 随机选择训练模型
        val pool: List<(MutableList<DataPoint>) -> Unit> = listOf(
            ::addType1A,
            ::addType1B,
            ::addType1C,
            ::addType2A,
            ::addType2B,
            ::addMixedA,
            ::addMixedB,
            ::addA3Reflex,
            ::addContinuousA3Reflex,

            ::addProgressiveContraction,
            ::addProgressiveRelaxation,
            ::addPFCoordination,
        ::addContractionAndRelaxation,
            ::addAPCoordination,
            ::addControlAdvanced,

            ::addIntermediateKegelA,
            ::addIntermediateKegelB,
            ::addIntermediateKegelC,
            ::addIntermediateKegelD,

            ::addAdvancedKegelA,
            ::addAdvancedKegelB,
            ::addAdvancedKegelC,
            ::addRelaxation
        )
        // Blocks are appended whole until the end reaches duration, so the last one usually runs
        // past it.
        while (list.last().time < duration) {
            pool.random()(list)
        }
        // Cutting points past duration may stop inside a contraction, leaving the end above
        // baseline.
        while (list.last().time > duration){
            list.removeAt(list.lastIndex)
        }
        //不足部分补齐
        if (list.last().time < duration){
            // A 0.5 s ramp back to baseline is added first, and a hold fills whatever time is
            // still left.
            if (list.last().value > baseline) {// 结束点高于基线时
                addDown(list, baseline)
                if (list.last().time < duration)
                    addKeep(list, duration - list.last().time) // 停留时间， 单位秒
            } else {
                addKeep(list, duration - list.last().time) // 停留时间， 单位秒
            }
        }
        // Conversion happens only after trimming and padding, so every comparison above works in
        // amplitude units.
        amplitudeToValue(list, args)
        return list
    }



    // 保持当前值time秒，每秒一个点
    private fun addKeep(
        points: MutableList<DataPoint>,
        time: Float
    ): MutableList<DataPoint> {
        val level = points.last().value // 初始height
        val endTime = points.last().time + time
        var nextTime = points.last().time + 1f
        // Points fall on whole seconds after the start, and a step within 0.9 s of the end is
        // skipped; e.g. a 9.5 s hold from t=0 adds 1..8 and 9.5, a 0.5 s hold adds only the end
        // point, and a 0 s hold repeats the last time.
        while (nextTime - endTime < -0.9f){
            points.add(DataPoint(nextTime, level))
            nextTime ++
        }
        points.add(DataPoint(endTime, level))
        return points
    }

    /**
     * addUp and addDown make the same call; direction comes only from level being above or below
     * the last value.
     */
    private fun addUp(
        points: MutableList<DataPoint>,
        level: Float,
        time: Float = 0.5f):MutableList<DataPoint> = addLine(points, level, time)

    private fun addDown(
        points: MutableList<DataPoint>,
        level: Float,
        time: Float = 0.5f):MutableList<DataPoint> = addLine(points, level, time)

    // 从最后一个点在time秒内线性过渡到level，每0.5秒一个点
    private fun addLine(
        points: MutableList<DataPoint>,
        level: Float,
        time: Float):MutableList<DataPoint> {
        val startLevel = points.last().value
        val startTime = points.last().time
        val endTime = startTime + time

        // Points every 0.5 s, skipping one within 0.1 s of the end; e.g. from (0,2) to 80 over 5 s
        // the point at 2.5 is 2+2.5/5*78 = 41. With the default 0.5 s only the end point is added.
        var newTime = startTime + 0.5f
        while (newTime - endTime < -1e-1f){
            points.add(DataPoint(newTime, startLevel + (newTime - startTime) / time * (level - startLevel)))
            newTime += 0.5f
        }
        points.add(DataPoint(endTime, level))
        return points
    }

    private fun addType1(points: MutableList<DataPoint>, level: Float, time: Float):MutableList<DataPoint>{
        // base is read before the ramp so the contraction returns to where it began: 0.5 s up,
        // time seconds held, 0.5 s down.
        val base = points.last().value
        return addDown(addKeep(addUp(points, level), time), base)
    }

    private fun addType2(points: MutableList<DataPoint>, level: Float):MutableList<DataPoint>{
        // A spike with no hold: peak 0.5 s in, back at base 1 s after the start.
        val base = points.last().value
        return addDown(addUp(points, level), base)
    }

    // 一、控制持续
    /**
     * 1A 盆底肌整体锻炼（进行够3s）
     */
    private fun addType1A(li: MutableList<DataPoint>) {
        // Total length: 3×(5+4) + 2×(5+6) + (5+11) + 5 = 70 s.
        repeat(3) {
            addType1(addKeep(li, 5f), 40f, 3f)
        }
        repeat(2) {
            addType1(addKeep(li, 5f), 40f, 5f)
        }
        addType1(addKeep(li, 5f), 40f, 10f)
        addKeep(li, 5f)
    }

    /**
     * 功能：addType1：【持续】
     * 1B 盆底肌整体锻炼
     */
    private fun addType1B(li: MutableList<DataPoint>) {
        // Total length: 2×11 + 11 + 3×(5+11+5) = 96 s.
        repeat(2) {
            addType1(addKeep(li, 5f), 30f, 5f)
        }
        addType1(addKeep(li, 5f), 40f, 5f)
        repeat(3) {
            addKeep(addType1(addKeep(li, 5f), 40f, 10f), 5f)
        }
    }

    private fun addType1C(li: MutableList<DataPoint>) {
        // Six 21 s cycles with the level rising 30, 40, 50; 126 s in all.
        repeat(2) {
            addKeep(addType1(addKeep(li, 5f), 30f, 10f), 5f)
        }
        repeat(2) {
            addKeep(addType1(addKeep(li, 5f), 40f, 10f), 5f)
        }
        repeat(2) {
            addKeep(addType1(addKeep(li, 5f), 50f, 10f), 5f)
        }
    }

    // 功能：addType2：【短暂快连】
    private fun addType2A(li: MutableList<DataPoint>) {
        // Total length: 5+1 + 4×(2+1) + 5 = 23 s.
        addType2(addKeep(li, 5f), 60f)
        repeat(4) {
            addType2(addKeep(li, 2f), 60f)
        }
        addKeep(li, 5f)
    }

    /**
     * 2B 快速收缩加强肌
     */
    private fun addType2B(li: MutableList<DataPoint>) {
        addKeep(li, 10f)
        // Ten 1 s spikes back to back, with no rest between them.
        repeat(10){
            addType2(li, 60f)
        }
        addKeep(li, 10f)
    }

    /**
     * 3A 快慢收缩交替训练
     */
    private fun addMixedA(li: MutableList<DataPoint>) {
        // Read inside out: rest 5 s, spike to 60, rest 2 s, hold 40 for 5 s, rest 5 s.
        addKeep(addType1(addKeep(addType2(addKeep(li, 5f), 60f), 2f), 40f, 5f), 5f)
        repeat(5){
            addKeep(addType2(li, 60f), 2f)
        }
        repeat(2){
            addKeep(addType1(li, 40f, 10f), 10f)
        }
        repeat(3){
            addKeep(addType2(li, 80f), 2f)
        }
    }

    /**
     * 3B 耐力与弹力交替训练
     */
    private fun addMixedB(li: MutableList<DataPoint>) {
        addKeep(li, 5f)
        repeat(5){
            addKeep(addType2(li, 60f), 2f)
        }
        addType1(addKeep(li, 10f), 40f, 10f)
        // The 75 s hold makes this block 127 s, the longest in the pool.
        addType1(addKeep(li, 10f), 40f, 75f)
    }

    /**
     * 功能：addA3Reflex：【突出反射】
     * 4 A 3收缩法 模式切换反射
     */
    private fun addA3Reflex(li: MutableList<DataPoint>) {
        // The spike inside rises from 40 and returns to 40, not to level, before the final ramp
        // down; 20 s in all.
        val level = li.last().value
        addKeep(li, 5f)
        addDown(addKeep(addType2(addKeep(addUp(li, 40f), 3f), 70f), 3f), level)
        addKeep(li, 7f)
    }

    /**
     * 4 A 3收缩法 环形重复反射
     */
    private fun addContinuousA3Reflex(li: MutableList<DataPoint>) {
        val level = li.last().value
        addKeep(li, 10f)
        // As in addA3Reflex, all five spikes start from and return to 40 while the level stays
        // raised.
        addType2(addKeep(addUp(li, 40f), 3f), 70f)
        repeat(4){
            addType2(addKeep(li, 2f), 70f)
        }
        addKeep(addDown(addKeep(li, 3f), level), 	10f)
    }

    private fun addProgressiveContraction(li: MutableList<DataPoint>) {
        val level = li.last().value
        addKeep(li, 10f)
        addKeep(addUp(li, 40f), 3f)
        addKeep(addUp(li, 50f), 3f)
        addKeep(addUp(li, 60f), 3f)
        addKeep(addUp(li, 70f), 3f)
        // Stairs 40→70, each held 3 s, then a single 0.5 s drop to the start value;
        // 10+4×3.5+0.5+9.5 = 34 s.
        addKeep(addDown(li, level), 9.5f)
    }

    private fun addProgressiveRelaxation(li: MutableList<DataPoint>) {
        val level = li.last().value
        addKeep(li, 10f)
        addKeep(addUp(li, 70f), 3f)
        // Steps down use the same 0.5 s ramp as steps up.
        addKeep(addDown(li, 60f), 3f)
        addKeep(addDown(li, 50f), 3f)
        addKeep(addDown(li, 40f), 3f)
        addKeep(addDown(li, level), 9.5f)
    }

    /**
     * AB组协调训练
     * 7 A&B组肌肉协调训练
     *
     */
    private fun addPFCoordination(li: MutableList<DataPoint>) {
        // Three phases (climb, peak and fall, descent), each ending back at the start level; 62 s
        // in all.
        val level = li.last().value
        addKeep(li, 5f)
        addKeep(addUp(li, 20f), 3f)
        addKeep(addUp(li, 40f), 3f)
        addKeep(addUp(li, 60f), 3f)
        addDown(li, level)

        addKeep(li, 10f)
        addKeep(addUp(li, 40f), 3f)
        addKeep(addUp(li, 80f), 2f)
        addKeep(addDown(li, 40f), 3f)
        addDown(li, level)

        addKeep(li, 10f)
        addKeep(addUp(li, 60f), 3f)
        addKeep(addDown(li, 40f), 3f)
        addKeep(addDown(li, 20f), 3f)
        addKeep(addDown(li, level), 5f)
    }

    /**
     * A普通与快速协调
     * 8 A组持续与快速交替训练
     */
    private fun addContractionAndRelaxation(li: MutableList<DataPoint>) {
        val level = li.last().value
        addKeep(addType2(addType2(addKeep(li, 5f), 40f), 70f), 5f)
        // The 3 s ramp from 80 to 30 gets intermediate points, e.g. 80−1.5/3×50 = 55 at 1.5 s in.
        addKeep(addDown(addKeep(addDown(addUp(li, 80f), 30f, 3f), 8f), level), 4f)
    }

    /**
     * A普通与快速协调
     * 8 A组整体收缩训练
     */
    private fun addAPCoordination(li: MutableList<DataPoint>) {
        val level = li.last().value
        // 5 s ramps both ways around a 10 s hold at 80; 30 s in all.
        addKeep(addDown(addKeep(addUp(addKeep(li, 5f), 80f, 5f), 10f), level, 5f), 5f)
    }

    /**
     * 控制高级
     * 13 独立而控制快收缩
     */
    private fun addControlAdvanced(li: MutableList<DataPoint>) {
        val level = li.last().value
        // Each addType2 reads its base after the previous spike has returned, so all five spikes
        // start and end at the same level.
        addType2(addType2(addType2(addType2(addType2(addKeep(li, 5f), 40f), 60f), 80f), 60f), 40f) // 5 up
        addDown(addKeep(addDown(addKeep(addUp(addKeep(li, 5f), 60f), 3.5f), 40f), 5f), level) // only 1 up
        // Stairs 40→70 held 2 s each, then 40 for 3 s, then back to level.
        addDown(addKeep(addDown(addKeep(addUp(addKeep(addUp(addKeep(addUp(addKeep(addUp(addKeep(li, 5f), 40f), 2f), 50f), 2f), 60f), 2f), 70f), 2f), 40f), 3f), level) // 4 up
        addType2(addKeep(li, 5f), 80f)// 5
        repeat(4){
            addType2(addKeep(li, 2f), 80f)// 5
        }
        addKeep(addType1(addKeep(li, 7f), 50f, 5f), 5f)
    }

    // 1、初级凯格尔法训练（初级）
    /**
     * IntermediateKegelA 第1阶段
     */
    private fun addIntermediateKegelA(li: MutableList<DataPoint>) {
        // A–D share this shape and differ only in level (40 to 70); each block is 2×(10+7) = 34 s.
        repeat(2){
            addType1(addKeep(li, 10f), 40f, 6f)
        }
    }

    /**
     * IntermediateKegelB 第2阶段
     */
    private fun addIntermediateKegelB(li: MutableList<DataPoint>) {
        repeat(2){
            addType1(addKeep(li, 10f), 50f, 6f)
        }
    }

    /**
     * IntermediateKegelC 第3阶段
     */
    private fun addIntermediateKegelC(li: MutableList<DataPoint>) {
        repeat(2){
            addType1(addKeep(li, 10f), 60f, 6f)
        }
    }

    /**
     * IntermediateKegelD 第4阶段
     */
    private fun addIntermediateKegelD(li: MutableList<DataPoint>) {
        repeat(2){
            addType1(addKeep(li, 10f), 70f, 6f)
        }
    }

    // 2、升级凯格尔法进阶训练（中级）
    /**
     * 初始上移50%
     */
    private fun addAdvancedKegelA(li: MutableList<DataPoint>) {
        // Read inside out: rest 9 s, hold 9 s, rest 10 s, hold 9 s, rest 1 s; 40 s in all.
        addKeep(addType1(addKeep(addType1(addKeep(li, 9f), 50f, 9f), 10f), 50f, 9f), 1f)
    }

    /**
     * 初始上移60%
     */
    private fun addAdvancedKegelB(li: MutableList<DataPoint>) {
        addKeep(addType1(addKeep(addType1(addKeep(li, 9f), 60f, 9f), 10f), 60f, 9f), 1f)
    }

    /**
     * 初始上移70%
     */
    private fun addAdvancedKegelC(li: MutableList<DataPoint>) {
        addKeep(addType1(addKeep(addType1(addKeep(li, 9f), 70f, 9f), 10f), 70f, 9f), 1f)
    }

    /**
     * 放松，保持20秒
     */
    private fun addRelaxation(li: MutableList<DataPoint>) {
        // Holds whatever level the list ends on; inside the random generator that is the baseline.
        addKeep(li, 20f)
    }

}
