/*
 * Renders the home to-do list from the view model's state in a white, horizontally padded lazy
 * column, and reloads the list each time the screen resumes. State comes in through uiState, and
 * taps on a task's content or action go back to the view model with that task.
 */
package com.daltalix.kmp.mod_home.ui.todolist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.mod_home.ui.components.todo.TodoTaskItemView

@Composable
fun HomeTodoListScreen(
    viewModel: HomeTodoListViewModel,
    modifier: Modifier = Modifier
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Runs on every resume, including the first, so returning to the screen refetches.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.loadTodoList()
    }

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        // The spacer has zero height, but spacedBy still adds 14dp after it, which gives a 14dp
        // gap above the first row.
        item(key = "top_spacer") { Spacer(modifier = Modifier.height(0.dp)) }

        // While loading, an empty list shows nothing rather than the placeholder.
        if (state.taskList.isEmpty() && !state.isLoading) {
            item(key = "empty_placeholder") {
                Text(text = "暂无待办", color = Color.Gray, modifier = Modifier.padding(vertical = 32.dp))
            }
        } else {
            // LazyColumn needs a unique key for each item, and these keys must also differ from
            // the spacer and placeholder keys.
            items(items = state.taskList, key = { task -> task.uniqueKey }) { task ->
                TodoTaskItemView(
                    task = task, onContentClick = { viewModel.onTaskClick(task) }, onActionClick = { viewModel.onTaskAction(task) })
            }
        }

        // The 24dp spacer plus the 14dp spacing leaves 38dp below the last row.
        item(key = "bottom_spacer") { Spacer(modifier = Modifier.height(24.dp)) }
    }
}
