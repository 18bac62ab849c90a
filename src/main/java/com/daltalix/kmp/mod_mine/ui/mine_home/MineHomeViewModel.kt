/*
 * Drives the Mine page. refresh() fills the header synchronously from the host profile bridge and
 * the key-value store, then asks the host to resend the unread count and loads benefit-card and
 * coupon counts from the repository. The unread count arrives on its own path: a collector started
 * in init writes every value from HostUnreadMessageBridge into the state for the view model's
 * whole lifetime. Entry taps become side effects, and the screen carries them out.
 */
package com.daltalix.kmp.mod_mine.ui.mine_home

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.lib.kv.KVStoreManager
import com.daltalix.kmp.mod_mine.bean.MineCountData
import com.daltalix.kmp.mod_mine.bean.MineCountType
import com.daltalix.kmp.mod_mine.repository.MineRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.pregnantProfile.bean.PregnantStatusMode
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.daltalix.kmp.overseas.utils.HostUnreadMessageBridge
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 我的页面：头部资料取自宿主档案，权益卡/优惠券数量取自接口，未读数由宿主经
 * [HostUnreadMessageBridge] 回传；入口点击交给宿主打开。
 */
class MineHomeViewModel(
    private val repository: MineRepository,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(MineHomeUiState())
    val uiState: StateFlow<MineHomeUiState> = _uiState.asStateFlow()

    /**
     * Buffered, so effects wait until the screen collects. receiveAsFlow hands each effect to
     * exactly one collector.
     */
    private val _sideEffect = Channel<MineHomeSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<MineHomeSideEffect> = _sideEffect.receiveAsFlow()

    init {
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled, independently of refresh, so badge updates
            // arrive even between refreshes.
            HostUnreadMessageBridge.unreadCount.collect { count ->
                _uiState.update { it.copy(unreadCount = count) }
            }
        }
    }

    fun onIntent(intent: MineHomeIntent) {
        when (intent) {
            MineHomeIntent.Refresh -> refresh()
            is MineHomeIntent.OpenEntry -> openEntry(intent.entry)
        }
    }

    private fun openEntry(entry: MineEntry) {
        // The pregnancy status entry opens the KMP record page with the current status, which may
        // be null. Every other entry opens its host target.
        val effect = if (entry == MineEntry.PREGNANCY_STATUS) {
            MineHomeSideEffect.OpenKmpRecordStatus(HostProfileBridge.getPregnancyProfile()?.status)
        } else {
            MineHomeSideEffect.OpenNativeEntry(entry.target)
        }
        // send suspends when the buffer is full, so it runs in a coroutine.
        viewModelScope.launch { _sideEffect.send(effect) }
    }

    private fun refresh() {
        val user = HostProfileBridge.getUserInfo()
        val hospitalId = HostProfileBridge.getHostpitalInfo()?.id
        // Read on every refresh, so an id written by the host later is picked up the next time the
        // page refreshes.
        val xiBeiHospitalId = KVStoreManager.getStore().getString(KEY_XIBEI_HOSPITAL_ID)
        _uiState.update {
            it.copy(
                avatarUrl = user?.imageUrl,
                displayName = user?.nickname?.takeIf { name -> name.isNotBlank() } ?: user?.chineseName.orEmpty(),
                pregnancyLabel = pregnancyLabel(HostProfileBridge.getPregnancyProfile()?.status),
                isXiBeiHospital = !hospitalId.isNullOrBlank() && hospitalId == xiBeiHospitalId,
            )
        }
        viewModelScope.launch {
            // The host answers with the current unread count through HostUnreadMessageBridge.
            _sideEffect.send(MineHomeSideEffect.SyncUnreadCount)
            // Only Success updates the counts; any other result leaves the previous counts on
            // screen.
            repository.getAppCount().collect { result ->
                if (result is ApiResult.Success) {
                    _uiState.update {
                        it.copy(
                            benefitCount = result.data.countOf(MineCountType.BENEFIT_CARD),
                            couponCount = result.data.countOf(MineCountType.COUPON),
                        )
                    }
                }
            }
        }
    }

    /**
     * Searches orderCountList first, then otherList, and the first entry whose value equals type
     * wins. Null data or no match gives 0. For example, a matching entry with count 3 gives 3.
     */
    private fun MineCountData?.countOf(type: Int): Int =
        (this?.orderCountList.orEmpty() + this?.otherList.orEmpty())
            .firstOrNull { it.value == type }?.count ?: 0

    /**
     * A null or unknown status gives an empty label.
     */
    private fun pregnancyLabel(status: Int?): String = when (status) {
        PregnantStatusMode.PREGNANT.code -> "怀孕中"
        PregnantStatusMode.DELIVERED.code -> "已生育"
        PregnantStatusMode.PREPARING.code -> "备孕中"
        else -> ""
    }

    private companion object {
        /** 宿主写入的息北医院 id */
        const val KEY_XIBEI_HOSPITAL_ID = "xibeiHospitalId"
    }
}
