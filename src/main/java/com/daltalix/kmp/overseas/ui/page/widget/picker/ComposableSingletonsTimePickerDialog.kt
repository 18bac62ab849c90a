/*
 * Holds two reusable composable item lambdas for lazy lists; each ignores its Int argument and
 * emits a 40dp spacer.
 */
package com.daltalix.kmp.overseas.ui.page.widget.picker

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ObjectPropertyName")
@androidx.compose.runtime.Immutable
internal object ComposableSingletonsTimePickerDialog {
  /**
   * Gets the item index but draws the same 40dp gap for any value.
   */
  internal val `lambda$551695230`: @Composable LazyItemScope.(Int) -> Unit = {
    Spacer(Modifier.height(40.dp))
  }

  internal val `lambda$551938182`: @Composable LazyItemScope.(Int) -> Unit = {
    Spacer(Modifier.height(40.dp))
  }
}
