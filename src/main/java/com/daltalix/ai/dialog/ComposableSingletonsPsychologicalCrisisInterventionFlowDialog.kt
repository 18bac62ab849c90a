/*
 * Holds one Composable lambda for the crisis intervention dialog. It draws the warning image
 * stretched to fill all of its parent's space. It ignores its String argument and always uses the
 * fixed content description.
 */
package com.daltalix.ai.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.daltalix.ai.R

/**
 * 缓存心理危机干预弹窗中复用的 Composable lambda
 * 
 * @see warningLambda 警告提示图标
 */
object ComposableSingletonsPsychologicalCrisisInterventionFlowDialog {

    val warningLambda: @Composable ((String) -> Unit) = {
        Image(
            painter = painterResource(R.mipmap.icon_pci_warm),
            contentDescription = "警告",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}
