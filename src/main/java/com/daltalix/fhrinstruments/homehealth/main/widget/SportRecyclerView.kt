/*
 * Vertical list of entries nested inside each diet row. DietAdapter calls setData and
 * setOnItemClickListener on every bind, and the latter adapts BaseQuickAdapter's row click into
 * the shared OnItemClickListener.
 */
package com.daltalix.fhrinstruments.homehealth.main.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList

class SportRecyclerView : RecyclerView {

    /**
     * Created on first use inside initView, which runs from the three-argument constructor that
     * the other two constructors reach by chaining.
     */
    private val sportAdapter: SportAdapter by lazy { SportAdapter() }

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
        adapter = sportAdapter
    }

    /**
     * A null list is accepted and leaves the list without entries.
     */
    fun setData(list: MutableList<DefinitionCommonList>?) {
        sportAdapter.setNewInstance(list)
    }

    fun setOnItemClickListener(listener: OnItemClickListener<DefinitionCommonList>?) {
        // Each call replaces the adapter's previous handler. With a null listener, a handler is
        // still installed but clicks do nothing. The item is looked up by position at click time.
        sportAdapter.setOnItemClickListener { adapter, view, position ->
            listener?.onItemClick(
                sportAdapter.getItem(position),
                position,
                view
            )
        }
    }
}
