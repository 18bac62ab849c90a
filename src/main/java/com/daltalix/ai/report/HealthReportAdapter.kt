/*
 * Renders the flattened report list as a multi-type RecyclerView. The init block registers one
 * layout per view-type code, the library picks a layout from each item's type code, and convert
 * dispatches on the item kind to a bind method. Overall rows show the risk label and summary.
 * Detail rows show a title derived from DetailType plus summary, analysis and advice. The
 * comprehensive row builds one numbered TextView per guidance line each time it is bound.
 */
package com.daltalix.ai.report

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.ai.R
import com.daltalix.ai.report.detail.DetailType
import com.daltalix.ai.report.detail.HealthReportItem

class HealthReportAdapter : BaseMultiItemQuickAdapter<HealthReportItem, BaseViewHolder>() {

    init {
        // These codes must match the type codes the HealthReportItem kinds report, otherwise a row
        // would be inflated with another kind's layout.
        addItemType(
            1,
            R.layout.item_ai_health_report_overall
        )
        addItemType(
            2,
            R.layout.item_ai_health_report_detail
        )
        addItemType(
            3,
            R.layout.item_ai_health_report_comprehensive
        )
    }

    override fun convert(holder: BaseViewHolder, item: HealthReportItem) {
        when (item) {
            is HealthReportItem.Overall -> bindOverall(holder, item)
            is HealthReportItem.Detail -> bindDetail(holder, item)
            is HealthReportItem.Comprehensive -> bindComprehensive(holder, item)
        }
    }

    private fun bindOverall(
        holder: BaseViewHolder,
        item: HealthReportItem.Overall
    ) {
        // An unknown or missing riskLevel makes fromName return null, which is then passed as the
        // text; only displayText is used here, not the enum's icon or colour.
        holder.setText(
            R.id.overallRiskLevelTv,
            AiHealthReportRiskLevel.fromName(item.data.riskLevel)?.displayText
        )
        holder.setText(R.id.overallSummaryTv, item.data.summary)
    }

    private fun bindDetail(
        holder: BaseViewHolder,
        item: HealthReportItem.Detail
    ) {
        val title = getDetailTitle(item.type)

        holder.setText(R.id.aiHealthReportDetailTitleTv, title)
        holder.setText(
            R.id.aiHealthReportDetailSummaryTv,
            item.data.summary
        )

        holder.setText(
            R.id.detailAnalysisContentTv,
            item.data.analysis
        )

        holder.setText(
            R.id.detailSuggestionContentTv,
            item.data.advice
        )
    }

    private fun bindComprehensive(
        holder: BaseViewHolder,
        item: HealthReportItem.Comprehensive
    ) {

        val container: LinearLayout =
            holder.getView(R.id.detailComprehensiveContentLl)

        // Rows are recycled, so views added by an earlier bind must be cleared first or guidance
        // lines would pile up.
        container.removeAllViews()

        item.guidance.forEachIndexed { index, text ->

            val tv = TextView(container.context)
            // Numbering is one-based: guidance ["Rest", "Walk"] becomes "1、 Rest" and "2、 Walk".
            tv.text = "${index + 1}、 $text"
            tv.setTextColor(Color.parseColor("#666666"))
            tv.textSize = 16f

            container.addView(tv)
        }
    }

    /**
     * The when is an expression over an enum, so it must be exhaustive; adding a DetailType
     * constant will not compile until it gets a title here.
     */
    private fun getDetailTitle(type: DetailType): String {
        return when (type) {
            DetailType.FETAL_HEART -> "胎心管理"
            DetailType.BLOOD_PRESSURE -> "血压管理"
            DetailType.BLOOD_SUGAR -> "血糖管理"
            DetailType.WEIGHT_MANAGEMENT -> "体重管理"
            DetailType.BLOOD_OXYGEN -> "血氧管理"
            DetailType.DIET_EXERCISE -> "饮食运动管理"
            DetailType.FETAL_MOVEMENT -> "数胎动"
            DetailType.NEONATAL_JAUNDICE -> "新生儿黄疸"
        }
    }
}
