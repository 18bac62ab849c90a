/*
 * Shared slot lambdas for the result page: a bold black title, a black back arrow, and the labels
 * for the retry and save buttons. Unlike the sibling widget files, these use
 * androidx.compose.material rather than material3.
 */
package com.daltalix.kmp.mod.ovulation.ui.screen.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal val resultTitleText: @Composable (() -> Unit) = {
    Text("试纸识别结果", color = Color.Black, fontSize = 18.sp, fontWeight = FontWeight.Bold)
}

internal val backIcon: @Composable (() -> Unit) = {
    Icon(Icons.Default.ArrowBack, contentDescription = "Back", tint = Color.Black)
}

/**
 * The RowScope receiver matches a Button content slot, so this and saveButtonText can be passed as
 * button content as they are.
 */
internal val retryButtonText: @Composable (RowScope.() -> Unit) = {
    Text("重新识别", color = Color(0xFFFF4081))
}

internal val saveButtonText: @Composable (RowScope.() -> Unit) = {
    Text("保存", color = Color.White)
}
