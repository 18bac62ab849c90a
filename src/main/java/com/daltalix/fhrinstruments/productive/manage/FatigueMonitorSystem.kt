/*
 * Detects fatigue in a pressure-training session by checking recorded samples against zones
 * derived from a planned curve. initConfig resets all shared state and must run before initZone.
 * initZone repeats the plan loopNum times, encodes each point's pulse-width change as 0, 1 or 2,
 * and searches that code string for patterns to build zones. findZone is then called once per
 * sample, with each sample treated as 100 ms. When a zone's end is reached, captureRange slices
 * that zone's samples and tests their average or peak against thresholds built from
 * inflationValue, abilityValueMax and the ratios in systemArgs, then counts consecutive failures
 * against kegelTiredMax.
 */
package com.daltalix.fhrinstruments.productive.manage

import com.google.gson.Gson
import com.daltalix.common.utils.LogUtil
import com.daltalix.fhrinstruments.productive.entity.LinePoint
import com.daltalix.fhrinstruments.productive.entity.ZonePoint

/**
 * Singleton, so every field here is state shared between the configuration calls and the
 * per-sample findZone calls.
 */
object FatigueMonitorSystem {
    /**
     * 不达标次数
     */
    var sum = 0

    /**
     * 预热时间
     */
    var mWarmUpTime = 0
    /**
     * 线类 水平线
     */
    var horizontalLine = "0"

    /**
     * 向上的线
     */
    var upwardLine = "1"

    /**
     * 向下的线
     */
    var dropLine = "2"
    /**
     * 图表数据拟合线条状态字符装
     */
    var stringBufferLine = StringBuilder()

    /**
     * 区间数据
     */
    var zonePointList: ArrayList<ZonePoint> = arrayListOf()

    /**
     * 模式您参数配置
     */
    var systemArgs: Args = Args()

    /**
     * 采集数据数组
     */
    private val pressureValueAll = arrayListOf<Int>()

    /**
     * 充气值
     */
    var inflationValue = 50

    /**
     * 最大值
     */
    var abilityValueMax = 10

    /**
     * 捕获区间标记
     */
    var capture = false
    /**
     * The zone most recently reached in findZone; its pulseWidth feeds both pass thresholds.
     */
    var currentCapture: ZonePoint = ZonePoint()
    /**
     * Call this before initZone and before each new session, because zones, codes and the sample
     * history otherwise carry over.
     */
    fun initConfig(config: Args) {
        sum =0
        mWarmUpTime = 0
        stringBufferLine = StringBuilder()
        currentCapture = ZonePoint()
        capture = false
        zonePointList.clear()
        pressureValueAll.clear()
        systemArgs = config
        println("systemArgs---$config")
    }

    /**
     * 找寻区间点
     */
    fun findZone(
        value: Int,
        currentScreen: Int,
        inflationValue: Int,
        abilityValueMax: Int,
    ): Boolean {
        pressureValueAll.add(value)
        val size = pressureValueAll.size
        // Stored here so that isAttainment and isAttainmentFastRVC use the latest values.
        FatigueMonitorSystem.inflationValue = inflationValue
        FatigueMonitorSystem.abilityValueMax = abilityValueMax
        //利用时间点换算查询
        val position =
            "%02d:%02d".format(pressureValueAll.size * 100 / 1000 / 60,
                (pressureValueAll.size * 100 / 1000) % 60)
        zonePointList.forEach {
            // Samples past currentScreen, at 100 ms each, must equal the start in milliseconds
            // exactly; e.g. timeStart 3.5 s matches when size - currentScreen is 35. A start that
            // is not on a 0.1 s step never matches.
            if (  ((size-currentScreen)*100)  == (it.timeStart * 1000).toInt()) {

                println("到达指定区间[" + it.timeStart + "秒--" +
                        it.timeEnd + "秒]目前所处位置 " + position + " 需要捕获的区间点["
                        + (size - currentScreen)
                        + "---" + ((size - currentScreen) + (it.zoneDuration) * 10) + "]")
                println("当前区间的幅值" + it.zoneDuration)
                // If several zones start on the same sample, the last one in the list wins.
                currentCapture = it
                capture = true
            }
            if (  ((size-currentScreen)*100)  == (it.timeEnd * 1000).toInt()) {
                println("到达区间结束[" + it.timeEnd + "秒]")
            }
        }
        if (capture) {
            //是否捕获到区间点数据
            val captureRange =
                captureRange(currentCapture, this@FatigueMonitorSystem.pressureValueAll, currentScreen)
            // Fatigue is reported once failures in a row reach kegelTiredMax; with the default of
            // 20, the 20th consecutive failure returns true.
            return captureRange >= systemArgs.kegelTiredMax
        }
        return false
    }
    /**
     * type==3  RVC
     * 捕获值
     * 获取区间点
     */
    fun captureRange(
        zonePoint: ZonePoint,
        pressureValueAll: ArrayList<Int>,
        currentScreen: Int
    ):Int {
        // Evaluates only on the sample where the count past currentScreen equals the zone end in
        // 100 ms steps; every other call returns the current sum unchanged.
        if (pressureValueAll.size - currentScreen == (zonePoint.timeEnd * 10).toInt()) {
            if (pressureValueAll.size > zonePoint.timeEnd * 10) {
                // Indices count from the first recorded sample and the range is inclusive; e.g.
                // timeStart 2.0 and timeEnd 4.0 take samples 20 through 40, which is 21 values.
                val list = pressureValueAll.slice(
                    IntRange(
                        (zonePoint.timeStart * 10).toInt(),
                        (zonePoint.timeEnd * 10).toInt()
                    )
                )
                println("捕获该区间的压力值 个数:" + list.size + " " + list)
                // The average is only logged here; the pass test below depends on zoneType: type 0
                // compares the average, and any other type compares the peak.
                val average = averageValue(list as ArrayList<Int>)
                println("捕获该区间的压力值均值:$average")
                //判断是哪种类型
                if (zonePoint.zoneType == 0) {
                   //绿色线
                    if (isAttainment(list)) {
                        // A pass clears the streak, so only failures in a row count toward
                        // kegelTiredMax.
                        sum =0
                    } else {
                        sum++
                    }
                } else {
                    if (isAttainmentFastRVC(list)) {
                        sum =0
                    } else {
                        sum++
                    }
                }
                println("不达标个数----$sum")
            }
            return sum
        }
        return sum
    }

    /**
     * 是否达标
     */
    fun isAttainment(pressureValueAll: ArrayList<Int>): Boolean {
        //公式 (最大值-充气值)*比例+充气值
        //最大值  绿色当前最大峰值
        val kegelTiredMax =
            ((inflationValue + abilityValueMax * currentCapture.pulseWidth * 0.01 - inflationValue) * systemArgs.slowRVC) + inflationValue
        // The threshold reduces to inflationValue + abilityValueMax * pulseWidth * 0.01 * slowRVC;
        // e.g. 50, 10, pulseWidth 100 and slowRVC 0.6 give 56, so an average of 55.9 fails.
        val averageValue = averageValue(pressureValueAll)
        println("当前区间的幅值标准百分比值--->${kegelTiredMax} 达标查考值$kegelTiredMax 当前平均值 ${averageValue}是否达标 ${averageValue >= kegelTiredMax.toDouble()}")
        return averageValue >= kegelTiredMax.toDouble()
    }

    /**
     * 是否达标
     * 快缩快放
     */
    private fun isAttainmentFastRVC(pressureValueAll: ArrayList<Int>): Boolean {
        //公式 充气值+ (最大值-充气值)*比例
        val relaxMax = inflationValue + abilityValueMax * currentCapture.pulseWidth * 0.01
        //最小值  为红色最低点
        val fastRVC = ((relaxMax - inflationValue) * systemArgs.fastRVC) + inflationValue
        // The threshold lies fastRVC of the way from inflationValue to relaxMax; e.g. 50 and 10
        // with pulseWidth 100 give relaxMax 60 and threshold 58. An empty slice counts as a peak
        // of 0.
        val max = pressureValueAll.maxOrNull() ?: 0
        println("当前区间的幅值检测快缩快放--->${relaxMax} 达标查考值$fastRVC 最高值 ${max}是否达标 ${max >= fastRVC.toDouble()}")
        return max >= fastRVC
    }

    /**
     * 平均值
     */
    fun averageValue(pressureValueAll: ArrayList<Int>): Float {
        var sum = 0f
        for (i in 0 until pressureValueAll.size) {
            sum += pressureValueAll[i].toFloat()
        }
        println("捕获该区间的压力值和值 $sum ")
        // An empty list gives 0f / 0, which is NaN, and a NaN average fails the >= test in
        // isAttainment.
        return sum / pressureValueAll.size
    }

    /**
     * findZone uses kegelTiredMax as a count of consecutive failed zones; fastRVC and slowRVC are
     * fractions of the zone's peak height above inflationValue.
     */
    data class Args(
        //是否开启这种模式 默认开启
        val enabled: Boolean = true,
        //快缩目标比例
        var fastRVC: Float = 0.8f,
        //慢缩目标比例
        var slowRVC: Float = 0.6f,
        //最大耐力时间
        val etsTiredMax: Int = 10,
        //凯格尔最大耐力时间
        var kegelTiredMax: Int = 20,
        //午休时间
        var sleepTimeS: Int = 120,
        )
    /**
     * 初始化区间数据
     * @param subListTraining 所有点数据
     * @param loopNum  循环次数  1 不循环  2 2次
     * 思路:按照第一轮的数据进行拟合线条状态+区间数据
     *@param warmUpTime 预热
     */
    fun initZone(subListTraining: List<LinePoint>, loopNum: Int = 1, warmUpTime: Int) {
        /**
         * configZone subtracts mWarmUpTime from every zone time.
         */
        mWarmUpTime = warmUpTime
        val datePointList = arrayListOf<LinePoint>()
        datePointList.clear()
        if (subListTraining.isEmpty()) {
            return
        }
        //第一轮的数据
        datePointList.addAll(subListTraining)
        /**
         * Each extra loop appends a copy of the plan shifted by the current last end minus
         * warmUpTime; e.g. a last end of 60 s with warmUpTime 10 moves a point at 5–8 s to 55–58
         * s.
         */
        for (re in 1 until loopNum) {
            val lastTime: Float = datePointList[datePointList.lastIndex].endDatePoint
            for (item in subListTraining) {
                val linePoint = LinePoint()
                linePoint.beginDatePoint = item.beginDatePoint + lastTime -warmUpTime
                linePoint.endDatePoint = item.endDatePoint + lastTime -warmUpTime
                linePoint.pulseWidth = item.pulseWidth
                datePointList.add(linePoint)
            }
        }
        /**
         * The first code is always 0, and each later code records a rise, hold or drop of
         * pulseWidth against the previous point; e.g. widths 10, 20, 20, 10 give "0102".
         */
        if (datePointList.size == 1) {
            stringBufferLine.append(horizontalLine)
        } else {
            for (index in datePointList.indices) {
                if (index == 0) {
                    stringBufferLine.append(horizontalLine)
                } else {
                    val pulseWidthChange = datePointList[index].pulseWidth - datePointList[index - 1].pulseWidth
                    when {
                        pulseWidthChange > 0 -> {
                            //当前的峰值大于上一个峰值 上升
                            stringBufferLine.append(upwardLine)
                        }
                        pulseWidthChange == 0 -> {
                            //当前峰值等于上一个峰值
                            stringBufferLine.append(horizontalLine)
                        }
                        else -> {
                            //当前峰值小于上一个峰值
                            stringBufferLine.append(dropLine)
                        }
                    }
                }
            }
        }
        //处理为区间点
        configZone(datePointList)
        println("线条的状态:---$stringBufferLine 线条个数=${stringBufferLine.length} 传入的个数=${datePointList.size}  ")
    }

    /**
     * 配置区间
     */
    private fun configZone(datePointList: List<LinePoint>) {
        // With one code per point, a match at index i keeps i plus the pattern length inside
        // datePointList. "102" gives a type 0 zone over point i+1; in "0102" it is found at 1 and
        // covers point 2.
        val strTemp = stringBufferLine.toString()
        val sign001 = findAllIndex(strTemp, 0, "102")
        sign001.forEach {
            if (it != -1 && datePointList.size > it) {
                val left = (datePointList[it + 1].beginDatePoint -mWarmUpTime)
                val right = (datePointList[it + 1].endDatePoint -mWarmUpTime)
                val zonePoint = ZonePoint()
                zonePoint.timeStart = left
                zonePoint.timeEnd = right
                zonePoint.zoneDuration = right - left
                zonePoint.pulseWidth = datePointList[it].pulseWidth
                zonePoint.zoneType = 0
                zonePointList.add(zonePoint)
                LogUtil.i("第" + it + "条线存在缩放并保持 区间数据 ${Gson().toJson(zonePoint)}")
            }
        }
        val strTemp1 = stringBufferLine.toString()
        // "012" gives a type 2 zone that runs from the end of point i to 0.9 s past the end of
        // point i+2.
        val sign002 = findAllIndex(strTemp1, 0, "012")
        sign002.forEach {
            if (it != -1 && datePointList.size > it) {
                val left = datePointList[it].endDatePoint -mWarmUpTime
                val right = datePointList[it + 2].endDatePoint + 0.9f -mWarmUpTime
                val zonePoint = ZonePoint()
                zonePoint.timeStart = left
                zonePoint.timeEnd = right
                zonePoint.zoneDuration = right - left
                zonePoint.pulseWidth = datePointList[it].pulseWidth
                zonePoint.zoneType = 2
                zonePointList.add(zonePoint)

                LogUtil.i("第" + it + "条线存在快缩快放 区间数据 ${Gson().toJson(zonePoint)}")
            }
        }
        val strTemp2 = stringBufferLine.toString()
        // "1212" gives a type 3 zone from the start of point i to the end of point i+3; matches
        // can overlap, so one point can fall in several zones.
        val sign003 = findAllIndex(strTemp2, 0, "1212")
        sign003.forEach {
            if (it != -1 && datePointList.size > it) {
                val left = datePointList[it].beginDatePoint -mWarmUpTime
                val right = datePointList[it + 3].endDatePoint -mWarmUpTime
                val zonePoint = ZonePoint()
                zonePoint.timeStart = left
                zonePoint.timeEnd = right
                zonePoint.zoneDuration = right - left
                zonePoint.pulseWidth = datePointList[it].pulseWidth
                zonePoint.zoneType = 3
                zonePointList.add(zonePoint)
                LogUtil.i("第" + it + "条线存在连续快缩快放 区间数据 ${Gson().toJson(zonePoint)}")
            }
        }
        zonePointList.forEach {
            LogUtil.i("空间值 ${Gson().toJson(it)}")
        }
    }

    /**
     *获取所有的索引值
     */
    private fun findAllIndex(string: String, index: Int, findStr: String): List<Int> {
        // Recursion continues from the next occurrence after each match, so overlapping matches
        // are included; e.g. "1212" in "121212" gives [0, 2]. With no match the result is [-1],
        // which is why callers skip -1.
        val list = mutableListOf<Int>()
        if (index != -1) {
            val inde = string.indexOf(findStr, index)
            list.add(inde)
            list.addAll(
                findAllIndex(
                    string,
                    string.indexOf(findStr, inde + 1),
                    findStr
                )
            )
        }
        return list
    }

}
