/*
 * Keeps reusable composable lambdas as fields of one object, so each lambda is created once and
 * the same instance can be handed to several slots. The ones typed RowScope.() -> Unit suit
 * row-scoped content such as button bodies, while the plain () -> Unit ones suit title, text and
 * icon slots. Each renders a fixed escaped string literal, and colors are opaque ARGB hex values.
 */
package com.daltalix.kmp.mod_health.ui.check_plan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Composable lambdas shared by the check plan screen.
 */
internal object ComposableSingletonsCheckPlanScreenKt {
    /**
     * Same string and color as lambda_confirmTextButtonSecond, so editing one leaves the other
     * unchanged.
     */
    val lambda_confirmTextButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "\u786E\u5B9A",
            color = Color(0xFFFF4D7D)
        )
    }
    /**
     * Uses the same gray value as the close icon tint.
     */
    val lambda_cancelTextButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "\u53D6\u6D88",
            color = Color(0xFF666666)
        )
    }
    val lambda_warmReminderText: @Composable () -> Unit = {
        Text(
            text = "\u6E29\u99A8\u63D0\u9192"
        )
    }
    val lambda_confirmChangeText: @Composable () -> Unit = {
        Text(
            text = "\u786E\u5B9A\u66F4\u6539\u9884\u7EA6\u4FE1\u606F\u5417?"
        )
    }
    /**
     * A separate instance with the same content as lambda_confirmTextButton.
     */
    val lambda_confirmTextButtonSecond: @Composable RowScope.() -> Unit = {
        Text(
            text = "\u786E\u5B9A",
            color = Color(0xFFFF4D7D)
        )
    }
    val lambda_waitContactText: @Composable () -> Unit = {
        Text(
            text = "\u7B49\u5F85\u8054\u7CFB\u63D0\u9192"
        )
    }
    val lambda_noticeText: @Composable () -> Unit = {
        Text(
            text = "\u5DF2\u5C06\u60A8\u7684\u8BC9\u6C42\u544A\u77E5\u8D1F\u8D23\u4EBA,\u5C06\u4E8E\u4F60\u6C9F\u901A,\u8BF7\u7A0D\u5FAE\u7B49\u5F85~"
        )
    }
    /**
     * Renders nothing, for a slot that requires a composable but should show no content.
     */
    val lambda_emptyLambda: @Composable () -> Unit = {
    }
    /**
     * Icons.Default is the filled icon set, and contentDescription is the text read out by
     * accessibility services.
     */
    val lambda_closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "\u5173\u95ED",
            tint = Color(0xFF666666)
        )
    }
}
