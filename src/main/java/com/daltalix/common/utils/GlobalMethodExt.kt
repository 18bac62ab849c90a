/*
 * Top-level Android helpers shared across screens: view scale and expand or collapse animations,
 * pull-to-refresh setup, partly coloured or bolded text, Glide image loading, clipboard copy,
 * regex checks on EditText input, dialog wrappers, PictureSelector picking and preview with a
 * permission interceptor and UCrop options, Gson parsing, duration formatting and Activity Result
 * registration. The dialog helpers form a chain: simpleSecondsTips calls secondsTipsCommon, which
 * calls secondsTipsCommonLR, which hands everything to DialogUtils. The picker's permission
 * interceptor reuses simpleSecondsTips to explain a request before XXPermissions asks for it. The
 * top-level vars job and lastClickTime are global mutable state shared by every caller.
 */
package com.daltalix.common.utils

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.XXPermissions
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.newUtil.CornerTransform
import com.daltalix.common.utils.newUtil.MyImageSpan
import com.daltalix.common.utils.pictureselector.GlideEngine2
import com.daltalix.common.widget.BottomLRDialogs
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.utils.StyleUtils
import com.scwang.smart.refresh.layout.util.SmartUtil
import com.yalantis.ucrop.UCrop

import java.io.File
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.time.Duration
import kotlin.time.DurationUnit

import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// ConversListFragment 的防抖任务
var job: Job? = null

/**
 * Epoch millis of the last click accepted by setDebounceClick. It is global, so a click on one
 * control also blocks clicks on every other control for the next 800 ms. Starting at 0 lets the
 * first call always pass.
 */
var lastClickTime: Long = 0

/**
 * View 缩放后 恢复动画
 * @param from_num 缩放到的比例，然后再恢复
 * @param duration 前后动画各自的时间
 */
fun View.ZoomAndRestoreAnimation(from_num: Float, duration: Long) {
    // Grows or shrinks from normal size to from_num, pivoting on the view's centre (0.5 of its own
    // width and height). For example, 1.2 enlarges the view by 20%.
    val animation = ScaleAnimation(
        1f,
        from_num,
        1f,
        from_num,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    )

    // The mirror animation, from from_num back to 1, is built up front so it can run once the
    // first half ends.
    val animationrevert = ScaleAnimation(
        from_num,
        1f,
        from_num,
        1f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    )

    animation.duration = duration
    // fillAfter holds the view at from_num after the first half ends, so it does not snap back to
    // 1 before the revert starts.
    animation.fillAfter = true

    animationrevert.duration = duration
    // Also keeps the view at scale 1 once the revert finishes.
    animationrevert.fillAfter = true

    this.startAnimation(animation)

    // The revert starts after a delay equal to the first animation's duration, not from an end
    // listener, so a full run takes about 2 × duration.
    this.postDelayed({
        this.startAnimation(animationrevert)
    }, duration)
}


/**
 * 初始化[SwipeRefreshLayout]
 */
fun SwipeRefreshLayout.init(refreshApi: () -> Unit) {
    // The colour literal is ARGB: fully opaque, with the spinner colour in the remaining six hex
    // digits.
    this.setColorSchemeColors(Color.parseColor("#fffa4d93"))       //设置进度动画的颜色
    this.setOnRefreshListener {                 //下拉监听
        refreshApi()
    }
    // Setting isRefreshing from code shows the spinner without firing the refresh listener, so
    // refreshApi runs once here for the initial load. The caller must call StopRefresh when data
    // arrives.
    this.isRefreshing = true
    refreshApi()
}

/**
 * The counterpart of init. It only hides the spinner and does not cancel any request started by
 * refreshApi.
 */
fun SwipeRefreshLayout.StopRefresh() {
    this.isRefreshing = false
}

/**
 * [TextView]设置文字前置图片 图片在左
 */
fun TextView.SetStringTextImage(strContent: String, ic_rid: Int) {

    val drawable = resources.getDrawable(ic_rid)
    // An ImageSpan draws nothing unless its drawable has bounds, so they are set to the drawable's
    // intrinsic size.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

    // Two leading spaces are added. The first character is covered by the image span (range 0..1)
    // and the second leaves a gap before the text. For example, "Hi" becomes "  Hi" with the icon
    // in place of index 0.
    var spannableString = SpannableString("  $strContent")

    // 占位图片 一定要有文字内容
    var imageSpan = MyImageSpan(drawable)
    spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    text = spannableString
}

/**
 * Colours only the first occurrence of strMark. For "Total 30 items" with mark "30", index is 6
 * and lastIndex is 8, so characters 6..7 are tinted. If the mark is absent, indexOf returns -1 and
 * the text is set unstyled. If strContent is null or empty, the TextView keeps its old text.
 * strColor goes through Color.parseColor, so it must be a form that method accepts, such as
 * "#RRGGBB".
 */
fun TextView.SetStringTextcolor(strContent: String?, strColor: String, strMark: String) {
    if (!TextUtils.isEmpty(strContent)) {
        val index = strContent?.indexOf(strMark)!!
        val lastIndex = strMark.length + index
        val builder = SpannableStringBuilder(strContent)
        if (index >= 0) builder.setSpan(
            ForegroundColorSpan(Color.parseColor(strColor)),
            index,
            lastIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text = builder
    }
}

/**
 * Same lookup as SetStringTextcolor, but the first match of strMark gets both a bold span and a
 * colour span over the same range.
 */
fun TextView.SetStringTextcolorBold(strContent: String?, strColor: String, strMark: String) {
    if (!TextUtils.isEmpty(strContent)) {
        val index = strContent?.indexOf(strMark)!!
        val lastIndex = strMark.length + index
        val builder = SpannableStringBuilder(strContent)
        if (index >= 0) builder.setSpan(StyleSpan(Typeface.BOLD), index, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (index >= 0) builder.setSpan(
            ForegroundColorSpan(Color.parseColor(strColor)),
            index,
            lastIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        text = builder;
    }
}


/**
 * 所有四个角 全部设置为圆角
 */
fun ImageView.setRoundedLptrAll(ic_url: String, radiusDp: Float) {
    // Passes true for all four corner flags of setRoundedLptr.
    setRoundedLptr(ic_url, radiusDp, true, true, true, true)
}

/**
 * 设置圆角
 * @param ic_url 图片链接
 * @param radiusDp 圆角半径,单位dp
 * @param lt 左上角是否设置圆角 (默认为false)
 * @param rt 右上角是否设置圆角 (默认为false)
 * @param lb 左下角是否设置圆角 (默认为false)
 * @param rb 右下角是否设置圆角 (默认为false)
 */
fun ImageView.setRoundedLptr(ic_url: String, radiusDp: Float, lt: Boolean=false,rt: Boolean=false,lb: Boolean=false,rb: Boolean=false) {
    // Glide transformations work in pixels, so the dp radius is converted first.
    val radiusPx = SmartUtil.dp2px(radiusDp)
    val transformation = CornerTransform(context, radiusPx)
    // The flags are forwarded in the order left-top, right-top, left-bottom, right-bottom,
    // matching this method's parameters. Corners whose flag is false are passed as false.
    transformation.setNeedCorner(lt, rt, lb, rb)

    val requestOptions = RequestOptions().transform(transformation)
    // The same default icon serves as placeholder while loading and as the image on failure.
    Glide.with(this.context).asBitmap()
        .load(ic_url).error(R.mipmap.common_default_icon).placeholder(R.mipmap.common_default_icon)
        .apply(requestOptions).into(this)
}


/**
 * 设置图片方法 -- 通用
 */
fun ImageView.setCommonRes(imageurl: String?) {
    // A null URL is turned into an empty string before delegating. The common default icon is used
    // as both placeholder and error image.
    this.setCommonUrlAndCover(
        imageurl ?: "",
        R.mipmap.common_default_icon
    )
}

/**
 * 设置图片方法1
 */
fun ImageView.setCommonRes(res: Int?) {
    // Unlike the String overload, a null resource id is passed to Glide unchanged.
    this.setCommonUrlAndCover(
        res,
        R.mipmap.common_default_icon
    )
}

/**
 * 设置图片方法2
 */
fun ImageView.setCommonRes(res: Uri?) {
    // A null Uri is passed to Glide unchanged, and the default icon covers placeholder and error.
    this.setCommonUrlAndCover(
        res,
        R.mipmap.common_default_icon
    )
}

/**
 * 设置图片方法
 * @param cover int 类型 图片默认 res 图片
 */
fun ImageView.setCommonUrlAndCover(imageurl: String?, cover: Int) {
    // Logs every requested URL through TimLog before the Glide request is built.
    TimLog.i("tool image: $imageurl")
    Glide.with(this.context).asBitmap().load(imageurl).error(cover).placeholder(cover).into(this)
}

fun ImageView.setCommonUrlAndCover(res: Int?, cover: Int) {
    Glide.with(this.context).asBitmap().load(res).error(cover).placeholder(cover).into(this)
}

fun ImageView.setCommonUrlAndCover(res: Uri?, cover: Int) {
    Glide.with(this.context).asBitmap().load(res).error(cover).placeholder(cover).into(this)
}




/**
 * 复制内容到剪切板
 */
/** copyStr(str) 与 str.copyStr() 相同 */
@JvmName("copyStrOf")
fun copyStr(str: String) = str.copyStr()

/**
 * Uses the application instance, so it can be called without an Activity. A toast is shown on both
 * the success and the failure path. Any exception from the service lookup or clipboard write is
 * swallowed after its stack trace is printed.
 */
fun String.copyStr() {
    try {
        val cm = BaseApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData = ClipData.newPlainText("Label", this)
        cm.setPrimaryClip(mClipData)
        "".toast()
    } catch (e: Exception) {
        "".toast()
        e.printStackTrace()
    }
}

/**
 * [EditText]监听输入事件
 */
fun EditText.matcher(match: String, tip: String) {
    // A change listener is registered on a TextWatcherBridge. Each call adds one more watcher, so
    // calling this twice on the same field shows the tip twice.
    val watcherWrapper = TextWatcherBridge()
    watcherWrapper.onTextChanged { s, start, before, count ->
        val str = this.text.toString()
        // The pattern is recompiled on every keystroke. matches() requires the whole text to fit:
        // with match "\\d*", the text "12a" triggers the tip. This only warns; it never blocks or
        // reverts the input.
        val p: Pattern = Pattern.compile(match)
        val m: Matcher = p.matcher(str)
        if (!m.matches()) {
            tip.toast()
        }
    }

    this.addTextChangedListener(watcherWrapper)
}

/**
 * [EditText]正则表达式
 */
fun EditText.filterMatcher(match: String, tip: String) {
    // Unlike matcher, this filter rejects the keystroke itself by returning "" when the resulting
    // text would not match.
    val filter = object : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            // 空内容时输入.则自动在前面补0
            if (TextUtils.isEmpty(source)) {
                // An empty source is a deletion. Returning the empty replacement lets deletions
                // through unchecked.
                return ""
            }
            // A "." typed while dest has no dot skips the regex. Into an empty field it becomes
            // "0.", so "." gives "0."; into a non-empty field it is accepted as is. Once dest
            // already holds a dot, another "." goes through the regex branch.
            if (source == "." && !dest.contains(".")) {
                if (dest.toString() == "") {
                    return "0$source"
                }
            } else {
                // Rebuilds the text as it would look after the edit: dest before dstart, plus
                // source, plus dest after dend. For dest "12.3" with "4" typed at the end (dstart
                // = dend = 4), the candidate is "12.34".
                val text = dest.subSequence(0, dstart).toString() + source + dest.subSequence(dend, dest.length)
                val p: Pattern = Pattern.compile(match)
                val m: Matcher = p.matcher(text)
                if (!m.matches()) {
                    tip.toast()
                    // An empty replacement discards the typed characters, leaving the field
                    // unchanged.
                    return ""
                }
            }

            return source
        }
    }

    // Assigning a new array replaces every filter set earlier, including a maxLength filter from
    // layout XML.
    this.filters = arrayOf(filter)
}


/**
 * 防抖点击事件
 */
fun setDebounceClick(action: () -> Unit) {
    val currentTime = System.currentTimeMillis()
    // Example: clicks at t = 1000, 1500 and 1900 ms. The first runs, the second is dropped (500 ≤
    // 800), and the third runs (900 > 800). Dropped clicks do not move lastClickTime, so the
    // window counts from the last accepted click.
    if (currentTime - lastClickTime > 800) { // 设置800毫秒的防抖时间
        lastClickTime = currentTime
        action.invoke()
    }
}

/**
 * 简单的确定和取消弹窗
 */
fun simpleSecondsTips(context: Activity, tips: String, callback: () -> Unit) {
    // The left button is cancel and the right is confirm. Only confirm runs callback, because
    // secondsTipsCommon supplies an empty left callback.
    secondsTipsCommon("", "取消", "确定", context, tips, callback)
}

fun simpleSecondsTipsLR(context: Activity, tips: String, callbackleft: () -> Unit, callbackright: () -> Unit) {
    // Same labels as simpleSecondsTips, but both buttons get their own callback.
    secondsTipsCommonLR("", "取消", "确定", context, tips, callbackleft, callbackright)
}

/**
 * 有标题的弹窗 确定
 */
fun secondsTipsCommon(title: String = "", leftstr: String = "", rightstr: String = "", context: Activity, tips: String, callback: () -> Unit) {
    // Fills in a no-op for the left (negative) button.
    secondsTipsCommonLR(title, leftstr, rightstr, context, tips, {}, callback)
}

/**
 * 有标题的弹窗 取消和确定
 */
fun secondsTipsCommonLR(title: String = "", leftstr: String = "", rightstr: String = "", context: Activity, tips: String, callbackleft: () -> Unit, callbackright: () -> Unit) {
    // DialogUtils takes rightstr before leftstr. Its positive click maps to callbackright and its
    // negative click to callbackleft. The two booleans sit where secondsTipsCommonCancleable
    // passes cancelable and cancelableTouchOut.
    DialogUtils.showNormalMsgCenterDialog(context, title, tips, rightstr, leftstr, true, false, object : DialogUtils.AlertDialogBtnClickListener {
        override fun clickPositive() {
            callbackright()
        }

        override fun clickNegative() {
            callbackleft()
        }
    })
}

/**
 * 有标题的弹窗 具有编辑内容功能 只有确定所以在callback参数处获取编辑的内容
 */
fun secondsEditextCommon(title: String = "", leftstr: String = "", rightstr: String = "", context: Activity, hint: String, maxlength: Int = 100, callback: (String) -> Unit) {
    // The entered text reaches callback only through a positive click. The negative click does
    // nothing, and maxlength defaults to 100.
    DialogUtils.showEditextCenterDialog(context, title, hint, rightstr, leftstr, false, maxlength, object : DialogUtils.AlertDialogEditextBtnClickListener {
        override fun clickPositive(edicontent: String) {
            callback(edicontent)
        }

        override fun clickNegative() {

        }
    })
}

/**
 * 有标题的弹窗 取消和确定
 */
fun secondsTipsCommon(title: String = "", leftstr: String = "", rightstr: String = "", context: Activity, tips: String, callbackleft: () -> Unit, callbackright: () -> Unit) {
    // This overload differs from the single-callback secondsTipsCommon only by its second lambda,
    // which Kotlin uses to pick it. Its body matches secondsTipsCommonLR.
    DialogUtils.showNormalMsgCenterDialog(context, title, tips, rightstr, leftstr, true, false, object : DialogUtils.AlertDialogBtnClickListener {
        override fun clickPositive() {
            callbackright()
        }

        override fun clickNegative() {
            callbackleft()
        }
    })
}

/**
 *有标题的弹窗 取消和确定，外加控制是否可取消
 */
fun secondsTipsCommonCancleable(context: Activity, tips: String, title: String = "", leftstr: String = "", rightstr: String = "", cancelable: Boolean = true, cancelableTouchOut: Boolean = false, callbackleft: () -> Unit, callbackright: () -> Unit) {
    // The only wrapper that lets the caller choose both booleans instead of fixing them at true
    // and false.
    DialogUtils.showNormalMsgCenterDialog(context, title, tips, rightstr, leftstr, cancelable, cancelableTouchOut, object : DialogUtils.AlertDialogBtnClickListener {
        override fun clickPositive() {
            callbackright()
        }

        override fun clickNegative() {
            callbackleft()
        }
    })
}

/**
 * 底部弹窗
 */
fun secondsTipsBottomCommon(title: String = "", leftstr: String = "", rightstr: String = "", context: FragmentActivity, tips: String, callbackleft: () -> Unit, callbackright: () -> Unit) {
    // Each button lambda wraps the caller's callback. The dialog is given Gravity.BOTTOM.
    val commonBottomDialog = BottomLRDialogs(
        tips, Gravity.BOTTOM, title, leftstr, rightstr,
        { callbackleft() },
        { callbackright() }
    )

    val fragmentManager: FragmentManager = context.supportFragmentManager
    // Always shown under the same fixed tag through the activity's supportFragmentManager.
    commonBottomDialog.show(fragmentManager, "showUpdateReservationDialog")
}


fun BaseViewModel.Loadmore() {

}

fun bottomDialogTips() {

}

/**
 * 给[BaseQuickAdapter]设置顶部和底部空白的占位，间距10dp
 */
fun BaseQuickAdapter<*, *>.setTopBottomEmptyView(topHeight: Float = 10f, bottomHeight: Float = 10f) {
    // Reads the context from the adapter's recyclerView, so the adapter must already be attached
    // to a RecyclerView. The header and footer are empty TextViews used only for their height,
    // which defaults to 10 dp each.
    val context = this.recyclerView.context
    val header = TextView(context).apply {
        height = SmartUtil.dp2px(topHeight)
    }

    val footer = TextView(context).apply {
        height = SmartUtil.dp2px(bottomHeight)
    }

    this.addHeaderView(header)
    this.addFooterView(footer)
}

/**
 * [RecyclerView]不让它滑动
 */
fun RecyclerView.NotCanScrollVertically() {
    // Replaces any existing layout manager with a vertical LinearLayoutManager whose vertical
    // scrolling is switched off. Items still lay out, but the list cannot be dragged.
    layoutManager = object : LinearLayoutManager(context) {
        override fun canScrollVertically(): Boolean {
            return false
        }
    }
}

/**
 * 整数转文字【整数不能有小数】
 */
fun conversionString(intnumber: Long): String {
    val chineseNumbers = listOf("", "", "", "", "", "", "", "", "", "")
    val chineseUnits = listOf("", "", "", "", "", "", "", "", "", "", "", "", "", "")
    val number = intnumber.toString()
    val length = number.length
    if (length == 1) {
        // A one-digit number indexes chineseNumbers directly by its digit value and skips the unit
        // logic.
        val strr: String = "" + chineseNumbers[number.toInt()]
        println("$strr")
        return chineseNumbers[number.toInt()]
    }
    var result = ""

    // Walks the decimal digits from left to right. The unit index length - i - 1 is the digit's
    // position from the right: for 305, the '3' at i = 0 uses unit index 2.
    for (i in 0 until length) {
        val digit = number[i]

        if (digit != '0') {
            // Before each non-zero digit is appended, if '万' or '亿' already appears more than once
            // in result, its first occurrence is removed, so each of those markers is kept at most
            // once.
            listOf('万', '亿').forEach {
                var count = 0
                for (char in result) {
                    if (char == it) {
                        count++
                    }
                }
                if (count > 1) {
                    result = result.replaceFirst("$it", "")
                }
            }

            // Numbers with one or two digits check isFinish to choose between appending only the
            // unit and appending digit plus unit. Longer numbers always append both.
            if (length <= 2) {
                val unitIndex = length - i - 1
                val isFinish = chineseUnits[unitIndex] == "" && chineseNumbers[number[i].toString().toInt()] == ""
                if (isFinish) {
                    result += chineseUnits[unitIndex]
                } else {
                    result += chineseNumbers[number[i].toString().toInt()] + chineseUnits[length - i - 1]
                }
            } else {
                result += chineseNumbers[number[i].toString().toInt()] + chineseUnits[length - i - 1]
            }
        } else {
            // A zero is appended only after a non-zero digit, so a run of zeros produces one
            // entry. For example, in 1005 only the zero right after the '1' is added.
            if (i > 0 && number[i - 1] != '0') {
                result += chineseNumbers[number[i].toString().toInt()]
            }
        }
    }

    var strr: String = "" + result.trimEnd()
    println("$strr")
    // Trailing whitespace is trimmed. The result is also printed to stdout just above.
    return result.trimEnd()
}

/**
 * 判断item view 是否完全显示在屏幕内
 */
fun isViewFullyVisible(view: View, recyclerView: RecyclerView): Boolean {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    // Both rectangles are in screen coordinates, so parent offsets and scrolling do not affect the
    // comparison.
    val viewTop = location[1]
    val viewBottom = viewTop + view.height
    val viewLeft = location[0]
    val viewRight = viewLeft + view.width

    val listLocation = IntArray(2)
    recyclerView.getLocationOnScreen(listLocation)
    val recyclerViewTop = listLocation[1]
    val recyclerViewBottom = recyclerViewTop + recyclerView.height
    val recyclerViewLeft = listLocation[0]
    val recyclerViewRight = recyclerViewLeft + recyclerView.width

    // True only when all four edges lie inside the list. For a view with top 100 and height 50
    // (bottom 150) inside a list spanning 0..140, the bottom check fails and the result is false.
    return viewTop >= recyclerViewTop &&
            viewBottom <= recyclerViewBottom &&
            viewLeft >= recyclerViewLeft &&
            viewRight <= recyclerViewRight
}

/**
 * UI 设置分阶梯式增长的色值
 */
fun calculateColors(startColor: String, endColor: String, numSteps: Int): ArrayList<String> {
    // Both colours must be six hex digits with no '#', for example "FF0000". The substrings read
    // the RR, GG and BB pairs.
    val startRed = Integer.parseInt(startColor.substring(0, 2), 16)
    val startGreen = Integer.parseInt(startColor.substring(2, 4), 16)
    val startBlue = Integer.parseInt(startColor.substring(4, 6), 16)

    val endRed = Integer.parseInt(endColor.substring(0, 2), 16)
    val endGreen = Integer.parseInt(endColor.substring(2, 4), 16)
    val endBlue = Integer.parseInt(endColor.substring(4, 6), 16)

    // The steps are fractional. For start "000000", end "0000FF" and numSteps 4, blueStep is
    // 63.75.
    val redStep = (endRed - startRed) / numSteps.toDouble()
    val greenStep = (endGreen - startGreen) / numSteps.toDouble()
    val blueStep = (endBlue - startBlue) / numSteps.toDouble()

    val colors = ArrayList<String>()
    colors.add(startColor)

    // Produces numSteps - 1 intermediate colours. Continuing the example, i = 1..3 gives blue 64,
    // 128 and 191, i.e. "000040", "000080" and "0000BF", so the list holds numSteps + 1 entries in
    // total.
    for (i in 1 until numSteps) {
        val red = Math.round(startRed + redStep * i).toInt()
        val green = Math.round(startGreen + greenStep * i).toInt()
        val blue = Math.round(startBlue + blueStep * i).toInt()
        // toHexString drops leading zeros, so values below 16 are padded back to two digits; 10
        // becomes "A", then "0A".
        var redstr = Integer.toHexString(red).uppercase(Locale.ROOT)
        if (redstr.length == 1) {
            redstr = "0" + redstr
        }
        var greenstr = Integer.toHexString(green).uppercase(Locale.ROOT)
        if (greenstr.length == 1) {
            greenstr = "0" + greenstr
        }
        var bluestr = Integer.toHexString(blue).uppercase(Locale.ROOT)
        if (bluestr.length == 1) {
            bluestr = "0" + bluestr
        }
        val color = redstr + greenstr + bluestr

        colors.add(color)
    }

    // The end colour is appended exactly as passed, while intermediate entries are uppercase.
    colors.add(endColor)
    return colors
}

/**
 * 拨打电话
 */
fun callPhone(context: Context, phoneNum: String) {
    // Only an Activity can host the confirmation dialog; any other Context makes this call do
    // nothing.
    if (context is Activity) {
        simpleSecondsTips(context, "是否跳转拨号界面拨打电话") {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phoneNum")
            context.startActivity(intent)
        }
    }
}

fun startSelectImage(context: FragmentActivity, selectNumber: Int, tips: String = "", chooseMode: Int = SelectMimeType.ofImage(), isCrop: Boolean = false, isCamera: Boolean = false, callback: (List<LocalMedia>) -> Unit) {
    var engine: ImageFileCropEngine? = null

    // 获取权限
    val onPermissionsInterceptListener: OnPermissionsInterceptListener = object : OnPermissionsInterceptListener {
        // Null arguments count as not granted, which makes PictureSelector go on to
        // requestPermission.
        override fun hasPermissions(fragment: Fragment?, permissionArray: Array<out String>?): Boolean {
            if (fragment == null || permissionArray == null) {
                return false
            }
            return XXPermissions.isGranted(fragment.requireContext(), permissionArray)
        }

        override fun requestPermission(fragment: Fragment, permissionArray: Array<out String>, call: OnRequestPermissionListener) {
            if (fragment.context == null) {
                return
            }
            // Already-granted permissions are reported at once without a dialog.
            if (XXPermissions.isGranted(fragment.requireContext(), permissionArray)) {
                call.onCall(permissionArray, true)
                return
            }

            // If CAMERA is among the requested permissions, a camera-specific explanation is shown
            // instead of tips. In either branch, cancelling the dialog means call is never
            // invoked.
            for (p in permissionArray) {
                // 相机权限
                if (p == Manifest.permission.CAMERA) {
                    simpleSecondsTips(fragment.requireActivity(), "${tips.split("").getOrNull(0) ?: ""}，青禾健康需要获取您的相机权限") {
                        // After the user confirms, XXPermissions makes the real request, and its
                        // result goes to OnPermissionCallbackImpl along with call.
                        XXPermissions.with(fragment).permission(*permissionArray).request(OnPermissionCallbackImpl(fragment, arrayOf(*permissionArray), call))
                    }

                    return
                }
            }

            simpleSecondsTips(fragment.requireActivity(), tips) {
                XXPermissions.with(fragment).permission(*permissionArray).request(OnPermissionCallbackImpl(fragment, arrayOf(*permissionArray), call))
            }
        }
    }

    // The camera path returns early and sets no image engine. Cancel is ignored, so callback runs
    // only when media is captured.
    if (isCamera) {
        PictureSelector.create(context)
            .openCamera(chooseMode)
            .setPermissionsInterceptListener(onPermissionsInterceptListener)
            .setCropEngine(if (isCrop) ImageFileCropEngine(context) else engine)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    callback(result)
                }

                override fun onCancel() {

                }

            })
        return
    }

    // The gallery path limits selection to selectNumber items, loads thumbnails through
    // GlideEngine2, and passes the chosen media to callback. Cancel does nothing.
    PictureSelector.create(context)

        // 全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
        .openGallery(chooseMode)

        // 最大选择数量限制 单选是1
        .setMaxSelectNum(selectNumber)

        // 全局权限拦截配置 非必传项
        .setPermissionsInterceptListener(onPermissionsInterceptListener)

        // 图片加载引擎 必须实现ImageEngine接口
        .setImageEngine(GlideEngine2.createGlideEngine())

        // 裁剪模式配置 非必传项
        .setCropEngine(if (isCrop) ImageFileCropEngine(context) else engine)

        .forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                callback(result)
            }

            override fun onCancel() {
            }
        })
}

fun getStoragePermissionAndPreviewImg(context: FragmentActivity, position: Int, list: List<String?>) {
    val data = list.map { it ?: "" }
    val selectData = data.run {
        ArrayList(this)
    }
    // Each path, null included, becomes a LocalMedia whose only field set is path.
    val mediaData = list.map { path ->
        LocalMedia().run {
            LocalMedia().apply {
                this.path = path
            }
        }
    }
    val selectMediaData = mediaData.run {
        ArrayList(this)
    }

    // PictureSelector 外部预览
    PictureSelector.create(context)
        .openPreview()
        .setImageEngine(GlideEngine2.createGlideEngine())
        .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
            override fun onPreviewDelete(position: Int) {
            }

            override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                return false
            }

        })
        .startActivityPreview(position, false, selectMediaData)
}

fun GetImgUri(image: LocalMedia?): Uri? {
    var path: String? = null
    image?.let {
        // availablePath is preferred, with path as the fallback.
        path = image.availablePath ?: image.path
        if (!path!!.startsWith("content://") && !path!!.startsWith("file://")) {
            path = "file://$path"
        }
        return Uri.parse(path)
    }
    // Reached only when image is null, because the let block returns in every other case.
    return null
}

/**
 * 初始化截图属性参数
 */
internal fun buildOptions(context: Context): UCrop.Options {
    // A fresh default PictureSelectorStyle is read, so only its default colours can reach the crop
    // screen.
    val mStyle = PictureSelectorStyle()

    // The crop box is a fixed 1:1 square that cannot be resized, and the bottom controls are
    // hidden.
    val options = UCrop.Options()
    // 设置隐藏底部容器，默认显示
    options.setHideBottomControls(true)

    // 是否能调整裁剪框
    options.setFreeStyleCropEnabled(false)

    // 设置裁剪比例 注：这里写死后是固定的比例无法修改
    options.withAspectRatio(1f, 1f)

    // 裁剪输出目录
    options.setCropOutputPathDir(getSandboxPath(context))
    options.isCropDragSmoothToCenter(false)

    // GIF and WebP files are not cropped, and skipping crops during a multiple selection is
    // forbidden.
    options.isForbidCropGifWebp(true)
    options.isForbidSkipMultipleCrop(true)
    // 设置多少比例后缩放动画归位
    options.setMaxScaleMultiplier(100F)
    // A status bar colour of 0 means the style sets none. In that case the crop toolbar falls back
    // to grey with white widgets.
    if (mStyle.selectMainStyle.statusBarColor != 0) {
        val mainStyle = mStyle.selectMainStyle
        val isDarkStatusBarBlack = mainStyle.isDarkStatusBarBlack
        val statusBarColor = mainStyle.statusBarColor
        options.isDarkStatusBarBlack(isDarkStatusBarBlack)
        // An invalid style colour also falls back to the library's grey.
        if (StyleUtils.checkStyleValidity(statusBarColor)) {
            options.setStatusBarColor(statusBarColor)
            options.setToolbarColor(statusBarColor)
        } else {
            options.setStatusBarColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_grey))
            options.setToolbarColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_grey))
        }
        val titleBarStyle = mStyle.titleBarStyle
        if (StyleUtils.checkStyleValidity(titleBarStyle.titleTextColor)) {
            options.setToolbarWidgetColor(titleBarStyle.titleTextColor)
        } else {
            options.setToolbarWidgetColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_white))
        }
    } else {
        options.setStatusBarColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_grey))
        options.setToolbarColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_grey))
        options.setToolbarWidgetColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_white))
    }
    return options
}

@Suppress("SameParameterValue")
private fun getSandboxPath(context: Context): String {
    // getExternalFilesDir can return null. With a null parent, File treats "Sandbox" as a relative
    // path.
    val externalFilesDir = context.getExternalFilesDir("")
    val customFile = File(externalFilesDir?.absolutePath, "Sandbox")
    if (!customFile.exists()) {
        customFile.mkdirs()
    }
    // The returned path always ends with a separator.
    return customFile.absolutePath + File.separator
}

/** json2Map(json) 与 json.json2Map() 相同 */
@JvmName("json2MapOf")
fun json2Map(json: String): HashMap<String, String> = json.json2Map()

fun String.json2Map(): HashMap<String, String> {
    return try {
        // Malformed JSON yields an empty map instead of an exception.
        Gson().fromJson(this, object : TypeToken<HashMap<String, String>>() {}.type)
    } catch (e: Exception) {
        hashMapOf()
    }
}

/**
 * Inline with reified T so the TypeToken captures the real element type at each call site; without
 * it, element types would be erased. Parse failures return an empty list.
 */
inline fun <reified T> String.json2List(): List<T> {
    return try {
        Gson().fromJson(this, object : TypeToken<List<T>>() {}.type)
    } catch (e: Exception) {
        listOf()
    }
}

/**
 * Any parse failure returns null rather than throwing.
 */
inline fun <reified T> String?.json2Bean(): T? {
    return try {
        Gson().fromJson(this, object : TypeToken<T>() {}.type)
    } catch (e: Exception) {
        null
    }
}


/**
 * 伸展布局 View 高度
 * 使用前 LinearLayout 或其他layout
 * android:layout_height="0dp"
 */
fun expandLayout(view: View, duration: Long = 100) {
    // Measuring with UNSPECIFIED specs finds the height the content wants. The animation then runs
    // from 0 to that height, so the view ends at a fixed pixel height rather than wrap_content.
    view.visibility = View.VISIBLE
    view.measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )

    // start value and end value of expanded height
    val heights = intArrayOf(0, view.measuredHeight)
    // Height is forced to 0 before the animator starts, so the view does not flash at full size
    // for a frame after becoming visible.
    view.layoutParams.height = 0
    view.requestLayout()
    val animator = ValueAnimator.ofInt(*heights).setDuration(duration)
    animator.addUpdateListener { animation ->
        view.layoutParams.height = animation.animatedValue as Int
        view.requestLayout()
    }
    animator.start()
}

/** 收缩布局 View 高度 */
fun collapseLayout(view: View, duration: Long = 100) {
    // Starts from the last measured height. The view ends at height 0 and GONE, so expandLayout is
    // needed to show it again.
    val animator = ValueAnimator.ofInt(view.measuredHeight, 0).setDuration(duration)
    animator.addUpdateListener { animation ->
        view.layoutParams.height = animation.animatedValue as Int
        view.requestLayout()
    }
    animator.addListener(object : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.GONE
        }
    })
    animator.start()
}

/**
 * 通过数据字典ID查找子类
 */
@Suppress("unused")
fun getDictionaryChildrenByID(dictionaryId: String): MutableList<DictionaryChildren>? {
    // Returns null when the dictionary list is not loaded, when no entry matches dictionaryId, or
    // when the matched entry has no children. Only the first match is used.
    val dictionaryItem = BaseApplication.dictionaryList?.firstOrNull { it.id == dictionaryId }
    return dictionaryItem?.children
}


/////////////////////////////// 获取屏幕尺寸信息 /////////////////////////////
private fun getDisplayMetrics(context: Context = BaseApplication.instance): DisplayMetrics {
    // Defaults to the application context and fills the metrics of the default display.
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val defaultDisplay = windowManager.defaultDisplay
    val outMetrics = DisplayMetrics()
    defaultDisplay.getMetrics(outMetrics)
    return outMetrics
}

fun <T> requestGlobal(requestBlock: suspend FlowCollector<T>.() -> Unit): Flow<T> {
    // The block runs as the flow's producer on Dispatchers.IO, while collection stays on the
    // collector's context. The flow is cold, so the block runs again for each collect.
    return flow(requestBlock).flowOn(Dispatchers.IO)
}


/////////////////////////////// 扩展字符串判空 /////////////////////////////
inline fun String?.isNUllOrEmptyExt(empty: () -> Unit) {
    if (this == null || this.isEmpty()) {
        empty.invoke()
    }
}

inline fun String?.isNotNUllOrEmptyExt(notEmpty: (String) -> Unit) {
    // isNullOrEmpty carries a contract, so this is smart-cast to String inside the call.
    if (!this.isNullOrEmpty()) {
        notEmpty.invoke(this)
    }
}

/////////////////////////////// 扩展 duration /////////////////////////////
fun Duration.toTimeString(): String {
    // Negative durations show "0:00". Fractional seconds are truncated and minutes are not split
    // into hours: 125 s gives "2:05" and 3725 s gives "62:05".
    if (isNegative()) return "0:00"
    val time = toInt(DurationUnit.SECONDS)
    val seconds = time % 60
    val minute = time / 60
    return StringBuilder(5).apply {
        append(minute)
        append(':')
        if (seconds < 10) append('0')
        append(seconds)
    }.toString()
}

fun Duration.toTimeStringZero(): String {
    // Like toTimeString, but minutes are padded to two digits: 125 s gives "02:05".
    if (isNegative()) return "00:00"
    val time = toInt(DurationUnit.SECONDS)
    val seconds = time % 60
    val minute = time / 60
    return StringBuilder(5).apply {
        if (minute < 10) append('0')
        append(minute)
        append(':')
        if (seconds < 10) append('0')
        append(seconds)
    }.toString()
}

fun ImageView.loadImg(url: String?) {
    // Glide.with(this) ties the request to the view's lifecycle. The image is center-cropped and
    // uses the default icon as placeholder and error image.
    Glide.with(this)
        .load(url)
        .centerCrop()
        .placeholder(R.mipmap.common_default_icon)
        .error(R.mipmap.common_default_icon)
        .into(this)
}

/**
 * 将整数转换为字符形式，超过万时以万为单位显示
 */
fun getCountConvertedString(num: Int?): String {
    // Null gives "0" and values up to 9999 are returned as is. Larger values are divided by
    // 10000.0; a whole result, such as 20000 giving 2.0, is written without its fraction through
    // toInt.
    return if (num == null) {
        "0"
    } else if (num > 9999) {
        val value = num / 10000.0
        if (value % 1 == 0.0) {
            "${value.toInt()}${""}"
        } else {
            String.format("${""}", value)
        }
    } else {
        num.toString()
    }
}

/** 注册Activity Result CallBack*/
fun ComponentActivity.registerResultRegLauncherExt(onResult: (resultCode: Int, data: Intent?) -> Unit): ActivityResultLauncher<Intent> {
    // registerForActivityResult must be called before the activity reaches STARTED, so call this
    // during initialisation or onCreate. The returned launcher then starts Intents, and onResult
    // receives the result code and data.
    return this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onResult.invoke(it.resultCode, it.data)
    }
}

/** 注册Activity Result CallBack*/
fun Fragment.registerResultRegLauncherExt(onResult: (resultCode: Int, data: Intent?) -> Unit): ActivityResultLauncher<Intent> {
    // A Fragment must also register before it is started, so call this in initialisation or
    // onCreate. Results arrive through onResult just as in the Activity version.
    return this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onResult.invoke(it.resultCode, it.data)
    }
}
