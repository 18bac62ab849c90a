/*
 * Holds three prebuilt composable lambdas for an evaluation dialog: a 14 sp prompt and two 15 sp
 * button labels. The secondary label is dark grey and the upload label is white.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

object ComposableSingletonsFhrMonitorXibeiEvaluationDialogUI {

    internal val remarkPromptLambda: @Composable () -> Unit = {
        Text("如有其他不适，请在此处留言", fontSize = 14.sp)
    }

    internal val notUploadButtonLambda: @Composable RowScope.() -> Unit = {
        Text("暂不上传", color = Color(0xFF333333), fontSize = 15.sp)
    }

    internal val uploadButtonLambda: @Composable RowScope.() -> Unit = {
        Text("上传", color = Color.White, fontSize = 15.sp)
    }

}
