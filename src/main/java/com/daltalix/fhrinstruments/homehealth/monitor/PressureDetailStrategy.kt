/*
 * Builds the blood-pressure detail screen for one monitor record. loadData asks
 * HomeHealthViewModel for the record by the mode's monitorId, and createCards later turns the
 * returned JaundiceHomePage into a stack of views, each filled by a private converter or helper.
 * The optional chat card sends its click through a new ChatActionScope: first to onChatCardAction,
 * then to chat or AI dispatch depending on BaseApplication.mdtGroupId.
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
import com.daltalix.fhrinstruments.homehealth.monitor.data.pressure.PressureAnalysisCardData
import com.daltalix.fhrinstruments.homehealth.monitor.data.pressure.PressureValueCardData
import com.daltalix.fhrinstruments.homehealth.monitor.view.MonitorDetailChatCardView
import com.daltalix.fhrinstruments.homehealth.monitor.view.MonitorDetailGuideCardView
import com.daltalix.fhrinstruments.homehealth.monitor.view.pressure.PressureAnalysisCardView
import com.daltalix.fhrinstruments.homehealth.monitor.view.pressure.PressureValueCardView
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PressureDetailStrategy(
    private val mode: MonitorMode.Pressure,
    private val viewModel: HomeHealthViewModel,
) : MonitorDetailStrategy {

    /**
     * Set by the host. When it is null, a chat-card click still dispatches; the host just does not
     * see the question first.
     */
    override var onChatCardAction: (ChatActionScope.(String) -> Unit)? = null

    override fun updateTitle(textView: TextView) {
        textView.text = "血压详情"
    }

    /**
     * The pressure request reuses the SugarHomePageData type with businessId 2 and, unlike the
     * sugar strategy, sends no sugarId. The hospital sync lookup sends an empty id when no
     * pregnancy info is available.
     */
    override fun loadData() {
        viewModel.getPressureHomePageData(SugarHomePageData().apply {
            businessId = 2
            monitorId = mode.monitorId
        })
        //医院数据同步的判断
        if (mode.needCheckHospitalIntegration){
            viewModel.getHospitalPregnantDataSyncBo(
                AccountHelper.pregnancyInfo?.id?: ""
            )
        }
    }

    /**
     * Cards come back in display order: value, range analysis, guidance, then the chat card. The
     * chat card is added only when the mode allows it and the record time is within the last seven
     * days. data must be a JaundiceHomePage, or the cast throws ClassCastException.
     */
    override fun <T> createCards(
        context: Context,
        data: T
    ): List<View> {
        val cards = mutableListOf<View>()
        val pressure = data as JaundiceHomePage

        pressure.let { data ->
            cards.add(PressureValueCardView(context).apply {
                bind(convertToValueCardData(data))
            })

            cards.add(PressureAnalysisCardView(context).apply {
                bind(convertToAnalysisCardData(data))
            })

            cards.add(MonitorDetailGuideCardView(context).apply {
                bind(MonitorDetailGuideCardData(
                    title = "血压指导",
                    content = data.description ?: ""
                ))
            })

            if (mode.needShowChartCard && isWithinLast7Days(data.monitorDate)) {
                cards.add(MonitorDetailChatCardView(context).apply {
                    bind(generateQuestion(data.monitorDate))
                    // A null or empty mdtGroupId sends the question to the AI path instead of the
                    // group chat path.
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

    override fun delete() {
        viewModel.delMonitorDataByMonitorId(mode.monitorId, true)
    }


    /**
     * A missing or non-numeric monitorDate becomes 0 before formatting, and a null status or color
     * becomes an empty string.
     */
    private fun convertToValueCardData(data: JaundiceHomePage) = PressureValueCardData(
        systolic = data.highBloodPressure.toString(),
        diastolic = data.lowBloodPressure.toString(),
        pulse = data.heartRate.toString(),
        time = Tools.getYearMonthHourMin(data.monitorDate?.toLongOrNull() ?: 0),
        status = data.monitorResults ?: "",
        statusColor = data.color ?: "",
    )

    /**
     * Makes n+1 labels for n ranges: each range's lower bound, in ascending systolic order, plus
     * the upper bound of the last range. For mins 90/60 and 140/90 and a top max of 180/110, the
     * labels are 90/60, 140/90, 180/110, and a record matching the second range gets index 1. A
     * null or empty list gives -1 with no labels; an unmatched id gives -1.
     */
    private fun convertToAnalysisCardData(data: JaundiceHomePage): PressureAnalysisCardData {
        val pressureList = data.pressureScopes
            ?: return PressureAnalysisCardData(-1, emptyList())

        if (pressureList.isEmpty()) {
            return PressureAnalysisCardData(-1, emptyList())
        }

        // 按高压升序排序
        val sortedList = pressureList.sortedBy { it.highBloodPressureMin }

        // 构建展示的范围
        val displayRanges = mutableListOf<String>().apply {
            // 每个区间的最小值
            sortedList.forEach { add("${it.highBloodPressureMin}/${it.lowBloodPressureMin}") }

            // 最后一个区间的最大值
            add("${sortedList.last().highBloodPressureMax}/${sortedList.last().lowBloodPressureMax}")
        }

        // 计算选中区间索引（基于排序后的位置）
        val selectedIndex = sortedList.indexOfFirst {
            it.monitorResultsId == data.monitorResultsId
        }

        return PressureAnalysisCardData(
            resultIndex = selectedIndex,
            labels = displayRanges
        )
    }

    // 判断时间是否在最近7天内
    fun isWithinLast7Days(timestamp: String?): Boolean {
        // 安全转换时间戳
        val timeMillis = timestamp?.toLongOrNull() ?: return false

        val currentTime = System.currentTimeMillis() // 当前时间戳（毫秒）
        // The window is 604,800,000 ms and both ends are inclusive, so a timestamp later than now
        // returns false.
        val sevenDaysAgo = currentTime - 7 * 24 * 60 * 60 * 1000L // 7天前时间戳（毫秒）

        return timeMillis in sevenDaysAgo..currentTime
    }

    // 生成问题文本
    fun generateQuestion(timestamp: String?): String {
        // 安全转换时间戳
        val timeMillis = timestamp?.toLongOrNull() ?: return ""

        // The formatter uses the default time zone and writes a zero-padded year, month and day
        // with Chinese unit characters.
        val dateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
        val dateStr = dateFormat.format(Date(timeMillis))
        return "分析我${dateStr}的血压"
    }

    /**
     * The callback gets the scope and question before dispatchAi runs on that same scope, so its
     * effects on the scope come first.
     */
    private fun handleAiClick(question:String){
        ChatActionScope().apply {
            onChatCardAction?.invoke(this,question)
            dispatchAi()
        }
    }

    private fun handleChatClick(question: String){
        ChatActionScope().apply {
            onChatCardAction?.invoke(this,question)
            dispatchChat()
        }
    }
}
