/*
 * An abstract Activity base that builds a shared title-bar layout and runs a fixed setup sequence
 * for subclasses, along with keyboard, broadcast, back-press and page-timing handling. onCreate
 * applies the optional edge-to-edge and secure-window settings and calls LRouter.inject. When
 * userBaseLayout() is true it inflates ActivityBaseBinding, then calls initActivity, which runs
 * initLayout, initReceiver, initView and initData in that order. topBinding is the shared state
 * behind every title-bar setter, and each setter dereferences it with !!. One
 * BaseBroadcastReceiver is created lazily by registerReceiver and unregistered in onDestroy.
 * onResume and onPause bracket page timing, and onPause may also save stored error info.
 */
package com.daltalix.common.base

import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.aleyn.router.LRouter
import com.daltalix.common.databinding.ActivityBaseBinding
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.statistics.db.StatisticsDatabaseManager
import com.daltalix.common.statistics.report.viewmodel.StatisticsReportViewModel
import com.daltalix.common.utils.KeyboardUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog

/**
 * Activity 基类
 */
abstract class BaseActivity : AppCompatActivity(), OnReceiverCallbackListener {
    /**
     * Created on the first registerReceiver call and reused by later ones; onDestroy unregisters
     * it and sets it back to null.
     */
    private var broadcastReceiver: BaseBroadcastReceiver? = null
    @JvmField
    var topBinding: ActivityBaseBinding? = null
      /**
       * Set from resources in onCreate and replaced on every onConfigurationChanged.
       */
      private var oldConfig: Configuration? = null
    /**
     * 是否使用基本的xml布局
     * @return true -> use it, false -> don't use
     */
    protected open fun userBaseLayout(): Boolean {
        // Returning false skips inflating the base layout, so topBinding stays null and every
        // title-bar setter below throws on its !! dereference.
        return true
    }

    /**
     * 应用 WindowInsets 边距，子类可覆盖调整布局
     */
    protected open fun onApplySystemBarInsets(contentRoot: View) {
        // With the base layout, the toolbar takes the top inset and the content root takes only
        // the other sides, so the status bar height is not padded twice; without it, the content
        // root takes all insets including the top.
        if (userBaseLayout()) {
            topBinding?.topConlayout?.topLLlayout?.let { toolbar ->
                StatusBarUtils.applySystemBarTopPadding(toolbar)
            }
            StatusBarUtils.applySystemBarPadding(contentRoot, enableTop = false)
        } else {
            StatusBarUtils.applySystemBarPadding(contentRoot, enableTop = true)
        }
    }

    /**
     * edge to edge 模式下状态栏是否为深色样式
     */
    protected open fun isDarkStatusBar(): Boolean {
        return true
    }

    protected open fun isDarkNavBar(): Boolean {
        return true
    }

    /**
     * 是否启用 edge to edge 模式（沉浸式状态栏）
     * @return true -> use edgeToEdge, false -> don't use edgeToEdge
     */
    protected open fun isEdgeToEdgeEnabled(): Boolean {
        // Read once in onCreate, before any content view is set.
        return false
    }

    /**
     * 是否禁止截屏
     * @return true -> forbid it , false -> allow it
     */
    protected open fun isAllowSECURE(): Boolean {
        // Returning true makes onCreate set FLAG_SECURE on this window, which blocks screenshots
        // and screen recording of it.
        return false
    }
    /**
     * Activity 初始化
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // edge to edge 沉浸式状态栏
        if (isEdgeToEdgeEnabled()) {
            StatusBarUtils.enableEdgeToEdge(window, isDarkStatusBar(),isDarkNavBar())
        }
        // 禁止截屏
        if (isAllowSECURE()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        // Keeps the configuration the activity started with.
        oldConfig = resources.configuration
        // Runs before initActivity, so whatever LRouter injects is in place when subclass init
        // methods run; onNewIntent repeats this call.
        LRouter.inject(this)
        if(userBaseLayout()){
            //基类布局
            topBinding = ActivityBaseBinding.inflate(layoutInflater)
            // The base root becomes the whole content view, and subclass layouts go into its
            // frameLayout through initLayoutView.
            setContentView(topBinding!!.root)
            //返回键
            topBinding!!.topConlayout.llLeftImg.setOnClickListener { backClick() }
        }
        // Runs after setContentView, so the views from topBinding already exist when the subclass
        // hooks run.
        initActivity()
    }

    /**
     * 点击回退
     */
    open fun backClick() {
        // Default action of the title-bar back button; the finish override hides the soft keyboard
        // first.
        finish()
    }

    /**
     * 初始化Activity
     */
    protected fun initActivity() {
        // Layout comes first so initView and initData can find the views the subclass inflated.
        initLayout()
        initReceiver()
        initView()
        initData()
    }

    /**
     * 初始化布局
     */
    protected fun initLayout() {
        // The parent is null when the base layout is off, and initLayoutView must then set its own
        // content view.
        val parent: ViewGroup? = if (topBinding != null) topBinding!!.frameLayout else null

        initLayoutView(parent)

        // 设置键盘响应
        initSoftKeyboard()
    }

    /**
     * 加载layout
     */
    protected abstract fun initLayoutView(parent: ViewGroup?)

    /**
     * 初始化软键盘
     */
    protected fun initSoftKeyboard() {
        // Fires only when a tap reaches the content root itself, that is, when no child view
        // consumed the click.
        contentView.setOnClickListener { hideSoftKeyboard() }
    }

    protected fun initReceiver() {}

    /**
     * 注册广播
     */
    protected fun registerReceiver(vararg actions: String) {
        // All given actions go into a single filter; a later call registers the same receiver
        // again with its own new filter.
        val intentFilter = IntentFilter()
        for (action in actions) {
            intentFilter.addAction(action)
        }
        // Reusing one instance lets onDestroy unregister every registration with a single call.
        if (broadcastReceiver == null) {
            broadcastReceiver = BaseBroadcastReceiver(this)
        }
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        ContextCompat.registerReceiver(
            this,
            broadcastReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * 广播回调
     */
    override fun receiverUpdate(intent: Intent?) {}

    protected abstract fun initView()

    protected abstract fun initData()

    /**
     * 点击后退按钮，优先处理Fragment的后退事件
     */
    override fun onBackPressed() {
        // 优先处理Fragment的返回事件
        val fragments = supportFragmentManager.fragments
        // Only a visible BaseFragment whose userVisibleHint is true is asked, and the first one
        // whose onBackPressed returns true ends the search.
        for (fragment in fragments) {
            if (fragment is BaseFragment<*>
                && fragment.isVisible && fragment.userVisibleHint
                && fragment.onBackPressed()
            ) {
                return
            }
        }
        // Reached only when no fragment consumed the back press.
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null check prevents an unregister call when registerReceiver was never used.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver)
            broadcastReceiver = null
        }
    }

    override fun finish() {
        // Hidden before super.finish, while the focused view and its window token still exist.
        hideSoftKeyboard()
        super.finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the new intent, and LRouter.inject then reads from it.
        setIntent(intent)
        LRouter.inject(this)
    }

    fun getCol(colorRes: Int): Int {
        return ContextCompat.getColor(this, colorRes)
    }

    fun getDraw(drawRes: Int): Drawable? {
        return ContextCompat.getDrawable(this, drawRes)
    }

    fun getDimen(dimenRes: Int): Int {
        // getDimensionPixelOffset truncates the value, so a dimension of 10.6px returns 10.
        return resources.getDimensionPixelOffset(dimenRes)
    }

    /**
     * Looked up on every access, never cached.
     */
    val contentView: ViewGroup
        /**
         * 获取 Content View 对象
         */
        get() = findViewById<ViewGroup>(android.R.id.content)

    /**
     * 隐藏软键盘
     */
    fun hideSoftKeyboard() {
        val view = currentFocus
        if (view != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the keyboard only when the input method is serving this view; a null focus is
            // just logged.
            if (imm.isActive(view)) {
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        } else {
            TimLog.i("current focus view is null")
        }
    }

    /**
     * 设置title
     *
     * @param title
     */
    fun setTopTitle(title: Int) {
        // This setter and all those below it need the base layout, because topBinding must not be
        // null.
        topBinding!!.topConlayout.topTitle.setText(title)
    }

    fun setTopTitle(title: String?) {
        topBinding!!.topConlayout.topTitle.text = title
    }
    fun setTopLiftTitle(title: String?) {
        topBinding!!.topConlayout.tvTitle.text = title
    }
    /**
     * 设置标题栏背景色
     *
     * @param title
     */
    fun setTopTitleColor(title: Int) {
        // Takes a color int, not a resource id; resolve a resource with getCol first.
        topBinding!!.topConlayout.topConlayout.setBackgroundColor(title)
    }

    /**
     * 设置返回键
     *
     * @param res
     */
    fun setBackImg(res: Int) {
        topBinding!!.topConlayout.leftImg.setImageResource(res)
    }

    /**
     * 设置返回键点击事件
     */
    fun setLeftImg(onClickListener: View.OnClickListener?) {
        topBinding!!.topConlayout.llLeftImg.setOnClickListener(onClickListener)
    }

    /**
     * 隐藏返回键
     */
    fun setLeftImgGone() {
        topBinding!!.topConlayout.llLeftImg.visibility = View.GONE
    }
    /**
     * 设置图标跟点击事件
     *
     * @param res
     * @param onClickListener
     */
    fun setRightImg(res: Int, onClickListener: View.OnClickListener?) {
        topBinding!!.topConlayout.rightImg.setImageResource(res)
        topBinding!!.topConlayout.rightImg.setOnClickListener(onClickListener)
    }

    /**
     * 设置topTitleback
     *
     *
     */
    fun setToptitleBack(res: Int) {
        // Same as setTopTitleColor; the value is passed to setBackgroundColor as a color int.
        topBinding!!.topConlayout.topConlayout.setBackgroundColor(res )
    }


    /**
     * 设置右侧文字是否显示
     * @param isXian
     */
    fun setRightTextGone(isXian:Boolean) {
       // true shows the right text and false removes it from layout with GONE.
       if (isXian){
           topBinding!!.topConlayout.rightText.visibility = View.VISIBLE
       }else{
           topBinding!!.topConlayout.rightText.visibility = View.GONE
       }

    }
    /**
     * 设置文字跟颜色 跟点击事件
     * @param res
     * @param color
     * @param onClickListener
     */
    fun setRightText(res: Int, color: Int, onClickListener: View.OnClickListener?) {
        topBinding!!.topConlayout.rightText.setText(res)
        topBinding!!.topConlayout.rightText.setTextColor(color)
        topBinding!!.topConlayout.rightText.setOnClickListener(onClickListener)
    }

    fun setRightText(righttext: String?, color: Int, onClickListener: View.OnClickListener?) {
        topBinding!!.topConlayout.rightText.text = righttext
        topBinding!!.topConlayout.rightText.setTextColor(color)
        topBinding!!.topConlayout.rightText.setOnClickListener(onClickListener)
    }

    fun setRightText(righttext: String?, onClickListener: View.OnClickListener?) {
        topBinding!!.topConlayout.rightText.text = righttext
        topBinding!!.topConlayout.rightText.setOnClickListener(onClickListener)
    }

    fun setRightIcon(res: Int, onClickListener: View.OnClickListener?) {
        topBinding!!.topConlayout.rightImg.setImageResource(res)
        topBinding!!.topConlayout.rightImg.setOnClickListener(onClickListener)
    }

    fun showRightIcon(showIcon: Boolean) {
        if (showIcon) {
            topBinding!!.topConlayout.rightImg.visibility = View.VISIBLE
        } else {
            topBinding!!.topConlayout.rightImg.visibility = View.GONE
        }
    }

    fun setRightText(res: Int) {
        topBinding!!.topConlayout.rightText.setText(res)
    }

    /**
     * 设置 contentIcon 图标
     *
     * @param res
     */
    fun setContentIcon(res: Int) {
        topBinding!!.topConlayout.contentIcon.setImageResource(res)
    }

    /**
     * 隐藏整个TopView
     */
    fun setTopviewGone() {
        // Zeroing the size and margins as well as setting GONE makes the header take no space, and
        // the divider line is hidden too.
        val toplayoutParams =
            topBinding!!.topConlayout.topConlayout.layoutParams as ViewGroup.MarginLayoutParams
        toplayoutParams.width = 0
        toplayoutParams.height = 0
        toplayoutParams.bottomMargin = 0
        toplayoutParams.topMargin = 0
        topBinding!!.topConlayout.topConlayout.layoutParams = toplayoutParams
        topBinding!!.topConlayout.topConlayout.visibility = View.GONE
        topBinding!!.topLine.visibility = View.GONE
    }

    /**
     * 设置顶部分割线可见性
     * @param visible
     */
    fun setTopLine(visible: Int) {
        // Expects View.VISIBLE, View.INVISIBLE or View.GONE.
        topBinding!!.topLine.visibility = visible
    }

    /**
     * 点击非输入框，自动关闭软键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Acts only on ACTION_DOWN and only when autoCloseKeyboard() is true; the event is still
        // dispatched normally afterwards.
        if (ev.action == MotionEvent.ACTION_DOWN && autoCloseKeyboard()) {
            val v = currentFocus
            if (isShouldHideInput(v, ev)) {
                TimLog.i("is should hide input in base act")
                KeyboardUtils.hideSoftInput(v!!)
                v.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }
    open fun autoCloseKeyboard(): Boolean {
        return true
    }
    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds. For example, with left 100 and width 200, right is 300, and x = 300 counts as
     * outside because the comparisons are strict.
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val leftTop = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogCommon.w("changed", "onConfigurationChanged: 屏幕大小改 w: ${newConfig.screenWidthDp}  h: ${newConfig.screenHeightDp}")
        window.decorView.findViewById<View>(android.R.id.content)
        oldConfig = newConfig
    }

    private fun refreshView(view: View?, ratio: Double) {
        if (view is ViewGroup) {
            val group = view
            val count = group.childCount
            for (i in 0..<count) {
                val subView = group.getChildAt(i)
                refreshView(subView, ratio)
            }
        }
    }

    /**
     * 页面时长埋点
     */
    override fun onResume() {
        super.onResume()
        // The class simple name is the page key, and onPause closes the same key with onPageEnd.
        TrackHelper.onPageStart(javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        TrackHelper.onPageEnd(javaClass.simpleName)
        // Runs on every pause, after the page-end event.
        saveErrorInfo()
    }
    private fun saveErrorInfo() {
        // Runs only while logged in; it skips a missing statistics model and one with an empty
        // value.
        if (BaseApplication.instance.isHasLogin()) {
            // 登录状态保存错误信息
            val statisticsDatabase = StatisticsDatabaseManager.findStatisticsModel()
            if (statisticsDatabase != null && !TextUtils.isEmpty(statisticsDatabase.value)) {
                StatisticsReportViewModel.saveErrorInfo(statisticsDatabase)
            }
        }
    }
}
