/*
 * Builds the jaundice detail screen for one monitor record. loadData asks the view model for the
 * record, and createCards turns a JaundiceHomePage into a value card, a range-analysis card, a
 * guide card and, under two conditions, a question card. When the question card is tapped, a fresh
 * ChatActionScope is handed to onChatCardAction so the host can register handlers. Then only the
 * AI handler or only the chat handler runs, depending on whether BaseApplication.mdtGroupId is
 * set.
 */
package com.daltalix.fhrinstruments.homehealth.monitor

import android.content.Context
import android.view.View
import android.widget.TextView
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.Tools
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHomePage
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.homehealth.monitor.data.MonitorDetailGuideCardData
import com.daltalix.fhrinstruments.homehealth.monitor.data.jaundice.JaundiceAnalysisCardData
import com.daltalix.fhrinstruments.homehealth.monitor.data.jaundice.JaundiceValueCardData
import com.daltalix.fhrinstruments.homehealth.monitor.view.MonitorDetailChatCardView
import com.daltalix.fhrinstruments.homehealth.monitor.view.MonitorDetailGuideCardView
import com.daltalix.fhrinstruments.homehealth.monitor.view.jaundice.JaundiceAnalysisCardView
import com.daltalix.fhrinstruments.homehealth.monitor.view.jaundice.JaundiceValueCardView
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 黄疸详情页策略实现
 */
class JaundiceDetailStrategy(
    private val mode: MonitorMode.Jaundice,
    private val viewModel: HomeHealthViewModel
) : MonitorDetailStrategy {

    /**
     * Receives a scope and the question text; the host registers handlers inside it with
     * onAi/onChat, and if this is null a tap runs nothing.
     */
    override var onChatCardAction: (ChatActionScope.(String) -> Unit)? = null

    override fun updateTitle(textView: TextView) {
        textView.text = "黄疸详情"
    }

    /**
     * Only sends the request; nothing is returned here, and the monitor id comes from the mode.
     */
    override fun loadData() {
        val data = SugarHomePageData().apply {
            businessId = 7
            monitorId = this@JaundiceDetailStrategy.mode.monitorId
        }
        viewModel.getJaundiceHomePage(data)
    }

    /**
     * The data must be a JaundiceHomePage; any other type makes the cast below throw
     * ClassCastException.
     */
    override fun <T> createCards(context: Context, data: T): List<View> {
        val cards = mutableListOf<View>()
        val jaundiceData = data as JaundiceHomePage

        // 1. 数据卡
        val valueCard = JaundiceValueCardView(context)
        valueCard.bind(convertToValueCardData(jaundiceData))
        cards.add(valueCard)

        // 2. 黄疸测量值分析卡片
        val analysisCard = JaundiceAnalysisCardView(context)
        analysisCard.bind(convertToAnalysisCardData(jaundiceData))
        cards.add(analysisCard)

        // 3. 黄疸指导 (使用通用指导卡片)
        val guideCard = MonitorDetailGuideCardView(context)
        guideCard.bind(MonitorDetailGuideCardData(
            title = "黄疸指导",
            content = jaundiceData.description ?: ""
        ))
        cards.add(guideCard)

        // 4. 提问卡片 (按两级条件控制显示)
        if (mode.needShowChartCard && isWithinLast7Days(jaundiceData.monitorDate)) {
            val chatCard = MonitorDetailChatCardView(context)
            chatCard.bind(generateQuestion(jaundiceData.monitorDate))
            // The string the card passes in is forwarded as the question; an empty or null group
            // id chooses the AI path.
            chatCard.onCheckClick = {
                if (BaseApplication.mdtGroupId.isNullOrEmpty()) {
                    handleAiClick(it)
                } else {
                    handleChatClick(it)
                }
            }
            cards.add(chatCard)
        }

        return cards
    }

    override fun delete() {
        viewModel.delMonitorDataByMonitorId(mode.monitorId, true)
    }

    /**
     * Null string fields become empty strings, so the card never receives null text.
     */
    private fun convertToValueCardData(data: JaundiceHomePage): JaundiceValueCardData {
        // A null or non-numeric monitorDate is formatted as timestamp 0.
        return JaundiceValueCardData(
            time = Tools.getYearMonthHourMin(data.monitorDate?.toLongOrNull() ?: 0L),
            status = data.monitorResults ?: "",
            statusColor = data.color ?: "",
            value = data.jaundice.toString(),
            unit = data.unit ?: "",
            position = data.position ?: ""
        )
    }

    /**
     * Example: scopes with min/max 0–5, 5–12 and 12–20 give labels "0","5","12","20", one more
     * label than scopes. If the record's result id matches the 5–12 scope, resultIndex is 1. A
     * null or empty list gives -1 and no labels.
     */
    private fun convertToAnalysisCardData(data: JaundiceHomePage): JaundiceAnalysisCardData {
        val jaundiceScopes = data.jaundiceScopes
        if (jaundiceScopes.isNullOrEmpty()) {
            return JaundiceAnalysisCardData(-1, emptyList())
        }

        // 按 jaundiceMin 从小到大排序
        val sortedScopes = jaundiceScopes.sortedBy { it.jaundiceMin }

        // 提取坐标
        val tickLabels = mutableListOf<String>()
        for (scope in sortedScopes) {
            tickLabels.add(scope.jaundiceMin.toString())
        }
        
        // 末尾加上最后一个区间的最大值
        tickLabels.add(sortedScopes.last().jaundiceMax.toString())

        // 动态记录当前结果的位置
        var dynamicCurrentIndex = -1 
        
        for (i in sortedScopes.indices) {
            // The first matching scope wins; with no match the index stays -1.
            if (sortedScopes[i].monitorResultsId == data.monitorResultsId) {
                dynamicCurrentIndex = i 
                break
            }
        }

        return JaundiceAnalysisCardData(
            resultIndex = dynamicCurrentIndex,
            labels = tickLabels
        )
    }

    /**
     * 检查测量日期是否在最近 7 天内
     *
     * @param timestamp 毫秒级时间戳字符串
     * @return true = 一周内, false = 一周外
     */
    fun isWithinLast7Days(timestamp: String?): Boolean {
        // A null or non-numeric string counts as outside the window.
        val ts = timestamp?.toLongOrNull() ?: return false
        val now = System.currentTimeMillis()
        // Seven days is 604,800,000 ms; both ends are inclusive, and a timestamp later than now
        // returns false.
        val sevenDaysAgo = now - 7L * 24 * 60 * 60 * 1000
        return ts in sevenDaysAgo..now
    }

    /**
     * 根据测量日期生成提问卡片问题
     * 格式: 分析我YYYY年MM月dd日的黄疸
     */
    fun generateQuestion(timestamp: String?): String {
        // Without a parseable timestamp the question is an empty string.
        val ts = timestamp?.toLongOrNull() ?: return ""
        // The day is formatted in the device's default time zone.
        val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
        val dateStr = sdf.format(Date(ts))
        return "分析我${dateStr}的黄疸"
    }

    /**
     * 处理 AI 提问按钮点击（非 MDT 会话）
     */
    private fun handleAiClick(question: String) {
        // A new scope per tap keeps handlers from earlier taps out of this one; the callback must
        // run first so dispatchAi has a handler to call.
        val scope = ChatActionScope()
        onChatCardAction?.invoke(scope, question)
        scope.dispatchAi()
    }

    /**
     * 处理发起会话按钮点击（MDT 会话）
     */
    private fun handleChatClick(question: String) {
        val scope = ChatActionScope()
        onChatCardAction?.invoke(scope, question)
        // Only the chat handler runs, even if the callback also registered an AI handler.
        scope.dispatchChat()
    }
}
