/*
 * Builds the chat tool bar state from four lookups run concurrently in the caller's scope, and
 * posts it to the view model only if no later refresh has started.
 */
package com.daltalix.im.ui.chat

import com.daltalix.common.utils.log.TimLog
import com.daltalix.im.todo.ImChatToolBarUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ChatTodoDataLoader(
    private val seq: Int,
    private val viewModel: ChatRoomViewModel,
    private val userId: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // All four jobs start before any await, so the lookups overlap; a failure surfaces at its
        // await and nothing is posted.
        val todoDeferred = scope.async { ChatRoomViewModelGetChatTodoDataTodoDeferred(viewModel, userId)(this) }
        val psychologyDeferred = scope.async { ChatRoomViewModelGetChatTodoDataPsychologyDeferred(viewModel)(this) }
        val sportDeferred = scope.async { ChatRoomViewModelGetChatTodoDataSportDeferred(viewModel)(this) }
        val consultationDeferred = scope.async { ChatRoomViewModelGetChatTodoDataConsultationDeferred(viewModel)(this) }
        val nextState =
            ImChatToolBarUiState(
                todoData = todoDeferred.await(),
                psychologyEntry = psychologyDeferred.await(),
                sportEntry = sportDeferred.await(),
                consultationEntry = consultationDeferred.await(),
            )
        // A newer refresh was started meanwhile; its result wins.
        if (seq != viewModel.toolBarRefreshSeq) {
            TimLog.i("drop stale tool bar state, seq: $seq, latest: ${viewModel.toolBarRefreshSeq}")
            return
        }
        // Only a complete state is posted, so observers never see a partly filled one.
        viewModel.toolBarUiState.postValue(nextState)
    }
}
