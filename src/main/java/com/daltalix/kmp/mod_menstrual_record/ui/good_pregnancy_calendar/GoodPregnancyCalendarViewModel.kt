/*
 * Drives a pregnancy calendar screen from intents that arrive through onIntent. Loading reads the
 * user id from HostProfileBridge and fetches the calendar from the repository. It then chooses a
 * selected day, keeping the previous selection if that date is still present and otherwise using
 * today. It then fetches growth hints for the selected day's period. Screen state lives in one
 * StateFlow that is replaced with copy, while one-off toasts and navigation go through a buffered
 * channel exposed as a Flow.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.good_pregnancy_calendar

import com.daltalix.kmp.mod_baby_growth.bean.GrowthHintModel
import com.daltalix.kmp.mod_menstrual_record.bean.GoodPregnancyCalendarModel
import com.daltalix.kmp.mod_menstrual_record.domain.normalizeToYmd
import com.daltalix.kmp.mod_menstrual_record.domain.todayLocalDate
import com.daltalix.kmp.mod_menstrual_record.domain.toYmd
import com.daltalix.kmp.mod_menstrual_record.repository.MenstrualRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

class GoodPregnancyCalendarViewModel(
    private val repository: MenstrualRepository
) : BaseViewModel() {
    private val _uiState = MutableStateFlow(GoodPregnancyCalendarUiState())
    val uiState: StateFlow<GoodPregnancyCalendarUiState> = _uiState.asStateFlow()

    private val _sideEffect = Channel<GoodPregnancyCalendarSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<GoodPregnancyCalendarSideEffect> = _sideEffect.receiveAsFlow()

    /**
     * Bumped by each loadGrowth call; a collector compares its captured value with this to tell
     * whether a newer growth request has started. resumeCount counts Refresh intents.
     */
    private var growthRequestId = 0
    private var resumeCount = 0

    fun onIntent(intent: GoodPregnancyCalendarIntent) {
        when (intent) {
            GoodPregnancyCalendarIntent.Load -> {
                // Fetches only while no calendar is stored, so a repeated Load after a successful
                // fetch does nothing.
                if (_uiState.value.calendar == null) {
                    loadCalendar(showLoading = true)
                }
            }

            GoodPregnancyCalendarIntent.Refresh -> {
                // The first Refresh only counts and does not fetch; the second and later ones
                // reload without the loading indicator, e.g. count 1 skips and count 2 reloads.
                resumeCount += 1
                if (resumeCount > 1) {
                    loadCalendar(showLoading = false)
                }
            }

            is GoodPregnancyCalendarIntent.SelectDay -> selectDay(intent.index)
            GoodPregnancyCalendarIntent.BackToToday -> selectToday()
            is GoodPregnancyCalendarIntent.UpdateStripHints -> _uiState.update {
                it.copy(
                    showPrevCycleHint = intent.showPrev,
                    showNextCycleHint = intent.showNext
                )
            }

            GoodPregnancyCalendarIntent.OpenMenstrualRecord -> emitSideEffect(GoodPregnancyCalendarSideEffect.NavigateMenstrualRecord)
            is GoodPregnancyCalendarIntent.PreviewImage -> previewImage(intent.url)
            is GoodPregnancyCalendarIntent.OpenLink -> openWeb(intent.url, nativeWeb = true)
            is GoodPregnancyCalendarIntent.OpenMedia -> openWeb(intent.url, intent.title)
        }
    }

    private fun loadCalendar(showLoading: Boolean) {
        val userId = HostProfileBridge.getUserInfo()?.id
        // With a null or blank id a toast is emitted and no request is made.
        if (userId.isNullOrBlank()) {
            emitSideEffect(GoodPregnancyCalendarSideEffect.ShowToast("用户信息缺失"))
            return
        }
        launchWithToaster(showLoading) {
            repository.getGoodPregnancyCalendar(userId).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        val calendar = result.data
                        // An empty day list stores the calendar and clears the growth sections but
                        // leaves selectedIndex and selectedDay as they were.
                        if (calendar.dailyCycleInfoList.isEmpty()) {
                            _uiState.update {
                                it.copy(calendar = calendar, growthSections = emptyList())
                            }
                        } else {
                            applyCalendar(calendar)
                        }
                    }

                    is ApiResult.Error -> result.message?.takeIf { it.isNotBlank() }?.let {
                        emitSideEffect(GoodPregnancyCalendarSideEffect.ShowToast(it))
                    }
                    else -> {}
                }
            }
        }
    }

    private fun applyCalendar(calendar: GoodPregnancyCalendarModel) {
        val todayKey = todayLocalDate().toYmd()
        val todayIndex = calendar.dailyCycleInfoList.indexOfFirst { it.date?.normalizeToYmd() == todayKey }
        val selectedKey = _uiState.value.selectedDay?.date?.normalizeToYmd()
        // If the previously selected date no longer appears in the new list, selectedIndex becomes
        // -1 and the line below falls back to today's index; if today is also absent, finalIndex
        // is -1 and selected is null.
        val selectedIndex = when {
            !selectedKey.isNullOrBlank() -> calendar.dailyCycleInfoList.indexOfFirst { it.date?.normalizeToYmd() == selectedKey }
            else -> -1
        }
        val finalIndex = if (selectedIndex >= 0) selectedIndex else todayIndex
        val selected = calendar.dailyCycleInfoList.getOrNull(finalIndex)
        _uiState.update {
            it.copy(
                calendar = calendar,
                selectedIndex = finalIndex,
                selectedDay = selected,
                showBackToToday = finalIndex >= 0 && selected?.isToday() != true,
                growthSections = if (finalIndex < 0) emptyList() else it.growthSections
            )
        }
        // Growth hints are requested only when the chosen day has a non-null period.
        selected?.period?.let(::loadGrowth)
    }

    private fun selectToday() {
        val days = _uiState.value.calendar?.dailyCycleInfoList.orEmpty()
        val todayKey = todayLocalDate().toYmd()
        val index = days.indexOfFirst { it.date?.normalizeToYmd() == todayKey }
        // If today is not in the list, nothing changes.
        if (index >= 0) selectDay(index)
    }

    private fun selectDay(index: Int) {
        val days = _uiState.value.calendar?.dailyCycleInfoList.orEmpty()
        // An out-of-range index is ignored, which also covers a missing calendar, since days is
        // then empty.
        if (index !in days.indices) return
        val item = days[index]
        _uiState.update {
            it.copy(
                selectedIndex = index,
                selectedDay = item,
                showBackToToday = item.isToday().not()
            )
        }
        item.period?.let(::loadGrowth)
    }

    private fun loadGrowth(period: Int) {
        // The incremented id is captured per request, so of two quick selections only the later
        // one's results reach the state.
        val requestId = ++growthRequestId
        launchWithToaster(false) {
            repository.getNowGrowth(period, 5).collect { result ->
                // Drop responses that belong to an outdated growth request
                if (requestId != growthRequestId) return@collect
                when (result) {
                    is ApiResult.Success -> {
                        // Only the first element of the response is read; a missing element or
                        // list gives an empty section list.
                        val data = result.data.firstOrNull()?.growthHintList.orEmpty()
                        // Checked again just before the state is written, after the data has been
                        // read.
                        if (requestId != growthRequestId) return@collect
                        val imageUrls = collectImageUrls(data)
                        _uiState.update { it.copy(growthSections = data, imageUrls = imageUrls) }
                    }
                    is ApiResult.Error -> result.message?.takeIf { it.isNotBlank() }?.let {
                        emitSideEffect(GoodPregnancyCalendarSideEffect.ShowToast(it))
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Type 1 items are parsed as HTML and each quoted img src is taken; type 2 items count as a
     * URL themselves when non-blank; other types add nothing. Order follows sections then items,
     * and duplicates are kept.
     */
    private fun collectImageUrls(sections: List<GrowthHintModel>): List<String> {
        val urls = mutableListOf<String>()
        val regex = Regex("""(?i)<img\b[^>]*?\bsrc\s*=\s*["']([^"']+)["']""")
        sections.forEach { section ->
            section.growthHintList.orEmpty().forEach { item ->
                when (item.type) {
                    1 -> regex.findAll(item.content.orEmpty()).forEach { match ->
                        urls.add(match.groupValues[1])
                    }
                    2 -> item.content?.takeIf { it.isNotBlank() }?.let(urls::add)
                }
            }
        }
        return urls
    }

    private fun previewImage(url: String) {
        // With no collected URLs the preview shows just the tapped URL; a URL missing from the
        // list opens at index 0.
        val images = _uiState.value.imageUrls.ifEmpty { listOf(url) }
        val index = images.indexOf(url).coerceAtLeast(0)
        emitSideEffect(GoodPregnancyCalendarSideEffect.NavigateImagePreview(images, index))
    }

    private fun openWeb(rawUrl: String, title: String = "", nativeWeb: Boolean = false) {
        val url = when {
            rawUrl.startsWith("http://") || rawUrl.startsWith("https://") -> rawUrl
            rawUrl.isNotBlank() -> "http://$rawUrl"
            else -> return
        }
        emitSideEffect(if (nativeWeb) GoodPregnancyCalendarSideEffect.NavigateNativeWeb(url) else GoodPregnancyCalendarSideEffect.NavigateWeb(url, title))
    }

    private fun emitSideEffect(effect: GoodPregnancyCalendarSideEffect) {
        // trySend does not suspend, so this can be called outside a coroutine; its result is not
        // checked.
        _sideEffect.trySend(effect)
    }
}
