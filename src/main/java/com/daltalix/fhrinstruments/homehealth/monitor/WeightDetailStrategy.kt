/*
 * Drives the weight monitor's detail screen. loadData asks the view model for the weight home-page
 * data, and for hospital sync data when the mode requires it. createCards later turns the
 * WeightHome result into an ordered list of card views. The value card and the guide card are
 * always added. The analysis card depends on needShowStatus, and the chat card depends on the mode
 * flag and on a record time within the last seven days. Chat clicks pass through the
 * onChatCardAction hook before the scope is dispatched.
 */
package com.daltalix.fhrinstruments.homehealth.monitor

import android.content.Context
import android.view.View
import android.widget.TextView

import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.log.TimLog
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.homehealth.bean.WeightHome
import com.daltalix.fhrinstruments.homehealth.monitor.data.MonitorDetailGuideCardData
import com.daltalix.fhrinstruments.homehealth.monitor.data.weight.WeightAnalysisCardData
import com.daltalix.fhrinstruments.homehealth.monitor.data.weight.WeightValueCardData
import com.daltalix.fhrinstruments.homehealth.monitor.view.MonitorDetailChatCardView
import com.daltalix.fhrinstruments.homehealth.monitor.view.MonitorDetailGuideCardView
import com.daltalix.fhrinstruments.homehealth.monitor.view.weight.WeightAnalysisCardView
import com.daltalix.fhrinstruments.homehealth.monitor.view.weight.WeightValueCardView
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WeightDetailStrategy(
    private val mode: MonitorMode.Weight,
    private val viewModel: HomeHealthViewModel
) : MonitorDetailStrategy {

    /**
     * Hook that receives a fresh ChatActionScope and the question text just before dispatch; while
     * it is null, the scope is dispatched without being configured.
     */
    override var onChatCardAction: (ChatActionScope.(String) -> Unit)? = null

    override fun updateTitle(textView: TextView) {
        textView.text = "体重详情"
    }

    override fun loadData() {
        viewModel.getWeightHomePageData(SugarHomePageData().apply {
            businessId = 4
            monitorId = mode.monitorId
        })
        if (mode.needCheckHospitalIntegration) {
            // When there is no pregnancy info, the request is still sent, using an empty id.
            val pregnancyId = AccountHelper.pregnancyInfo?.id ?: ""
            viewModel.getHospitalPregnantDataSyncBo(pregnancyId)
        }
    }

    /**
     * The caller must pass a WeightHome, since any other type fails at the cast below; the list
     * order is the display order.
     */
    override fun <T> createCards(context: Context, data: T): List<View> {
        val list = mutableListOf<View>()
        val d = data as WeightHome
        WeightValueCardView(context).apply {
            bind(convertToValueCardData(d))
            list.add(this)
        }
        if (needShowStatus(d)) {
            WeightAnalysisCardView(context).apply {
                bind(convertToAnalysisCardData(d))
                list.add(this)
            }
        }
        MonitorDetailGuideCardView(context).apply {
            // Uses recommendStr from the data and falls back to the built-in advice text when it
            // is null.
            bind(MonitorDetailGuideCardData("体重指导", d.recommendStr ?: "持续保持健康的生活方式更有利于体重的控制，体重控制应成为一种生活理念。"))
            list.add(this)
        }
        if (mode.needShowChartCard && isWithinLast7Days(d.recordTime)) {
            TimLog.i("need show chat card in weight")
            MonitorDetailChatCardView(context).apply {
                bind(generateQuestion(d.recordTime))
                onCheckClick = { question ->
                    when {
                        // A non-empty mdtGroupId sends the question to chat dispatch; a null or
                        // empty one sends it to AI dispatch.
                        !BaseApplication.mdtGroupId.isNullOrEmpty() -> handleChatClick(question)
                        else -> handleAiClick(question)
                    }
                }
                list.add(this)
            }
        }
        return list
    }

    override fun delete() {
        viewModel.delMonitorDataByMonitorId(mode.monitorId, true)
    }

    /**
     * Status is hidden for showStatus 1, 3 or 4, or for pregnancyTimes 3; for example, showStatus
     * 2 with pregnancyTimes 1 shows it.
     */
    private fun needShowStatus(data: WeightHome) = when {
        data.showStatus == 1 || data.showStatus == 3 || data.showStatus == 4 -> false
        data.pregnancyTimes == 3 -> false
        else -> true
    }

    private fun convertToValueCardData(data: WeightHome): WeightValueCardData {
        // A null or non-numeric recordTime is formatted as time 0; status text is blank when
        // needShowStatus is false, and a null color or increase becomes an empty string.
        return WeightValueCardData(
            Tools.getYearMonthHourMin(data.recordTime?.toLongOrNull() ?: 0L),
            if (needShowStatus(data)) (data.monitorResults ?: "") else "",
            data.color ?: "",
            data.weight.toString(),
            data.bmi.toString(),
            data.increasedWeight ?: ""
        )
    }

    private fun convertToAnalysisCardData(data: WeightHome): WeightAnalysisCardData {
        // Selects the band between the bounds: with xresult 50 and yresult 60, weight 45 gives 0,
        // 55 gives 1, and 60 gives 2 because both comparisons are strict.
        val resultIndex = when {
            data.weight < data.xresult -> 0
            data.weight < data.yresult -> 1
            else -> 2
        }
        return WeightAnalysisCardData(
            resultIndex = resultIndex,
            labels = listOf("MIN", data.xresult.toString(), data.yresult.toString(), "MAX")
        )
    }

    fun isWithinLast7Days(timestamp: String?): Boolean {
        // A null or non-numeric timestamp counts as outside the window.
        val timestampLong = timestamp?.toLongOrNull() ?: return false
        val now = System.currentTimeMillis()
        // Seven days is 604,800,000 ms, which still fits in Int; the range is inclusive, so future
        // timestamps return false.
        val sevenDaysAgo = now - (7 * 24 * 60 * 60 * 1000) // 7天前的时间戳
        return timestampLong in sevenDaysAgo..now
    }

    fun generateQuestion(timestamp: String?): String {
        // An unparsable timestamp produces an empty question.
        val timestampLong = timestamp?.toLongOrNull() ?: return ""
        val format = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
        // The date is rendered in the device's default time zone.
        val dateString = format.format(Date(timestampLong))
        return "分析我${dateString}的体重"
    }

    private fun handleAiClick(question: String) {
        val scope = ChatActionScope()
        // The hook runs before dispatch so that it can fill in the scope.
        onChatCardAction?.invoke(scope, question)
        scope.dispatchAi()
    }

    private fun handleChatClick(question: String) {
        val scope = ChatActionScope()
        onChatCardAction?.invoke(scope, question)
        scope.dispatchChat()
    }
}
