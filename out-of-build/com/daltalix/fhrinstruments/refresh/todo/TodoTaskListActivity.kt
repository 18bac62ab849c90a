package com.daltalix.fhrinstruments.refresh.todo

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.common.base.compose.BaseComposeActivity
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.refresh.common.CommonComposeTitleView
import com.daltalix.fhrinstruments.refresh.main.home.model.httpbean.TodoTaskEnum
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.TodoUiTask
import com.daltalix.fhrinstruments.refresh.main.home.view.section.todo.TodoUiTaskCard
import com.daltalix.fhrinstruments.refresh.main.home.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.update

class TodoTaskListActivity : BaseComposeActivity<TodoTaskListViewModel>() {
    override fun viewModelClass() = TodoTaskListViewModel::class.java
    override fun userBaseLayout() = false

    override fun initView() {
        super.initView()
        StatusBarUtils.setTranslucentBar(window, true, false, true)
    }

    override fun initData() {
        // Returns null when the caller passed no list; taskList then stays null and the LazyColumn
        // draws only the top spacer.
        val list = intent.getParcelableArrayListExtra<TodoUiTask>("list")
        // update applies the copy atomically to the state flow, and copy keeps the other fields of
        // the current state unchanged.
        mViewModel.todoUiState.update {
            it.copy(taskList = list)
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on each return to the foreground, so initTodoData is called again whenever
        // the user comes back from a page a card opened.
        mViewModel.initTodoData()
    }

    @Composable
    override fun composeApp() {
        Scaffold(
            topBar = {
                CommonComposeTitleView("今日陪伴", Color.White) {
                    finish()
                }
            },
            containerColor = Color.White
        ) {
            // The state is collected only while the lifecycle is at least STARTED, and each new
            // state recomposes the list.
            val uiState by mViewModel.todoUiState.collectAsStateWithLifecycle()
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it)
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                item {
                    Spacer(modifier = Modifier.height(10.dp))
                }
                // A null list is treated as empty, so no card items are emitted.
                val taskList = uiState.taskList ?: listOf()
                items(taskList.size) { index ->
                    val taskBean = taskList[index]
                    TodoUiTaskCard(
                        todoUiTaskBean = taskBean,
                        onItemNavClick = {
                            when (taskBean.taskEnum) {
                                TodoTaskEnum.MEDICATION -> {
                                    // A non-blank customJumpUrl wins. A null, "" or "  " value
                                    // falls back to the enum's jumpUrl.
                                    JumpUtils.jump(
                                        context = this@TodoTaskListActivity,
                                        routerUrl = taskBean.customJumpUrl.takeIf { !it.isNullOrBlank() }
                                            ?: taskBean.taskEnum.jumpUrl
                                    )
                                }

                                else -> {
                                    // 不需要处理
                                }
                            }
                        },
                        onItemClick = {
                            when (taskBean.taskEnum) {
                                // Contract cards pass the task id as the template id for signing
                                // instead of jumping.
                                TodoTaskEnum.CONTRACTS -> {
                                    mViewModel.signTheContract(
                                        mContext = this@TodoTaskListActivity,
                                        templateId = taskBean.id
                                    )
                                }

                                // Medication and AI advice cards are completed through
                                // HomeViewModel methods, with the view model cast to that type.
                                TodoTaskEnum.MEDICATION -> {
                                    (mViewModel as HomeViewModel).completeMedicationTodoTask(taskBean)
                                }

                                TodoTaskEnum.AI_DOCTOR_ADVICE -> {
                                    (mViewModel as HomeViewModel).completeAiDoctorAdviceTodoTask(taskBean)
                                }

                                else -> {
                                    // Every other task type opens its route with the same
                                    // custom-URL-then-enum fallback as the medication nav click.
                                    JumpUtils.jump(
                                        context = this@TodoTaskListActivity,
                                        routerUrl = taskBean.customJumpUrl.takeIf { !it.isNullOrBlank() }
                                            ?: taskBean.taskEnum.jumpUrl
                                    )
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    companion object {
        fun startActivity(context: Context?, todoTaskList: List<TodoUiTask>? = null) {
            // A null context starts nothing.
            context?.let { it ->
                val intent = Intent(it, TodoTaskListActivity::class.java).apply {
                    // A null list adds no extra, so initData reads null.
                    todoTaskList?.let {
                        // The list is copied into an ArrayList because this extra needs one. The
                        // key must match the "list" key read in initData.
                        putParcelableArrayListExtra("list", ArrayList(it))
                    }
                }
                it.startActivity(intent)
            }
        }
    }
}
