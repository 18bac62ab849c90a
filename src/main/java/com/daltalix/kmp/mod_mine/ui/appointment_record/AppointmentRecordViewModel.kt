/*
 * Backs a two-tab appointment screen: tab 0 lists video-visit reservations and tab 1 lists
 * appointment records. UI events enter through onIntent and change a single MutableStateFlow of
 * screen state, while one-off navigation and toast events travel through a buffered channel
 * exposed as a flow. A dictionary flow subscribed in init supplies status labels and colors for
 * video visits and is re-applied to items already loaded whenever it emits. Cancelling an
 * appointment patches the shown list and a parallel raw list in place, then writes the raw list to
 * the repository cache instead of reloading.
 */
package com.daltalix.kmp.mod_mine.ui.appointment_record

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_mine.bean.CancelReservationRequest
import com.daltalix.kmp.mod_mine.bean.ReservationInfoItem
import com.daltalix.kmp.mod_mine.bean.ReservationRecordItem
import com.daltalix.kmp.mod_mine.repository.MineRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.dictionary.DictionaryRepository
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.formatToLocalDateTime
import com.daltalix.kmp.overseas.utils.formatToString
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AppointmentRecordViewModel(
    private val repository: MineRepository,
    private val dictionaryRepository: DictionaryRepository,
) : BaseViewModel() {

    /**
     * All screen changes go through update, so writes from the different coroutines below each
     * apply to the latest state.
     */
    private val _uiState = MutableStateFlow(AppointmentRecordUiState())
    val uiState: StateFlow<AppointmentRecordUiState> = _uiState.asStateFlow()

    /**
     * A BUFFERED channel holds effects until the UI collects them, and receiveAsFlow hands each
     * effect to one collector only, with no replay to later collectors.
     */
    private val _sideEffect = Channel<AppointmentRecordSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<AppointmentRecordSideEffect> = _sideEffect.receiveAsFlow()

    /** 视频门诊预约状态字典：code -> Pair(名称, 颜色)，由 [observeVisitStatusDictionary] 更新。 */
    private var visitStatusMap: Map<String, Pair<String, String?>> = emptyMap()

    /** 接口返回的原始预约列表，取消预约后用于修改 status 并写回缓存。 */
    private var rawAppointmentList: List<ReservationRecordItem> = emptyList()

    init {
        // Lists loaded before the first dictionary emission keep fallback labels until
        // remapVideoVisitStatus runs on that emission.
        observeVisitStatusDictionary()
    }

    /**
     * ClickCancel only stores the index so the confirm dialog can show; ConfirmCancel later acts
     * on that stored index, not on an index carried by the intent.
     */
    fun onIntent(intent: AppointmentRecordIntent) {
        when (intent) {
            is AppointmentRecordIntent.SwitchTab -> switchTab(intent.index)
            is AppointmentRecordIntent.ClickCancel -> _uiState.update { it.copy(cancelIndex = intent.index) }
            is AppointmentRecordIntent.DismissCancelDialog -> _uiState.update { it.copy(cancelIndex = null) }
            is AppointmentRecordIntent.ConfirmCancel -> confirmCancel()
            is AppointmentRecordIntent.ClickChat -> openChatSession(intent.item)
            is AppointmentRecordIntent.ClickVisitResult ->
                emitSideEffect(AppointmentRecordSideEffect.OpenVisitResult(intent.id))
        }
    }

    /**
     * 「去咨询」：
     * - 康复复诊（[AppointmentItemState.isRehabilitation]）→ 进入群聊；
     * - 其它 → 查询心理咨询师 targetId 后进入私聊；
     *   targetId 为空时提示「正在为您分配咨询师」，不进入聊天。
     */
    private fun openChatSession(item: AppointmentItemState) {
        if (item.isRehabilitation) {
            emitSideEffect(AppointmentRecordSideEffect.OpenGroupChat)
            return
        }
        val userId = currentUserId()
        // With no logged-in user no request is made and the tap is ignored without feedback.
        if (userId.isEmpty()) return
        launchWithToaster {
            val targetId = repository.getPsychologyChatTargetId(userId)
            // A null or blank id counts as no counselor assigned yet, so the user gets a toast
            // instead of a chat.
            if (!targetId.isNullOrBlank()) {
                emitSideEffect(AppointmentRecordSideEffect.OpenPrivateChat(targetId))
            } else {
                emitSideEffect(AppointmentRecordSideEffect.ShowToast(TIP_ASSIGNING_COUNSELOR))
            }
        }
    }

    /**
     * An index outside TABS, such as -1, leaves the current tab unchanged, but the data for the
     * current tab still loads.
     */
    fun initWithTab(tab: Int) {
        if (tab in AppointmentRecordUiState.TABS.indices) {
            _uiState.update { it.copy(curTabIndex = tab) }
        }
        initData()
    }

    fun initData() {
        // Only tabs 0 and 1 trigger a load; any other index loads nothing.
        when (_uiState.value.curTabIndex) {
            0 -> loadVideoVisitIfNeeded()
            1 -> loadAppointmentListIfNeeded()
        }
    }

    private fun switchTab(index: Int) {
        // Re-selecting the active tab returns early, so it never triggers a second load.
        if (index == _uiState.value.curTabIndex) return
        _uiState.update { it.copy(curTabIndex = index) }
        initData()
    }

    /**
     * 订阅视频门诊预约状态字典。字典更新后重新映射已加载列表项的状态文案和颜色，
     * 无需刷新列表。
     */
    private fun observeVisitStatusDictionary() {
        viewModelScope.launch {
            // Each emission rebuilds the whole map; with duplicate codes associate keeps the last
            // entry, and a null value becomes an empty-string key.
            dictionaryRepository.getDictionaryFlowById("1729074476913827841")
                .collect { items ->
                    visitStatusMap = items.associate { result ->
                        val code = result.value ?: ""
                        val label = result.name ?: ""
                        code to (label to result.description)
                    }
                    remapVideoVisitStatus()
                }
        }
    }

    /** 字典更新后，把已加载的视频门诊预约列表的 status 文案/颜色按新字典重新映射。 */
    private fun remapVideoVisitStatus() {
        // There is nothing to remap while the list is still null or empty.
        val current = _uiState.value.videoVisitList ?: return
        if (current.isEmpty()) return
        // The lambda maps state.videoVisitList rather than the snapshot above, so a list replaced
        // in the meantime is still remapped.
        _uiState.update { state ->
            state.copy(
                videoVisitList = state.videoVisitList?.map { item ->
                    item.copy(
                        statusText = resolveVisitStatusText(item.rawStatus),
                        statusColorArgb = resolveVisitStatusColor(item.rawStatus),
                    )
                },
            )
        }
    }

    private fun loadVideoVisitIfNeeded() {
        // An empty list counts as not loaded, so returning to this tab with zero records requests
        // them again.
        if (!_uiState.value.videoVisitList.isNullOrEmpty()) return
        val userId = currentUserId()
        launchWithToaster(true) {
            // Cache and Success both replace the list, so cached rows show first and fresh ones
            // overwrite them; an Error keeps the current list and only toasts a non-blank message.
            repository.getReservationInfoList(userId).collect { result ->
                when (result) {
                    is ApiResult.Cache -> updateVideoVisitList(result.data)
                    is ApiResult.Success -> updateVideoVisitList(result.data)
                    is ApiResult.Error -> result.message?.takeIf { it.isNotBlank() }
                        ?.let { emitSideEffect(AppointmentRecordSideEffect.ShowToast(it)) }
                }
            }
        }
    }

    private fun loadAppointmentListIfNeeded() {
        if (!_uiState.value.appointmentList.isNullOrEmpty()) return
        val userId = currentUserId()
        // Unlike the video-visit load, this tab requests nothing without a user id.
        if (userId.isEmpty()) return
        launchWithToaster(true) {
            repository.getReservationListByUserId(userId).collect { result ->
                when (result) {
                    is ApiResult.Cache -> updateAppointmentList(result.data)
                    is ApiResult.Success -> updateAppointmentList(result.data)
                    is ApiResult.Error -> result.message?.takeIf { it.isNotBlank() }
                        ?.let { emitSideEffect(AppointmentRecordSideEffect.ShowToast(it)) }
                }
            }
        }
    }

    /**
     * Null data leaves the list null, so the next initData call for this tab tries to load again.
     */
    private fun updateVideoVisitList(data: List<ReservationInfoItem>?) {
        _uiState.update { state ->
            state.copy(videoVisitList = data?.map { it.toVideoVisitItemState() })
        }
    }

    private fun updateAppointmentList(data: List<ReservationRecordItem>?) {
        // The raw list keeps the same order as appointmentList, which syncAppointmentCache depends
        // on when it reuses the UI index.
        rawAppointmentList = data.orEmpty()
        _uiState.update { state ->
            state.copy(appointmentList = data?.map { it.toAppointmentItemState() })
        }
    }

    /**
     * An empty string stands for no logged-in user throughout this class.
     */
    private fun currentUserId(): String = HostProfileBridge.getUserInfo()?.id ?: ""

    /**
     * 取消预约后更新本地列表 + 缓存：
     * 把原始列表中对应项 status 改为 4，并写回仓库缓存。
     */
    private fun syncAppointmentCache(canceledIndex: Int) {
        val updated = rawAppointmentList.toMutableList()
        // An index outside the raw list changes nothing, but the unchanged list is still cached.
        updated.getOrNull(canceledIndex)?.let { canceled ->
            updated[canceledIndex] = canceled.copy(status = RESERVATION_STATUS_CANCELED)
        }
        rawAppointmentList = updated
        repository.cacheAppointmentList(currentUserId(), updated)
    }

    private fun confirmCancel() {
        val current = _uiState.value
        val index = current.cancelIndex ?: return
        // A second confirm while a cancel request is in flight is dropped.
        if (current.isCanceling) return
        // The stored index may no longer point at an item after the list is reloaded; in that case
        // the dialog closes and a toast is shown.
        val item = current.appointmentList?.getOrNull(index)
        if (item == null) {
            _uiState.update { it.copy(cancelIndex = null) }
            emitSideEffect(AppointmentRecordSideEffect.ShowToast("记录不存在"))
            return
        }
        // Clearing cancelIndex and setting isCanceling before the request means repeated confirms
        // return early at the checks above.
        _uiState.update { it.copy(cancelIndex = null, isCanceling = true) }
        launchWithToaster(true) {
            repository.cancelReservation(
                CancelReservationRequest(
                    id = item.id,
                    status = CancelReservationRequest.STATUS_CANCELED,
                    serviceType = if (item.isRehabilitation) item.serverType else null,
                )
            ).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // 不重新请求接口，直接把本地列表中对应项的 status 改为 4
                        _uiState.update { state ->
                            state.copy(
                                appointmentList = state.appointmentList?.toMutableList()?.also { list ->
                                    list.getOrNull(index)?.let { list[index] = it.copy(status = RESERVATION_STATUS_CANCELED) }
                                },
                                cancelIndex = null,
                                isCanceling = false,
                            )
                        }
                        // The cache is updated after the UI state, using the same index, so the UI
                        // and cache agree on which item has status 4.
                        syncAppointmentCache(index)
                    }
                    is ApiResult.Error -> {
                        // Clearing isCanceling re-enables cancelling; cancelIndex is already null,
                        // so the dialog stays closed.
                        _uiState.update { it.copy(isCanceling = false) }
                        result.message?.takeIf { it.isNotBlank() }
                            ?.let { emitSideEffect(AppointmentRecordSideEffect.ShowToast(it)) }
                    }
                    else -> _uiState.update { it.copy(isCanceling = false) }
                }
            }
        }
    }

    /**
     * 状态名称优先取字典（code = status.toString()，name = 名称），
     * 字典缺值时回退本地默认文案。
     */
    private fun resolveVisitStatusText(status: Int): String {
        // Example: for status 2 the dictionary key "2" is looked up; a non-blank name is used, and
        // otherwise the text falls back to "已完成". Status 0 with no dictionary entry gives an empty
        // string.
        val entry = visitStatusMap[status.toString()]
        return entry?.first?.takeIf { it.isNotBlank() }
            ?: when (status) {
                1 -> "未开始"
                2 -> "已完成"
                3 -> "已取消"
                else -> ""
            }
    }

    /** 状态颜色取字典（description = 色值）。 */
    private fun resolveVisitStatusColor(status: Int): Long? {
        val entry = visitStatusMap[status.toString()]
        // A missing entry passes null to the parser.
        return parseDictionaryColorArgb(entry?.second)
    }

    private fun emitSideEffect(effect: AppointmentRecordSideEffect) {
        // send can suspend when the buffer is full, so each effect is sent from its own coroutine
        // and the caller never blocks.
        viewModelScope.launch { _sideEffect.send(effect) }
    }

    private fun ReservationInfoItem.toVideoVisitItemState(): VideoVisitItemState {
        // A null status becomes 0, which shows no label unless the dictionary defines code "0".
        val statusVal = status ?: 0
        return VideoVisitItemState(
            id = id ?: "",
            rawStatus = statusVal,
            name = chineseName,
            doctor = doctorName,
            time = appointmentTimeWeek,
            statusText = resolveVisitStatusText(statusVal),
            statusColorArgb = resolveVisitStatusColor(statusVal),
        )
    }

    /**
     * Null fields get defaults: type and serverType become 1, status becomes 0, and strings become
     * empty.
     */
    private fun ReservationRecordItem.toAppointmentItemState() = AppointmentItemState(
        id = id ?: "",
        type = type ?: 1,
        serverType = serviceType ?: 1,
        serviceTypeName = serviceTypeName ?: "",
        status = status ?: 0,
        doctorName = doctorName ?: "",
        time = formatReservationTime(reservationTime),
    )

    /**
     * 预约时间：按 `yyyy-MM-dd HH:mm:ss` 解析后再按 `yyyy年M月d日 HH:mm` 格式化
     * （[formatToLocalDateTime] + [formatToString]）。
     *
     * 不匹配 yyyy-MM-dd HH:mm:ss 时返回空（不展示原始接口时间）。
     */
    private fun formatReservationTime(raw: String?): String {
        if (raw.isNullOrBlank()) return ""
        // The regex check lets only the exact source pattern reach the parser. A value with a "T"
        // separator or without seconds returns an empty string and is never shown raw.
        if (!RESERVATION_TIME_SOURCE_REGEX.matches(raw)) return ""
        return raw.formatToLocalDateTime(RESERVATION_TIME_SOURCE_FORMAT).formatToString(RESERVATION_TIME_DISPLAY_FORMAT)
    }

    companion object {
        private const val RESERVATION_TIME_DISPLAY_FORMAT = "yyyy年M月d日 HH:mm"
        private const val RESERVATION_TIME_SOURCE_FORMAT = "yyyy-MM-dd HH:mm:ss"
        private const val TIP_ASSIGNING_COUNSELOR = "正在为您分配咨询师，请稍后"
        /**
         * The regex is anchored at both ends, so extra text before or after the timestamp fails
         * the match.
         */
        private val RESERVATION_TIME_SOURCE_REGEX = Regex("^\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}$")
    }
}
