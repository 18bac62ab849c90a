/*
 * Shows ChatMenuInfo entries as a four-column grid whose height wraps its content. The
 * RecyclerView and the adapter are both set up during construction, so setMenuList and
 * setClickMenuListener can be called straight away and in either order. Tapping a cell passes the
 * entry at that position to the listener.
 */
package com.daltalix.im.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.common.R
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.dimen
import com.daltalix.common.widget.BaseItemDecoration
import com.daltalix.im.ui.chat.ChatMenuInfo
import com.daltalix.im.ui.chat.ChatRoomMenuAdapter

class IMInputMorePanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val rv: RecyclerView by lazy { RecyclerView(context) }
    private val mAdapter: ChatRoomMenuAdapter = ChatRoomMenuAdapter()

    init {
        init()
    }

    fun init() {

        rv.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        addView(rv)
        rv.overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        RvUtils.with(context).gridLayout(4)
            .itemDecoration(BaseItemDecoration(4, R.dimen.dp12.dimen(context), R.dimen.dp25.dimen(context), true))
            .adapter(mAdapter)
            .into(rv)
    }

    fun setMenuList(list: List<ChatMenuInfo>?) {
        // The list is copied with toMutableList, so later changes to the caller's list do not
        // reach the grid until setMenuList is called again.
        mAdapter.setNewInstance(list?.toMutableList())
    }

    fun setClickMenuListener(listener: ((ChatMenuInfo) -> Unit)?) {
        // The entry is read from the adapter's current data at tap time, so a menu set after the
        // listener is still matched correctly.
        mAdapter.setOnItemClickListener { _, _, i ->
            val info = mAdapter.data[i]
            listener?.invoke(info)
        }
    }
}
