/*
 * Routes log messages through Timber and tags each one with the short name of the calling class,
 * found by walking the current thread's stack trace. Nothing is printed until init plants a
 * DebugTree, and each further init call plants another tree. The json helper pretty-prints text
 * with a small hand-written formatter that breaks lines at commas and brackets outside string
 * literals. It then cuts any line longer than 3000 characters into chunks.
 */
package com.daltalix.common.utils.log

import timber.log.Timber

object TimLog {
    
    private const val TAG_DEFAULT = "JUMPER"
    private const val MAX_LENGTH = 3000  // 单行最大长度
    private const val INDENT = "    "   // JSON格式化的缩进（4个空格）

    fun init(debug: Boolean = true) {
        if (debug) {
            Timber.plant(Timber.DebugTree())
        }
    }

    // 获取调用日志的类名
    private fun getCallerClassName(): String {
        val stackTrace = Thread.currentThread().stackTrace
        // Frames from Thread, VMStack, kotlin packages and TimLog itself are skipped, so the first
        // remaining frame is the code that called i, d, e or json. For example,
        // "com.example.MainActivity" becomes "MainActivity". If every frame is filtered out,
        // TAG_DEFAULT is used.
        for (element in stackTrace) {
            // 跳过 TimLog 类本身的调用
            val className = element.className
            if (className != TimLog::class.java.name &&
                !className.startsWith("java.lang.Thread") &&
                !className.startsWith("dalvik.system.VMStack") &&
                !className.startsWith("kotlin")
            ) {
                // 返回短类名（不含包名）
                return className.substringAfterLast(".")
            }
        }
        return TAG_DEFAULT
    }

    fun i(msg: String) {
        val tag = getCallerClassName()
        Timber.tag(tag).i(msg)
    }

    fun d(msg: String) {
        val tag = getCallerClassName()
        Timber.tag(tag).d(msg)
    }

    fun e(msg: String) {
        val tag = getCallerClassName()
        Timber.tag(tag).e(msg)
    }

    fun json(json: String, tag: String? = null) {
        val logTag = tag ?: getCallerClassName()

        try {
            // 格式化后逐行分块打印
            formatJson(json).forEach { line ->
                if (line.length <= MAX_LENGTH) {
                    Timber.tag(logTag).d(line)
                } else {
                    // 如果单行超过最大长度，进一步分块
                    var start = 0
                    while (start < line.length) {
                        // Over-long lines are cut into pieces of at most MAX_LENGTH. For example,
                        // a 7000-character line prints as 0–3000, 3000–6000 and 6000–7000.
                        val end = (start + MAX_LENGTH).coerceAtMost(line.length)
                        Timber.tag(logTag).d(line.substring(start, end))
                        start = end
                    }
                }
            }
        } catch (e: Exception) {
            // If formatting throws, the raw text is logged once without chunking.
            Timber.tag(logTag).d(json)
        }
    }

    /**
     * 简单的 JSON 格式化（不使用第三方库）
     */
    private fun formatJson(json: String): List<String> {
        val lines = mutableListOf<String>()
        val sb = StringBuilder()
        var indentLevel = 0
        var inString = false

        var i = 0
        while (i < json.length) {
            val char = json[i]

            when (char) {
                '"' -> {
                    sb.append(char)
                    // 处理转义字符
                    if (i == 0 || json[i - 1] != '\\') {
                        inString = !inString
                    }
                }
                ',' -> {
                    sb.append(char)
                    if (!inString) {
                        lines.add(INDENT.repeat(indentLevel) + sb.toString())
                        sb.clear()
                    }
                }
                ':' -> {
                    sb.append(char)
                    if (!inString) {
                        sb.append(" ")
                    }
                }
                '[', '{' -> {
                    sb.append(char)
                    if (!inString) {
                        lines.add(INDENT.repeat(indentLevel) + sb.toString())
                        sb.clear()
                        indentLevel++
                    }
                }
                ']', '}' -> {
                    if (!inString) {
                        if (sb.isNotEmpty()) {
                            lines.add(INDENT.repeat(indentLevel) + sb.toString())
                            sb.clear()
                        }
                        // The closing bracket goes on its own line at the reduced indent and takes
                        // a directly following comma with it, so "}," stays together. For example,
                        // {"a":1} yields "{", then "    "a": 1", then "}".
                        indentLevel--
                        sb.append(char)
                        // 处理闭合括号后的逗号
                        if (i + 1 < json.length && json[i + 1] == ',') {
                            sb.append(',')
                            i++
                        }
                        lines.add(INDENT.repeat(indentLevel) + sb.toString())
                        sb.clear()
                    } else {
                        sb.append(char)
                    }
                }
                else -> {
                    sb.append(char)
                }
            }
            i++
        }

        if (sb.isNotEmpty()) {
            lines.add(INDENT.repeat(indentLevel) + sb.toString())
        }

        return lines
    }

    // 自定义标签（如果需要）
    fun tag(tag: String): Timber.Tree {
        return Timber.tag(tag)
    }

}
