/*
 * Provides one shared composable lambda that, run as a staggered grid item, emits an empty spacer
 * 40 dp tall and nothing else.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Because the lambda is held in an object, every reference reads the same single instance.
 */
internal object ComposableSingletonsKnowledgeScreen {
	// Bottom spacer item for the knowledge staggered grid
	internal val lambda: @Composable LazyStaggeredGridItemScope.() -> Unit =
		{
			Spacer(modifier = Modifier.height(40.dp))
		}
}
