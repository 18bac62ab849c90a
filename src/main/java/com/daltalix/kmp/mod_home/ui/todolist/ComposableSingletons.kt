package com.daltalix.kmp.mod_home.ui.todolist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ComposableSingletons {
    // Static item contents of the todo list screen's lazy list. Named apart from the Compose
    // compiler's own singleton holder of HomeTodoListScreen.kt (ComposableSingletons$HomeTodoListScreenKt),
    // so the two classes do not clash.
    object HomeTodoListScreenItems {
        internal val topSpacer: @Composable (LazyItemScope.() -> Unit) = {
            Spacer(Modifier.height(8.dp))
        }

        /**
         * The full-width box is pushed 100dp down and centers the hint text horizontally within
         * the row.
         */
        internal val emptyTodoHint: @Composable (LazyItemScope.() -> Unit) = {
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = 100.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "今日暂无待办任务",
                    color = Color(4288256409L),
                    fontSize = 14.sp
                )
            }
        }

        /**
         * This trailing gap is 24dp, three times the top one.
         */
        internal val bottomSpacer: @Composable (LazyItemScope.() -> Unit) = {
            Spacer(Modifier.height(24.dp))
        }
    }
}
