/*
 * Keeps four ovulation-test-strip reminder slots in step with a server config. Construction loads
 * the server config and overlays it onto the defaults. UI intents either emit one-shot side
 * effects (a permission request or a time picker) through a buffered channel, or build a changed
 * slot list and save it. uiState takes the new list only after the save reports success, so a
 * failed save leaves the previous slots shown. Turning a slot on changes no state by itself; only
 * ConfirmTime writes a time and sets a slot enabled.
 */
package com.daltalix.kmp.mod.ovulation.viewmodel

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod.ovulation.model.SaveUserStripPeriodRequestBean
import com.daltalix.kmp.mod.ovulation.model.UserStripPeriodBean
import com.daltalix.kmp.mod.ovulation.repository.OvulationTestStripNoticeRepository
import com.daltalix.kmp.mod.ovulation.ui.contract.OvulationNoticeIntent
import com.daltalix.kmp.mod.ovulation.ui.contract.OvulationNoticeSideEffect
import com.daltalix.kmp.mod.ovulation.ui.contract.OvulationNoticeUiState
import com.daltalix.kmp.mod.ovulation.ui.contract.ReminderSlot
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.ui.page.widget.picker.PickerTime
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OvulationTestStripNoticeViewModel(
    val repository: OvulationTestStripNoticeRepository,
) : BaseViewModel() {

    companion object {
        /**
         * All slots start disabled and without an id. Slot numbers 1 to 4 are the keys matched
         * against the server's slotSort and sent back as slotSort.
         */
        private val defaultSlots = listOf(
            ReminderSlot(slot = 1, timeLabel = "10:00", isEnabled = false),
            ReminderSlot(slot = 2, timeLabel = "14:00", isEnabled = false),
            ReminderSlot(slot = 3, timeLabel = "18:00", isEnabled = false),
            ReminderSlot(slot = 4, timeLabel = "20:00", isEnabled = false)
        )
    }

    private val _uiState = MutableStateFlow(OvulationNoticeUiState(slots = defaultSlots))
    val uiState: StateFlow<OvulationNoticeUiState> = _uiState.asStateFlow()

    /**
     * Effects are buffered, so ones sent before collection starts wait in the queue. receiveAsFlow
     * hands each effect to a single collector.
     */
    private val _sideEffect = Channel<OvulationNoticeSideEffect>(Channel.BUFFERED)
    val sideEffect = _sideEffect.receiveAsFlow()

    /**
     * Until the server answers, uiState holds the defaults.
     */
    init {
        getNoticeConfig()
    }

    fun onIntent(intent: OvulationNoticeIntent) {
        when (intent) {
            is OvulationNoticeIntent.ToggleSlot -> handleToggle(intent.slot, intent.targetState)
            is OvulationNoticeIntent.EditTime -> handleEditTime(intent.slot)
            is OvulationNoticeIntent.ConfirmTime -> confirmTimeAndEnable(intent.slot, intent.newTimeLabel)
        }
    }

    private fun handleToggle(slot: Int, targetState: Boolean) {
        // An unknown slot number is ignored.
        val currentSlotData = _uiState.value.slots.find { it.slot == slot } ?: return

        if (targetState) {
            // 打开提醒：先请求通知权限
            emitSideEffect(OvulationNoticeSideEffect.RequestNotificationPermission(slot, currentSlotData.timeLabel))
        } else {
            // 关闭闹钟
            val updatedSlots = _uiState.value.slots.map {
                if (it.slot == slot) it.copy(isEnabled = false) else it
            }
            saveOrUpdateNoticeConfig(updatedSlots)
        }
    }

    private fun handleEditTime(slot: Int) {
        val currentSlot = _uiState.value.slots.find { it.slot == slot } ?: return
        // The picker is offered only for enabled slots, so a disabled slot's time cannot be
        // edited.
        if (currentSlot.isEnabled) {
            emitSideEffect(OvulationNoticeSideEffect.ShowTimePicker(slot, currentSlot.timeLabel))
        }
    }

    private fun confirmTimeAndEnable(slot: Int, newTime: String) {
        val updatedSlots = _uiState.value.slots.map {
            // Time and enabled flag change in one save. For example, slot 2 with "15:30" becomes
            // enabled at 15:30, and the other slots are unchanged.
            if (it.slot == slot) it.copy(timeLabel = newTime, isEnabled = true) else it
        }
        saveOrUpdateNoticeConfig(updatedSlots)
    }

    private fun emitSideEffect(effect: OvulationNoticeSideEffect) {
        viewModelScope.launch {
            _sideEffect.send(effect)
        }
    }

    fun getNoticeConfig() {
        viewModelScope.launch {
            repository.getOvulationTestStripNoticeConfig().collect { result ->
                if (result != null) {
                    // Mapping runs over the local slots, so server entries whose slotSort is
                    // outside 1 to 4 are dropped. Slots with no server entry keep their current
                    // values.
                    val mappedSlots = _uiState.value.slots.map { localSlot ->
                        // 根据 slotSort(提醒第几条) 匹配服务器返回的配置
                        val serverData = result.find {
                            // An entry with a null slotSort never matches a slot.
                            it.slotSort?.toInt() == localSlot.slot
                        }

                        val notifyTimeStr = serverData?.notifyTime
                        // A matching entry with a blank notifyTime leaves the slot untouched,
                        // including its id and enabled flag.
                        if (serverData != null && !notifyTimeStr.isNullOrBlank()) {
                            localSlot.copy(
                                // 保存 id，后续更新需要
                                id = serverData.id,
                                // 转换 "HH:mm:ss" 为 "HH:mm"
                                timeLabel = PickerTime.fromTimeString(notifyTimeStr, "HH:mm:ss").toTimeString("HH:mm"),
                                isEnabled = serverData.enable == 1
                            )
                        } else {
                            localSlot
                        }
                    }
                    // A null result leaves uiState as it was.
                    _uiState.update { it.copy(slots = mappedSlots) }
                }
            }
        }
    }

    fun saveOrUpdateNoticeConfig(slots : List<ReminderSlot>) {
        viewModelScope.launch {
            // 关闭闹钟/设置新的闹钟 -> 更新提醒策略接口
            val requestBean = SaveUserStripPeriodRequestBean(
                periodList = slots.map { slot ->
                    UserStripPeriodBean(
                        id = slot.id, // 存在的 id（没有则不传）
                        enable = if (slot.isEnabled) 1 else 0, // 是否激活提醒 1激活 0不激活
                        notifyTime = "${slot.timeLabel}:00", // 返回的值给服务器存的时候 "HH:mm:ss" 格式
                        slotSort = slot.slot, // 提醒时间段第几个位置
                        userId = HostProfileBridge.getUserInfo()?.id // 用户id
                    )
                }
            )

            showLoading()
            repository.saveOrUpdateOvulationTestStripNoticeConfig(requestBean).collect { isSuccess ->
                hideLoading()
                // Only true counts as success. False or null keeps the old slots in uiState.
                if (isSuccess == true){
                    // 成功后更新本地 UI 状态
                    _uiState.update { it.copy(slots = slots) }
                }
            }
        }
    }

}
