/*
 * Turns HTML tags and their style and class attributes into Android spans on the Editable being
 * built. handleTag receives each opening and closing tag. An opening tag records the current text
 * length and a copy of the tag's attributes on two stacks, and the matching closing tag pops both,
 * so nested tags pair up by order. endHandleTag then adds underline, bold or italic spans for the
 * tag names renamed by HtmlTagUtil, font spans from the class attribute, and color, size,
 * line-height and letter-spacing spans parsed from the style attribute. All of this state lives in
 * the singleton, so every caller shares it, and it relies on tags arriving in nesting order.
 */
package com.daltalix.common.utils.html

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LineHeightSpan
import android.text.style.MetricAffectingSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

import androidx.core.content.res.ResourcesCompat

import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.DensityUtil

import java.util.Locale

import org.xml.sax.XMLReader

object HtmlSpanTagHandler {

    /**
     * Start position of the tag being handled. Each opening tag pushes its position onto
     * startIndexStack, and each closing tag takes back the position of its own opening tag.
     */
    private var startIndex: Int? = 0            //start tag 的位置

    private val startIndexStack = ArrayDeque<Int?>()

    /**
     * Attributes of the tag being handled. They are refilled on each call, and for a closing tag
     * they are replaced by the copy pushed at its opening tag.
     */
    private val attributes: HashMap<String, String> = HashMap<String, String>()

    /**
     * Holds one attribute copy per open tag, pushed and popped in step with startIndexStack.
     */
    private val attributesStack = ArrayDeque<HashMap<String, String>>()

    /**
     * 处理标签
     *
     * @param opening     标签是否起始  true:表示起始标签  false：表示结束标签
     * @param tag         标签的类型 标签的名字 p div strong 等
     * @param output      拼接标签的Editable
     * @param xmlReader   开源的xml解析器 通过该解析器 我们可以拿到标签的属性Atribute
     */
    fun handleTag(opening: Boolean, tag: String?, output: Editable?, xmlReader: XMLReader?) {
        // This runs for closing tags as well. The map filled at the opening tag is kept on a
        // stack and restored when its own closing tag is handled.
        attributes.clear()
        parseAttributes(xmlReader)
        if (opening) {
            //处理起始tag
            attributesStack.addLast(HashMap(attributes))
            startHandleTag(output)
        } else {
            //处理结束tag
            attributes.clear()
            // With an empty stack, attributes stays empty, so this tag gets no style or class
            // spans.
            attributesStack.removeLastOrNull()?.let { attributes.putAll(it) }
            endHandleTag(tag, output)
            //分析完结束肯定清除attribute
            attributes.clear()
        }
    }

    /**
     * 解析 Attributes
     * @param xmlReader
     */
    private fun parseAttributes(xmlReader: XMLReader?) {
        // Reads the attributes of the parser's current element through reflection on private
        // fields. If a field is missing or a cast fails, the exception is swallowed and attributes
        // stays empty.
        try {
            val elementField = xmlReader?.javaClass?.getDeclaredField("theNewElement")
            elementField?.isAccessible = true
            val element = elementField?.get(xmlReader)
            val attsField = element?.javaClass?.getDeclaredField("theAtts")
            attsField?.isAccessible = true
            val atts = attsField?.get(element)
            val dataField = atts?.javaClass?.getDeclaredField("data")
            dataField?.isAccessible = true
            val data = dataField?.get(atts) as Array<*>
            val lengthField = atts.javaClass.getDeclaredField("length")
            lengthField.isAccessible = true
            val len = lengthField.get(atts) as Int

            // The data array holds five slots per attribute: slot 1 is read as the name and slot 4
            // as the value. For the second attribute (i = 1), that is data[6] and data[9].
            for (i in 0 until len) {
                val key = data[i * 5 + 1] as String
                val value = data[i * 5 + 4] as String
                attributes[key] = value
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * 处理起始便签
     *
     * @param output
     */
    private fun startHandleTag(output: Editable?) {
        // Spans cover text appended after this point, so the tag's own text begins at this length.
        startIndex = output?.length //记录span开始的位置
        startIndexStack.addLast(startIndex)
    }

    /**
     * 处理结束标签
     *
     * @param tag
     * @param output
     */
    private fun endHandleTag(tag: String?, output: Editable?) {

        // Takes the start recorded by the matching opening tag, and reuses the previous startIndex
        // when the stack is empty. Example: an outer tag opens at 0 and an inner tag at 2; when
        // the inner tag closes at 3 it pops 2, and when the outer tag closes at 3 it pops 0.
        startIndex = startIndexStack.removeLastOrNull() ?: startIndex
        val stopIndex: Int? = output?.length //记录span结束的位置
        // Only the renamed underline, strong and em tags get a span of their own. Other tags,
        // including the renamed span tag, get only what their style and class produce.
        when(tag){

            HtmlTagUtil.NEW_U-> output?.setSpan(UnderlineSpan(),startIndex!!,stopIndex!!,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//下划线

            HtmlTagUtil.NEW_STRONG-> output?.setSpan(StyleSpan(Typeface.BOLD),startIndex!!,stopIndex!!,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//粗体

            HtmlTagUtil.NEW_EM ->output?.setSpan(StyleSpan(Typeface.ITALIC),startIndex!!,stopIndex!!,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//斜体
        }
        //开始处理Span的style
        val style : String?= attributes["style"]
        val clazz : String? = attributes["class"]

        if (!TextUtils.isEmpty(style)) {
            //开始分析Style
            analysisStyle(startIndex,stopIndex,output, style = style)
        }
        // Class values other than these four add no font span. Times New Roman and Arial map to
        // the same font resource.
        if (!TextUtils.isEmpty(clazz)){
            clazz?.run {
                when (clazz){
                    "ql-font-SourceHanSerifCN"->{
                        val font = ResourcesCompat.getFont(BaseApplication.instance,R.font.siyuansong)
                        output?.setSpan(CustomTypefaceSpan(font),startIndex!!,stopIndex!!,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    "ql-font-TimesNewRoman"->{
                        val font = ResourcesCompat.getFont(BaseApplication.instance,R.font.siyuan)
                        output?.setSpan(CustomTypefaceSpan(font),startIndex!!,stopIndex!!,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                    "ql-font-Arial"-> {
                        val font = ResourcesCompat.getFont(BaseApplication.instance,R.font.siyuan)
                        output?.setSpan(CustomTypefaceSpan(font),startIndex!!,stopIndex!!,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    "ql-font-KaiTi"-> {
                        val font = ResourcesCompat.getFont(BaseApplication.instance,R.font.kaiti)
                        output?.setSpan(CustomTypefaceSpan(font),startIndex!!,stopIndex!!,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }

        }
    }


    /**
     * 分析样式
     *
     * @param startIndex 开始的位置
     * @param stopIndex  结束的位置
     * @param editable   需要设置Span的Editable
     * @param style      当前处理Style的字符串
     */
    private fun analysisStyle(
        startIndex: Int?,
        stopIndex: Int?,
        editable: Editable?,
        style: String?,
    ) {
        try {
            //分割Style为各各个样式的数组
            val split = style?.split(";")

            // Splits the style on ";" and then ":" into a property map. A declaration whose value
            // holds another ":" splits into more than two parts and is dropped, and a later repeat
            // of a key overwrites an earlier one. Example: "color: rgb(255, 0, 0); font-size:
            // 16px" gives color → "rgb(255, 0, 0)" and font-size → "16px".
            val map = HashMap<String, String>()
            split?.forEach {
                val split2 = it.split(":")
                if (2 == split2.size) {
                    //分割每一个属性
                    val key = split2[0].trim()
                    val value = split2[1].trim()
                    map[key] = value
                }

            }
            //有前景色
            val colorStr = map["color"]
            if (!TextUtils.isEmpty(colorStr)) {   //有前景色 才去设置 前景色 Span
                // The rgba check has to come before the rgb check, since every "rgba" string also
                // starts with "rgb". Colors in other forms, such as "#ff0000", add no span.
                if (colorStr!!.startsWith("rgba")) {
                    //含透明处理
                    try {
                        // Example: "rgba(255, 0, 0, 0.5)" becomes ["255", "0", "0", "0.5"]. Alpha
                        // is floor(0.5 × 255) = 127, or "7f", giving "#7fFF0000" in the #AARRGGBB
                        // form that Color.parseColor accepts. An alpha of 0 or 1 gives opaque
                        // "#FF0000". Parts must be separated by exactly ", "; otherwise parsing
                        // throws, the exception is caught and no span is added.
                        var color = colorStr.replace("rgba(", "").replace(")", "")
                        val rgbaSPlit = color.split(", ")

                        if (rgbaSPlit.size > 2) {
                            if (rgbaSPlit[3].toFloat() > 0f && rgbaSPlit[3].toFloat() < 1f) {
                                //有透明值
                                val alpha = Math.floor((rgbaSPlit[3].toDouble() * 255)).toInt()
                                val alphaString = alpha.toString(16).padStart(2, '0')
                                color = toHexa(alphaString, rgbaSPlit[0].toInt(), rgbaSPlit[1].toInt(), rgbaSPlit[2].toInt())
                            }else {
                                color = toHex(rgbaSPlit[0].toInt(), rgbaSPlit[1].toInt(), rgbaSPlit[2].toInt())
                            }
                        }
                        editable?.setSpan(ForegroundColorSpan(Color.parseColor(color)),startIndex!!,stopIndex!!,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    }catch (e:Exception){
                        e.printStackTrace()
                    }

                }else if (colorStr!!.startsWith("rgb")) {
                    //不带透明处理
                    try {
                        // Example: "rgb(10, 20, 255)" becomes "#0A14FF".
                        var color = colorStr.replace("rgb(","").replace(")","")
                        val rgbSPlit = color.split(", ")
                        if (rgbSPlit.size > 2){
                            val a = toHex(rgbSPlit[0].toInt(), rgbSPlit[1].toInt(), rgbSPlit[2].toInt())
                            color = a
                        }
                        editable?.setSpan(ForegroundColorSpan(Color.parseColor(color)),startIndex!!,stopIndex!!,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    }catch (e:Exception){
                        e.printStackTrace()
                    }

                }

            }
            val bgColorStr = map["background-color"]
            //有背景色 才去设置 背景色 Span
            if (!TextUtils.isEmpty(bgColorStr)) {
                if (bgColorStr!!.startsWith("rgba")) {
                    //含透明处理
                    try {
                        var color = bgColorStr.replace("rgba(", "").replace(")", "")
                        val rgbaSPlit = color.split(", ")

                        if (rgbaSPlit.size > 2) {
                            // Unlike the foreground branch, alpha 0 is included here, so "rgba(0,
                            // 0, 0, 0)" gives "#00000000", a fully transparent background.
                            if (rgbaSPlit[3].toFloat() >= 0f && rgbaSPlit[3].toFloat() < 1f) {
                                //有透明值
                                val alpha = Math.floor((rgbaSPlit[3].toDouble() * 255)).toInt()
                                val alphaString = alpha.toString(16).padStart(2, '0')
                                color = toHexa(alphaString, rgbaSPlit[0].toInt(), rgbaSPlit[1].toInt(), rgbaSPlit[2].toInt())
                            }else {
                                color = toHex(rgbaSPlit[0].toInt(), rgbaSPlit[1].toInt(), rgbaSPlit[2].toInt())
                            }

                        }
                        editable?.setSpan(BackgroundColorSpan(Color.parseColor(color)),startIndex!!,stopIndex!!,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    }catch (e:Exception){
                        e.printStackTrace()
                    }

                }else if (bgColorStr!!.startsWith("rgb")) {
                    //不带透明处理
                    try {
                        var color = bgColorStr.replace("rgb(","").replace(")","")
                        val rgbSPlit = color.split(", ")
                        if (rgbSPlit.size > 2){
                            val a = toHex(rgbSPlit[0].toInt(), rgbSPlit[1].toInt(), rgbSPlit[2].toInt())
                            color = a
                        }
                        editable?.setSpan(BackgroundColorSpan(Color.parseColor(color)),startIndex!!,stopIndex!!,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    }catch (e:Exception){
                        e.printStackTrace()
                    }

                }

            }

            //处理字体大小样式
            var fontSizeStr = map["font-size"]
            if (!TextUtils.isEmpty(fontSizeStr)){
                // Only a px suffix is stripped. "16px" becomes "16", and DensityUtil.sp2px
                // converts it to the pixel size that AbsoluteSizeSpan expects; "1.2em" fails
                // toFloat and is skipped. The line-height span below also reads this stripped
                // number.
                fontSizeStr = fontSizeStr!!.split("px")[0]
                try {
                    val spSize = DensityUtil.sp2px(BaseApplication.instance,fontSizeStr.toFloat())

                    editable?.setSpan(AbsoluteSizeSpan(spSize),startIndex!!,stopIndex!!,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

            val lineHeightStr = map["line-height"]
            if (!TextUtils.isEmpty(lineHeightStr)){
                try {
                    // Only a unitless number parses here; "24px" falls back to 1.0.
                    val lineHeight = lineHeightStr?.toFloatOrNull() ?: 1.0f

                    // 获取编辑器的文本内容
                    val text = editable?.toString() ?: ""

                    // 确定段落范围
                    val paragraphStart = startIndex?.let { findParagraphStart(text, it) } ?: 0
                    val paragraphEnd = stopIndex?.let { findParagraphEnd(text, it) } ?: text.length

                    // The paragraph bounds only decide whether a span is added; the span itself
                    // uses the tag's own start and stop. With SPAN_PARAGRAPH, setSpan throws when
                    // those positions are not on paragraph boundaries, and the catch below absorbs
                    // that.
                    if (paragraphStart < paragraphEnd) {
                        // 字号在绘制时读取，未设置字号时按14sp计算
                        val lineHeightSpan = LineHeightSpan { _, _, _, _, _, fm ->
                            if (lineHeight > 0) {
                                // Example: with line-height 1.5 and a font size whose
                                // DensityUtil.sp2px result is 42, bottom and descent become 1.5 ×
                                // 21 = 31 (truncated from 31.5).
                                fm.bottom = (lineHeight * (DensityUtil.sp2px(BaseApplication.instance, fontSizeStr?.toFloatOrNull() ?: 14f) / 2f)).toInt()
                                fm.descent = fm.bottom
                            }
                        }

                        editable?.setSpan(
                            lineHeightSpan,
                            startIndex!!,
                            stopIndex!!,
                            Spannable.SPAN_PARAGRAPH
                        )
                    }

                }catch (e:Exception){
                    e.printStackTrace()
                }

            }


            //处理字距
            val letterSpacingStr = map["letter-spacing"]
            if (!TextUtils.isEmpty(letterSpacingStr)){
                try {
                    // Only an integer before "px" parses: "2px" gives 2, while "0.5px" throws and
                    // is skipped.
                    val spacing = letterSpacingStr?.split("px")?.get(0)?.toInt() ?: 0

                    letterSpacingStr?.run {
                        DensityUtil.px2dp(BaseApplication.instance, spacing.toFloat())
                        editable?.setSpan(object : MetricAffectingSpan() {
                            override fun updateMeasureState(textPaint: TextPaint) {
                                // TextPaint.letterSpacing is measured in ems, so 2px becomes 0.18
                                // em. Setting it in both the measure and the draw state keeps the
                                // layout width and the drawn glyphs consistent.
                                textPaint.letterSpacing = spacing * 0.09f
                            }

                            override fun updateDrawState(tp: TextPaint?) {
                                tp?.letterSpacing = spacing * 0.09f
                            }
                        },startIndex!!,stopIndex!!,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                }catch (e:Exception){
                    e.printStackTrace()
                }
            }


        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Builds "#RRGGBB"; toHexa prepends the caller's alpha string to form "#AARRGGBB".
     */
    fun toHex(r: Int, g: Int, b: Int): String {
        return "#" + toBrowserHexValue(r) + toBrowserHexValue(g) + toBrowserHexValue(b)
    }
    fun toHexa(alpha:String,r: Int, g: Int, b: Int): String {
        return "#" + alpha + toBrowserHexValue(r) + toBrowserHexValue(g) + toBrowserHexValue(b)
    }

    private fun toBrowserHexValue(number: Int): String {
        // Keeps only the low 8 bits, pads to two digits and uppercases: 10 → "0A", 256 → "00".
        val builder = StringBuilder(Integer.toHexString(number and 0xff))
        while (builder.length < 2) {
            builder.insert(0, "0")
        }
        return builder.toString().uppercase(Locale.getDefault())
    }

    private fun sp2px(context: Context, pxValue: Int): Int {
        val fontScale = context.resources.displayMetrics.scaledDensity
        return (pxValue * fontScale + 0.5f).toInt()
    }

    /**
     * Reads red, green and blue from indices 1 to 3. Null entries count as 0 and the hex digits
     * stay lowercase, so 255, 0, 16 gives "#ff0010".
     */
    fun rgbaToHex(rgbaSPlit: Array<String?>): String {
        val red = rgbaSPlit[1]?.toInt() ?: 0
        val green = rgbaSPlit[2]?.toInt() ?: 0
        val blue = rgbaSPlit[3]?.toInt() ?: 0

        val hexRed = red.toString(16).padStart(2, '0')
        val hexGreen = green.toString(16).padStart(2, '0')
        val hexBlue = blue.toString(16).padStart(2, '0')

        return "#$hexRed$hexGreen$hexBlue"
    }

    //找到包含position的段落开始位置
    fun findParagraphStart(text: String, position: Int): Int {
        // Walks left to the character just after the nearest '\n' before position. Example: in
        // "ab\ncd", position 4 returns 3, and any position on the first line returns 0.
        var index = position

        while (index > 0) {
            if (text[index - 1] == '\n') {
                return index
            }
            index--
        }
        return 0
    }

    //找到包含position的段落结束位置
    fun findParagraphEnd(text: String, position: Int): Int {
        // Walks right to the first '\n' at or after position, or to text.length if there is none.
        // Example: in "ab\ncd", position 1 returns 2.
        var index = position

        while (index < text.length) {
            if (text[index] == '\n') {
                return index
            }
            index++
        }

        return text.length
    }



}
