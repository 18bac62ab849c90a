/*
 * Loads an emoji table from the "json.json" asset on a background coroutine, links each entry to
 * the RongCloud emoji resource arrays by symbol text or by code point, and stores the results in a
 * shared list and a map keyed by symbol. ensureEmoji turns bracketed symbol tokens into emoji
 * characters through the map, while replaceEmojiText goes the other way, swapping characters whose
 * code point equals an entry's cordInt for its symbol. Both read the shared collections, so they
 * only convert anything after the background load has filled them; until then text passes through
 * mostly unchanged.
 */
package com.daltalix.im.utils

import android.content.res.TypedArray
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.log.LogCommon
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.internal.closeQuietly

/**
 * @Description: emoji 工具
 */
object IMEmojiManager {
    /**
     * Keyed by the symbol exactly as it appears in the JSON, brackets included, because
     * ensureEmoji looks up the whole matched token; a duplicate symbol overwrites the earlier map
     * entry while the list keeps both.
     */
    val emojiMap: MutableMap<String, Emoji> = mutableMapOf()
    /**
     * Kept in JSON order; replaceEmojiText searches it linearly, so the first entry with a
     * matching cordInt wins.
     */
    val emojiList: MutableList<Emoji> = mutableListOf()
    /**
     * Nothing clears the collections, so calling this twice appends every entry to the list a
     * second time.
     */
    fun init() {
        readEmojiJson()
    }

    fun readEmojiJson() {
        // Returns at once; the asset is parsed on an IO thread and the collections fill later.
        GlobalScope.launch(Dispatchers.IO) {
            var isr: InputStreamReader? = null
            var inputStream: InputStream? = null
            var success = false
            try {
                inputStream =
                    BaseApplication.instance.assets.open("json.json")
                try {
                    isr = InputStreamReader(inputStream)
                    val listType: Type = object : TypeToken<List<Emoji>>() {}.type
                    // An empty asset makes Gson return null, so the !! below throws and the load
                    // ends with success still false.
                    val dataList = Gson().fromJson<List<Emoji>>(isr, listType)
                    //兼容融云Emoji, 为其配置symbol
                    val rcEmojiCodeArray:  IntArray = BaseApplication.instance.resources.getIntArray(
                        BaseApplication.instance.resources.getIdentifier(
                            "rc_emoji_code",
                            "array", BaseApplication.instance.packageName
                        )
                    )
                    val rcEmojiImgArray:  TypedArray = BaseApplication.instance.resources.obtainTypedArray(
                        BaseApplication.instance.resources.getIdentifier(
                            "rc_emoji_res",
                            "array", BaseApplication.instance.packageName
                        )
                    )
                    val rcEmojiSymbolArray:  TypedArray = BaseApplication.instance.resources.obtainTypedArray(
                        BaseApplication.instance.resources.getIdentifier(
                            "rc_emoji_description",
                            "array", BaseApplication.instance.packageName
                        )
                    )
                    // These two lists run parallel to rcEmojiCodeArray: index i in each of the
                    // three describes the same emoji, which is what lets one index found below
                    // pick both the drawable and the code.
                    val realSymbolList:  MutableList<String> = ArrayList()
                    val rcEmojiImageResList:  MutableList<Int> = ArrayList()
                    var count = 0
                    for (rcEmojiCode in rcEmojiCodeArray) {
                        rcEmojiImageResList.add(rcEmojiImgArray.getResourceId(count, -1))
                        // If an index has no description, getResourceId yields -1, getString
                        // throws, and the outer catch ends the load before any entry is added.
                        val resId = rcEmojiSymbolArray.getResourceId(count, -1)
                        val emoji = BaseApplication.instance.resources.getString(resId)
                        realSymbolList.add(emoji)
                        count++
                    }

                    //确保融云emoji资源与json.json内容一致，
                    for (emoji in dataList!!) {
                        // Brackets are stripped before comparing, so a JSON symbol "[abc]" matches
                        // a description string "abc".
                        var index =
                            realSymbolList.indexOf(emoji.symbol.replace("[\\[\\]]".toRegex(), ""))
                        // Falls back to the code point of the first character of the entry's emoji
                        // text.
                        if (index == -1) {
                            //比较cord
                            val cord = getEmojiCode(emoji.emoji)
                            // Zero means getEmojiCode found no code point, so no search is made.
                            if (cord != 0) {
                                index = rcEmojiCodeArray.indexOf(cord)
                            }
                        }
                        // Entries with no match keep whatever drawableRes and cordInt Gson gave
                        // them.
                        if (index != -1) {
                            emoji.drawableRes = rcEmojiImageResList[index]
                            emoji.cordInt = rcEmojiCodeArray[index]
                        }

                        // Every parsed entry is stored, matched or not.
                        emojiList.add(emoji)
                        emojiMap[emoji.symbol] = emoji
                    }
                    // Set only after every entry is processed; an exception midway leaves the
                    // entries added so far in place.
                    success = true
                } catch (ex: Exception) {
                }
            } catch (e: java.lang.Exception) {
            }
            if (!success) {
                LogCommon.e("IMEmojiManager", "readEmojiJson   解析emoji失败")
            }
            if (inputStream != null) {
                inputStream.closeQuietly()
            }
            if (isr != null) {
                isr.closeQuietly()
            }
        }
    }

    //将{[emojiName]}字符串转换为对应的emoji
    fun ensureEmoji(text: String): String {
        //匹配 形如[emojiName] 的字符串
        val compile = Pattern.compile("\\[\\w{1,4}]")
        // Finds "[" followed by one to four word characters and "]"; tokens missing from the map
        // are not consumed, so their text is copied along with the next gap. Example: "a[x]b" with
        // "[x]" mapped to E appends "a", then E, sets endIndex to 4, and the tail adds "b", giving
        // "aEb".
        val matcher = compile.matcher(text)
        var endIndex = 0
        val sb = StringBuffer()
        while (matcher.find()) {
            if (emojiMap.containsKey(matcher.group())) {
                val group = matcher.group()
                val start: Int = matcher.start()
                if (endIndex != start) {
                    sb.append(text.substring(endIndex, start))
                }
                endIndex = matcher.end()
                sb.append(emojiMap[group]?.emoji)
            }
        }

        if (endIndex < text.length) {
            sb.append(text.substring(endIndex, text.length))
        }

        return sb.toString()
    }

    /**
     * 获取emoji表情的unicode码点
     */
    fun getEmojiCode(input: String?): Int {
        val chars = input?.toCharArray() ?: return 0
        val len: Int = chars.size
        for (i in 0 until len) {
            //排除高位代理项
            if (Character.isHighSurrogate(chars[i])) {
                continue
            }
            //配对低位代理项
            if (Character.isLowSurrogate(chars[i])) {
                if (i > 0 && Character.isSurrogatePair(chars[i - 1], chars[i])) {
                    return Character.toCodePoint(chars[i - 1], chars[i])
                }
            } else { //基本字符直接返回
                return chars[i].code
            }
        }
        return 0
    }

    /**
     * True for any bracketed token of the pattern, whether or not it is in emojiMap.
     */
    fun hasEmoji(text: String): Boolean {
        val compile = Pattern.compile("\\[\\w{1,4}]")
        return compile.matcher(text).find()
    }



    /**
     * cord, symbol and emoji come from the JSON; drawableRes and cordInt are overwritten by
     * readEmojiJson when a RongCloud resource matches.
     */
    data class Emoji(
        val cord: String,
        val symbol: String,
        val emoji: String,
        var drawableRes: Int,
        var cordInt: Int,
    )

/**
 * 将原生emoji替换为对应的symbol文本
 */
    fun replaceEmojiText(srcString: String): String {
        // 支持替换含代理对区域的字符
        val charArray = srcString.toCharArray()
        /**
         * Each pair is handled when its low surrogate is reached, so the high surrogate is skipped
         * first; unpaired surrogates are dropped from the output.
         */
        var resultSpanStr = StringBuilder()
        for (i in charArray.indices) {
            if (Character.isHighSurrogate(charArray[i])) continue
            var iconCode = 0
            var isSurrogatePair = false // 是否是代理区域内的代理对
            if (Character.isLowSurrogate(charArray[i])) {
                if (i > 0 && Character.isSurrogatePair(charArray[i - 1], charArray[i])) {
                    // 代理对的码点计算公式 高位 << 10 + 低位 + 0xfca02400
                    iconCode = Character.toCodePoint(charArray[i - 1], charArray[i])
                    isSurrogatePair = true
                } else {
                    continue
                }
            } else {
                iconCode = charArray[i].code // (int) 主动拿码点
            }
            //自定义emoji转换
            val emoji = emojiList.find { it.cordInt == iconCode}
            if (emoji != null) {
                resultSpanStr.append(emoji.symbol)
            } else {
                // Without a matching entry the original one or two chars are copied, so "a😀" with
                // no entry for 0x1F600 comes back unchanged.
                resultSpanStr = appendSpanStr(isSurrogatePair, resultSpanStr, charArray, i)
            }
        }
        return resultSpanStr.toString()
    }

    /**
     * Appends to and returns the same builder that was passed in.
     */
    private fun appendSpanStr(
        isSurrogatePair: Boolean, resultSpanStr: StringBuilder,
        charArray: CharArray, i: Int
    ): StringBuilder {
        if (isSurrogatePair) {
            val preIndex = i - 1
            if (preIndex >= 0) {
                resultSpanStr.append(charArray[preIndex])
                resultSpanStr.append(charArray[i])
            }
        } else {
            if (i >= 0) {
                resultSpanStr.append(charArray[i])
            }
        }

        return resultSpanStr
    }
}
