/*
 * Holds three fixed lazy-list item bodies that emit only a vertical Spacer. Being top-level vals,
 * each lambda is built once and shared by every caller.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.ui.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val lambda1901437161: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(30.dp))
}

internal val lambda595250071: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(30.dp))
}

/**
 * This gap is only 1 dp tall, unlike the two 30 dp gaps above.
 */
internal val lambda698705440: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(1.dp))
}
