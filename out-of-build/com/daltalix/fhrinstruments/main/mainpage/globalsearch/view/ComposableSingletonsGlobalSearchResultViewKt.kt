/*
 * Holds eight composable lambdas with a LazyItemScope receiver, each of which emits a 12dp tall
 * Spacer. They are kept as internal fields of one object, so every use in the module reads the
 * same instance rather than building a new lambda.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// 搜索结果列表中各分组之间使用的 12dp 间距项
internal object ComposableSingletonsGlobalSearchResultViewKt {
	/**
	 * All eight bodies are identical but are separate values, so changing the gap means editing
	 * each field.
	 */
	internal val lambda1999418707: @Composable LazyItemScope.() -> Unit = {
		Spacer(Modifier.height(12.dp))
	}
	internal val lambda318161097: @Composable LazyItemScope.() -> Unit = {
		Spacer(Modifier.height(12.dp))
	}
	internal val lambda621048488: @Composable LazyItemScope.() -> Unit = {
		Spacer(Modifier.height(12.dp))
	}
	internal val lambdaNeg1386886416: @Composable LazyItemScope.() -> Unit = {
		Spacer(Modifier.height(12.dp))
	}
	internal val lambda1226823270: @Composable LazyItemScope.() -> Unit = {
		Spacer(Modifier.height(12.dp))
	}
	internal val lambda346865376: @Composable LazyItemScope.() -> Unit = {
		Spacer(Modifier.height(12.dp))
	}
	internal val lambda770845920: @Composable LazyItemScope.() -> Unit = {
		Spacer(Modifier.height(12.dp))
	}
	internal val lambda448233289: @Composable LazyItemScope.() -> Unit = {
		Spacer(Modifier.height(12.dp))
	}
}
