/*
 * Shows the emoji list from IMEmojiManager as a seven-column grid whose height equals the stored
 * keyboard height. Construction runs init(), which creates the RecyclerView, adds it to the panel
 * and attaches the adapter. Because of that order, mAdapter is always set before setListener can
 * run. A tapped cell is looked up by position in the adapter's data and handed to the listener.
 */
package com.daltalix.im.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.dimen
import com.daltalix.common.widget.BaseItemDecoration
import com.daltalix.im.utils.IMEmojiManager
import com.daltalix.im.utils.IMEmojiManager.Emoji

/**
 * Emoji picker panel, sized to the keyboard height.
 */
class EmojiPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val rv: RecyclerView by lazy { RecyclerView(context) }
    private lateinit var mAdapter: EmojiAdapter

    init {
        init()
    }

    fun init() {

        // The height is read from BaseApplication.keyboardHeight once, at construction, so a later
        // change to that value does not resize a panel that already exists.
        rv.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            BaseApplication.keyboardHeight
        )
        addView(rv)
        rv.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        mAdapter = EmojiAdapter(IMEmojiManager.emojiList)
        RvUtils.with(context).gridLayout(7)
            .itemDecoration(BaseItemDecoration(7, R.dimen.dp10.dimen(context), R.dimen.dp8.dimen(context), true))
            .adapter(mAdapter)
            .into(rv)
    }

    fun setListener(listener: ((Emoji) -> Unit)?) {

        // A null listener still installs the click handler, so taps on cells then do nothing.
        mAdapter.setOnItemClickListener { _, _, i -> listener?.invoke(mAdapter.data[i]) }
    }
    class EmojiAdapter(val list: MutableList<Emoji>? = null) :
        BaseQuickAdapter<Emoji, BaseViewHolder>(com.daltalix.im.R.layout.item_emoji_layout,list) {

        override fun convert(holder: BaseViewHolder, item: Emoji) {
            // Each cell shows only the emoji's drawable resource, bound to iv_emoji.
            holder.setImageResource(com.daltalix.im.R.id.iv_emoji, item.drawableRes)
        }
    }
}
