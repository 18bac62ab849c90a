/*
 * Fills a weight analysis card from WeightAnalysisCardData: four scale labels, one highlighted
 * title/point pair out of three, and a fixed footer note. bind is the only entry point. Each call
 * hides all three title/point pairs before showing at most one, so a later bind never leaves an
 * earlier highlight visible. It also rebuilds the footer text every time.
 */
package com.daltalix.fhrinstruments.homehealth.monitor.view.weight

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltalix.common.utils.log.TimLog
import com.daltalix.fhrinstruments.databinding.ViewWeightDetailAnalysisCardBinding
import com.daltalix.fhrinstruments.homehealth.monitor.data.weight.WeightAnalysisCardData

class WeightAnalysisCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout during construction.
     */
    private val binding = ViewWeightDetailAnalysisCardBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * 绑定数据
     * @param data 包含标签和选中索引（0-2）
     */
    fun bind(data: WeightAnalysisCardData) {
        with(binding) {
            // 更新标签文本
            val labels = data.labels
            TimLog.i("sugar label $labels")
            // With fewer than four labels the label views keep whatever text they had before, and
            // labels past the fourth are ignored.
            if (labels.size >= 4) {
                // Only the first label is normalised, and only for the exact string "0.0":
                // ["0.0","18.5","24","28"] shows 0, 18.5, 24, 28.
                label1.text = if(labels[0] =="0.0") "0" else labels[0]
                label2.text = labels[1]
                label3.text = labels[2]
                label4.text = labels[3]
            }
            // 重置所有标题和点（通过 visibility 控制）
            val titles = listOf(title1, title2, title3)
            val points = listOf(point1, point2, point3)

            // 全部设为不可见
            titles.forEach { it.visibility = INVISIBLE }
            points.forEach {
                it.visibility = INVISIBLE
            }

            // 根据 resultIndex 显示对应项
            val index = data.resultIndex
            // An index outside 0..2, such as -1 or 3, leaves all three pairs hidden.
            if (index in 0..2) {
                titles[index].visibility = VISIBLE
                points[index].visibility = VISIBLE
            }
            setDescription()
        }

    }

    /**
     * Builds a red asterisk followed by a grey disclaimer. With append, each span covers exactly
     * its own appended text, so the red stops at the asterisk.
     */
    private fun setDescription() {
        val textView: TextView = binding.description
        val builder = SpannableStringBuilder()

        // 添加红色 "*"
        builder.append("*", ForegroundColorSpan(Color.RED), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // 添加灰色文本（#666666）
        builder.append(
            "评估基于《妊娠期妇女体重增长推荐值标准》，结果仅供参考，不能作为诊断或治疗的依据",
            ForegroundColorSpan(Color.parseColor("#666666")),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        textView.text = SpannedString(builder)
        // The text size is set to 11sp on every call, overriding whatever size the layout gives.
        binding.description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
    }

}
