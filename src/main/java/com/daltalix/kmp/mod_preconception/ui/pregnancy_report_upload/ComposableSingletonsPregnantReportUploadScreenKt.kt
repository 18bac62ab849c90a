/*
 * Holds two shared composable lambdas as static fields. The first draws nothing. The second draws
 * the filled Close icon in grey (0xFF666666) with a Chinese-language content description for
 * accessibility.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_report_upload

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ComposableSingletonsPregnantReportUploadScreenKt {

    @JvmField
    val lambda1: @Composable () -> Unit = {
    }

    @JvmField
    val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "关闭",
            tint = Color(0xFF666666),
        )
    }

}
