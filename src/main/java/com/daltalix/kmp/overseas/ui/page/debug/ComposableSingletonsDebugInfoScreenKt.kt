package com.daltalix.kmp.overseas.ui.page.debug

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Every lambda here takes no outside state, so one shared instance per label gives the same output
 * on every recomposition.
 */
// Named without the "$" of the Compose compiler's own singleton holder for DebugInfoScreenKt, so the two classes do not clash.
internal object ComposableSingletonsDebugInfoScreenKt {
    // Confirm button label
    internal val `lambda$47949537`: @Composable RowScope.() -> Unit = {
        Text("\u786e\u8ba4")
    }

    // Cancel button label
    internal val `lambda$-1300173987`: @Composable RowScope.() -> Unit = {
        Text("\u53d6\u6d88")
    }

    // Dialog title
    internal val `lambda$1861225549`: @Composable () -> Unit = {
        Text(
            "\u8c03\u8bd5\u6307\u4ee4\u9a8c\u8bc1",
            color = Color(0xFF333333),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }

    // Input field placeholder
    internal val `lambda$1473679069`: @Composable () -> Unit = {
        Text(
            "\u8bf7\u8f93\u5165\u6307\u4ee4",
            color = Color(0xFFBBBBBB),
            fontSize = 14.sp
        )
    }

    /**
     * These two labels share 15sp Medium styling; change them together to keep them matching.
     */
    internal val `lambda$178932540`: @Composable RowScope.() -> Unit = {
        Text(
            "\u8f93\u5165\u6307\u4ee4\u89e3\u9501",
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        )
    }

    internal val `lambda$-900209383`: @Composable RowScope.() -> Unit = {
        Text(
            "\u8fd4\u56de\u4e0a\u4e00\u9875",
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        )
    }

    /**
     * These two labels use 14sp Medium, one step smaller than the labels above.
     */
    internal val `lambda$-2046208581`: @Composable RowScope.() -> Unit = {
        Text(
            "\u5207\u6362\u7f51\u7edc\u73af\u5883",
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }

    /**
     * The text ends with a literal Latin suffix in parentheses.
     */
    internal val `lambda$1375937653`: @Composable RowScope.() -> Unit = {
        Text(
            "\u6253\u5f00\u6293\u5305\u63a7\u5236\u53f0 (Wiretap)",
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
