/*
 * Keeps two fixed spacer lambdas, 10 dp and 40 dp tall, as shared values. Grid item slots can then
 * reuse the same instances instead of creating new lambdas.
 */
package com.daltalix.kmp.mod_course.ui.course_list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 课程列表中复用的留白项。
 */
internal object ComposableSingletonsCourseListScreen {
    /**
     * The receiver is the staggered grid item scope, so it can be passed directly as item content.
     */
    val spacerLambda10: @Composable LazyStaggeredGridItemScope.() -> Unit = {
        Spacer(Modifier.height(10.dp))
    }
    val spacerLambda40: @Composable LazyStaggeredGridItemScope.() -> Unit = {
        Spacer(Modifier.height(40.dp))
    }
}
