/*
 * Configures a RecyclerView through a chain of setters that only record options in private fields,
 * then applies them all when into is called. setRecycleView builds a default linear or grid layout
 * manager when none was given. It picks a divider decoration from the recorded drawable, height
 * and colour, then attaches manager, decoration, touch listener, adapter and the change-animation
 * flag in that order. Instances come from with, and the context passed there is handed to the
 * layout managers, decorations and colour lookup. After into, the built layout manager and
 * decoration stay in the fields, so a second into reuses those same objects.
 */
package com.daltalix.common.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

class RvUtils private constructor(private val context: Context?) {
    /**
     * Turned on by itemDecoration, drawableId and dividerHeight; a decoration is only built and
     * added while this is true.
     */
    private var isDrawDivider: Boolean = false

    private var isGridLayout: Boolean = false
    //每行显示的item个数
    private var gridRow: Int = 0

    //RecyclerView.VERTICAL == 1 : 垂直方向排列，RecyclerView.HORIZONTAL == 0：水平排列
    private var oriention = RecyclerView.VERTICAL
    /**
     * Passed to the custom decoration; the default platform decoration always uses the vertical
     * constant instead.
     */
    private var dividerOriention = RecyclerView.VERTICAL
    //是否可以纵向滚动，默认true
    private var isScrollVertical: Boolean = true

    //是否可以横向滚动，默认true
    private var isScrollHorizontal: Boolean = true

    //是否绘制最后一条分割线
    private var isDrawLast: Boolean = true

    //分割线
    private var drawableId: Int = 0
    /**
     * Zero here also means no colour was set, and this affects which decoration branch is chosen.
     */
    private var dividerColor: Int = 0
    private var dividerHeight: Int = 0

    private var adapter: RecyclerView.Adapter<*>? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var listener: RecyclerView.OnItemTouchListener? = null
    private var itemDecoration: RecyclerView.ItemDecoration? = null

    private var enableAnim: Boolean = false

    /**
     * grid网格布局，一行几个item
     * @param row
     * @return
     */
    fun gridLayout(row: Int): RvUtils {
        // Only consulted when no layout manager was supplied; row becomes the span count of the
        // GridLayoutManager.
        this.isGridLayout = true
        this.gridRow = row
        return this
    }

    /**
     * A manager given here is used as it is, so the grid, orientation and scroll settings have no
     * effect on it.
     */
    fun layoutManager(layoutManager: RecyclerView.LayoutManager?): RvUtils {
        this.layoutManager = layoutManager
        return this
    }

    /**
     * 绘制分割线
     * @param itemDecoration
     * @return
     */
    fun itemDecoration(itemDecoration: RecyclerView.ItemDecoration?): RvUtils {
        // Passing null still enables dividers, which makes into build one of the decorations from
        // the other divider settings.
        this.itemDecoration = itemDecoration
        this.isDrawDivider = true

        return this
    }

    /**
     * recycleView 如果没有payload 更新item 会闪烁， 更换新的item，此时为真
     * @param enableAnim
     * @return
     */
    fun enableItemAnim(enableAnim: Boolean): RvUtils {
        this.enableAnim = enableAnim
        return this
    }

    fun oriention(oriention: Int): RvUtils {
        this.oriention = oriention
        return this
    }

    fun scrollVertical(isScrollVertical: Boolean): RvUtils {
        this.isScrollVertical = isScrollVertical
        return this
    }

    fun ScrollHorizontal(isScrollHorizontal: Boolean): RvUtils {
        this.isScrollHorizontal = isScrollHorizontal
        return this
    }

    fun dividerOriention(oriention: Int): RvUtils {
        this.dividerOriention = oriention
        return this
    }

    fun isDrawLast(isDrawLast: Boolean): RvUtils {
        this.isDrawLast = isDrawLast
        return this
    }

    fun drawableId(drawableId: Int): RvUtils {
        // Values of 0 or below are ignored, leaving any earlier drawable and the divider flag
        // unchanged.
        if (drawableId > 0) {
            this.drawableId = drawableId
            this.isDrawDivider = true
        }
        return this
    }

    /**
     * 是否绘制分割线
     * @param isDrawDivider
     * @return
     */
    fun isDrawDivider(isDrawDivider: Boolean): RvUtils {
        this.isDrawDivider = isDrawDivider
        return this
    }

    /**
     * 分割线高度
     * @param dividerHeight
     * @return
     */
    fun dividerHeight(dividerHeight: Int): RvUtils {
        // Only positive heights enable dividers; 0 or below keeps the previous height.
        if (dividerHeight > 0) {
            this.isDrawDivider = true
            this.dividerHeight = dividerHeight
        }
        return this
    }

    /**
     * 分割线颜色
     * @param dividerColor
     * @return
     */
    fun dividerColor(@ColorInt dividerColor: Int): RvUtils {
        this.dividerColor = dividerColor
        return this
    }

    fun dividerColorRes(@ColorRes colorRes: Int): RvUtils {
        // With no context, the colour is left unchanged without any error.
        context ?: return this
        return dividerColor(ContextCompat.getColor(context, colorRes))
    }

    fun listener(listener: RecyclerView.OnItemTouchListener?): RvUtils {
        this.listener = listener
        return this
    }

    fun adapter(adapter: RecyclerView.Adapter<*>?): RvUtils {
        this.adapter = adapter
        return this
    }

    /**
     * Returns the same view for chaining; options are read only at this point, so setters called
     * afterwards change nothing already applied.
     */
    fun into(recyclerView: RecyclerView?): RecyclerView? {
        setRecycleView(recyclerView)
        return recyclerView
    }

    private fun setRecycleView(mRecyclerView: RecyclerView?) {
        if (mRecyclerView == null) {
            RuntimeException("you must set method into(RecyclerView recyclerView) fist...")
            return
        }

        //layoutMgr
        if (layoutManager == null) {
            layoutManager = if (isGridLayout) {
                // Scrolling needs both the flag and a matching axis, and these overrides read the
                // field on each call. With oriention VERTICAL (1), canScrollVertically is true
                // only if isScrollVertical is true. canScrollHorizontally is false because 1 is
                // not HORIZONTAL_LIST (0).
                object : GridLayoutManager(context, gridRow, oriention, false) {
                    override fun canScrollVertically(): Boolean {
                        return isScrollVertical && oriention == VERTICAL_LIST
                    }

                    override fun canScrollHorizontally(): Boolean {
                        // 返回true表示可以横向滚动
                        return isScrollHorizontal && oriention == HORIZONTAL_LIST
                    }
                }
            } else {
                // Same scroll rule as the grid branch, applied to a plain list.
                object : LinearLayoutManager(context, oriention, false) {
                    override fun canScrollVertically(): Boolean {
                        return isScrollVertical && oriention == VERTICAL_LIST
                    }

                    override fun canScrollHorizontally(): Boolean {
                        // 返回true表示可以横向滚动
                        return isScrollHorizontal && oriention == HORIZONTAL_LIST
                    }
                }
            }

        }
        //Decoration
        if (itemDecoration == null && isDrawDivider) {
            // With nothing customised, the platform divider is used. Otherwise a drawable wins
            // over height and colour: drawableId set together with dividerHeight(2) still takes
            // the drawable branch.
            if (drawableId == 0 && dividerHeight == 0 && dividerColor == 0) {
                itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

            } else if (drawableId != 0) {
                //使用drawable资源绘制分割线
                itemDecoration = DividerBaseItemDecoration(
                    context,
                    dividerOriention, drawableId, isDrawLast
                )

            }else {
                // Reached when a height or colour is set without a drawable; an unset colour
                // arrives as 0.
                itemDecoration = DividerBaseItemDecoration(context, dividerOriention, dividerHeight, dividerColor,isDrawLast)

            }
        }






        if (layoutManager == null) {
            RuntimeException("you must set layoutManager fist...")
            return
        }
        //添加mRecyclerView
        mRecyclerView.setLayoutManager(layoutManager)

        //绘制分割线
        if (itemDecoration != null && isDrawDivider) {

            itemDecoration?.let {
                mRecyclerView.addItemDecoration(it)
            }
        }

        //添加事件监听
        if (listener != null) {
            // The listener is added rather than replaced, so each into call registers it again on
            // that view.
            mRecyclerView.addOnItemTouchListener(listener!!)
        }

        // Assigned even when null, which clears any adapter already on the view.
        mRecyclerView.adapter = adapter

        //解决闪动问题
        (mRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = enableAnim
    }


    fun drawable(drawable: Drawable?): RvUtils {

        return this
    }

    companion object {
        const val HORIZONTAL_LIST = RecyclerView.HORIZONTAL
        const val VERTICAL_LIST = RecyclerView.VERTICAL
        const val BOTH_SET = 2

        /**
         * This is the only way to create an instance. A null context makes dividerColorRes do
         * nothing and is passed on as null everywhere else.
         */
        fun with(context: Context?): RvUtils {
            return RvUtils(context)
        }
    }
}
