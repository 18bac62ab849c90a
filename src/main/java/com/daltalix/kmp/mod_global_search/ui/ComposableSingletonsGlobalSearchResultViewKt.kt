/*
 * Holds eight composable lambdas, each drawing a 12 dp high Spacer as lazy-list item content; as
 * vals of one object, each lambda is created once and the same instance is returned on every read.
 */
package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * All eight members share one body, so changing the gap height means editing every one of them.
 */
public object ComposableSingletonsGlobalSearchResultViewKt {
  /**
   * The LazyItemScope receiver lets this lambda be passed where a lazy list item's content is
   * expected.
   */
  internal val spacer332: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(12.dp))
  }

  internal val spacer360: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(12.dp))
  }

  internal val spacer388: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(12.dp))
  }

  internal val spacer431: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(12.dp))
  }

  internal val spacer459: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(12.dp))
  }

  internal val spacer754: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(12.dp))
  }

  internal val spacer782: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(12.dp))
  }

  /**
   * Internal visibility limits these spacers to this module.
   */
  internal val spacer940: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(12.dp))
  }
}
