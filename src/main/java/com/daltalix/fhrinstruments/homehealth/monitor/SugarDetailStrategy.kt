/*
 * Builds the blood-sugar detail screen. loadData requests the record by the mode's monitorId and
 * sugarId, and createCards maps the returned JaundiceHomePage to value, range-analysis, guidance
 * and optional chat cards. The chat card's click goes through a new ChatActionScope:
 * onChatCardAction runs first, then dispatch to group chat or AI, chosen by
 * BaseApplication.mdtGroupId.
 */
package com.daltalix.fhrinstruments.homehealth.monitor

import android.content.Context
import android.view.View
import android.widget.TextView

import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.Tools
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHomePage
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.homehealth.monitor.data.MonitorDetailGuideCardData
import com.daltalix.fhrinstruments.homehealth.monitor.data.sugar.SugarAnalysisCardData
import com.daltalix.fhrinstruments.homehealth.monitor.data.sugar.SugarValueCardData
import com.daltalix.fhrinstruments.homehealth.monitor.view.MonitorDetailChatCardView
import com.daltalix.fhrinstruments.homehealth.monitor.view.MonitorDetailGuideCardView
import com.daltalix.fhrinstruments.homehealth.monitor.view.sugar.SugarAnalysisCardView
import com.daltalix.fhrinstruments.homehealth.monitor.view.sugar.SugarValueCardView
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SugarDetailStrategy(
    private val mode: MonitorMode.Sugar,
    private val viewModel: HomeHealthViewModel,
) : MonitorDetailStrategy {

    /**
     * Optional host hook. If it is absent, dispatch still happens.
     */
    override var onChatCardAction: (ChatActionScope.(String) -> Unit)? = null

    override fun updateTitle(textView: TextView) {
        textView.text = "血糖详情"
    }

    /**
     * businessId 5 marks this request apart from the pressure one, which sends 2. Both sugarId and
     * monitorId travel with it, and the same pair is used again by delete.
     */
    override fun loadData() {
        viewModel.getSugarHomePageData(SugarHomePageData().apply {
            businessId = 5
            monitorId = mode.monitorId
            sugarId = mode.sugarId
        })
        //医院数据同步的判断
        if (mode.needCheckHospitalIntegration){
            viewModel.getHospitalPregnantDataSyncBo(
                AccountHelper.pregnancyInfo?.id?: ""
            )
        }
    }

    /**
     * Fails with ClassCastException unless data is a JaundiceHomePage. The chat card appears only
     * when needShowChartCard is set and monitorDate parses to a time in the past seven days.
     */
    override fun <T> createCards(
        context: Context,
        data: T
    ): List<View> {
        val cards = mutableListOf<View>()
        val sugar = data as JaundiceHomePage

        sugar.let { data ->
            cards.add(SugarValueCardView(context).apply {
                bind(convertToValueCardData(data))
            })

            cards.add(SugarAnalysisCardView(context).apply {
                bind(convertToAnalysisCardData(data))
            })

            cards.add(MonitorDetailGuideCardView(context).apply {
                bind(MonitorDetailGuideCardData(
                    title = "血糖指导",
                    content = data.description ?: ""
                ))
            })

            if (mode.needShowChartCard && isWithinLast7Days(data.monitorDate)) {
                cards.add(MonitorDetailChatCardView(context).apply {
                    bind(generateQuestion(data.monitorDate))
                    // Any non-empty mdtGroupId selects the chat path; null or empty selects the AI
                    // path.
                    onCheckClick = { question ->
                        if (!BaseApplication.mdtGroupId.isNullOrEmpty()) {
                            handleChatClick(question)
                        } else {
                            handleAiClick(question)
                        }
                    }
                })
            }
        }
        return cards
    }



    /**
     * Deletes by both monitorId and sugarId, unlike the pressure strategy, which passes only
     * monitorId.
     */
    override fun delete() {
        viewModel.delMonitorDataByMonitorId(mode.monitorId, mode.sugarId, true)
    }

    /**
     * timing comes from typeRemark. A non-numeric or missing date is formatted as 0.
     */
    private fun convertToValueCardData(data: JaundiceHomePage) = SugarValueCardData(
        time = Tools.getYearMonthHourMin(data.monitorDate?.toLongOrNull() ?: 0),
        timing = data.typeRemark ?: "",
        status = data.monitorResults ?: "",
        statusColor = data.color ?: "",
        value = data.value.toString(),
    )

    /**
     * Labels are each range's minValue in ascending order plus the last range's maxValue, so n
     * ranges give n+1 labels. With mins 3.9 and 6.1 and a last max of 7.8, the labels are 3.9,
     * 6.1, 7.8. A record whose id matches the 6.1 range's resultId gets index 1. No list, an empty
     * list or no match gives -1.
     */
    private fun convertToAnalysisCardData(data: JaundiceHomePage): SugarAnalysisCardData {
        val sugarList = data.sugarScopes
            ?: return SugarAnalysisCardData(-1, emptyList())

        if (sugarList.isEmpty()) {
            return SugarAnalysisCardData(-1, emptyList())
        }

        // 按最小值升序排序
        val sortedList = sugarList.sortedBy { it.minValue }

        // 构建展示的范围
        val displayRanges = buildList {
            // 每个区间的最小值
            sortedList.forEach { add(it.minValue.toString()) }

            // 最后一个区间的最大值
            add(sortedList.last().maxValue.toString())
        }

        // 计算选中区间索引（基于排序后的位置）
        val selectedIndex = sortedList.indexOfFirst {
            it.resultId == data.monitorResultsId
        }

        return SugarAnalysisCardData(
            resultIndex = selectedIndex,
            labels = displayRanges
        )
    }


    // 判断时间是否在最近7天内
    fun isWithinLast7Days(timestamp: String?): Boolean {
        // 安全转换时间戳
        val timeMillis = timestamp?.toLongOrNull() ?: return false

        val currentTime = System.currentTimeMillis() // 当前时间戳（毫秒）
        // The seven-day span is 604,800,000 ms. The check is inclusive, and a future or
        // non-numeric timestamp returns false.
        val sevenDaysAgo = currentTime - 7 * 24 * 60 * 60 * 1000L // 7天前时间戳（毫秒）

        return timeMillis in sevenDaysAgo..currentTime
    }

    // 生成问题文本
    fun generateQuestion(timestamp: String?): String {
        // 安全转换时间戳
        val timeMillis = timestamp?.toLongOrNull() ?: return ""

        // A new formatter on each call keeps the shared-state issues of SimpleDateFormat out. A
        // null or non-numeric timestamp yields an empty question.
        val dateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
        val dateStr = dateFormat.format(Date(timeMillis))
        return "分析我${dateStr}的血糖"
    }

    /**
     * onChatCardAction sees the question on this scope before dispatchAi is invoked on it.
     */
    private fun handleAiClick(question:String){
        ChatActionScope().apply {
            onChatCardAction?.invoke(this,question)
            dispatchAi()
        }
    }

    /**
     * Same order as the AI path, but it ends in dispatchChat.
     */
    private fun handleChatClick(question: String){
        ChatActionScope().apply {
            onChatCardAction?.invoke(this,question)
            dispatchChat()
        }
    }

}
