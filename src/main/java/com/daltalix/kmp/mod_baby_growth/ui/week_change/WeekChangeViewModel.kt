/*
 * Holds the state and one-shot events for a screen that pages through growth weeks. The UI sends
 * intents to onIntent, which either updates one WeekChangeUiState in a StateFlow or emits a
 * WeekChangeSideEffect (a toast or a navigation) into a buffered channel read as a Flow. Loading
 * fetches the week list, picks the starting week and may set a pending scroll to a section; the UI
 * clears it with ConsumePendingScroll once it has scrolled. Previewing images and opening links
 * only emit navigation events, while a video play is reported through the repository.
 */
package com.daltalix.kmp.mod_baby_growth.ui.week_change

import com.daltalix.kmp.mod_baby_growth.bean.GrowthHintModel
import com.daltalix.kmp.mod_baby_growth.repository.BabyGrowthRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

class WeekChangeViewModel(
    private val repository: BabyGrowthRepository,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(WeekChangeUiState())
    val uiState: StateFlow<WeekChangeUiState> = _uiState.asStateFlow()

    /**
     * A channel, unlike the state flow, delivers each event once to a single collector, so a toast
     * or navigation is not replayed.
     */
    private val _sideEffect = Channel<WeekChangeSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<WeekChangeSideEffect> = _sideEffect.receiveAsFlow()

    fun onIntent(intent: WeekChangeIntent) {
        when (intent) {
            is WeekChangeIntent.Load -> {
                // Load is ignored once weeks exist, so repeated intents do not refetch; an empty
                // or failed result leaves weeks empty and lets the next Load retry.
                if (_uiState.value.weeks.isEmpty()) {
                    load(
                        currentWeek = intent.currentWeek,
                        babyType = intent.babyType,
                        scrollPosition = WeekChangeScrollPosition.from(intent.scrollPosition),
                    )
                }
            }
            is WeekChangeIntent.SelectWeek -> {
                val size = _uiState.value.weeks.size
                // Out-of-range indexes are dropped, including every index while no weeks are
                // loaded (size 0).
                if (intent.index < 0 || intent.index >= size) return
                _uiState.update {
                    it.copy(
                        selectedIndex = intent.index,
                    )
                }
            }
            WeekChangeIntent.ConsumePendingScroll -> _uiState.update {
                it.copy(
                    pendingScroll = null,
                )
            }
            is WeekChangeIntent.PreviewImage -> previewImage(intent.url)
            is WeekChangeIntent.OpenLink -> openLink(intent.url)
            is WeekChangeIntent.VideoPlay -> recordPlay(intent.item)
        }
    }

    private fun load(
        currentWeek: Int,
        babyType: Int,
        scrollPosition: WeekChangeScrollPosition,
    ) {
        // babyType is stored before the request starts, so it is set even if the fetch fails.
        _uiState.update {
            it.copy(
                babyType = babyType,
            )
        }
        launchWithToaster(true) {
            // Responses other than Success and Error are ignored.
            repository.getGrowthList(babyType).collect { result ->
                if (result is ApiResult.Success) {
                    val weeks = result.data
                    if (weeks.isEmpty()) return@collect
                    // currentWeek is used as a list index and clamped, e.g. 40 with 30 weeks
                    // selects 29, and -1 selects 0.
                    val selected = currentWeek.coerceIn(0, weeks.lastIndex)
                    _uiState.update {
                        it.copy(
                            weeks = weeks,
                            selectedIndex = selected,
                            pendingScroll = weeks[selected]
                                .findScrollSection(scrollPosition)
                                ?.let { section -> WeekChangeScrollTarget(selected, section) },
                        )
                    }
                } else if (result is ApiResult.Error) {
                    // Only a non-blank error message produces a toast.
                    result.message
                        ?.takeIf { message -> message.isNotBlank() }
                        ?.let { message -> emitSideEffect(WeekChangeSideEffect.ShowToast(message)) }
                }
            }
        }
    }

    // Index of the first section whose title contains the keyword, or null if none.
    private fun GrowthHintModel.findScrollSection(
        position: WeekChangeScrollPosition,
    ): Int? {
        // Without a title keyword no section is searched and pendingScroll becomes null.
        val keyword = position.titleKeyword ?: return null
        return growthHintList
            .orEmpty()
            .indexOfFirst { section ->
                section.title?.contains(keyword) == true
            }
            .takeIf { it >= 0 }
    }

    private fun previewImage(url: String) {
        val selectedWeek = _uiState.value.weeks.getOrNull(_uiState.value.selectedIndex)
        // Collects image contents from every section of the selected week; if none exist, the
        // tapped url alone is previewed.
        val imageUrls = selectedWeek?.growthHintList
            .orEmpty()
            .flatMap { section -> section.growthHintList.orEmpty() }
            // items of type 2 carry an image url as content
            .filter { item -> item.type == 2 }
            .mapNotNull { item -> item.content?.takeIf { content -> content.isNotBlank() } }
            .ifEmpty { listOf(url) }
        // A url missing from the list opens at 0; with urls [a, b, c] and b tapped, the preview
        // opens at 1.
        val selectedIndex = imageUrls.indexOf(url).coerceAtLeast(0)
        emitSideEffect(
            WeekChangeSideEffect.NavigateImagePreview(
                imageUrls,
                selectedIndex,
            ),
        )
    }

    private fun openLink(rawUrl: String) {
        if (rawUrl.isBlank()) return
        val normalizedUrl = if (rawUrl.contains("http://") || rawUrl.contains("https://")) {
            rawUrl
        } else {
            "http://$rawUrl"
        }
        emitSideEffect(
            WeekChangeSideEffect.NavigateNativeWeb(
                normalizedUrl,
            ),
        )
    }

    private fun recordPlay(item: GrowthHintModel) {
        val contentId = item.contentId ?: return
        launchWithToaster(false) {
            // Collecting with an empty body runs the flow and discards what it emits.
            repository.recordTheNumberOfPlays(contentId).collect { }
        }
    }

    private fun emitSideEffect(effect: WeekChangeSideEffect) {
        // trySend does not suspend; if the buffer is full the effect is dropped.
        _sideEffect.trySend(effect)
    }
}
