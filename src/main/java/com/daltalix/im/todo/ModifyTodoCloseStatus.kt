package com.daltalix.im.todo

data class ModifyTodoCloseStatus(val closeStatus: Int = 1, val todoId: String)
