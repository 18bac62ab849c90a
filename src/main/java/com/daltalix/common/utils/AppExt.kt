/*
 * Kotlin extension helpers for an Android app: null-tolerant Boolean checks, conditional blocks
 * that return an Else value, toasts, fragment switching, Glide image loading, number, byte-size
 * and date formatting, dp and sp to pixel conversion, and TextView input-filter management. The
 * fragment helpers follow one pattern: look a fragment up by tag (defaulting to the class name),
 * add it if it is missing, hide every other fragment, and commit with commitAllowingStateLoss.
 * Within that pattern, BaseComposeFragment siblings in the same container are capped at STARTED
 * and the shown fragment is raised to RESUMED. The filter helpers rebuild and reassign the whole
 * filters array instead of editing it in place.
 */
package com.daltalix.common.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.InputFilter
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.google.gson.Gson
import com.hjq.toast.Toaster
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.compose.BaseComposeFragment

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.math.max

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * A null receiver counts as false.
 */
fun Boolean?.isTrue() = this ?: false

fun Boolean?.isFalse() = !isTrue()

/**
 * Runs the block for null or true; only an explicit false skips it and returns DoElse.
 */
inline fun Boolean?.isNullOrTrueLet(block: () -> Unit): Else {
    return if (false != this) {
        block.invoke()
        NotDoElse()
    } else {
        DoElse()
    }
}

/**
 * Unlike isNullOrTrueLet, a null receiver skips the block here.
 */
inline fun Boolean?.trueLet(trueBlock: () -> Unit): Else {
    return if (isTrue()) {
        trueBlock.invoke()
        NotDoElse()
    } else {
        DoElse()
    }
}

/**
 * Null or blank text shows nothing and returns DoElse.
 */
fun CharSequence?.toast(): Else {
    val text = this
    return if (text.isNullOrBlank()) {
        DoElse()
    } else {
        // The toast is launched on a new MainScope coroutine, so NotDoElse is returned before the
        // toast appears, and any exception from Toaster is only printed.
        MainScope().launch {
            try {
                Toaster.show(text)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        NotDoElse()
    }

}

inline fun <reified T : Fragment> FragmentManager.show(
    @IdRes viewId: Int, tag: String? = null, fragment: () -> T
): T {
    val transaction = beginTransaction()
    // Because the tag defaults to the class name, each manager keeps one instance per fragment
    // type unless callers pass distinct tags.
    val tempTag = tag ?: T::class.java.name
    var t: Fragment? = findFragmentByTag(tempTag)
    // The factory runs only when the tag is missing or maps to a fragment of another type.
    if (t !is T) {
        t = fragment.invoke()
        transaction.add(viewId, t, tag ?: T::class.java.name)
    }

    fragments.forEach {
        if (it != null && it != t) {
            transaction.hide(it)
            // Only BaseComposeFragment siblings in the same container are capped at STARTED, so
            // they pause while hidden.
            if (it.isAdded && it.id == viewId) {
                if (it is BaseComposeFragment) transaction.setMaxLifecycle(
                    it, Lifecycle.State.STARTED
                )
            }
        }

    }
    transaction.show(t)
    if (t is BaseComposeFragment) {
        transaction.setMaxLifecycle(t, Lifecycle.State.RESUMED)
    }
    transaction.commitAllowingStateLoss()

    return t
}

inline fun <reified T : Fragment> T.show(
    @IdRes viewId: Int, manager: FragmentManager?, tag: String? = null
): T {
    // With a null manager, the receiver is returned and no transaction is made.
    if (manager == null) return this
    var t = this
    val transaction = manager.beginTransaction()
    val tag2 = tag ?: javaClass.name
    val f = manager.findFragmentByTag(tag2)
    // If a fragment of type T is already registered under the tag, that instance is shown and
    // returned instead of the receiver.
    if (f !is T) {
        transaction.add(viewId, t, tag ?: javaClass.name)
    } else {
        t = f
    }
    manager.fragments.forEach {
        if (it != null && it != t) {
            transaction.hide(it)
            if (it.isAdded && it.id == viewId) {
                if (it is BaseComposeFragment) transaction.setMaxLifecycle(
                    it, Lifecycle.State.STARTED
                )
            }
        }
    }
    transaction.show(t)
    if (t is BaseComposeFragment) {
        transaction.setMaxLifecycle(t, Lifecycle.State.RESUMED)
    }
    transaction.commitAllowingStateLoss()
    return t
}

inline fun <reified T : Fragment> T.replace(
    @IdRes viewId: Int, manager: FragmentManager?, tag: String? = null
): T {
    if (manager == null) return this
    val transaction = manager.beginTransaction()
    val tag2 = tag ?: javaClass.name
    val f = manager.findFragmentByTag(tag2)
    // When a T already exists under the tag, it is returned and the container is left as it is.
    if (f is T) return f
    transaction.replace(viewId, this, tag ?: javaClass.name)
    transaction.commitAllowingStateLoss()
    return this

}

inline fun ImageView.loadImage(
    context: Context?,
    img: Any?,
    @DrawableRes placeholder: Int? = null,
    @DrawableRes error: Int? = null,
    transaction: Transformation<Bitmap>? = null
) {
    // The load is skipped for a null context or a finishing Activity.
    if (context == null) return
    if (context is Activity && context.isFinishing) return
    val builder = Glide.with(context).load(img)
    placeholder?.let { builder.placeholder(it) }
    error?.let { builder.error(it) }
    transaction?.let { builder.transform(it) }
    builder.into(this)
}


// 大于一万时以"万"为单位显示
fun Int.formatWan(minDecimals: Int = 2, maxDecimals: Int = 2): String {
    // With the defaults, 12345 becomes 1.2345 and formats as "1.23万"; 9999 stays "9999".
    // DecimalFormat grouping still applies, so 123456789 gives "12,345.68万".
    return if (this >= 10000) {
        val mDecimalFormat = DecimalFormat().apply {
            minimumFractionDigits = minDecimals
            maximumFractionDigits = maxDecimals
            positiveSuffix = "万"
        }
        mDecimalFormat.format(this.toDouble() / 10000)
    } else this.toString()
}

// 将Map转换为json字符串
fun Map<*, *>.toJson(): String {
    val gson = Gson()
    return gson.toJson(this)
}

/**
 * The receiver is a dimension resource id; getDimensionPixelSize returns a whole pixel count.
 */
fun @receiver:DimenRes Int.dimen(context: Context) =
    context.resources.getDimensionPixelSize(this)

fun String?.notNullOrBack(): Boolean {
    return !this.isNullOrBlank()
}

/**
 * Uses the application's display density and adds 0.5 to round, e.g. 10 at density 2.75 gives 27.5
 * + 0.5 = 28.
 */
fun Int.toPx(): Int {
    val scale = BaseApplication.instance.resources.displayMetrics.density
    return (this * scale + 0.5f).toInt()
}

/**
 * The result is truncated toward zero, not rounded.
 */
fun Int.spToPx(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, this.toFloat(), BaseApplication.instance.resources.displayMetrics
    ).toInt()
}

/**
 * Any existing LengthFilter is removed first, so repeated calls replace the limit and a size of 0
 * or less removes it.
 */
fun TextView.maxLength(size: Int) {
    val oldFilters = filters.filter {
        it !is InputFilter.LengthFilter
    }.toMutableList()

    if (size > 0) {
        oldFilters.add(InputFilter.LengthFilter(size))
    }

    filters = oldFilters.toTypedArray()
}

fun Int?.isNotZero(): Boolean {
    if (this == null) return false
    // Negative values return false, not only zero and null.
    return this > 0
}

/**
 * Uses the default locale with grouping, e.g. 1234.5 gives "1,234.50" in an English locale.
 */
fun Double.format(minDecimals: Int = 2, maxDecimals: Int = 2): String {
    val mDecimalFormat = DecimalFormat()

    mDecimalFormat.minimumFractionDigits = minDecimals

    mDecimalFormat.maximumFractionDigits = maxDecimals

    return mDecimalFormat.format(this)
}

fun View.setGone( gone: Boolean) {
    this.visibility = if (gone) {
        View.GONE
    } else {
        View.VISIBLE
    }
}

/** setGone(view, gone) 与 view.setGone(gone) 相同 */
@JvmName("setGoneOf")
fun setGone(view: View, gone: Boolean) = view.setGone(gone)

/**
 * A negative decimals value only removes an existing DecimalDigitsInputFilter.
 */
fun TextView.inputDecimal(decimals: Int = -1) {
    val filterr = filters.filter {
        it !is DecimalDigitsInputFilter
    }.toMutableList()
    if (decimals >= 0) {
        filterr.add(DecimalDigitsInputFilter(decimals))
    }
    filters = filterr.toTypedArray()
}

fun TextView.closeEmoji() {
    val inputFilters = filters.toMutableList()
    val emojiFilter = inputFilters.find { it is EmojiFilter }
    // The filter is added only when none is present, so repeated calls leave one EmojiFilter.
    if (emojiFilter == null) {
        inputFilters.add(EmojiFilter())
        filters = inputFilters.toTypedArray()
    }
}

/**
 * Binary units: each step is 1024 times the previous one.
 */
const val BYTE: Int = 1
const val KB: Int = 1024
const val MB: Int = 1048576
const val GB: Int = 1073741824

/**
 * Thresholds are strict, so 1023 gives "1023.0B" and 1536 gives "1.5KB". A negative precision is
 * clamped to 0, and String.format uses the default locale's decimal separator.
 */
fun Long.byte2Size(precision: Int = 1): String {
    val maxDigit = max(0, precision)
    if (this < 0) {
        throw IllegalArgumentException("byteSize shouldn't be less than zero!")
    }
    if (this < KB) {
        return String.format(
            "%." + maxDigit + "fB", (this).toDouble()
        )
    }
    if (this < MB) {
        return String.format(
            "%." + maxDigit + "fKB", (this).toDouble() / KB
        )
    }
    if (this < GB) {
        return String.format(
            "%." + maxDigit + "fMB", (this).toDouble() / MB
        )
    }
    return String.format(
        "%." + maxDigit + "fGB", (this).toDouble() / GB
    )
}

fun Date.format(str: String): String {
    // The pattern uses the default locale, and a failure while formatting yields an empty string.
    val f = SimpleDateFormat(str)
    return try {
        f.format(this)
    } catch (e: Exception) {
        ""
    }
}
