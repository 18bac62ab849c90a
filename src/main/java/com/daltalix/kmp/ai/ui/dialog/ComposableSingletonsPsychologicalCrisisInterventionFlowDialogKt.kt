/*
 * Builds the body of a crisis-intervention dialog as reusable column sections. Three sections each
 * lay out a numbered heading (16sp, medium weight) and an intro paragraph (14sp, 20sp line
 * height), followed by BulletText entries separated by Spacers. A fourth section renders one
 * warning paragraph that starts with an inline icon. The icon lambda is wired into that section
 * through an InlineTextContent map keyed "warning_icon", so that key has to match the one written
 * into the annotated string. All text uses TextColorMain.
 */
package com.daltalix.kmp.ai.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.icon_pci_warm

import org.jetbrains.compose.resources.painterResource

/**
 * TextColorMain and BulletText are used unqualified and not imported, so they must be declared in
 * this package. Each ColumnScope lambda is one section body.
 */
// Named without the "$" of the Compose compiler's own singleton holder for PsychologicalCrisisInterventionFlowDialogKt, so the two classes do not clash.
internal object ComposableSingletonsPsychologicalCrisisInterventionFlowDialogKt {

    /**
     * First numbered section: 7dp after the heading, 7dp after the paragraph, then 8dp between its
     * two bullets.
     */
    internal val `lambda$237462512`: @Composable ColumnScope.() -> Unit = {
        Text(
            "1.\u8054\u7cfb\u4e13\u4e1a\u5fc3\u7406\u63f4\u52a9\u70ed\u7ebf",
            color = TextColorMain,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(Modifier.height(7.dp))
        Text(
            "\u4f60\u53ef\u4ee5\u4f18\u5148\u5c1d\u8bd5\u8054\u7cfb\u4ee5\u4e0b\u514d\u8d39/\u516c\u76ca\u652f\u6301\u8d44\u6e90\uff0c\u503e\u542c\u4e0e\u652f\u6301\u4e00\u76f4\u90fd\u5728:",
            color = TextColorMain,
            fontSize = 14.sp,
            lineHeight = 20.sp
        )
        Spacer(Modifier.height(7.dp))
        BulletText("\u5168\u56fd\u7edf\u4e00\u5fc3\u7406\u63f4\u52a9\u70ed\u7ebf:12356")
        Spacer(Modifier.height(8.dp))
        BulletText("\u5987\u5973\u7ef4\u6743\u516c\u76ca\u670d\u52a1\u70ed\u7ebf:12338(\u6d89\u53ca\u5bb6\u66b4\u3001\u88ab\u63a7\u5236\u3001\u5a01\u80c1\u7b49\u60c5\u51b5\u65f6\u5c24\u5176\u5efa\u8bae\u8054\u7cfb)")
    }

    // Inline warning icon shown inside the warning text
    internal val `lambda$1830115102`: @Composable (String) -> Unit = {
        Image(
            painterResource(Res.drawable.icon_pci_warm),
            "\u8b66\u544a",
            Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }

    /**
     * The placeholder reserves an 18sp by 18sp square centered on the text line. The icon lambda
     * fills it with fillMaxSize and FillBounds, so the image is stretched to that square whatever
     * its own aspect ratio. Because the size is in sp, it scales with the user's font size along
     * with the text.
     */
    internal val `lambda$1642526726`: @Composable ColumnScope.() -> Unit = {
        val text = buildAnnotatedString {
            // This key must equal the key in the inlineContent map below, because Text matches the
            // annotated range to its InlineTextContent by this string.
            appendInlineContent("warning_icon", "[\u8b66\u544a]")
            // The leading space keeps the sentence from touching the inline icon.
            append(" \u5982\u679c\u4f60\u89c9\u5f97\u81ea\u5df1\u5df2\u7ecf\u65e0\u6cd5\u4fdd\u8bc1\u5b89\u5168\uff0c\u6216\u5b58\u5728\u7acb\u5373\u5371\u9669\uff0c\u8bf7\u76f4\u63a5\u62e8\u6253 120\u3001\u8054\u7cfb\u5f53\u5730\u7d27\u6025\u6551\u52a9\u8d44\u6e90\uff0c\u6216\u524d\u5f80\u6700\u8fd1\u7684\u533b\u9662\u6025\u8bca\u3002")
        }
        val inlineContent = mapOf(
            "warning_icon" to InlineTextContent(
                Placeholder(18.sp, 18.sp, PlaceholderVerticalAlign.TextCenter),
                `lambda$1830115102`
            )
        )
        Text(
            text,
            color = TextColorMain,
            fontSize = 14.sp,
            lineHeight = 20.sp,
            inlineContent = inlineContent
        )
    }

    /**
     * Second numbered section: 7dp after the heading, 11dp before the first bullet and 10dp
     * between the two bullets.
     */
    internal val `lambda$_1610387751`: @Composable ColumnScope.() -> Unit = {
        Text(
            "2.\u8fdb\u884c\u7ebf\u4e0b\u4e13\u4e1a\u8bc4\u4f30",
            color = TextColorMain,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(Modifier.height(7.dp))
        Text(
            "\u5f53\u60c5\u7eea\u5f3a\u70c8\u6ce2\u52a8\u65f6\uff0c\u9762\u5bf9\u9762\u7684\u4e13\u4e1a\u8bc4\u4f30\u81f3\u5173\u91cd\u8981\u3002\u6211\u4eec\u5efa\u8bae\u60a8:",
            color = TextColorMain,
            fontSize = 14.sp,
            lineHeight = 20.sp
        )
        Spacer(Modifier.height(11.dp))
        BulletText("\u524d\u5f80\u6b63\u89c4\u533b\u9662\u7684\u7cbe\u795e\u79d1\u3001\u5fc3\u7406\u79d1\u6216\u5987\u4ea7\u79d1\u5fc3\u7406\u95e8\u8bca")
        Spacer(Modifier.height(10.dp))
        BulletText("\u6216\u8054\u7cfb\u6709\u8d44\u8d28\u7684\u5fc3\u7406\u54a8\u8be2\u5e08/\u5fc3\u7406\u6cbb\u7597\u5e08\u8fdb\u884c\u9762\u5bf9\u9762\u652f\u6301")
    }

    /**
     * Third numbered section, with three bullets spaced 5dp and then 6dp apart. Its intro
     * paragraph uses exactly the same escaped string as the first section's.
     */
    internal val `lambda$1933030392`: @Composable ColumnScope.() -> Unit = {
        Text(
            "3.\u8054\u7cfb\u60a8\u8eab\u8fb9\u53ef\u652f\u6301\u60a8\u7684\u4eba",
            color = TextColorMain,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(Modifier.height(7.dp))
        Text(
            "\u4f60\u53ef\u4ee5\u4f18\u5148\u5c1d\u8bd5\u8054\u7cfb\u4ee5\u4e0b\u514d\u8d39/\u516c\u76ca\u652f\u6301\u8d44\u6e90\uff0c\u503e\u542c\u4e0e\u652f\u6301\u4e00\u76f4\u90fd\u5728:",
            color = TextColorMain,
            fontSize = 14.sp,
            lineHeight = 20.sp
        )
        Spacer(Modifier.height(11.dp))
        BulletText("\u60a8\u7684\u4f34\u4fa3\u6216\u5bb6\u4eba")
        Spacer(Modifier.height(5.dp))
        BulletText("\u4eb2\u5bc6\u7684\u670b\u53cb")
        Spacer(Modifier.height(6.dp))
        BulletText("\u60a8\u5df2\u719f\u6089\u7684\u54a8\u8be2\u5e08/\u533b\u751f")
    }
}
