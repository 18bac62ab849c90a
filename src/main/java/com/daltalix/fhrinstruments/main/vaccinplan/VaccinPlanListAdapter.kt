/*
 * Binds each VaccinPlanDetailResult into one row of a vertical timeline. A row shows a title, a
 * styled vaccine line with dose and type tag, and two dates. The item's flags drive the arrow,
 * highlight, dot spacing and header visibility. Connector lines are hidden at the list ends and
 * relative to lastShowPoint, which the caller sets. Taps on the three registered child views reach
 * the adapter's child-click listener.
 */
package com.daltalix.fhrinstruments.main.vaccinplan

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.SpanUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.VaccinPlanHomeListItemBinding
import com.daltalix.fhrinstruments.main.vaccinplan.bean.VaccinPlanDetailResult
import android.graphics.Color

class VaccinPlanListAdapter : BaseQuickAdapter<VaccinPlanDetailResult, BaseViewHolder>(R.layout.vaccin_plan_home_list_item),
    LoadMoreModule {

    /**
     * Adapter position where the drawn timeline stops. For example, with 3, rows 0 to 2 keep their
     * bottom line, row 3 loses it, and rows 4 and up lose both lines. With the default -1, every
     * row loses both.
     */
    var lastShowPoint = -1

    init {
        addChildClickViewIds(R.id.isCompleted,R.id.tvContentTime,R.id.ivarrow)
    }

    override fun convert(holder: BaseViewHolder, item: VaccinPlanDetailResult) {
        val binding = VaccinPlanHomeListItemBinding.bind(holder.itemView)
        binding.tvTitle.text = item.recommendedTimeName
        // Null name and type become empty text and null dose numbers become 0. Rows whose
        // vaccineType equals "免费" get one tag palette, and any other value, including null, gets
        // the other.
        binding.tvContentName.text = SpanUtils().append("${item.vaccineName ?: ""}").append("（第${item.doseIndex ?: 0}/${item.doseCount ?: 0}针） ").setFontSize(10, true).setForegroundColor(Color.parseColor("#666666"))
            .append("${item.vaccineType ?: ""}").setFontSize(8, true).setSpans(RoundedBackgroundSpan(context,
                Color.parseColor(if (item.vaccineType == "免费") "#fcebf0" else "#f3f9ff"),
                Color.parseColor(if (item.vaccineType == "免费") "#ffcad9" else "#5691ff"),
                Color.parseColor(if (item.vaccineType == "免费") "#ffff5687" else "#FF518BFF"))).create()

        // Keeps only the text before the first space, so "A B" shows "A", and a null date shows
        // empty.
        binding.tvContentTime.text = item.recommendedDate?.split(" ")?.getOrNull(0) ?: ""
        binding.tvCompletedTime.text = item.actualDate?.split(" ")?.getOrNull(0) ?: ""

        // The arrow is hidden only when isCompleted is exactly 1, so null or any other value shows
        // it.
        if (item.isCompleted != 1) {
            binding.ivarrow.visibility = View.VISIBLE
        } else {
            binding.ivarrow.visibility = View.GONE
        }


        // Both branches assign a margin because recycled rows would otherwise keep the previous
        // item's spacing.
        val layoutParams = binding.point1.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            if (item.isHidePoint) {
                layoutParams.bottomMargin = 10f.dp2px()
            } else {
                layoutParams.bottomMargin = 24f.dp2px()
            }
            binding.point1.layoutParams = layoutParams
        }

        if (item.isNextVaccinDate) {
            binding.llcontent.isSelected = true
            binding.linetvName.visibility = View.VISIBLE
        } else {
            binding.llcontent.isSelected = false
            binding.linetvName.visibility = View.GONE
        }


        // Visibilities are reset first for the same recycling reason. Row 0 hides its top line and
        // shows the baby icon, and the last row hides its bottom line.
        binding.lineTop.visibility = View.VISIBLE
        binding.lineBottom.visibility = View.VISIBLE
        binding.ivBaby.visibility = View.GONE
        if (holder.bindingAdapterPosition == 0) {
            binding.lineTop.visibility = View.INVISIBLE
            binding.ivBaby.visibility = View.VISIBLE
        } else if (holder.bindingAdapterPosition == data.size - 1) {
            binding.lineBottom.visibility = View.INVISIBLE
        }
        binding.point2.visibility = if (item.isHidePoint) View.GONE else View.VISIBLE

        binding.tvTitle.visibility = if (item.isHidePoint) View.GONE else View.VISIBLE

        binding.vDivider.visibility = if (item.isHidePoint) View.GONE else View.VISIBLE

        // These checks run after the end-of-list rules, so lastShowPoint can hide lines on any
        // row.
        if (holder.bindingAdapterPosition >= lastShowPoint) {
            binding.lineBottom.visibility = View.INVISIBLE
        }

        if (holder.bindingAdapterPosition > lastShowPoint) {
            binding.lineTop.visibility = View.INVISIBLE
        }

        // The view is selected only for completed items, and it is also a registered click target.
        binding.isCompleted.isSelected = item.isCompleted == 1
    }
}
