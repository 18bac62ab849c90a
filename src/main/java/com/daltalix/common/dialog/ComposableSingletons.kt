package com.daltalix.common.dialog

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Blank 40dp-high list items used in TimePickerDialog. Named without the "$" the Compose compiler
 * gives its own singleton holder for TimePickerDialog.kt, so the two classes do not clash.
 */
object ComposableSingletonsTimePickerDialogKt {
  /**
   * Ignores the item index and emits only a 40dp spacer, so the item takes space but shows
   * nothing.
   */
  internal val `lambda$-896803349`: @Composable LazyItemScope.(Int) -> Unit = { _ ->
    Spacer(Modifier.height(40.dp))
  }

  internal val `lambda$-1130280221`: @Composable LazyItemScope.(Int) -> Unit = { _ ->
    Spacer(Modifier.height(40.dp))
  }
}
