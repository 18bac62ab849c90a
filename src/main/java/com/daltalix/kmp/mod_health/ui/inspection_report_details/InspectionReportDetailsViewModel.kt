/*
 * Backs an inspection report details screen: state starts from the cached report for the route's
 * reportId, then is refreshed from HealthRepository, and each fetched report is also written back
 * to the cache. UI intents enter through onIntent, which either updates the state flow or sends
 * one-shot effects through a channel. Deleting takes two steps: DeleteReport opens a confirmation
 * dialog, then ConfirmDeleteReport sets isDeleting and calls the delete API. On success it removes
 * the cache entry and calls pageFinsh; on error it clears the flag and shows a toast.
 */
package com.daltalix.kmp.mod_health.ui.inspection_report_details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.daltalix.kmp.mod_health.bean.InspectionReportItem
import com.daltalix.kmp.mod_health.respository.HealthCacheRepository
import com.daltalix.kmp.mod_health.respository.HealthRepository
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
import route.InspectionReportDetails

class InspectionReportDetailsViewModel(
    stateHandle: SavedStateHandle,
    private val repository: HealthRepository
) : BaseViewModel() {

    /**
     * Route arguments decoded from saved state; reportId drives loading, caching and deletion, and
     * vipObstetricsName only seeds the initial state.
     */
    private val route = stateHandle.toRoute<InspectionReportDetails>()
    /**
     * Counts RefreshData intents so that the first one, which overlaps the load started in init,
     * can be skipped.
     */
    private var resumeCount = 0

    /**
     * Falls back to an empty InspectionReportItem when the cache has no entry, so the screen can
     * render at once and be replaced when the network result arrives.
     */
    private val _uiState = MutableStateFlow(
        InspectionReportDetailsUiState(
            report = HealthCacheRepository.getInspectionReport(route.reportId)
                ?: InspectionReportItem(),
            vipObstetricsName = route.vipObstetricsName.orEmpty()
        )
    )
    val uiState: StateFlow<InspectionReportDetailsUiState> = _uiState.asStateFlow()

    /**
     * A buffered channel lets a send complete without waiting for a collector until the buffer
     * fills, and receiveAsFlow hands each effect to a single collector.
     */
    private val _sideEffect = Channel<InspectionReportDetailsSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<InspectionReportDetailsSideEffect> = _sideEffect.receiveAsFlow()

    init {
        loadReportDetail()
    }

    private fun loadReportDetail() {
        val reportId = route.reportId
        launchWithToaster(isShowLoading = false) {
            // Only a Success with non-null data changes anything; the cache is updated first, then
            // the state, so both hold the same report.
            repository.getVipReportInfoVO(reportId).collect { result ->
                if (result is ApiResult.Success) {
                    result.data?.also { report ->
                        HealthCacheRepository.updateInspectionReport(report)
                        _uiState.update { it.copy(report = report) }
                    }
                }
            }
        }
    }

    fun onIntent(intent: InspectionReportDetailsIntent) {
        when (intent) {
            is InspectionReportDetailsIntent.RefreshData -> {
                // The first refresh coincides with the load already started in init
                resumeCount++
                if (resumeCount > 1) {
                    // Example: the first RefreshData raises the count to 1 and does nothing, the
                    // second raises it to 2 and reloads.
                    loadReportDetail()
                }
            }
            is InspectionReportDetailsIntent.OpenImagePreview -> {
                // An empty URL list produces no navigation at all.
                if (intent.imageUrls.isNotEmpty()) {
                    emitSideEffect(
                        InspectionReportDetailsSideEffect.NavigateToImagePreview(
                            intent.imageUrls,
                            intent.index
                        )
                    )
                }
            }
            InspectionReportDetailsIntent.DeleteReport -> {
                // The dialog opens only for user-uploaded reports and never while a delete is in
                // flight, which keeps a second delete request from starting.
                if (_uiState.value.isUserUpload && !_uiState.value.isDeleting) {
                    _uiState.update { it.copy(showDeleteConfirmDialog = true) }
                }
            }
            InspectionReportDetailsIntent.ConfirmDeleteReport -> confirmDeleteReport()
            InspectionReportDetailsIntent.DismissDeleteConfirmDialog -> {
                _uiState.update { it.copy(showDeleteConfirmDialog = false) }
            }
            InspectionReportDetailsIntent.EditReport -> {
                val report = _uiState.value.report
                if (report.reportId == null) {
                    emitSideEffect(InspectionReportDetailsSideEffect.ShowToast("缺少报告ID"))
                } else {
                    // The report is handed to the edit screen through shared state in
                    // HealthCacheRepository, so it must be set before the navigation effect is
                    // sent.
                    HealthCacheRepository.editingReportItem = report
                    emitSideEffect(InspectionReportDetailsSideEffect.NavigateToRecordDetails)
                }
            }
            InspectionReportDetailsIntent.AskExpert -> {
                emitSideEffect(InspectionReportDetailsSideEffect.OpenNativePage("chat_group"))
            }
            InspectionReportDetailsIntent.UseAiInterpretation -> {
                // All image URLs are joined into one comma-separated parameter; for example, "a"
                // and "b" become "a,b".
                val imageUrlList = _uiState.value.allImageUrls()
                if (imageUrlList.isEmpty()) {
                    emitSideEffect(InspectionReportDetailsSideEffect.ShowToast("当前报告暂无可解读图片"))
                } else {
                    emitSideEffect(
                        InspectionReportDetailsSideEffect.OpenNativePage(
                            "ask_expert",
                            mapOf("imageUrl" to imageUrlList.joinToString(","))
                        )
                    )
                }
            }
        }
    }

    private fun confirmDeleteReport() {
        // The id is compared as a string, so a null or blank id aborts with a toast before any
        // state changes.
        val reportId = _uiState.value.report.reportId?.toString()
        if (reportId.isNullOrBlank()) {
            emitSideEffect(InspectionReportDetailsSideEffect.ShowToast("缺少报告ID"))
            return
        }
        // The dialog is hidden and isDeleting is set before the request starts, so DeleteReport
        // intents are ignored until the request ends.
        _uiState.update {
            it.copy(
                showDeleteConfirmDialog = false,
                isDeleting = true
            )
        }
        launchWithToaster(isShowLoading = true) {
            repository.deleteVipReport(reportId).collect { result ->
                if (result is ApiResult.Success) {
                    // The cache key is read again from the current state in its original type, not
                    // from the string used for the request.
                    _uiState.value.report.reportId?.let {
                        HealthCacheRepository.removeInspectionReport(it)
                    }
                    pageFinsh()
                } else if (result is ApiResult.Error) {
                    // Only an Error result resets isDeleting and allows a retry; a null or blank
                    // message falls back to the default text.
                    _uiState.update { it.copy(isDeleting = false) }
                    emitSideEffect(
                        InspectionReportDetailsSideEffect.ShowToast(
                            result.message?.takeIf { it.isNotBlank() } ?: "删除失败"
                        )
                    )
                }
            }
        }
    }

    private fun emitSideEffect(effect: InspectionReportDetailsSideEffect) {
        // Each effect is sent from its own coroutine in viewModelScope, so onIntent never
        // suspends.
        viewModelScope.launch {
            _sideEffect.send(effect)
        }
    }
}
