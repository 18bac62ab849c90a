/*
 * Turns timed segments into chart samples, a one-character-per-segment shape code and a list of
 * timed PlayPoints actions, then passes all three to a ConfigChartDataCallBack. Both configure
 * methods share three steps: sample each segment at ten points per duration unit from a baseline
 * of 50, tag it 0, 1 or 2 as its value stays level, rises or drops against the previous segment,
 * then find the patterns 010, 020 and 012 in the code with findAllIndex and turn each match into
 * an action. The template method reads getList, the evaluation method a caller's LinePoint list.
 */
package com.daltalix.fhrinstruments.productive.utils

import com.google.gson.Gson
import com.daltalix.fhrinstruments.productive.entity.LeadLines
import com.daltalix.fhrinstruments.productive.entity.LinePoint
import com.daltalix.fhrinstruments.productive.entity.LineState
import com.daltalix.fhrinstruments.productive.entity.PlayPoints
import com.daltalix.fhrinstruments.productive.interfaces.ConfigChartDataCallBack
import com.daltalix.common.utils.LogUtil
import kotlin.math.abs

object DataConfigManage {
    /**
     * Returns a new list on every call. Only firstPoint, endpoint and value are read; the tag
     * comes from value differences, so the last entry's UPWARD_LINE state is not used and, with
     * the same value as the entry before, it is tagged 0.
     */
    private fun getList(): ArrayList<LeadLines> {
        return arrayListOf(
            LeadLines(0F, 5F, 0F, LineState.HORIZONTAL_LINE),
            LeadLines(5F, 5.5F, 50F, LineState.UPWARD_LINE),
            LeadLines(5.5F, 6F, 0F, LineState.DROP_LINE),
            LeadLines(6F, 11F, 0F, LineState.HORIZONTAL_LINE),
            LeadLines(11F, 11.5F, 35F, LineState.UPWARD_LINE),
            LeadLines(11.5F, 16.5F, 35F, LineState.HORIZONTAL_LINE),
            LeadLines(16.5F, 17F, 0F, LineState.DROP_LINE),
            LeadLines(17F, 20F, 0F, LineState.UPWARD_LINE))
    }

    /**
     * Codes appended per segment; the search patterns below are literals built from these values,
     * so changing one here alone stops those matches.
     */
    var horizontalLine = "0"
    var upwardLine = "1"
    var dropLine = "2"

    init {
        LogUtil.i("热身图:${getList().size}")
    }

    /**
     * 根据公式配置线条数据
     */
    fun configureTemplateChartData(callBack: ConfigChartDataCallBack) {
        val tag = StringBuffer()
        val actionList = ArrayList<PlayPoints>()
        val templateData = ArrayList<Float>()
        // Each segment adds duration*10 points. For getList: 50 points at 50, five rising by 10 to
        // 100, five falling back to 50, 50 at 50, five rising by 7 to 85, 50 at 85, five falling
        // to 50 and 30 at 50, 201 values with this first one.
        var currentPointValue = 50F
        templateData.add(currentPointValue)
        if (getList().isNotEmpty()) {
            // A single segment only shifts the baseline by its value, and its tag 0 can match no
            // pattern.
            if (getList().size == 1) {
                val duration = getList()[0].endpoint - getList()[0].firstPoint
                currentPointValue += getList()[0].value
                for (i in 0 until (duration * 10).toInt()) {
                    templateData.add(currentPointValue)
                }
                tag.append(horizontalLine)
            } else {
                for (index in getList().indices) {
                    val duration = getList()[index].endpoint - getList()[index].firstPoint
                    // With no predecessor, the first segment's value is an offset from the
                    // baseline and it is always tagged level.
                    if (index == 0) {//首条数据
                        currentPointValue += getList()[index].value
                        for (i in 0 until (duration * 10).toInt()) {
                            templateData.add(currentPointValue)
                        }
                        tag.append(horizontalLine)
                    } else if (index != getList().size) {
                        // The change is spread evenly over duration*10 steps, so the ramp ends on
                        // the new value only when that product is whole; toInt drops any
                        // fractional step.
                        var upDown = getList()[index].value - getList()[index - 1].value
                        if (upDown > 0) {//上升
                            val duration2 = duration * 10
                            for (i in 0 until duration2.toInt()) {
                                currentPointValue += (upDown / duration2)
                                templateData.add(currentPointValue)
                            }
                            tag.append(upwardLine)
                        } else if (upDown == 0F) { //平
                            for (i in 0 until (duration * 10).toInt()) {
                                templateData.add(currentPointValue)
                            }
                            tag.append(horizontalLine)
                        } else {//下降
                            val duration2 = duration * 10
                            for (i in 0 until duration2.toInt()) {
                                currentPointValue -= (abs(upDown) / duration2)
                                templateData.add(currentPointValue)
                            }
                            tag.append(dropLine)
                        }
                    }
                }
            }
        }
        // For getList the tag is 01201020. findAllIndex yields [-1] when nothing matches, hence
        // the checks. A match at i spans segments i to i+2, so it+2 stays in range. Here 010
        // matches at 3: ends 11 and 16.5 give timeIndex 10 and playDuration 5.
        findAllIndex(tag.toString(),0,"010").forEach {
            if (it != -1) {
                val beginDatePoint = getList()[it].endpoint
                val endDatePoint = getList()[it + 2].endpoint
                val actionSub = PlayPoints()
                actionSub.timeIndex = beginDatePoint.toInt() - 1
                actionSub.playType = 0
                actionSub.playDuration = (endDatePoint - beginDatePoint).toInt()
                actionList.add(actionSub)
                com.daltalix.common.utils.LogUtil.i("第${it}条线存在缩放并保持")
            }
        }
        // 020 matches at 5: ends 16.5 and 20 give timeIndex 16, with no offset of one here, and
        // playDuration 3 after truncation.
        findAllIndex(tag.toString(),0,"020").forEach {
            if (it != -1) {
                val beginDatePoint = getList()[it].endpoint
                val endDatePoint = getList()[it + 2].endpoint
               val actionSub = PlayPoints()
                actionSub.timeIndex = beginDatePoint.toInt()
                actionSub.playType = 1
                actionSub.playDuration = (endDatePoint - beginDatePoint).toInt()
                actionList.add(actionSub)
               com.daltalix.common.utils.LogUtil.i("第${it}条线存在放开并放松")
            }
        }
        // 012 matches at 0: ends 5 and 6 give timeIndex 4 and playDuration 1. Actions are grouped
        // by pattern, not sorted, so the list holds timeIndex 10, 16, 4.
        findAllIndex(tag.toString(),0,"012").forEach {
            if (it != -1) {
                val beginDatePoint = getList()[it].endpoint
                val endDatePoint = getList()[it + 2].endpoint
                val actionSub = PlayPoints()
                actionSub.timeIndex = beginDatePoint.toInt() - 1
                actionSub.playType = 2
                actionSub.playDuration = (endDatePoint - beginDatePoint).toInt()
                actionList.add(actionSub)
                com.daltalix.common.utils.LogUtil.i("第${it}条线存在快缩快放")
            }
        }
        actionList.forEach {
            LogUtil.i("AwesomeDownloader", "xxxxx" + Gson().toJson(it))
        }
        // The callback runs inside this call; the data list holds at least the baseline even for
        // an empty segment list, with an empty tag and no actions.
        callBack.callBack(templateData, tag.toString(), actionList)
    }

    /**
     * 生成线条图数据
     */
    fun configureChartEvaluationData(
        list: List<LinePoint>,
        callBack: ConfigChartDataCallBack
    ) {
        // Same sampling and tagging as the template method, driven by each LinePoint's pulseWidth
        // and its begin and end points.
        val datas = ArrayList<Float>()
        val tag = StringBuffer()
        val actionList = ArrayList<PlayPoints>()
        var currentPointValue = 50F
        datas.add(currentPointValue)
        if (list.isNotEmpty()) {
            if (list.size == 1) {
                val duration = list[0].endDatePoint - list[0].beginDatePoint
                currentPointValue += list[0].pulseWidth
                for (i in 0 until (duration * 10).toInt()) {
                    datas.add(currentPointValue)
                }
                tag.append(horizontalLine)
            } else {
                for (index in list.indices) {
                    val duration = list[index].endDatePoint - list[index].beginDatePoint
                    if (index == 0) {//首条数据
                        currentPointValue += list[index].pulseWidth
                        for (i in 0 until (duration * 10).toInt()) {
                            datas.add(currentPointValue)
                        }
                        com.daltalix.common.utils.LogUtil.i("线条的状态:平缓阶段")
                        tag.append(horizontalLine)
                    } else if (index != list.size) {
                        var upDown = list[index].pulseWidth - list[index - 1].pulseWidth
                        com.daltalix.common.utils.LogUtil.i("线条的状态:" + upDown)
                        if (upDown > 0) {//上升
                            val duration2 = duration * 10
                            for (i in 0 until duration2.toInt()) {
                                currentPointValue += (upDown / duration2)
                                datas.add(currentPointValue)
                            }
                            com.daltalix.common.utils.LogUtil.i("线条的状态:上升阶段")
                            tag.append(upwardLine)
                        } else if (upDown == 0) {
                            for (i in 0 until (duration * 10).toInt()) {
                                datas.add(currentPointValue)
                            }
                            com.daltalix.common.utils.LogUtil.i("线条的状态:平缓阶段")
                            tag.append(horizontalLine)
                        } else {//下降
                            val duration2 = duration * 10
                            for (i in 0 until duration2.toInt()) {
                                currentPointValue -= (abs(upDown) / duration2)
                                datas.add(currentPointValue)
                            }
                            com.daltalix.common.utils.LogUtil.i("线条的状态:下降阶段")
                            tag.append(dropLine)
                        }
                    }
                }
            }
        }
        // Unlike the template method, timeIndex here is the whole part of the first segment's end
        // with no offset for any pattern: segments ending at 5, 5.5 and 10 tagged 010 give
        // timeIndex 5 and playDuration 5.
        findAllIndex(tag.toString(),0,"010").forEach {
            if (it != -1) {
                val beginDatePoint = list[it].endDatePoint
                val endDatePoint = list[it + 2].endDatePoint
                val actionSub = PlayPoints()
                actionSub.timeIndex = beginDatePoint.toInt()
                actionSub.playType = 0
                actionSub.playDuration = (endDatePoint - beginDatePoint).toInt()
                actionList.add(actionSub)
                com.daltalix.common.utils.LogUtil.i("第${it}条线存在缩放并保持")
            }
        }
        findAllIndex(tag.toString(),0,"020").forEach {
            if (it != -1) {
                val beginDatePoint = list[it].endDatePoint
                val endDatePoint = list[it + 2].endDatePoint
               val actionSub = PlayPoints()
                actionSub.timeIndex = beginDatePoint.toInt()
                actionSub.playType = 1
                actionSub.playDuration = (endDatePoint - beginDatePoint).toInt()
                actionList.add(actionSub)
               com.daltalix.common.utils.LogUtil.i("第${it}条线存在放开并放松")
            }
        }
        findAllIndex(tag.toString(),0,"012").forEach {
            if (it != -1) {
                val beginDatePoint = list[it].endDatePoint
                val endDatePoint = list[it + 2].endDatePoint
                val actionSub = PlayPoints()
                actionSub.timeIndex = beginDatePoint.toInt()
                actionSub.playType = 2
                actionSub.playDuration = (endDatePoint - beginDatePoint).toInt()
                actionList.add(actionSub)
                com.daltalix.common.utils.LogUtil.i("第${it}条线存在快缩快放")
            }
        }
        callBack.callBack(datas, tag.toString(), actionList)
    }

    /**
     * Collects every start index of findStr, overlapping ones included, as each search resumes one
     * past the last match. Each recursive call gets the next match's position and finds it again,
     * so it is listed once: 01010 with 010 gives [0, 2]. With no match at all the result is [-1];
     * otherwise only real indices.
     */
    fun findAllIndex(string: String, index: Int, findStr: String?): List<Int> {
        val matchIdxList = mutableListOf<Int>()
        if (index != -1) {
            val currentIdx = string.indexOf(findStr!!, startIndex = index)
            matchIdxList.add(currentIdx)
            matchIdxList.addAll(
                findAllIndex(
                    string,
                    string.indexOf(findStr, startIndex = currentIdx + 1),
                    findStr
                )
            )
        }
        return matchIdxList
    }
}
