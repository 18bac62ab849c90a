package com.daltalix.im.ui.chat

import com.daltalix.common.bean.BaseResponse
import com.daltalix.im.http.HttpRepo
import com.daltalix.im.todo.ModifyTodoCloseStatus

/**
 * The response body is typed Any, so no result fields are read here.
 */
suspend fun modifyCloseStatus(request: ModifyTodoCloseStatus): BaseResponse<Any> =
    HttpRepo.iMService.modifyCloseStatus(request)
