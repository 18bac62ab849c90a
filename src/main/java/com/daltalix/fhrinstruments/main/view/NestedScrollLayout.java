/*
 * Stacks its children top to bottom and lets a vertical drag move the whole stack, so a header can
 * slide off while a ListView, RecyclerView, ScrollView or NestedScrollView below it fills the rest
 * of the height. onMeasure sizes each scrolling child to the height left under the children above
 * it and registers this layout as that child's touch listener. onLayout places the stack at
 * defaultOffsetTop on the first pass. A ViewDragHelper and its callback drag one child, and
 * onViewPositionChanged plus fixLossFrame move the others so every child stays directly below the
 * first. shouldAbortDragHelper is shared by the intercept, touch, position and settle code and
 * decides whether gestures go to the drag helper or back to the scrolling child.
 */
package com.daltalix.fhrinstruments.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.customview.widget.ViewDragHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** @Desc 
        首先需要把嵌套的布局和子控件放在此ViewGroup中，依次排列。支持竖向滑动。作为一个可以嵌套多种布局的嵌套方案来使用，比较灵活.
 */
public class NestedScrollLayout extends FrameLayout implements  View.OnTouchListener{
    /**
     * Read once in the constructor. It is used for the fling velocity and, when a measure spec is
     * UNSPECIFIED, as the screen-size fallback.
     */
    private DisplayMetrics displayMetrics = null;

    //最小fling速度(dp/s)
    private final static int MIN_FLING_VELOCITY = 500;
    //处理子View的拖动
    private ViewDragHelper mDragHelper;
    //是否需要忽略viewDragHelper事件
    private boolean shouldAbortDragHelper = false;
    //纪录定义滑动中第一次事件
    float startEventY = 0;
    /**
     * Set on each ACTION_DOWN in onInterceptTouchEvent, in this layout's coordinates. A later move
     * measures dy from here, not from the previous move, and the drag helper looks up the touched
     * child at this point.
     */
    float startEventX = 0;
    //对子控件操作时第一次事件
    float childStartEventX = 0;
    /**
     * Set by onTouch from events in a scrolling child's own coordinates. Unlike startEventY, it is
     * updated on every move, so dy there is the step since the last event.
     */
    float childStartEventY = 0;
    //表头是否可以过滚动
    private boolean allowHeaderOverScoll = false;
    //默认滑动头高度
    private int defaultOffsetTop = 0;
    //判断是否第一次进来的时候布局
    private boolean isFirstLayout = false;
    //计算滑动和手止抬起的事件
    private final ViewDragHelperCallback mViewDragCallback = new ViewDragHelperCallback(this);

    public NestedScrollLayout(Context context) {
        this(context, null);
    }

    public NestedScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        displayMetrics = getResources().getDisplayMetrics();

        mDragHelper = ViewDragHelper.create(this, mViewDragCallback);
        // 500 dp/s becomes pixels, so at density 3 the drag helper's minimum fling speed is 1500
        // px/s.
        mDragHelper.setMinVelocity(MIN_FLING_VELOCITY * displayMetrics.density);

        // The starting header offset is 100 dp (300 px at density 3). onLayout may lower it so the
        // header still fits.
        defaultOffsetTop = (int) dp2px(100);
        setWillNotDraw(false);
    }

    /**
     * Converts with the current display density; for example, 20 dp at density 2.5 gives 50.0 px.
     */
    public float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

      /**
     * 设置表头是否可以过ScrollnestedScrollLayout 滚动
     *
     * @param allow
     */
    public void setAllowHeaderOverScoll(boolean allow) {
        // Read by onMeasure and during drags, so child heights reflect a change only after the
        // next measure pass.
        this.allowHeaderOverScoll = allow;
    }

    /**
     * 设置默认header显示高度
     *
     * @param offsetTop
     */
    public void setDefaultOffsetTop(int offsetTop) {
        // Negative values become 0. The value places the stack only on the first layout and is the
        // snap-back target in onViewReleased, so setting it after the first layout moves nothing
        // until the next release.
        this.defaultOffsetTop = offsetTop >= 0 ? offsetTop : 0;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The drag helper sees every event first so its state stays in step. Once it asks to
        // intercept, the abort flag is cleared so onTouchEvent feeds it moves instead of handing
        // them back to the child.
        if (mDragHelper.shouldInterceptTouchEvent(ev)) {
            shouldAbortDragHelper = false;
            return true;
        }
        if (getChildCount() == 0) {
            return false;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startEventY = ev.getY();
                startEventX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                //down tag
                float dy = ev.getY() - startEventY;
                // The child is looked up at the down point, not the current point, so the decision
                // concerns the view the gesture started on.
                View upView = mDragHelper.findTopChildUnder((int) startEventX, (int) startEventY);
                if (upView != null) {//user touch current moveable view
                    boolean isAtTop = isAtTop(upView);
                    if (isAtTop) {//movable view is reach the top
                        // Pulling down on a child already scrolled to its top moves the whole
                        // stack down instead of scrolling the child.
                        if (dy > 0) {//move down
                            Log.d("TouchEvent","1----isAtTop=="+isAtTop);
                            //capture it for vertical dragging
                            mDragHelper.captureChildView(upView, 0);
                            shouldAbortDragHelper = false;
                            return true;
                        }
                        // When pulling up, the stack is captured only while the header can still
                        // go higher: its top is below the top edge or, with over-scroll, its
                        // bottom is. For example, a 200 px header at top -150 gives offset 50 with
                        // over-scroll, so it captures, and -150 without, so the child scrolls.
                        int offset = getFirstChildTop();
                        if (allowHeaderOverScoll) {
                            offset += getFirstChildHeight();
                        }
                        if (offset > 0) {
                            mDragHelper.captureChildView(upView, 0);
                            shouldAbortDragHelper = false;
                            return true;
                        }
                        return false;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // At the end of the gesture the flag makes computeScroll stop a running settle and
                // makes onTouchEvent divert the next move.
                shouldAbortDragHelper = true;
                break;
        }
        return false;
    }

    /**
     * 判断是否capture这个该被ViewDragHelper滑动的控件
     *
     * @param child     你想要滑动的子控件
     * @param pointerId
     * @return 所有子View都在顶部时返回true
     */
    private boolean shouldCaptureView(View child, int pointerId) {
        // Called through tryCaptureView. A touched child is captured only when every child reports
        // being at its top, so no list is mid-scroll when the stack starts to move.
        int childCount = getChildCount();
        if(childCount==0){
            return false;
        }
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (!isAtTop(view)) {
                Log.d("shouldCaptureView", "false");
                return false;
            }
        }
        return true;
    }

    /**
     * Non-ViewGroup views and ViewGroups of other kinds count as at top. A RecyclerView with no
     * layout manager or a non-linear one also counts as at top. A linear one with no attached
     * child falls through to false.
     */
    private boolean isAtTop(View view) {
        if (view == null)
            return false;
        if (!(view instanceof ViewGroup)) {//not others
            return true;
        } else if (view instanceof ListView) {//if it is ListView
            ListView dlAdapterView = (ListView) view;
            int firstVisiblePosition = dlAdapterView.getFirstVisiblePosition();
            // For a ListView this is true only when the first visible position is exactly 0 and
            // that row, if there is one, has its top not above the list.
            return firstVisiblePosition <= 0 && firstVisiblePosition >= 0
                    && (dlAdapterView.getChildCount() == 0 || dlAdapterView.getChildAt(0).getTop() >= 0);
        } else if (view instanceof RecyclerView) {
            RecyclerView.LayoutManager mLayoutManager = ((RecyclerView) view).getLayoutManager();
            if (mLayoutManager == null || !(mLayoutManager instanceof LinearLayoutManager)) {
                return true;
            } else {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mLayoutManager;
                int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                View firstVisiableChildView = linearLayoutManager.getChildAt(0);
                // Needs the first visible position to be at most 0 and that row's top not above
                // the RecyclerView.
                if (firstVisiableChildView != null && firstVisiblePosition <= 0 && firstVisiableChildView.getTop() >= 0) {
                    return true;
                }
            }
        } else if (view instanceof ScrollView) {
            ScrollView dlScrollView = (ScrollView) view;
            if (dlScrollView.getChildCount() == 0) {
                return true;
            } else {
                // A ScrollView with content is at top only when not scrolled; one without a child
                // always counts as at top. The NestedScrollView branch below follows the same
                // rule.
                return dlScrollView.getScrollY() <= 0;
            }
        } else if (view instanceof androidx.core.widget.NestedScrollView) {
            NestedScrollView nestedScrollView = (NestedScrollView) view;
            if (nestedScrollView.getChildCount() == 0) {
                return true;
            } else {
                return nestedScrollView.getScrollY() <= 0;
            }
        } else if (view instanceof ViewGroup) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs after the stack has reached its limit, when onViewPositionChanged has set the flag.
        // The move becomes a cancel for the drag helper, then a copy rewritten as a down goes
        // through the normal ViewGroup dispatch, so the child under the finger starts a fresh
        // gesture and scrolls itself.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && shouldAbortDragHelper) {
            event.setAction(MotionEvent.ACTION_CANCEL);
            mDragHelper.processTouchEvent(event);
            MotionEvent actionDownEvent = MotionEvent.obtain(event);
            actionDownEvent.setAction(MotionEvent.ACTION_DOWN);
            super.dispatchTouchEvent(actionDownEvent);
            return true;
        }
        // Always returns true so this layout keeps receiving the rest of the gesture.
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // FrameLayout's own pass runs first so every child has a measured height; non-scrolling
        // children keep that height below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int myWidth;
        int myHeight;

        // With an UNSPECIFIED width, the screen width minus this layout's own horizontal margins
        // is used. This needs the parent to supply FrameLayout.LayoutParams; the height branch
        // below works the same way.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            FrameLayout.LayoutParams lp = (LayoutParams) getLayoutParams();
            myWidth = displayMetrics.widthPixels - lp.leftMargin - lp.rightMargin;
        } else {
            myWidth = MeasureSpec.getSize(widthMeasureSpec);
        }

        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            FrameLayout.LayoutParams lp = (LayoutParams) getLayoutParams();
            myHeight = displayMetrics.heightPixels - lp.topMargin - lp.bottomMargin;
        } else {
            myHeight = MeasureSpec.getSize(heightMeasureSpec);
        }

        int count = getChildCount();
        if (count == 0) {
            return;
        }

        //依次测量所有子View
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            FrameLayout.LayoutParams lp = (LayoutParams) child.getLayoutParams();

            // Each child's width is forced to the available width minus its own margins and this
            // layout's padding.
            int innerWidth = myWidth - lp.leftMargin - lp.rightMargin - getPaddingRight() - getPaddingLeft();
            int innerHeight = child.getMeasuredHeight();

            // Scrolling children get the height left under the children above them. For example,
            // with myHeight 1000 and a 200 px header and 100 px tab bar above a list, the list
            // gets 1000-300 = 700 without over-scroll. With over-scroll the header at index 0 is
            // skipped and the list gets 900, since the header can slide fully out of view.
            if ((child instanceof ListView) || (child instanceof RecyclerView) || (child instanceof ScrollView) || (child instanceof androidx.core.widget.NestedScrollView)) {
                //监听子View的触摸事件，以便接管其滑动
                child.setOnTouchListener(this);
                int firstIndex=allowHeaderOverScoll?1:0;
                int prevChildHeight = 0;
                // Sums the heights plus vertical margins of earlier children, which are already
                // re-measured because the loop runs in index order. Children after the scrolling
                // child are not subtracted.
                for (int j = i - 1; j >= firstIndex; j--) {
                    View prevChildAt = getChildAt(j);
                    FrameLayout.LayoutParams frameLayoutParams = (LayoutParams) prevChildAt.getLayoutParams();
                    int prevMeasuredHeight = prevChildAt.getMeasuredHeight();
                    prevChildHeight=prevChildHeight+prevMeasuredHeight + frameLayoutParams.bottomMargin + frameLayoutParams.topMargin;
                }
                FrameLayout.LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                int childMesuredHeight = myHeight - prevChildHeight - layoutParams.topMargin - layoutParams.bottomMargin;

                //内嵌滚动组建为 list、scrollview等
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
                int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childMesuredHeight, MeasureSpec.EXACTLY);
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            } else {
                //非内嵌滚动组件 按照本身的高度测量
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
                int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }
        // The reported size is the resolved size, not the sum of the children, so children may
        // extend past the bottom edge and be dragged into view.
        setMeasuredDimension(myWidth, myHeight);
    }

    /**
     * 根据测量的子View高度来布局子View
     *
     * @param changed 是否改变
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if(getChildCount()==0)
            return;
        // Caps the default offset so the header plus 20 dp fits inside the layout, and overwrites
        // the field. For example, height 1000, header 300, 20 dp = 60 px at density 3 and padding
        // 0 give maxOffset 640: a 300 px default is kept, while 800 becomes 640.
        int maxOffset = (int) ((b - t) - getChildAt(0).getMeasuredHeight()-dp2px(20) - getPaddingTop());
        if (defaultOffsetTop > maxOffset) {
            defaultOffsetTop = maxOffset;
        }
        int top = getPaddingTop();
        // Only the first layout places the stack at the default offset. Later layouts keep the
        // first child where it currently is.
        if (!isFirstLayout) {
            // Padding top is not added to the starting offset.
            top = defaultOffsetTop;
            isFirstLayout = true;
        } else {
            // Subtracting the top margin cancels the margin added back in the loop, so after a
            // relayout the first child stays at its dragged top.
            top = getFirstChildTop() - ((FrameLayout.LayoutParams) getChildAt(0).getLayoutParams()).topMargin;
        }
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
            int childLeft = getPaddingLeft() + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            // Each next child starts after this one's height and bottom margin, so the stack has
            // no gaps or overlaps.
            top = childTop + childHeight + lp.bottomMargin;
        }
    }

    /**
     * 视图位置改变时
     *
     * @param changedView 改变的View
     * @param left        左侧坐标
     * @param top         顶部坐标
     * @param dx          自身移动的距离
     * @param dy          自身移动的距离
     */
    private void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        //同步其他view的移动,实现内嵌滚动的关键代码，其他view随着某个view滚动而滚动，实现layout_behavior功能
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child == changedView) {
                continue;
            }

            //内嵌listview时,即changedView为Listview.
            if (dy < 0) {
                //上滑
                int finalTop = child.getTop() + dy;
                // Clamping reassigns dy itself. A child that hits its limit therefore also
                // shortens the step used for the children after it and the value tested below.
                if (finalTop < getChildMinTop(child)) {
                    dy = getChildMinTop(child) - child.getTop();
                }
                ViewCompat.offsetTopAndBottom(child, dy);
            } else {
                //下滑
                int finalTop = child.getTop() + dy;
                // When moving down, each child stops at its max top, where the header's bottom
                // meets the layout's bottom edge.
                if (finalTop > getChildMaxTop(child)) {
                    dy = getChildMaxTop(child) - child.getTop();
                }
                ViewCompat.offsetTopAndBottom(child, dy);
            }
        }

        int mFirstChildTop = getFirstChildTop();
        int mFirstChildHeight = getFirstChildHeight();
        // The dragged child need not be the first one; re-stacking from child 0 puts every other
        // child back directly under it.
        fixLossFrame();
        // While moving down, or while the header is still below the top edge, the drag helper
        // keeps the gesture. Otherwise the flag is set once the header is pinned at the top or,
        // with over-scroll, has slid out by its full height. That lets onTouchEvent hand later
        // moves to the child and lets computeScroll end a fling.
        if (dy > 0 || mFirstChildTop > 0) {//if list is move to bottom ,reset shouldAbort value
            shouldAbortDragHelper = false;
        } else {
            //判断是否同意顶部处理事件,因为是一个惯性运动,所以即使判断了值,但是对手指来说,因为够快已经走过了
            if (allowHeaderOverScoll) {
                if (Math.abs(mFirstChildTop) >= mFirstChildHeight) {
                    shouldAbortDragHelper = true;
                }
            } else {
                shouldAbortDragHelper = true;
            }
        }
        Log.d("CaptureView", "top=" + top);
    }

    /**
     * 修复拖动过程中遗漏的项
     */
    private void fixLossFrame() {
        // Keeps child 0 where it is and places children 1 to n-1 end to end below it, using their
        // current heights and margins. For example, with zero margins and the header at top -50
        // and height 200, child 1 moves to 150 and a 100 px child 2 moves to 250.
        int size = getChildCount();
        int top = getFirstChildTop();
        int height = getFirstChildHeight();
        View firstChild = getChildAt(0);
        FrameLayout.LayoutParams layoutParams = (LayoutParams) firstChild.getLayoutParams();
        top = top + height + layoutParams.topMargin + layoutParams.bottomMargin;
        for (int i = 1; i < size; i++) {
            View child = getChildAt(i);
            FrameLayout.LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childTop = child.getTop();
            int childBottom = top + lp.topMargin;
            if (childTop != childBottom) {
                ViewCompat.offsetTopAndBottom(child, childBottom - childTop);
            }
            top = top + child.getHeight() + lp.topMargin + lp.bottomMargin;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //子View已滑到顶部或需放弃拖动时才处理
        if (shouldAbortDragHelper || isAtTop(v)) {//event send next move event
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    childStartEventX = event.getX();
                    childStartEventY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    boolean isAtTop = isAtTop(v);
                    // dy here is the step since the previous event, because the start point moves
                    // each time.
                    float dy = event.getY() - childStartEventY;
                    childStartEventY = event.getY();
                    Log.d("onTouchChildView", "isAtTop=" + isAtTop + ",dy=" + dy);
                    // When a child at its top is pulled down, the child sees this event as a
                    // cancel, since the listener returns false and the child's own handling then
                    // runs. A down at the same point, shifted into this layout's coordinates by
                    // the child's position and this layout's scroll, starts a new gesture here
                    // that onInterceptTouchEvent can capture on the next move.
                    if (isAtTop && dy > 0) {//move down
                        //event cancel and resubmit for super host to move
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        MotionEvent actionDownEvent = MotionEvent.obtain(event);
                        actionDownEvent.setAction(MotionEvent.ACTION_DOWN);
                        actionDownEvent.offsetLocation(v.getLeft() - getScrollX(), v.getTop() - getScrollY());
                        super.dispatchTouchEvent(actionDownEvent);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_OUTSIDE:
                    childStartEventX = 0;
                    childStartEventY = 0;
                    Log.d("onTouchChildView", "up");
                    break;
            }
        }


        // Never consumes the event, so the child always processes it, possibly rewritten above.
        return false;
    }

    /**
     * 移动释放后的处理事件，形成回弹
     *
     * @param releasedChild
     * @param xvel
     * @param yvel
     */
    private void onViewReleased(View releasedChild, float xvel, float yvel) {
        if(releasedChild==null){
            return;
        }
        // The decision uses the first child's top, whichever child was dragged.
        int currentOffset = getFirstChildTop();

        int diffValue = currentOffset - defaultOffsetTop;
        if (diffValue == 0) {//current position is defaultOffset position
            return;
        } else {//current is not the default position
            mDragHelper.abort();
            // Within 120 dp above the default, or anywhere below it, the stack settles back to the
            // default; further up it collapses to the min top. For example, at density 3 (120 dp =
            // 360 px) with a default of 300, releasing the header at 0 gives diff -300 and returns
            // it to 300, while releasing at -100 gives -400 and collapses.
            if (diffValue > -dp2px(120) && diffValue <= 0 || diffValue > 0) {//user want to stay default scroll height
                //移动默认位置与第一个子View的移动距离一样
                int firstChildMaxTop = getChildMaxTop(getChildAt(0));
                int itemOffestHeight = firstChildMaxTop - defaultOffsetTop;
                // Targets the released child's position when the header sits at defaultOffsetTop:
                // its max top minus (header max top - default) equals the heights above it plus
                // the default. For example, with layout 1000, header 200 and default 300, the
                // header max is 800 and the shift 500, so a tab below with max 1000 gets final top
                // 500 = 200 + 300.
                int finalTop = getChildMaxTop(releasedChild) - itemOffestHeight;
                mDragHelper.smoothSlideViewTo(releasedChild, 0, finalTop);
            } else {//want to be hidden
                mDragHelper.smoothSlideViewTo(releasedChild, 0, getChildMinTop(releasedChild));
            }
            // Starts the frame loop in which computeScroll advances the slide.
            ViewCompat.postInvalidateOnAnimation(this);
            Log.d("onViewReleased", "xvel=" + xvel + "   yvel=" + yvel);
        }

    }

    /**
     * Sums the full heights and vertical margins of the children before the given one, which is
     * its top when the header sits at 0. With over-scroll the header height is subtracted so the
     * header can sit fully above the edge. For example, with a 200 px header and 100 px tab, a
     * list's min top is 300, or 100 with over-scroll.
     */
    private int getChildMinTop(View minTopChild) {
        int top=0;
        int count = getChildCount();
        View child;
        for (int i = 0; i < count; i++) {
            child = getChildAt(i);
            if(child==minTopChild){
                break;
            }
            FrameLayout.LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int topHeight = child.getHeight() + lp.topMargin + lp.bottomMargin;
            top=top+topHeight;
        }
        if(allowHeaderOverScoll){
            top=top-getFirstChildHeight();
        }
        return top;
    }

    /**
     * The same sum plus the layout height minus the header height, which is where the child sits
     * when the header's bottom meets the layout's bottom. For example, with layout 1000 and header
     * 200, the header max is 800 and a child right below it is 1000.
     */
    private int getChildMaxTop(View maxTopChild) {
        int top=0;
        int count = getChildCount();
        View child;
        for (int i = 0; i < count; i++) {
            child = getChildAt(i);
            if(child==maxTopChild){
                break;
            }
            FrameLayout.LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int topHeight = child.getHeight() + lp.topMargin + lp.bottomMargin;
            top=top+topHeight;
        }
        top=top+(getHeight()-getFirstChildHeight());
        return top;
    }

    /**
     * 获取第一个childView的高度
     *
     * @return 第一个childView的高度
     */
    public int getFirstChildHeight() {
        if (getChildCount() == 0) {
            return 0;
        }
        return getChildAt(0).getHeight();
    }

    /**
     * 获取第一个childView的top边距
     *
     * @return 第一个childView的top边距
     */
    public int getFirstChildTop() {
        if (getChildCount() == 0) {
            return 0;
        }
        return getChildAt(0).getTop();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling advances the slide started in onViewReleased and returns true while it
        // runs. A set flag stops it midway, for example once the header is pinned during a
        // collapse.
        if (mDragHelper.continueSettling(true)) {
            if(shouldAbortDragHelper){
                mDragHelper.abort();
                return;
            }
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 获取当前topView滑动偏移量
     *
     * @param topCaptureView
     * @param top
     * @param dy
     * @return
     */
    private int computeCaptureViewOffsetTop(View topCaptureView, int top, int dy) {
        if (getChildCount() == 0) {
            return 0;
        }
        int mFirstChildTop = getFirstChildTop();
        int mFirstChildHeight = getFirstChildHeight();

        if (mFirstChildTop <= 0 && dy < 0) {//first child reach the top
            if (allowHeaderOverScoll) {
                // With over-scroll the header may leave by at most its own height. For example, a
                // 200 px header at -150 with dy -80 would reach -230, past -200, so dy becomes -50
                // and the header ends exactly at -200. A header already at -200 stays put.
                if (Math.abs(mFirstChildTop) >= mFirstChildHeight) {//if headerView has move the its height,no move
                    return topCaptureView.getTop();
                } else if (Math.abs(mFirstChildTop + dy) > mFirstChildHeight) {//running tag,avoid rebound
                    dy = -(mFirstChildTop + mFirstChildHeight);
                    return topCaptureView.getTop() + dy;
                }
            } else {
                // Without over-scroll the captured view is held at its min top, which keeps the
                // header at 0.
                if (mFirstChildTop <= 0) {
                    return getChildMinTop(topCaptureView);
                }
            }

        }
        // When dragging down would push the header past the layout's bottom, dy is cut so the
        // header's bottom meets the bottom edge. For example, with height 1000 and a 200 px header
        // at 780, dy 50 gives 1030 > 1000, so dy becomes 20.
        if (mFirstChildTop > 0 && dy > 0 && mFirstChildTop + mFirstChildHeight + dy > getHeight()) {//user move to scroll footerview
            dy = getHeight() - mFirstChildTop - mFirstChildHeight;
            return topCaptureView.getTop() + dy;
        }
        // In all other cases the helper's proposed top is used unchanged.
        return top;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any settle so computeScroll does not keep driving a detached view.
        mDragHelper.abort();
    }

    /**
     * ViewDragHelper
     * 回调函数，处理移动时事件
     */
    public static class ViewDragHelperCallback extends ViewDragHelper.Callback {
        //宿主布局，实际处理各回调
        NestedScrollLayout mScrollLayout;

        public ViewDragHelperCallback(NestedScrollLayout scrollLayout) {
            this.mScrollLayout = scrollLayout;
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            Log.d("CaptureView", "child=" + child);
            return mScrollLayout.shouldCaptureView(child, pointerId);
        }

        //返回改变后要被拖动的View的位置 left与top，控制的一个Group的view就应该都被控制
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // The helper applies whatever top is returned, so all vertical limits come from
            // computeCaptureViewOffsetTop.
            return mScrollLayout.computeCaptureViewOffsetTop(child,top,dy);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Forwarding keeps the other children following the dragged one on every step,
            // including during a settle.
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            //让每个View能同步起来,每个View同步滑动
            mScrollLayout.onViewPositionChanged(changedView, left, top, dx, dy);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
            Log.d("DragState", "state=" + state);
            mScrollLayout.onViewDragStateChanged(state);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            // After the finger lifts, the layout decides between snapping back and collapsing.
            mScrollLayout.onViewReleased(releasedChild, xvel, yvel);
        }
    }

    private void onViewDragStateChanged(int state) {

    }
}
