/*
 * Holds fixed composable lambdas for the history list: a 4 dp spacer item for the top, a 24 dp
 * spacer item for the bottom and an empty-content block that draws nothing.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.history

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsBloodSugarRecordHistoryScreenKt {
  internal val topSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(4.dp))
  }

  internal val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
  }

  internal val emptyContent: @Composable () -> Unit = {
  }
}
