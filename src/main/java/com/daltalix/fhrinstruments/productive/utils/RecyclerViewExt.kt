/*
 * Chainable RecyclerView setup: each extension installs a layout manager or adds a divider and
 * returns the same view, as in list.vertical().divider { }.
 */
package com.daltalix.fhrinstruments.productive.utils

import android.annotation.SuppressLint
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.fhrinstruments.productive.utils.decoration.DefaultDecoration

/*
 *  description recycleView的垂直滚动
 */
@SuppressLint("WrongConstant")
fun RecyclerView.vertical(): RecyclerView {
    layoutManager = LinearLayoutManager(context)
    // Declares that adapter content changes don't alter the view's size, letting it skip relayout;
    // each layout helper sets this.
    setHasFixedSize(true)
    return this
}

/*
 *  description recycleView的水平滚动
 */
@SuppressLint("WrongConstant")
fun RecyclerView.horizontal(): RecyclerView {
    layoutManager = LinearLayoutManager(context).apply {
        orientation = LinearLayoutManager.HORIZONTAL
    }
    setHasFixedSize(true)
    return this
}

/*
 *  description grid布局
 *  [count] 多少列
 */
@SuppressLint("WrongConstant")
fun RecyclerView.grid(count: Int): RecyclerView {
    layoutManager = GridLayoutManager(context, count)
    setHasFixedSize(true)
    return this
}

/*
 * description 分隔线
 */
fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView {
    // The block configures the decoration before it is added; each call adds another decoration.
    DefaultDecoration(context).apply(block).also { addItemDecoration(it) }
    return this
}
