/*
 * Draws section headers for a grouped city list. getItemOffsets opens a gap above the first item
 * of each section, onDraw paints that section's header into the gap, and onDrawOver pins the first
 * visible item's header to the top, sliding it up as the next section arrives. All three methods
 * look up sections by the item's layout position in mData, so the list given to the constructor or
 * setData must follow the adapter's order. The paints are set up once and shared by every draw.
 */
package com.daltalix.account.ui.city

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daltalix.account.bean.CityInfo
import com.daltalix.common.R
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.toPx

class SectionItemDecoration(context: Context, private var mData: List<CityInfo>? = null) : RecyclerView.ItemDecoration() {

    private val mBgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val mSectionHeight = 20.toPx()
    private val mBgColor = getColorExt(R.color.back_f9f8f8)
    private val mTextColor = getColorExt(R.color.color_888485)
    private val mTextSize = context.resources.getDimensionPixelSize(R.dimen.sp12)// sp

    private val paddingLeft = 14.toPx()

    private val mTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    init {
        mBgPaint.color = mBgColor
        mTextPaint.textSize = mTextSize.toFloat()
        mTextPaint.color = mTextColor
    }

    fun setData(data: List<CityInfo>?) {
        mData = data
    }

    /**
     * One Rect is reused for every text measurement, so drawing does not allocate a new one per
     * header.
     */
    private var mBounds = Rect()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        mData?.let { itemDatas ->
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight

            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                val position = params.viewLayoutPosition
                // Positions outside mData are skipped, so a list shorter than the adapter's draws
                // no header instead of failing.
                if (itemDatas.isNotEmpty() && position <= itemDatas.size - 1 && position > -1) {
                    // 绘制，每个标题，这里是绘制的itemView的上一层。
                    if (position == 0) {
                        drawSection(c, left, right, child, params, position)
                    } else {
                        // A header goes above an item only when its section differs from the
                        // previous item's, matching the gaps opened in getItemOffsets.
                        if (itemDatas[position].section != itemDatas[position - 1].section) {
                            drawSection(c, left, right, child, params, position)
                        }
                    }
                }
            }
        }
    }

    private fun drawSection(c: Canvas, left: Int, right: Int, child: View, params: RecyclerView.LayoutParams, position: Int) {
        mData?.run {
            if (isEmpty()) return
            // The background fills the gap reserved above the child and ends at the child's top
            // margin.
            c.drawRect(left.toFloat(),
                    (child.top - params.topMargin - mSectionHeight).toFloat(),
                    right.toFloat(),
                    (child.top - params.topMargin).toFloat(),
                    mBgPaint)

            mTextPaint.getTextBounds(get(position).section, 0, get(position).section.length, mBounds)

            // Centers the text vertically by placing the baseline (mSectionHeight / 2 - textHeight
            // / 2) above the gap's bottom; a 60 px gap with 30 px text puts the baseline 15 px up,
            // leaving 15 px above the text. Integer division can shift this by a pixel.
            c.drawText(get(position).section, paddingLeft.toFloat(),
                    (child.top - params.topMargin -
                            (mSectionHeight / 2 - (mBounds.height()) / 2)).toFloat(), mTextPaint)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        mData?.run {
            if (isNullOrEmpty()) return
            // The cast throws unless the list uses a LinearLayoutManager or a subclass such as
            // GridLayoutManager.
            val layoutManager = parent.layoutManager as LinearLayoutManager
            val position = layoutManager.findFirstVisibleItemPosition()
            if (position >= 0) {
                // 获取第一个可见Item所在分组的标题。
                val section = get(position).section
                val child = parent.findViewHolderForLayoutPosition(position)!!.itemView
                var flag = false
                // 如果下一个Item属于另一个分组，
                // 并且[当前Item的itemView的高度+顶部的值]小于[SectionHeight]，
                // 则把悬停标题向上平移，产生下一个分组标题推动的效果。
                if (position + 1 < size) {
                    // child.top + child.height is the first visible item's bottom edge; once it
                    // rises above the header height, the next section's header is about to take
                    // over.
                    if (section != get(position + 1).section
                            && (child.top + child.height) < mSectionHeight) {
                        c.save()
                        flag = true
                        // The shift is negative. With a 60 px header, top at -20 and height 50,
                        // the bottom sits at 30, so the pinned header moves up 30 px and leaves
                        // along with the outgoing item.
                        c.translate(0F, (child.height + child.top - mSectionHeight).toFloat())
                    }
                }
                // 绘制悬停标题的背景。
                c.drawRect(parent.paddingLeft.toFloat(), parent.paddingTop.toFloat(),
                        (parent.right - parent.paddingRight).toFloat(),
                        (parent.paddingTop + mSectionHeight).toFloat(), mBgPaint)

                mTextPaint.getTextBounds(section, 0, section.length, mBounds)

                // The text's x uses this decoration's own paddingLeft, not the RecyclerView's
                // padding, while the background spans the parent's padded width.
                c.drawText(section, paddingLeft.toFloat(),
                        (parent.paddingTop + mSectionHeight - (mSectionHeight / 2 - (mBounds.height()) / 2)).toFloat()
                        , mTextPaint)

                // The canvas is restored only when save was called, which keeps save and restore
                // paired.
                if (flag) c.restore()
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        mData?.run {
            if (isNotEmpty()) {
                val params = view.layoutParams as RecyclerView.LayoutParams
                val position = params.viewLayoutPosition
                if (position <= size - 1 && position > -1) {
                    if (position == 0) {
                        // Only the top offset is set; every other item keeps the zero offsets left
                        // by super.
                        outRect.set(0, mSectionHeight, 0, 0)
                    } else {
                        if (get(position).section !=
                                get(position - 1).section) {
                            outRect.set(0, mSectionHeight, 0, 0)
                        }
                    }
                }
            }
        }
    }

}
