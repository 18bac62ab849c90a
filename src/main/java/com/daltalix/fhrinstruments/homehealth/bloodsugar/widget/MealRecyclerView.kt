/*
 * A vertical list of meals that wraps a MealAdapter and passes the data and both click listeners
 * through to it. Callers therefore work only with this view and never touch the adapter or the
 * nested food lists.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.fhrinstruments.healthplan.bean.CookbookInfo
import com.daltalix.fhrinstruments.healthplan.bean.MealBoEntity
import com.daltalix.fhrinstruments.homehealth.main.widget.OnItemClickListener

class MealRecyclerView : RecyclerView {

    private val mealAdapter by lazy {
        MealAdapter()
    }

    /**
     * The constructors chain to the three-argument one, so initView runs exactly once.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }


    private fun initView() {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        layoutManager = linearLayoutManager
        adapter = mealAdapter
    }

    fun setData(list: List<MealBoEntity>?) {
        // The list is copied before it is handed over, so later changes to the caller's list do
        // not change the rows shown. A null list passes on as null.
        mealAdapter.setNewInstance(list?.toMutableList())
    }

    /**
     * These clicks start in the nested FoodRecyclerView of each meal row and reach this listener
     * through MealAdapter.
     */
    fun setOnFoodItemClickListener(listener: OnItemClickListener<CookbookInfo>?) {
        mealAdapter.setOnFoodItemClickListener(listener)
    }

    fun setOnMealItemClickListener(listener: MealAdapter.OnMealItemClickListener?) {
        mealAdapter.setOnMealItemClickListener(listener)
    }
}
