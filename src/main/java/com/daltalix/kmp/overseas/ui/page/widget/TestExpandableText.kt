/*
 * Shows four collapsible texts: three in a padded column, each driven by its own remembered flag,
 * and a fourth with an inline image placed after that column. For the first three, a false flag
 * renders ExpandableText, whose onExpand sets the flag to true. The recomposition then shows the
 * whole string in a plain Text, and clicking that Text sets the flag back to false. The fourth
 * builds an AnnotatedString with a tagged placeholder and a matching map of inline content, then
 * hands both to ExpandableTextWithImages.
 */
package com.daltalix.kmp.overseas.ui.page.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.overseas.ui.page.ExpandableText
import com.daltalix.kmp.overseas.ui.page.ExpandableTextWithImages
import com.daltalix.kmp.overseas.utils.Logger
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

// 1. 纯中文长文本 (测试中文按字折行)
const val LongChineseText =
    "Kotlin Multiplatform (KMP) 是一项允许你在不同平台（如 Android、iOS、Web 和 Desktop）之间共享代码的技术。通过使用 Compose Multiplatform，你可以构建统一的 UI，从而极大地提高开发效率。这是一个测试文本，用于演示在第二行末尾添加查看更多的功能。"

// 2. 纯英文长文本 (测试英文按词折行)
const val LongEnglishText =
    "Compose Multiplatform allows you to share your UI code across Android, iOS, Desktop, and Web. It is built on top of Kotlin Multiplatform and Jetpack Compose. This text is long enough to demonstrate the truncation logic properly handling word wrapping and dynamic widths."

// 3. 中英混排 + Emoji (测试字符宽度的异质性)
const val MixedText =
    "KMP is awesome! 🚀 它可以让你 write once, run everywhere. 这是一个包含 Emoji 😅 和不同宽度的字符的测试。目标是确保 Layout 算法能够正确计算 Pixel 宽度。"

/**
 * The drawable parameter is used only as the painter of the inline image in the last example.
 */
@Composable
fun ExpandableTextDemo(
    iconHealthPlanEvaluate: DrawableResource,
) {
    // Each flag is remembered across recompositions and starts false, so every example first
    // appears collapsed, and toggling one leaves the others untouched.
    var expanded1 by remember { mutableStateOf(false) }
    var expanded2 by remember { mutableStateOf(false) }
    var expanded3 by remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // 测试案例 1：中文
        Text("示例 1: 纯中文 (Chinese)", fontWeight = FontWeight.Bold)
        // When expanded, clickable on the full Text is the only way back: tapping it resets
        // expanded1 and returns to the ExpandableText branch.
        if (expanded1) {
            Text(LongChineseText, modifier = Modifier.clickable { expanded1 = false })
        } else {
            // The onExpand lambda only flips the flag, and the branch swap above does the actual
            // expanding.
            ExpandableText(
                text = LongChineseText,
                expandText = " 展开全文",
                style = TextStyle(color = Color.DarkGray, fontSize = 16.sp, lineHeight = 24.sp),
                onExpand = { expanded1 = true }
            )
        }

        HorizontalDivider(modifier = Modifier.padding(vertical = 12.dp))

        // 测试案例 2：英文
        Text("示例 2: 英文 (English)", fontWeight = FontWeight.Bold)
        if (expanded2) {
            Text(LongEnglishText, modifier = Modifier.clickable { expanded2 = false })
        } else {
            // Same toggle pattern as the first case, but with an English expand label and a
            // smaller style without lineHeight.
            ExpandableText(
                text = LongEnglishText,
                expandText = " Read More",
                style = TextStyle(color = Color.Black, fontSize = 14.sp),
                onExpand = { expanded2 = true }
            )
        }

        HorizontalDivider(modifier = Modifier.padding(vertical = 12.dp))

        // 测试案例 3：混排
        Text("示例 3: 中英混排 + Emoji", fontWeight = FontWeight.Bold)
        if (expanded3) {
            Text(MixedText, modifier = Modifier.clickable { expanded3 = false })
        } else {
            // expandText is left out here, so ExpandableText's default for that parameter applies,
            // while maxLines = 2 is passed explicitly.
            ExpandableText(
                text = MixedText,
                maxLines = 2,
                style = TextStyle(fontSize = 16.sp),
                onExpand = { expanded3 = true }
            )
        }
    }

    // 准备内嵌的图片组件
    val inlineReplacements = mapOf(
        "myImage" to InlineTextContent(
            Placeholder(
                width = 20.sp,
                height = 20.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            // The Image is drawn inside the 20.sp by 20.sp placeholder box, and its null
            // contentDescription gives it no accessibility label.
            Image(
                painter = painterResource(iconHealthPlanEvaluate),
                contentDescription = null
            )
        }
    )

    // 生成带有占位标签的 AnnotatedString
    val myText = buildAnnotatedString {
        append("这是一段测试文本")
        // This id must equal the "myImage" key in inlineReplacements, or no content is supplied
        // for the placeholder.
        appendInlineContent(id = "myImage")
        append("包含图片的内容，测试是否能正确截断包含图片的内容，测试是否能正确截断包含图片的内容，测试是否能正确截断包含图片的内容，测试是否能正确截断包含图片的内容，测试是否能正确截断")
    }

    // This call sits after the Column rather than inside it, so it gets no padding and no divider.
    // Its onExpand only writes a log line and changes no state, so this text never switches to a
    // full view.
    ExpandableTextWithImages(
        text = myText,
        inlineContent = inlineReplacements,
        onExpand = {
            Logger.d("Tag", "Clicked!")

        }
    )
}
