/*
 * Binds each MealBoEntity into item_meal, showing its name, its time, an icon chosen by mealCode
 * and a nested FoodRecyclerView that lists the meal's foods. A food click in that nested list goes
 * to both stored listeners. The food listener gets the item, its position and the view. The meal
 * listener gets the item together with the meal it belongs to.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.healthplan.bean.CookbookInfo
import com.daltalix.fhrinstruments.healthplan.bean.MealBoEntity
import com.daltalix.fhrinstruments.homehealth.main.widget.OnItemClickListener

class MealAdapter : BaseQuickAdapter<MealBoEntity, BaseViewHolder>(R.layout.item_meal) {


    private var listener: OnItemClickListener<CookbookInfo>? = null
    private var mealClickListener: OnMealItemClickListener? = null
    override fun convert(holder: BaseViewHolder, item: MealBoEntity) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvMealTime = holder.getView<TextView>(R.id.tv_meal_time)
        val foodRecyclerView = holder.getView<FoodRecyclerView>(R.id.food_recycler_view)
        val imgMealType = holder.getView<ImageView>(R.id.img_meal_type)
        tvName.text = item.mealName
        tvMealTime.text = item.mealTime
        // item.data is copied into a new mutable list for the nested adapter, and null data passes
        // on as null.
        foodRecyclerView.setData(item.data?.toMutableList())
        // A fresh listener is installed on every bind, so a recycled row always reports the meal
        // it now shows. The listener fields are read at click time, so listeners set after binding
        // still take effect.
        foodRecyclerView.setOnItemClickListener(object : OnItemClickListener<CookbookInfo> {
            override fun onItemClick(t: CookbookInfo, position: Int, view: View) {
                listener?.onItemClick(t, position, view)
                mealClickListener?.onItemClick(t, item)
            }
        })
        // mealCode 1 to 6 each pick their own icon, and any other code, such as 0 or 7, falls back
        // to the type 1 icon.
        val image = when (item.mealCode) {
            1 -> R.mipmap.ic_webp_meal_type_1
            2 -> R.mipmap.ic_webp_meal_type_2
            3 -> R.mipmap.ic_webp_meal_type_3
            4 -> R.mipmap.ic_webp_meal_type_4
            5 -> R.mipmap.ic_webp_meal_type_5
            6 -> R.mipmap.ic_webp_meal_type_6
            else -> R.mipmap.ic_webp_meal_type_1
        }
        imgMealType.setImageResource(image)

    }

    fun setOnFoodItemClickListener(listener: OnItemClickListener<CookbookInfo>?) {
        this.listener = listener;
    }

    fun setOnMealItemClickListener(listener: OnMealItemClickListener?) {
        mealClickListener = listener
    }

    fun interface OnMealItemClickListener {
        fun onItemClick(cookbookInfo: CookbookInfo, mealBoEntity: MealBoEntity)
    }
}
