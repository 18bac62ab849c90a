/*
 * Vertical list of diet/sport groups backed by a lazily created DietAdapter. Both setData and
 * setOnSportItemClickListener forward straight to that adapter.
 */
package com.daltalix.fhrinstruments.homehealth.main.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList
import com.daltalix.fhrinstruments.homehealth.bean.DietSportDTO

class DietRecyclerView : RecyclerView {

    private val dietAdapter: DietAdapter by lazy { DietAdapter() }

    /**
     * The one- and two-argument constructors chain to the three-argument one, so initView runs
     * exactly once, whichever constructor the layout inflater or caller uses.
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
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        layoutManager = manager
        // Touching dietAdapter here is what first creates the lazy adapter.
        adapter = dietAdapter
    }

    fun setData(list: MutableList<DietSportDTO>) {
        // setNewInstance makes the passed list the adapter's data, replacing the groups shown
        // before.
        dietAdapter.setNewInstance(list)
    }

    fun setOnSportItemClickListener(listener: OnItemClickListener<DefinitionCommonList>?) {
        dietAdapter.setOnSportItemClickListener(listener)
    }
}
