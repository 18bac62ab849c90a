/*
 * Renders a jaundice analysis card. bind fills five scale labels, marks at most one of four result
 * bands, and then rebuilds a fixed disclaimer. Visibility is reset on every bind, so rebinding
 * with a new result hides the old marker. The disclaimer ignores the data: it is a red asterisk
 * followed by gray body text at 11sp, built with spans.
 */
package com.daltalix.fhrinstruments.homehealth.monitor.view.jaundice

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltalix.common.utils.log.TimLog
import com.daltalix.fhrinstruments.databinding.ViewJaundiceDetailAnalysisCardBinding
import com.daltalix.fhrinstruments.homehealth.monitor.data.jaundice.JaundiceAnalysisCardData

class JaundiceAnalysisCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewJaundiceDetailAnalysisCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(data: JaundiceAnalysisCardData) {
        // 设置指数值（5个值）
        val labels = data.labels
        TimLog.i("jaundice label $labels")
        if (labels.size >= 5) {
            // Labels are applied only when at least five are present; otherwise the earlier text
            // stays, and labels beyond the fifth are ignored. The first label shows "0" in place
            // of "0.0", so ["0.0", ...] starts the scale at 0.
            binding.label1.text = if (labels[0] == "0.0") "0" else labels[0]
            binding.label2.text = labels[1]
            binding.label3.text = labels[2]
            binding.label4.text = labels[3]
            binding.label5.text = labels[4]
        }
        // Position i in both lists is the same band, so one resultIndex shows a title and its
        // point together.
        val okViews = listOf<TextView>(binding.title1, binding.title2, binding.title3, binding.title4)
        val pointViews = listOf<ImageView>(binding.point1, binding.point2, binding.point3, binding.point4)
        // 全部先设为 INVISIBLE
        okViews.forEach { it.visibility = View.INVISIBLE }
        pointViews.forEach { it.visibility = View.INVISIBLE }

        // resultIndex 对应第几个，显示对应两个
        val resultIndex = data.resultIndex
        // An index outside 0..3, such as -1 or 4, leaves every band hidden instead of throwing.
        if (resultIndex in 0..3) {
            okViews[resultIndex].visibility = View.VISIBLE
            pointViews[resultIndex].visibility = View.VISIBLE
        }

        setDescription()
    }

    private fun setDescription() {
        val textView = binding.description

        // 1. 创建 SpannableStringBuilder，它是一个可变的字符串构建工具
        val ssb = SpannableStringBuilder()

        // --- 第 1 部分：星号 (红色) ---
        val redColor = ForegroundColorSpan(Color.RED)
        // 追加内容前记下起始位置，追加后的 ssb.length 即为结束位置
        val star_start = ssb.length
        ssb.append("*")
        // The span covers [start, length), which is 0 to 1 for the single asterisk.
        ssb.setSpan(redColor, star_start, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // --- 第 2 部分：正文内容 (灰色) ---
        val grayColor = ForegroundColorSpan(Color.parseColor("#666666"))
        // append 会把文字追加在末尾，所以追加前的 ssb.length 就是这段的起始位置
        val grayContentStart = ssb.length
        ssb.append("黄疸评估标准参照《儿科学（第十版)》、《新生儿高胆红素血症诊治指南（2025)》，居家筛查结果仅作参考，诊疗干预方案请以医院检验结果及医生诊断为准，若指标异常请及时就诊评估。")
        ssb.setSpan(grayColor, grayContentStart, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // 3. 将构建好的 Spannable 显示到 TextView
        textView.text = SpannedString(ssb)
        binding.description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
    }

}
