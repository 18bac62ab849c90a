/*
 * Removes emoji-range code points from text as it is typed or set.
 */
package com.daltalix.common.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * 输入过滤：去掉表情符号（代理对、变体选择符、零宽连接符等）
 */
class EmojiFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val builder = StringBuilder()
        var changed = false
        var i = start
        while (i < end) {
            // Walks the text by code point, not by char, so both halves of a surrogate pair are
            // kept or dropped together.
            val codePoint = Character.codePointAt(source, i)
            val count = Character.charCount(codePoint)
            if (isEmoji(codePoint)) changed = true else builder.appendCodePoint(codePoint)
            i += count
        }
        // Returning null tells the framework to accept the input unchanged, so only inputs that
        // lost something are replaced.
        return if (changed) builder.toString() else null
    }

    private fun isEmoji(codePoint: Int): Boolean =
        codePoint >= 0x1F000 ||
            codePoint in 0x2600..0x27BF ||
            codePoint in 0xFE00..0xFE0F ||
            codePoint == 0x200D ||
            Character.getType(codePoint) == Character.SURROGATE.toInt()
}
