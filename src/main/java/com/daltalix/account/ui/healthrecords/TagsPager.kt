/*
 * Provides one pager page that shows a flow of selectable risk tags and a coloured grade line
 * under a fixed prefix. onConvert binds the views, wires the next button and attaches the tag
 * adapter. It keeps the tag layout and grade view so later clicks can update them. Each tag click
 * reports the clicked RiskInfo and its index to the optional listener. It then recomputes the
 * grade from the highest riskLevel among the selected tags.
 */
package com.daltalix.account.ui.healthrecords

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.account.R
import com.daltalix.account.bean.RiskInfo
import com.daltalix.account.ui.perfectdata.RiskFlowAdapter
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.toPx
import com.zhy.view.flowlayout.TagFlowLayout

class TagsPager(
    var tagAdapter: RiskFlowAdapter,
    var title: String?,
    var onClickListener: View.OnClickListener,
    var listener: ((RiskInfo, Int) -> Unit)? = null
) : IHealthPager {

    /**
     * Both views stay null until onConvert runs. Before that, refreshLevel builds the text but has
     * nowhere to show it.
     */
    private var tagLayout: TagFlowLayout? = null
    private var tvGrade: TextView? = null

    override fun title(): String {
        return title ?: ""
    }

    override fun layoutRes(): Int {
        return R.layout.activity_health_record_textview
    }

    /** Its own layout, so a type of its own (HealPager and BabyPager use 0). */
    override fun type(): Int = 2

    override fun onConvert(context: Context?, holder: BaseViewHolder) {
        holder.setText(R.id.btn_complete, "下一步")
        //下一步
        holder.getView<TextView>(R.id.btn_complete).setOnClickListener(onClickListener)
        // The 20 is converted with toPx before it is used as top padding.
        holder.getView<View>(R.id.llHeare).setPadding(0, 20.toPx(), 0, 0)
        tagLayout = holder.getView<TagFlowLayout>(R.id.flow)
        tagLayout?.adapter = tagAdapter
        tvGrade = holder.getView<TextView>(R.id.tv_grade)

        tagLayout?.setOnTagClickListener { view, i, flowLayout ->
            val riskInfo = tagAdapter.data[i] as RiskInfo
            listener?.invoke(riskInfo, i)
            // The grade is refreshed after the listener runs, from the layout's current selection.
            refreshLevel(tagLayout?.selectedList)
            false
        }

        // Running this on every bind shows the grade for the existing selection right away.
        refreshLevel(tagLayout?.selectedList)
    }

    /**
     * The grade is the highest riskLevel among the selected indices. Indices outside the data and
     * null levels count as 0, and a null or empty set gives 0. For example, selected {0, 2} with
     * levels 2 and 4 gives 4, which shows "高风险" in the high colour.
     */
    fun refreshLevel(selectorList: Set<Int>?) {
        val i = selectorList?.let {
            it.map {
                tagAdapter.data.getOrNull(it)?.riskLevel ?: 0
            }.maxOrNull()
        } ?: 0
        val spanUtils = SpanUtils().append("孕产妇妊娠风险评估：")
        // Level 1, level 0 and any unmatched value all fall through to the low-risk branch.
        when (i) {
            3 -> {
                spanUtils.append("较高风险").setForegroundColor(
                    ContextCompat.getColor(BaseApplication.instance, com.daltalix.common.R.color.high)
                )
            }
            4 -> {
                spanUtils.append("高风险").setForegroundColor(
                    ContextCompat.getColor(
                        BaseApplication.instance,
                        com.daltalix.common.R.color.high
                    )
                )
            }
            5 -> {
                spanUtils.append("传染疾病").setForegroundColor(Color.parseColor("#ae79ff"))
            }
            2 -> {
                spanUtils.append("一般风险")
                    .setForegroundColor(
                        ContextCompat.getColor(
                            BaseApplication.instance,
                            com.daltalix.common.R.color.low
                        )
                    )
            }
            // 0 低风险
            else -> {
                spanUtils.append("低风险")
                    .setForegroundColor(
                        ContextCompat.getColor(
                            BaseApplication.instance,
                            R.color.color_60d699
                        )
                    )
            }
        }
        // The string is rebuilt on every call, so it replaces the previous grade text rather than
        // adding to it.
        tvGrade?.text = spanUtils.setFontSize(15, true).create()
    }
}
