/*
 * Holds one shared composable for lazy-list items that draws only an empty vertical gap 8 dp tall,
 * so the same lambda instance can be reused wherever it is placed.
 */
package com.daltalix.fhrinstruments.refresh.todo

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsTodoTaskListActivity {
  val lambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(8.dp))
  }
}
