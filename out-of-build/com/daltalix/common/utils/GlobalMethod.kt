/*
 * Gathers Kotlin extension and top-level helpers for Android UI code: view scale animation,
 * pull-to-refresh setup, spanned text styling, Glide loading with chosen rounded corners,
 * clipboard copy, regex checks on EditText input, a click debounce, DialogUtils confirmation
 * dialogs, RecyclerView spacing and scroll locking, digit-by-digit number text and an on-screen
 * visibility test. The helpers do not call one another, except the dialog and corner wrappers that
 * forward to their overloads. The only shared state is the top-level job, which setDebounceClick
 * replaces on each call. init shows the refresh spinner, and the caller must later call
 * StopRefresh to hide it.
 */
package com.daltalix.common.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.ScaleAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.newUtil.CornerTransform
import com.daltalix.common.utils.newUtil.MyImageSpan
import com.scwang.smart.refresh.layout.util.SmartUtil

import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import q.rorbin.verticaltablayout.util.DisplayUtil

/**
 * Holds the pending debounce coroutine for the whole process, so calls from different views cancel
 * one another.
 */
var job: Job? = null


/**
 * Scales the view about its centre from 1 to from_num, then back to 1, each taking duration ms;
 * with from_num 1.2f and duration 150 the view grows for 150 ms, then shrinks for 150 ms.
 */
fun View.ZoomAndRestoreAnimation(from_num: Float, duration: Long) {

    val scaleAnimation = ScaleAnimation(
        1f, from_num, 1f, from_num,
        ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
        ScaleAnimation.RELATIVE_TO_SELF, 0.5f
    )

    val scaleAnimationEnd = ScaleAnimation(
        from_num, 1f, from_num, 1f,
        ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
        ScaleAnimation.RELATIVE_TO_SELF, 0.5f
    )


    scaleAnimation.duration = duration
    // fillAfter keeps the end scale, so the view stays at from_num until the reverse animation
    // takes over.
    scaleAnimation.fillAfter = true
    scaleAnimationEnd.duration = duration
    scaleAnimationEnd.fillAfter = true

    this.startAnimation(scaleAnimation)

    // Posting after duration starts the reverse only when the first animation has ended, so it
    // does not cut the grow short.
    this.postDelayed({ this.startAnimation(scaleAnimationEnd) },duration)

}

/**
 * Sets refreshApi as the pull handler and also calls it once at once with the spinner showing, so
 * the first load needs no gesture.
 */
fun SwipeRefreshLayout.init(refreshApi:() -> Unit) {
   this.run {
       setColorSchemeColors(Color.parseColor(""))
       setOnRefreshListener {
           refreshApi()
       }
       isRefreshing = true
       refreshApi()

   }
}

fun SwipeRefreshLayout.StopRefresh(){
    this.isRefreshing = false
}



/**
 * Prepends two spaces and puts an image span over the first one, so the icon sits before the text
 * with one space as a gap; the drawable keeps its intrinsic size.
 */
fun TextView.SetStringTextImage(strContent:String,ic_rid:Int) {
    var drawable = resources.getDrawable(ic_rid);
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
    var ssmok = SpannableString("  $strContent")
    ssmok.setSpan(MyImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = ssmok
}
/**
 * Colours only the first match of strMark; a null or empty strContent leaves the old text in
 * place. Example: "Total 30" with mark "30" gives start 6 and end 8.
 */
fun TextView.SetStringTextcolor(strContent:String?, strColor:String, strMark:String) {
    if (!TextUtils.isEmpty(strContent)) {
        //获取子串的位置 开始 结束
        var indexStart = strContent?.indexOf(strMark)!!
        var indexEnd = indexStart + strMark.length

        var builder = SpannableStringBuilder(strContent)
        // indexOf gives -1 when the mark is absent; then no span is added, but the plain text is
        // still set.
        if (indexStart >= 0) builder.setSpan(
            ForegroundColorSpan(Color.parseColor(strColor)),
            indexStart,
            indexEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        text = builder
    }
}
/**
 * Uses the same first-match range as SetStringTextcolor, with a bold span and a colour span over
 * the same characters.
 */
fun TextView.SetStringTextcolorBold(strContent:String?, strColor:String, strMark:String) {
    if (!TextUtils.isEmpty(strContent)) {
        //获取子串的位置 开始 结束
        var indexStart = strContent?.indexOf(strMark)!!
        var indexEnd = indexStart + strMark.length

        var builder = SpannableStringBuilder(strContent)
        if (indexStart >= 0) builder.setSpan(
            StyleSpan(Typeface.BOLD),
            indexStart,
            indexEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if (indexStart >= 0) builder.setSpan(
            ForegroundColorSpan(Color.parseColor(strColor)),
            indexStart,
            indexEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        text = builder
    }
}

fun ImageView.setRoundedLptrAll(ic_url: String,radiusDp:Float){
    setRoundedLptr(ic_url,radiusDp,true,true,true,true)
}

/**
 * Converts radiusDp to pixels, tells CornerTransform which corners to round (none by default), and
 * loads the URL as a bitmap, showing courses_video while it loads and on error.
 */
fun ImageView.setRoundedLptr(ic_url: String,radiusDp:Float,
                        lt:Boolean = false,rt:Boolean = false,
                        lb:Boolean = false,rb:Boolean = false) {
    var corner_size = DisplayUtil.dp2px(context,radiusDp)
    var corner = CornerTransform(context,corner_size)
    corner.setNeedCorner(lt,rt,lb,rb)
    val options1:RequestOptions = RequestOptions().transform(corner);

    Glide.with(context)
        .asBitmap()
        .load(ic_url)
        .error(R.mipmap.courses_video)
        .placeholder(R.mipmap.courses_video)
        .apply(options1)
        .into(this)
}




// 复制内容到剪切板
fun String.copyStr() {
    try {
        // Uses the application instance, so no Activity is needed; errors from the clipboard
        // service or setPrimaryClip go to the catch block.
        val cm: ClipboardManager = BaseApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData: ClipData = ClipData.newPlainText("Label", this)
        cm.setPrimaryClip(mClipData)
        toast("")
    }catch (e:Exception){
        toast("")
        e.printStackTrace()
    }
}


/**
 * After every change the whole text is checked against the regex and tip is shown on a mismatch,
 * but the text is kept; each call adds one more listener.
 */
fun EditText.matcher(match:String,tip:String){
    addTextChangedListener(onTextChanged = {_, _, _, _ ->
        var strs = this.text.toString()
        val pattern = Pattern.compile(match)
        val matcher = pattern.matcher(strs)
        if(!matcher.matches()){toast(tip)}
    })

}

fun EditText.filterMatcher(match: String, tip: String) {
    // Assigning a new array replaces any filters already on the field.
    this.filters = arrayOf(object : InputFilter {

        override fun filter(       source: CharSequence,    start: Int, end: Int,    dest: Spanned, dstart: Int, dend: Int
        ): CharSequence? {
            // An empty source is a deletion, and returning "" lets it go through.
            if (TextUtils.isEmpty(source)) {      return "";
            }
            //输入为"."，且输入框内没有"."
            if (source == "." && !dest.contains(".")) {
                //当输入框内为空时，增加0
                return if (dest.toString() == "") {
                    "0$source";
                } else source;
            }
            //处理实时拼接的字符串
            var str = "${dest.subSequence(0,dstart).toString()}$source${dest.subSequence(dend,dest.length).toString()}"
            // The candidate text is dest with dstart..dend replaced by source, so the regex sees
            // the result of the edit; with dest "12" and "3" inserted at 2 it checks "123".
            val pattern = Pattern.compile(match)
            val matcher = pattern.matcher(str)
            // Returning "" drops the edit, so the field keeps its old text.
            if (!matcher.matches()) {
                toast(tip);
               return  ""
            } else return source


        }
    })

}



//防抖功能 100毫秒
fun setDebounceClick(action:() -> Unit){
  // Cancelling the pending job means only the last call in a 100 ms window runs; taps at 0 and 60
  // ms run action once, at 160 ms.
  job?.cancel()

    // Each call makes a new scope on the main dispatcher that is bound to no lifecycle.
    job = CoroutineScope(Dispatchers.Main).launch {
        delay(100)
        LogCommon.d("GlobalMethod.ktx","---------------click-------双击处理")
        action()
    }

}

/**
 * 普通的消息展示框
 */
fun simpleSecondsTips(context: Activity,tips:String,callback:() ->Unit){

    // Forwards tips and callback to secondsTipsCommon; only the positive button runs callback, and
    // the negative button does nothing.
    secondsTipsCommon("","","",context,tips,callback)

}
/**
 *
 * rightstr 确定按钮文字
 */
fun secondsTipsCommon(title:String = "",leftstr:String = "",rightstr:String = "",
                      context: Activity,tips:String,callback:() ->Unit){

    // rightstr goes to the positive button and leftstr to the negative one, because DialogUtils
    // takes the positive label first.
    DialogUtils.showNormalMsgCenterDialog(context, title, tips, rightstr,leftstr,false, object : DialogUtils.AlertDialogBtnClickListener(){
        override fun clickPositive() {
            callback()
        }

        override fun clickNegative() = Unit
    })
}



/**
 * Overload in which each button has a callback: callbackleft is called on a negative click and
 * callbackright on a positive click.
 */
fun secondsTipsCommon(title:String = "",leftstr:String = "",rightstr:String = "",
                      context: Activity,tips:String,callbackleft:() ->Unit,
                      callbackright:() ->Unit){

    DialogUtils.showNormalMsgCenterDialog(context, title, tips, rightstr,leftstr,false, object : DialogUtils.AlertDialogBtnClickListener(){
        override fun clickPositive() {
            callbackright()
        }

        override fun clickNegative() {
            callbackleft()
        }
    })
}



/**
 * Adds a spacer TextView as header and another as footer, topHeight and bottomHeight dp high, to
 * leave gaps at both ends of the list; each call adds one more pair.
 */
fun BaseQuickAdapter<*, *>.setTopBottomEmptyView(topHeight: Float = 10f, bottomHeight: Float = 10f){
    val context = recyclerView.context

    val top = TextView(context)
    top.height = SmartUtil.dp2px(topHeight)
    //bottomView
    val bottom = TextView(context)
    bottom.height = SmartUtil.dp2px(bottomHeight)

    addHeaderView(top)
    addFooterView(bottom)
}

/**
 * Replaces any layout manager with a LinearLayoutManager that reports it cannot scroll vertically.
 */
fun RecyclerView.NotCanScrollVertically(){
    layoutManager = object : LinearLayoutManager(context) {
        override fun canScrollVertically(): Boolean {
            return false
        }
    }
}

/**
 * lista is indexed by digit value and listb by the digit's place counted from the right (length -
 * i - 1), so input can have at most 14 digits; a one-digit number returns its lista entry.
 */
fun conversionString(intnumber:Long):String{

    val lista = listOf("","","","","","","","","","")
    val listb = listOf("","","","","","","","","","","","","","")

    var allstr = ""
    var numberStr = intnumber.toString()
    var length = numberStr.length
    if(length == 1){
       return lista[numberStr.toInt()]
    }

    for (i in 0 until length){
        //0的处理
        if(numberStr[i] == '0'){
            // For a run of zeros only the first zero adds text; with 1005 the zero at index 1 adds
            // its entry and the zero at index 2 adds nothing.
            if(i >0){
                if(numberStr[i - 1] != '0')
                    allstr += lista[numberStr[i].toString().toInt()]
            }

        }else{
            // Before each non-zero digit, the first copy of 万 or 亿 is removed when allstr holds
            // that character more than once.
            var quchuList = listOf('万','亿')
            for (value in quchuList){

                //方便处理 将10000111的情况 二字符串 去掉第一个万
                var number = 0
                for (j in 0 until allstr.length){
                        if (allstr[j] == value)number +=1
                }
                if(number > 1){
                    allstr = allstr.replaceFirst(value.toString(),"")
                }
            }

            //类似处理 一千零 那么最后的think 应该是空的
            if(length > 2 ){allstr += lista[numberStr[i].toString().toInt()] + listb[length - i - 1]}
            else{
                // Only two-digit input reaches this branch, since one-digit input returned
                // earlier.
                if(listb[length - i - 1]== "" && lista[numberStr[i].toString().toInt()] =="")
                    allstr += listb[length - i - 1]
                else
                //正常处理
                allstr += lista[numberStr[i].toString().toInt()] + listb[length - i - 1]
            }

        }
    }
    return allstr.trimEnd(*charArrayOf())
}


/**
 * 判断 view是否完全展示在 recyclerview中
 * @param view View
 * @param recyclerView RecyclerView
 * @return Boolean
 */
fun isViewFullyVisible(view: View, recyclerView: RecyclerView): Boolean {
    // Compares on-screen rectangles: true only when all four edges of the view lie within the
    // RecyclerView; edges that touch count as inside.
    val location = IntArray(2)
    view.getLocationOnScreen(location)

    val itemViewTop = location[1]
    val itemViewBottom = itemViewTop + view.height
    val itemViewLeft = location[0]
    val itemViewRight = itemViewLeft + view.width

    val listLocation = IntArray(2)
    recyclerView.getLocationOnScreen(listLocation)

    return (
            itemViewTop >= listLocation[1] &&
                    itemViewBottom <= listLocation[1] + recyclerView.height &&
                    itemViewLeft >= listLocation[0] &&
                    itemViewRight <= listLocation[0] + recyclerView.width
            )
}

fun BaseViewModel.Loadmore(){


}

fun bottomDialogTips(){


}
