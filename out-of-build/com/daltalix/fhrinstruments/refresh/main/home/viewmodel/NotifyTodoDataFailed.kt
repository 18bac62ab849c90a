package com.daltalix.fhrinstruments.refresh.main.home.viewmodel

import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.TodoUiTask

suspend fun notifyTodoDataFailed(
        todoData: ((Boolean, String, List<TodoUiTask>?) -> Unit)?,
        msg: String,
        void: Int,
        actionNoErrorCode: Boolean
) {
        // Always reports failure with a null task list; a null callback makes this a no-op.
        todoData?.invoke(
                false, msg,
                null
        )
}
