/*
 * Loads the pelvic scheme history from the repository once, at construction, and exposes it as a
 * StateFlow of UI state, while one-off events go through a buffered channel. On success each bean
 * is mapped to an item and the state is marked loaded; on error the state is still marked loaded
 * and a toast may be queued. The UI sends intents through onIntent, where a non-blank detail id
 * becomes a navigation effect.
 */
package com.daltalix.kmp.mod_postpartum.ui.pelvic_scheme_history

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_postpartum.bean.PelvicSchemeHistoryBean
import com.daltalix.kmp.mod_postpartum.repository.PostpartumRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PelvicSchemeHistoryViewModel(
    private val repository: PostpartumRepository,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(PelvicSchemeHistoryUiState())
    val uiState: StateFlow<PelvicSchemeHistoryUiState> = _uiState.asStateFlow()

    /**
     * Buffered, so effects sent before the UI starts collecting are kept; receiveAsFlow hands each
     * effect to a single collector.
     */
    private val _sideEffect = Channel<PelvicSchemeHistorySideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<PelvicSchemeHistorySideEffect> = _sideEffect.receiveAsFlow()

    init {
        loadHistory()
    }

    fun onIntent(intent: PelvicSchemeHistoryIntent) {
        when (intent) {
            is PelvicSchemeHistoryIntent.ViewSchemeDetail -> {
                // A blank id is dropped without sending any effect.
                if (intent.id.isNotBlank()) {
                    emitSideEffect(PelvicSchemeHistorySideEffect.NavigateToSchemeDetail(intent.id))
                }
            }
        }
    }

    private fun loadHistory() {
        launchWithToaster(true) {
            repository.getHomePelvicSchemeHistory().collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        _uiState.update {
                            it.copy(
                                items = result.data.map { bean -> bean.toItem() },
                                isLoaded = true,
                            )
                        }
                    }
                    is ApiResult.Error -> {
                        // Marking the state loaded on error lets isEmpty show the empty state; the
                        // toast is sent only for a non-blank message.
                        _uiState.update { it.copy(isLoaded = true) }
                        result.message?.takeIf { it.isNotBlank() }?.let { message ->
                            emitSideEffect(PelvicSchemeHistorySideEffect.ShowToast(message))
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    private fun emitSideEffect(effect: PelvicSchemeHistorySideEffect) {
        viewModelScope.launch {
            _sideEffect.send(effect)
        }
    }
}

private fun PelvicSchemeHistoryBean.toItem(): PelvicSchemeHistoryItem {
    // Nulls become empty strings, and the date keeps the first 10 characters of createTime, or all
    // of a shorter one.
    return PelvicSchemeHistoryItem(
        id = id.orEmpty(),
        name = name.orEmpty(),
        date = createTime.orEmpty().take(10),
    )
}
