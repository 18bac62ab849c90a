package com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean

/**
 * Links an emoji's text form to the local drawable shown for it.
 */
data class EmojiInfo(
    val cord: String,       // 表情图标
    val symbol:String,    //表情常量
    val emoji: String,       // 对应的 emoji 字符串
    var drawableRes: Int,     // 对应R.mipmap表情id
    var cordInt: Int     // 对应Unicode编码
)
