/*
 * Renders a blood-sugar analysis card. bind logs and copies four scale labels from
 * SugarAnalysisCardData into label1..label4 and shows only the title and point marker at
 * resultIndex among three slots. It then rebuilds a fixed disclaimer line. The layout attaches
 * itself to this view, so callers only add the view and call bind. Repeated binds are fine,
 * because each call hides all markers before showing one.
 */
package com.daltalix.fhrinstruments.homehealth.monitor.view.sugar

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltalix.common.utils.log.TimLog
import com.daltalix.fhrinstruments.databinding.ViewSugarDetailAnalysisCardBinding
import com.daltalix.fhrinstruments.homehealth.monitor.data.sugar.SugarAnalysisCardData

class SugarAnalysisCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewSugarDetailAnalysisCardBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * 设置数据并更新UI
     */
    fun bind(data: SugarAnalysisCardData) {
        binding.apply {
            // 设置标签文本
            data.labels.let { labels ->
                TimLog.i("sugar label $labels")
                // With fewer than four labels, every label keeps its earlier text from the layout
                // or a previous bind.
                if (labels.size >= 4) {
                    // A first label of "0.0" is shown as "0"; every other label is copied as-is.
                    label1.text = if (labels[0] == "0.0") "0" else labels[0]
                    label2.text = labels[1]
                    label3.text = labels[2]
                    label4.text = labels[3]
                }
            }

            // 获取所有title控件列表
            val titles = listOf(title1, title2, title3)
            // 获取所有point控件列表
            val points = listOf(point1, point2, point3)

            // 首先将所有控件设置为INVISIBLE
            titles.forEach {
                // INVISIBLE rather than GONE keeps the hidden slots' space, so the card does not
                // shift when the result changes.
                it.visibility = View.INVISIBLE
            }
            points.forEach {
                it.visibility = View.INVISIBLE
            }

            // 根据resultIndex显示对应的title和point控件为VISIBLE
            if (data.resultIndex in 0..2) {
                titles[data.resultIndex].visibility = View.VISIBLE
                points[data.resultIndex].visibility = View.VISIBLE
            }
        }

        //设置血糖评估说明
        setDescription()
    }

    /**
     * 设置描述文本，第一个字符为红色
     */
    private fun setDescription() {
        // The text never depends on the bound data, so each bind builds the same content again;
        // SpannedString stores an immutable copy.
        val descriptionTextView = binding.description

        // 创建 SpannableStringBuilder
        val spannableBuilder = SpannableStringBuilder()

        // 添加第一个字符，设置为红色
        val redColor = ForegroundColorSpan(Color.RED)
        val start = spannableBuilder.length
        spannableBuilder.append("*")
        // The red span covers just the star, from index 0 to 1; the gray span starts where it
        // ends.
        spannableBuilder.setSpan(redColor, start, spannableBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // 添加剩余内容
        val grayColor = ForegroundColorSpan(Color.parseColor("#666666"))
        val remainingStart = spannableBuilder.length
        spannableBuilder.append("评估基于《中国妊娠期糖尿病母儿共同管理指南（2024版）》、《中国糖尿病防治指南（2024版）》、《中国血糖监测临床应用指南（2021年版）》等标准，内容仅作参考，不能作为诊断或治疗依据")
        spannableBuilder.setSpan(grayColor, remainingStart, spannableBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // 设置到 TextView
        descriptionTextView.text = SpannedString(spannableBuilder)
        // A float set on textSize this way is read as sp.
        binding.description.textSize = 11f
    }
}
