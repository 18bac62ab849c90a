/*
 * Defines three fixed lazy-list item bodies: two show a SubTitleView with a constant heading
 * string, and one adds a 16 dp Spacer. Each is a top-level val, so it is built once and reused.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.ui.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val lambda870884178: @Composable LazyItemScope.() -> Unit = {
    SubTitleView("选择心理咨询师")
}

internal val lambda1418116122: @Composable LazyItemScope.() -> Unit = {
    SubTitleView("选择预约时间")
}

internal val lambda1092795859: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(16.dp))
}
