/*
 * A vertical list that owns a FoodAdapter and exposes only data replacement and item clicks, so
 * that MealAdapter can embed one list of foods in each meal row.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.fhrinstruments.healthplan.bean.CookbookInfo
import com.daltalix.fhrinstruments.homehealth.main.widget.OnItemClickListener

class FoodRecyclerView : RecyclerView {

    private val foodAdapter by lazy {
        FoodAdapter()
    }

    /**
     * The shorter constructors chain down to the three-argument one, so initView runs exactly once
     * however the view is created or inflated.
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
        adapter = foodAdapter
    }

    fun setData(list: MutableList<CookbookInfo>?) {
        // Replaces the whole list shown rather than appending to it.
        foodAdapter.setNewInstance(list)
    }

    fun setOnItemClickListener(listener: OnItemClickListener<CookbookInfo>?) {
        // The caller's listener is wrapped, and the item is looked up by position when the click
        // happens. With a null listener a click does nothing.
        foodAdapter.setOnItemClickListener { adapter, view, position ->
            listener?.onItemClick(
                foodAdapter.getItem(position),
                position,
                view
            )
        }
    }

}
