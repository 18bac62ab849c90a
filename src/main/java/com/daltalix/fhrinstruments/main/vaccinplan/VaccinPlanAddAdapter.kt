/*
 * Binds vaccine plan entries into timeline rows, each with a styled dose line, a recommended date
 * and an add/remove button whose look follows item.isAddSelect. Connector lines are worked out for
 * each row from its position, the list size, item.isHidePoint and lastShowPoint, which a caller
 * sets before binding.
 */
package com.daltalix.fhrinstruments.main.vaccinplan

import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.SpanUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.VaccinPlanAddItemBinding
import com.daltalix.fhrinstruments.main.vaccinplan.bean.VaccinPlanDetailResult

class VaccinPlanAddAdapter :
    BaseQuickAdapter<VaccinPlanDetailResult, BaseViewHolder>(R.layout.vaccin_plan_add_item),
    LoadMoreModule {

    /**
     * Rows at or past this position lose the bottom line, and rows past it lose the top line too.
     * With the default -1, every row loses both lines until a caller sets it.
     */
    var lastShowPoint = -1

    init {
        // The button only reports clicks; a listener must flip isAddSelect and rebind the row for
        // its label and colours to change.
        addChildClickViewIds(R.id.btnAddOrRemove)
    }

    override fun convert(holder: BaseViewHolder, item: VaccinPlanDetailResult) {
        val binding: VaccinPlanAddItemBinding = VaccinPlanAddItemBinding.bind(holder.itemView)
        binding.tvTitle.text = item.recommendedTimeName
        // A missing doseIndex or doseCount prints as 0. The badge colours depend on vaccineType
        // equalling 免费; any other value, null included, gets the second colour set.
        binding.tvContentName.text =
            SpanUtils().append(item.vaccineName.orEmpty())
                .append("（第${item.doseIndex?.toInt() ?: 0}/${item.doseCount?.toInt() ?: 0}针） ")
                .setFontSize(10, true)
                .setForegroundColor(Color.parseColor("#666666")).append(item.vaccineType.orEmpty())
                .setFontSize(8, true)
                .setSpans(
                    RoundedBackgroundSpan(
                        context,
                        Color.parseColor(if (item.vaccineType == "免费") "#fcebf0" else "#f3f9ff"),
                        Color.parseColor(if (item.vaccineType == "免费") "#ffcad9" else "#5691ff"),
                        Color.parseColor(if (item.vaccineType == "免费") "#ffff5687" else "#FF518BFF")
                    )
                ).create()
        binding.tvContentDes.text = item.preventDisease.orEmpty()
        binding.tvContentTime.text =
            SpanUtils().append("推荐接种日期：").append("${item.recommendedDate?.split(" ")?.getOrNull(0)}")
                .setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#666666"))
                .create()
        binding.llcontent.isSelected = item.isAddSelect
        if (!item.isAddSelect) {
            binding.btnAddOrRemove.text = "添加"
            binding.btnAddOrRemove.setTextColor(Color.parseColor("#ffffff"))
            binding.btnAddOrRemove.setBackgroundResource(R.drawable.shape_bg_ff769d_stroke_ff487c_360)
        } else {
            binding.btnAddOrRemove.text = "移除"
            binding.btnAddOrRemove.setTextColor(Color.parseColor("#FFFF406F"))
            binding.btnAddOrRemove.setBackgroundResource(R.drawable.shape_bg_ffffff_stroke_ff487c_360)
        }
        // Rows are recycled, so the lines and the baby icon are reset here before the position
        // checks below hide them again.
        binding.lineTop.isVisible = true
        binding.lineBottom.isVisible = true
        binding.ivBaby.isVisible = false
        var layoutParamsPoint = binding.point1.layoutParams
        var layoutParamsTopviewline = binding.topviewline.layoutParams
        // For isHidePoint rows the top segment shrinks to 5dp instead of 12dp; the margin change
        // below applies only when point1 sits in a ConstraintLayout.
        if (item.isHidePoint) {
            layoutParamsTopviewline.height = dp2px(5f).toInt()
        } else {
            layoutParamsTopviewline.height = dp2px(12f).toInt()
        }
        if (layoutParamsPoint is ConstraintLayout.LayoutParams) {
            if (item.isHidePoint) {
                layoutParamsPoint.bottomMargin = dp2px(4f).toInt()
            } else {
                layoutParamsPoint.bottomMargin = dp2px(24f).toInt()
            }
            binding.point1.layoutParams = layoutParamsPoint
        }

        if (holder.bindingAdapterPosition == 0) {//第一个
            binding.lineTop.isInvisible = true
            binding.ivBaby.isVisible = true
        } else if (holder.bindingAdapterPosition == data.size - 1) {//最后一个
            binding.lineBottom.isInvisible = true
        }
        //圆形点
        binding.point2.isVisible = !item.isHidePoint
        //月龄标题
        binding.tvTitle.isVisible = !item.isHidePoint

        // Example with lastShowPoint 3: rows 0 to 2 keep their lines, row 3 keeps only the top
        // line, and row 4 onward shows neither.
        if (holder.bindingAdapterPosition >= lastShowPoint) {
            binding.lineBottom.isInvisible = true
        }
        if (holder.bindingAdapterPosition > lastShowPoint) {
            binding.lineTop.isInvisible = true
        }
    }
}
