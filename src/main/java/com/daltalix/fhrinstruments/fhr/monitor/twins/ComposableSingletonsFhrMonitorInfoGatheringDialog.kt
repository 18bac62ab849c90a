/*
 * Holds two prebuilt composable lambdas for an information dialog: a 14 sp prompt, and a white 15
 * sp label that goes inside a row-scoped button.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object ComposableSingletonsFhrMonitorInfoGatheringDialog {

    internal val remarkPromptLambda: @Composable () -> Unit = {
        Text("请填写备注信息", fontSize = 14.sp)
    }

    /**
     * A line height of 1 em makes the text line exactly as tall as the 15 sp font.
     */
    internal val uploadButtonLambda: @Composable RowScope.() -> Unit = {
        Text("上传", color = Color.White, fontSize = 15.sp, style = TextStyle(lineHeight = 1.em))
    }

}
