/*
 * Drives the profile-status home screen by keeping one RecordStatusUiState and either updating it
 * or calling navigate with a Profile or ProfileAddBaby route. Each UI intent enters through
 * onIntent and goes to one private handler. Loading runs two repository flows one after the other
 * inside a single coroutine, first the current profile and then the newborn list. currentProfile
 * keeps the last fetched bean, which is later used to build the add-baby cache entry. Switching
 * takes two steps: a click stores targetStatus and opens a dialog, then a confirm intent reads and
 * clears it, so the confirm handlers return early if no target was stored.
 */
package com.daltalix.kmp.mod_profile.ui.record_status

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_profile.bean.AddBabyEntryBean
import com.daltalix.kmp.mod_profile.bean.ProfileArchivesModel
import com.daltalix.kmp.mod_profile.bean.ProfileInfoBean
import com.daltalix.kmp.mod_profile.bean.ProfileStatus
import com.daltalix.kmp.mod_profile.bean.ProfileUserBean
import com.daltalix.kmp.mod_profile.repository.ProfileCacheRepository
import com.daltalix.kmp.mod_profile.repository.ProfileRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import route.Profile
import route.ProfileAddBaby

/**
 * 首页建档（RecordStatus）ViewModel。
 *
 * - 刷新：[refresh] 依次拉取当前档案与宝宝列表；
 * - 跳转：[clickStatus]/[openEditStatus] 进入档案页；
 * - 切换弹窗链路：[clickStatus] → [RecordStatusDialog.SWITCH_OPTIONS]（当前为产后、目标非产后）
 *   或 [RecordStatusDialog.SWITCH_CONFIRM]（切换确认）→ [confirmSwitch] 或 [modifyCurrentProfile]。
 */
class RecordStatusViewModel(
    private val repository: ProfileRepository,
    private val stateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Seeded from the saved-state key "currentStatus", so a status can show before the first fetch
     * finishes; it is null when the key is absent.
     */
    private val _uiState = MutableStateFlow(
        RecordStatusUiState(
            currentStatus = stateHandle["currentStatus"],
        ),
    )
    val uiState: StateFlow<RecordStatusUiState> = _uiState.asStateFlow()

    /**
     * Only refresh writes this, never refreshSilently, so after a silent refresh it may hold an
     * older profile than the one reflected in uiState.
     */
    private var currentProfile: ProfileInfoBean? = null

    /**
     * 是否已经跳过“首次即刻刷新”。新建档本身在 init 里刷新一次，
     * 所以 recordStatus 第一次 ON_RESUME 不再重复刷新；只有从子页面真正返回后才刷新。
     */
    private var firstResumeSkipped: Boolean = false

    init {
        // 启动时拉一次；后续由 Intent.PageResumed 在每次回到首页时静默刷新。
        refresh()
    }

    fun onIntent(intent: RecordStatusIntent) {
        // Every branch only updates _uiState or calls navigate; nothing is returned to the caller.
        when (intent) {
            is RecordStatusIntent.PageResumed -> onPageResumed()
            is RecordStatusIntent.ClickStatus -> clickStatus(intent.status)
            is RecordStatusIntent.ClickEditStatus -> openEditStatus(intent.status)
            is RecordStatusIntent.ClickBaby -> openEditBaby(intent.babyId)
            is RecordStatusIntent.ClickAddBaby -> clickAddBaby()
            is RecordStatusIntent.ClickOpenNewPregnancy -> clickOpenNewPregnancy()
            is RecordStatusIntent.SelectModifyCurrentProfile -> modifyCurrentProfile()
            is RecordStatusIntent.SelectNewProfile -> openNewProfile()
            is RecordStatusIntent.ConfirmSwitch -> confirmSwitch()
            is RecordStatusIntent.ConfirmOpenNewPregnancy -> confirmOpenNewPregnancy()
            is RecordStatusIntent.ClickBabyBorn -> confirmBabyBorn()
            is RecordStatusIntent.ClickAddNewBaby -> confirmAddNewBaby()
            is RecordStatusIntent.DismissDialog -> dismissDialog()
        }
    }

    /** 页面回到前台时静默刷新档案；首次进入跳过（init 已刷新）。 */
    private fun onPageResumed() {
        // The first resume after construction only sets the flag and returns; every later resume
        // triggers refreshSilently.
        if (!firstResumeSkipped) {
            firstResumeSkipped = true
            return
        }
        refreshSilently()
    }

    private fun refreshSilently() {
        viewModelScope.launch {
            // collect suspends until this flow completes, so the newborn fetch below starts only
            // after the profile flow ends.
            repository.fetchProfile().collect { r ->
                if (r is ApiResult.Success) {
                    // A Success with null data ends handling of that emission without touching
                    // state; Cache and Error results are ignored here.
                    val p = r.data ?: return@collect
                    // Status keeps its previous value when the server sends none, but profileId is
                    // always replaced by p.id, even when that is null.
                    _uiState.update { it.copy(currentStatus = p.status ?: it.currentStatus, profileId = p.id) }
                }
            }
            repository.fetchPregnantWithNewborn().collect { r ->
                if (r is ApiResult.Success) {
                    // Null data clears the list to empty rather than keeping the old entries.
                    _uiState.update { it.copy(newborns = r.data ?: emptyList()) }
                }
            }
        }
    }

    /** 首次进入时刷新当前档案与宝宝列表。 */
    private fun refresh() {
        viewModelScope.launch {
            // 1. 当前主身份档案（state / profileId）
            repository.fetchProfile().collect { r ->
                when (r) {
                    is ApiResult.Success -> {
                        // A Success with null data clears currentProfile, which lets a later Cache
                        // emission fill it again.
                        currentProfile = r.data
                        // Unlike refreshSilently, this still runs on null data: profileId becomes
                        // null while the existing status is kept.
                        _uiState.update {
                            it.copy(
                                currentStatus = r.data?.status ?: it.currentStatus,
                                profileId = r.data?.id,
                            )
                        }
                    }
                    // 本地缓存兜底，仅在尚无档案时使用
                    is ApiResult.Cache -> if (currentProfile == null) currentProfile = r.data
                    is ApiResult.Error -> Unit
                }
            }
            // 2. 宝宝列表
            repository.fetchPregnantWithNewborn().collect { r ->
                if (r is ApiResult.Success) {
                    _uiState.update { it.copy(newborns = r.data ?: emptyList()) }
                }
            }
        }
    }

    /**
     * Statuses are compared by code. For example, a current POSTPARTUM code with target PREGNANT
     * opens SWITCH_OPTIONS. A null current or a PREGNANT current with target POSTPARTUM opens
     * SWITCH_CONFIRM.
     */
    private fun clickStatus(target: ProfileStatus) {
        val current = _uiState.value.currentStatus
        // A null current never matches, so an unknown status always goes through a dialog.
        if (current != null && target.code == current) {
            // 当前身份 → 直接进档案
            navigateToProfile(target, updateStatus = 0)
            return
        }
        val currentIsPostpartum = current == ProfileStatus.POSTPARTUM.code
        if (currentIsPostpartum && target != ProfileStatus.POSTPARTUM) {
            // 当前为产后、目标非产后 → 切换选项弹窗
            _uiState.update { it.copy(targetStatus = target, dialog = RecordStatusDialog.SWITCH_OPTIONS) }
        } else {
            // 其它切换 → 二次确认弹窗
            _uiState.update { it.copy(targetStatus = target, dialog = RecordStatusDialog.SWITCH_CONFIRM) }
        }
    }

    /** 编辑入口直接进档案，不弹确认。 */
    private fun openEditStatus(target: ProfileStatus) {
        // Uses the same defaultFlag 0 as clicking the current status.
        navigateToProfile(target, updateStatus = 0)
    }

    private fun dismissDialog() {
        _uiState.update { it.copy(targetStatus = null, dialog = RecordStatusDialog.NONE) }
    }

    /** SWITCH_CONFIRM 上点确定：关弹窗后带 updateStatus=1 跳转。 */
    private fun confirmSwitch() {
        // With no stored target it returns and leaves the dialog open.
        val target = _uiState.value.targetStatus ?: return
        // Clears the target before navigating, so a repeated confirm does nothing.
        _uiState.update { it.copy(targetStatus = null, dialog = RecordStatusDialog.NONE) }
        // 目标为产后时走新增宝宝流程
        if (target == ProfileStatus.POSTPARTUM) {
            openAddBabyForPostpartum()
            return
        }
        // The 1 becomes the route's defaultFlag in navigateToProfile; the route's updateStatus
        // gets target.code.
        navigateToProfile(target, updateStatus = 1)
    }

    /** 以当前档案为来源写入新增宝宝入口缓存，再进入新增宝宝页。 */
    private fun openAddBabyForPostpartum() {
        // apply changes currentProfile itself when it exists, so its status, defaultFlag and
        // userId stay changed for later reads.
        val sourceProfile = (currentProfile
            ?: ProfileInfoBean())
            .apply {
                status = ProfileStatus.POSTPARTUM.code
                defaultFlag = null
                userId = repository.currentUserId()
            }
        // When currentUser is null, the id falls back to currentUserId and the name, birthday and
        // mobile stay null.
        val currentUser = repository.currentUser()
        val sourceArchives = ProfileArchivesModel(
            opregnant = sourceProfile,
            susers = ProfileUserBean(
                id = currentUser?.id ?: repository.currentUserId(),
                chineseName = currentUser?.chineseName,
                birthday = currentUser?.birthday,
                mobile = currentUser?.mobile,
            ),
        )
        // The entry is written to the cache before navigating; it carries profileId from uiState,
        // which may be null.
        ProfileCacheRepository.updateAddBabyEntry(
            AddBabyEntryBean(
                sourceArchives,
                _uiState.value.profileId,
                1,
            ),
        )
        navigate(ProfileAddBaby())
    }

    /** SWITCH_OPTIONS 上点"修改当前档案"：弹窗切到确认（继续先前的切换链路）。 */
    private fun modifyCurrentProfile() {
        // Keeps targetStatus, so confirmSwitch can still read it after the dialog changes to
        // SWITCH_CONFIRM. With no target, SWITCH_OPTIONS stays open.
        if (_uiState.value.targetStatus == null) return
        _uiState.update { it.copy(dialog = RecordStatusDialog.SWITCH_CONFIRM) }
    }

    /** 以切换目标状态新建档案（当前为产后）。 */
    private fun openNewProfile() {
        // originStatus is fixed to POSTPARTUM because clickStatus opens SWITCH_OPTIONS only when
        // the current code is the postpartum code.
        val target = _uiState.value.targetStatus ?: return
        _uiState.update { it.copy(targetStatus = null, dialog = RecordStatusDialog.NONE) }
        navigate(
            Profile(
                updateStatus = target.code,
                showUpdate = 1,
                originStatus = ProfileStatus.POSTPARTUM.code,
                newStatus = target.code,
                type = 1,
            ),
        )
    }

    private fun clickOpenNewPregnancy() {
        // Only opens OPEN_NEW_TIPS; the navigation happens in confirmOpenNewPregnancy.
        _uiState.update { it.copy(dialog = RecordStatusDialog.OPEN_NEW_TIPS) }
    }

    private fun confirmOpenNewPregnancy() {
        _uiState.update { it.copy(dialog = RecordStatusDialog.NONE) }
        // Unlike navigateToProfile, this passes no originStatus or newStatus.
        navigate(
            Profile(
                updateStatus = ProfileStatus.PREGNANT.code,
                defaultFlag = 1,
                showUpdate = 1,
                type = 1,
            ),
        )
    }

    /**
     * The updateStatus parameter becomes the route's defaultFlag, while target.code fills both
     * updateStatus and newStatus. Callers pass 0 for direct entry and 1 after a confirmed switch.
     */
    private fun navigateToProfile(target: ProfileStatus, updateStatus: Int) {
        navigate(
            Profile(
                updateStatus = target.code,
                defaultFlag = updateStatus,
                originStatus = _uiState.value.currentStatus,
                newStatus = target.code,
            ),
        )
    }

    private fun clickAddBaby() {
        val current = _uiState.value.currentStatus
        // Any status other than pregnant, including an unknown one, skips ADD_BABY_OPTIONS and
        // goes straight to a blank postpartum profile.
        if (current == null || current != ProfileStatus.PREGNANT.code) {
            // 非孕期档点"加宝宝" → 直接进空白产后建档
            navigateToBlankPostpartumProfile()
            return
        }
        _uiState.update { it.copy(dialog = RecordStatusDialog.ADD_BABY_OPTIONS) }
    }

    /** “宝宝出生了”按钮：复用产后新增宝宝流程进入 ProfileAddBaby。 */
    private fun confirmBabyBorn() {
        // Closes the dialog, then reuses the same cache-entry path that confirmSwitch uses for a
        // postpartum target.
        _uiState.update { it.copy(dialog = RecordStatusDialog.NONE) }
        openAddBabyForPostpartum()
    }

    private fun confirmAddNewBaby() {
        _uiState.update { it.copy(dialog = RecordStatusDialog.NONE) }
        navigateToBlankPostpartumProfile()
    }

    /** 新建空白产后档案。 */
    private fun navigateToBlankPostpartumProfile() {
        // Unlike the other Profile routes, only blankArchive marks this one, with no origin status
        // or baby id.
        navigate(
            Profile(
                updateStatus = ProfileStatus.POSTPARTUM.code,
                showUpdate = 1,
                blankArchive = true,
            ),
        )
    }

    /** 编辑宝宝：携 babyId 进入档案页；babyId 为空时忽略。 */
    private fun openEditBaby(babyId: String?) {
        if (babyId.isNullOrBlank()) return
        // babyArchive with a non-blank babyId opens an existing baby under the postpartum status.
        navigate(
            Profile(
                updateStatus = ProfileStatus.POSTPARTUM.code,
                babyArchive = true,
                babyId = babyId,
            ),
        )
    }
}
