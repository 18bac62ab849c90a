/*
 * Holds composable lambdas, created once and reused, that render fixed Chinese text for a
 * permission dialog's confirm button, cancel button and title.
 */
package com.daltalix.kmp.overseas

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsRequestPermissionDialogKt {
    /**
     * The RowScope receiver matches the content slot of Material 3 buttons.
     */
    internal val confirmButtonContent: @Composable RowScope.() -> Unit = {
        Text("确定")
    }

    internal val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Text("取消")
    }

    internal val titleContent: @Composable () -> Unit = {
        Text("是否申请权限")
    }
}
