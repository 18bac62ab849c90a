/*
 * Extension helpers for the chat screens: preview text, list view type codes and image extras from
 * RongCloud messages, timestamps formatted relative to now, file suffix icons and durations. The
 * time helpers compare Calendar fields of the current moment and the given epoch milliseconds in
 * the default time zone, then pick a SimpleDateFormat pattern.
 */
package com.daltalix.im.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.daltalix.im.R
import com.daltalix.im.bean.MessageExtraInfo
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Text messages give their content, and the !! throws if it is null; any other type gives a fixed
 * label.
 */
fun MessageContent.preview(): String {
    return when (this) {
        is TextMessage -> content!!
        else -> {
            "其他消息"
        }
    }
}

/**
 * The tens digit is the kind (1 text, 3 image) and the units digit is 1 for sent, 0 for received;
 * unknown object names fall back to the text codes.
 */
fun Message.itemType():Int{
    return when(this.objectName){
        "RC:TxtMsg" -> if (messageDirection == Message.MessageDirection.SEND) 11 else 10
        "RC:ImgMsg" -> if (messageDirection == Message.MessageDirection.SEND) 31 else 30
        else -> if (messageDirection == Message.MessageDirection.SEND) 11 else 10
    }
}

fun Message.extra(): MessageExtraInfo?{
    return when(this.objectName){
        "RC:TxtMsg" -> null
        "RC:ImgMsg" -> {
            content?:return null
            // Parses the image message's extra JSON into MessageExtraInfo; malformed JSON throws
            // from Gson uncaught.
            if(content is ImageMessage) Gson().fromJson((content as ImageMessage).extra,MessageExtraInfo::class.java) else null
        }
        else -> null
    }
}

/**
 * Same calendar day gives only the time, anything else the full date and time.
 */
fun Long.smartTimeString(): String {
    val currentDate = Calendar.getInstance()
    val sendDate = Calendar.getInstance()
    sendDate.timeInMillis = this

    val dayStr =
        if (currentDate.get(Calendar.YEAR) == sendDate.get(Calendar.YEAR)
            && currentDate.get(Calendar.MONTH) == sendDate.get(Calendar.MONTH)
            && currentDate.get(Calendar.DAY_OF_YEAR) == sendDate.get(Calendar.DAY_OF_YEAR)
        ) {
            "HH:mm"
        } else {
            "yyyy-MM-dd HH:mm"
        }

    return SimpleDateFormat(dayStr).format(sendDate.time)
}
fun Long.toTimeString(): String {
    // Always the full date and time, with no relative shortening.
    return SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(this))
}

// 时间转化
fun Long.smartTime(): String {
    val currentDate = Calendar.getInstance().apply {
        this.firstDayOfWeek = Calendar.MONDAY
    }
    val sendDate = Calendar.getInstance().apply {
        this.firstDayOfWeek = Calendar.MONDAY
        this.timeInMillis = this@smartTime
    }
    val isYear = currentDate.get(Calendar.YEAR) == sendDate.get(Calendar.YEAR)
    val isMonth = currentDate.get(Calendar.MONTH) == sendDate.get(Calendar.MONTH)
    val isWeekOfYear = currentDate.get(Calendar.WEEK_OF_YEAR) == sendDate.get(Calendar.WEEK_OF_YEAR)
    val isDayOfYear = currentDate.get(Calendar.DAY_OF_YEAR) == sendDate.get(Calendar.DAY_OF_YEAR)
    // Only within the same month and not today: a gap of 1 day gives "昨天", 2 gives "前天", and more
    // than 2 in the same Monday-based week gives the weekday. Sent Monday the 7th, viewed Thursday
    // the 10th: days is 3, same week, so toWeek(2) gives "周一".
    if(isYear && isMonth && !isDayOfYear){
        val days = currentDate.get(Calendar.DAY_OF_YEAR) - sendDate.get(Calendar.DAY_OF_YEAR)
        if(days > 2 && isWeekOfYear){
            return (sendDate.get(Calendar.DAY_OF_WEEK)).toWeek()
        }else if(days  == 2){
            return "前天"
        }else if(days == 1){
            return "昨天"
        }
    }
    // Reached for today, other years and all remaining cases, such as yesterday in the previous
    // month, which gets "MM-dd".
    val dayStr =
        if (!isYear) {
            "yyyy-MM-dd"
        }else if (isMonth && isDayOfYear) {
            "HH:mm"
        } else{
            "MM-dd"
        }

    return SimpleDateFormat(dayStr).format(sendDate.time)
}

/**
 * Takes Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday; any other value gives the
 * Monday label.
 */
fun Int.toWeek(): String {
    return when (this) {
        1 -> "周日"
        2 -> "周一"
        3 -> "周二"
        4 -> "周三"
        5 -> "周四"
        6 -> "周五"
        7 -> "周六"
        else -> "周一"
    }
}

/**
 * Matches the suffix exactly and case-sensitively; unknown suffixes get the generic file icon.
 */
fun String.suffixDrawable():Int{
    return when(this){
        "ppt" -> R.drawable.ic_file_ppt
        "pdf" -> R.drawable.ic_file_pdf
        "docx" -> R.drawable.ic_file_doc
        "mp3" -> R.drawable.icon_im_voice_selector
        else -> R.mipmap.ic_file_base
    }
}

/**
 * Seconds to mm:ss: "125.7" gives 125.7/60 = 2 and 125.7%60 = 5, so "02:05"; 6000 gives "100:00",
 * and non-numeric input gives "".
 */
fun String.secondToMinuteTime():String{
    try {
        val t = this.toDoubleOrNull()?:return ""
        return String.format("%02d:%02d", (t / 60).toInt(), (t % 60).toInt())
    }catch (e:Exception){}
    return ""
}

fun String.isVoiceSuffix():Boolean{
    // Lowercased first, so "MP3" counts as a voice suffix.
    return listOf("mp3","wav","aac").contains(this.lowercase(Locale.getDefault()))
}


/**
 * Null or empty gives "", otherwise the suffix with a leading hyphen.
 */
fun msgSuffixProcess(suffix:String?):String{
    return if(TextUtils.isEmpty(suffix)) "" else "-$suffix"
}


/**
 * Same day gives the time, same year adds month and day, other years add the year.
 */
fun Long.toSmartTime(): String {
    val currentDate = Calendar.getInstance()
    val sendDate = Calendar.getInstance()
    sendDate.timeInMillis = this
    val isYear = currentDate.get(Calendar.YEAR) == sendDate.get(Calendar.YEAR)
    val isDayOfYear = currentDate.get(Calendar.DAY_OF_YEAR) == sendDate.get(Calendar.DAY_OF_YEAR)

    val dayStr =
        if (!isYear) {
            "yyyy-MM-dd HH:mm"
        }else if (isDayOfYear) {
            "HH:mm"
        } else{
            "MM-dd HH:mm"
        }

    return SimpleDateFormat(dayStr).format(sendDate.time)
}

fun String.toSmartTime():String{
    // Non-numeric text gives "" instead of throwing.
    val time = this.toLongOrNull()?:return ""
    return time.toSmartTime()
}
