/*
 * Completes a to-do task on the server by sending only its id to completeRExecutableRecordById,
 * returning the Boolean response unchecked.
 */
package com.daltalix.fhrinstruments.refresh.main.home.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.TodoUiTask

suspend fun completeAiDoctorAdviceTodoTaskRequest(
    task: TodoUiTask
): BaseResponse<Boolean> {
    return HttpRepo.homeHealthService.completeRExecutableRecordById(task.id)
}
