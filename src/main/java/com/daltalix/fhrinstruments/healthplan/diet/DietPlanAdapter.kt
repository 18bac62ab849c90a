/*
 * Binds a mixed list of DietPlanBean rows to a RecyclerView through BaseQuickAdapter, where each
 * bean's type picks both the layout and how convert fills it. Types 1 and 2 share one row layout,
 * as do types 3 and 4. A today flag, set from outside through isToday, decides whether meal rows
 * show the eat button. Row backgrounds depend on the type of the next row, so binding reads the
 * whole data list and not just the current item.
 */
package com.daltalix.fhrinstruments.healthplan.diet

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.TextViewMoreUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.healthplan.bean.DietPlanBean

/**
 * 描述　: 饮食adapter
 */
class DietPlanAdapter : BaseQuickAdapter<DietPlanBean, BaseViewHolder>(0) {

    // 当前是否是当日
    private var isToday = true

    /**
     * 获取到 多布局的 type
     */
    override fun getDefItemViewType(position: Int): Int {
        // The bean's own type field is the view type, so onCreateDefViewHolder and convert must
        // use the same numbers.
        return data[position].type
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // 设置 不同的布局控件
        val layoutID = when (viewType) {
            0 -> R.layout.item_diet_plan_title_layout
            1 -> R.layout.item_diet_plan_data_layout
            2 -> R.layout.item_diet_plan_data_layout
            3 -> R.layout.item_diet_plan_advise_layout
            4 -> R.layout.item_diet_plan_advise_layout
            5 -> R.layout.item_diet_plan_sport_empty_layout
            6 -> R.layout.item_diet_plan_sport_title_layout
            else -> 0
        }
        return createBaseViewHolder(parent, layoutID)
    }

    init {
        // Clicks on these child view ids go to the adapter's child click listener instead of being
        // handled here.
        addChildClickViewIds(R.id.btn_eat, R.id.tv_other, R.id.tv_complete, R.id.btn_look)
    }

    override fun convert(holder: BaseViewHolder, item: DietPlanBean) {
        when (item.type) {
            // 头部
            0 -> {
                holder.setText(R.id.tv_title, item.title)
                        .setGone(R.id.tv_other, !item.showRight)
                holder.getView<TextView>(R.id.tv_title).setCompoundDrawablesWithIntrinsicBounds(item.image, 0, 0, 0)
            }

            // 食谱
            1 -> {
                // The eat button stays visible today; on other days it shows only once the meal is
                // complete (completeFalg == 1), so past uncompleted meals have no button.
                holder.setText(R.id.tv_name, item.recipe?.name ?: "")
                        .setGone(R.id.btn_eat, !isToday && !(item.recipe?.completeFalg == 1))
                        .setGone(R.id.tv_complete, true)
                        .setText(R.id.btn_eat, if (item.recipe?.completeFalg == 1) "已吃" else "吃了")
                val textCompleted = holder.getView<TextView>(R.id.btn_eat)

                textCompleted.isSelected = item.recipe?.completeFalg == 1
                // A row that is last, or is directly followed by a type 0 header, gets the
                // bottom-rounded background that closes its card, and other rows get plain white;
                // with data [0,1,1,0], position 2 is rounded and position 1 is white.
                holder.itemView.setBackgroundResource(
                        if (holder.adapterPosition == data.size - 1)
                            com.daltalix.im.R.drawable.bg_white_16_bottom_round
                        else if(data[holder.adapterPosition + 1].type == 0)
                            com.daltalix.im.R.drawable.bg_white_16_bottom_round
                        else R.color.white
                )

                // 右侧是否为已完成 状态
                val drawRight = if (item.recipe?.completeFalg == 1) {
                    com.daltalix.common.R.mipmap.xuanzhong
                } else {
                    0
                }

                // Passing 0 when the meal is not completed clears the check icon on a view reused
                // from a completed row.
                textCompleted.setCompoundDrawablesWithIntrinsicBounds(drawRight, 0, 0, 0)

                Glide.with(context).load(item.recipe?.imgUrl ?: "").centerCrop().into(holder.getView<ImageView>(R.id.iv_pic))
            }

            // 运动
            2 -> {
                holder.setText(R.id.tv_name, item.sport?.name ?: "")
                        .setText(R.id.tv_weight, item.sport?.sportTime ?: "")
                        .setGone(R.id.btn_eat, true)
                        .setGone(R.id.tv_complete, false)
                        .setText(R.id.tv_complete, "")

                // Sport rows show tv_complete with no text, and its selected state follows
                // sport.measure, which is false when sport is null.
                val textCompleted = holder.getView<View>(R.id.tv_complete)

                textCompleted.isSelected = item.sport?.measure ?: false
                holder.itemView.setBackgroundResource(
                        if (holder.adapterPosition == data.size - 1)
                            com.daltalix.im.R.drawable.bg_white_16_bottom_round
                        else if(data[holder.adapterPosition + 1].type == 0)
                            com.daltalix.im.R.drawable.bg_white_16_bottom_round
                        else R.color.white
                )
            }

            // 饮食建议
            3 -> {
                // Types 3 and 4 share a layout, so each one hides the other's extra view (btn_look
                // here, tv_kcal there); the kcal value and the " kcal" unit are appended
                // separately so that each gets its own size and color.
                holder.setText(R.id.tv_title, "饮食建议")
                        .setText(R.id.tv_data, item.msg)
                        .setText(R.id.tv_kcal, SpanUtils().append("总热量: ").append(item.kcal.toString()).setFontSize(17, true).setForegroundColor(ContextCompat.getColor(context, com.daltalix.common.R.color.color_FF406F))
                                .append(" kcal").setFontSize(12, true).setForegroundColor(ContextCompat.getColor(context, com.daltalix.common.R.color.textback))
                                .setBold().create())
                        .setGone(R.id.tv_kcal, false)
                        .setGone(R.id.btn_look, true)
            }

            // 所需材料
            4 -> {
                holder.setText(R.id.tv_title, "本周食谱所需材料")
                        .setGone(R.id.tv_kcal, true)
                        .setGone(R.id.btn_look, false)
                val tv_data = holder.getView<TextView>(R.id.tv_data)
                // The full text is shown once expanded or when there is nothing to shorten;
                // otherwise TextViewMoreUtils shortens it and adds a 全文 link.
                if (item.showMore || item.msg.isNullOrBlank()) {
                    tv_data.setText(item.msg ?: "")
                } else {
                    TextViewMoreUtils.showMore(tv_data, item.msg, 2, "全文", 2) {
                        LogCommon.e("食谱", "  点击了全文")
                        // Keeping showMore on the bean leaves the text expanded when this row is
                        // bound again after scrolling.
                        item.showMore = true
                        tv_data.setText(item.msg)
                    }
                }
            }

            // 空白
            5 -> {

            }

            // 运动标题
            6 -> {
                holder.setText(R.id.tv_title, item.title)
                        .setGone(R.id.tv_sport_msg, !item.showRight)
            }

        }

    }

    /**
     * 设置 是否是当日
     */
    public fun isToday(isToday: Boolean) {
        // Only rows bound after this call see the new value, because nothing here refreshes the
        // list.
        this.isToday = isToday
    }
}
