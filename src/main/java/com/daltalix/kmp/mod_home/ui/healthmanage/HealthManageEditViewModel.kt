package com.daltalix.kmp.mod_home.ui.healthmanage

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_home.bean.HealthManageEditItemBean
import com.daltalix.kmp.mod_home.bean.HealthMonitorCardType
import com.daltalix.kmp.mod_home.bean.SaveUserMonitorCardConfigBean
import com.daltalix.kmp.mod_home.repository.HomeRepository
import com.daltalix.kmp.mod_home.usecase.GetHomeOverviewUseCase
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.event.GlobalEventBus
import com.daltalix.kmp.overseas.event.RefreshHomeDataEvent
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 健康管理编辑页面 ViewModel
 */
class HealthManageEditViewModel(
    private val homeRepository: HomeRepository,
    private val getHomeOverviewUseCase: GetHomeOverviewUseCase
) : BaseViewModel() {

    /**
     * Comma-joined titles of the visible cards as first loaded. hasChanges compares the current
     * visible order against it, and it stays null until a load succeeds, so nothing counts as
     * changed before then.
     */
    private var originShowCardStr: String? = null

    private val _uiState = MutableStateFlow(HealthManageEditUiState())
    val uiState: StateFlow<HealthManageEditUiState> = _uiState.asStateFlow()

    // 临时存储华为特殊的卡片
    val tempHideCardList = mutableListOf<HealthManageEditItemBean>()

    /**
     * Guards confirmCardListChanged against overlapping submits. It is set before the coroutine
     * launches and cleared in its finally block.
     */
    private var isSubmitting = false

    /**
     * Loads the card configuration and splits it into the visible and hidden lists that every
     * move, sort and save below works on.
     */
    fun initData() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }

            // Each emitted result clears the loading flag before its outcome is checked, so the
            // spinner stops on success and on error alike.
            homeRepository.getUserMonitorCardConfig().collect { result ->
                _uiState.update { it.copy(isLoading = false) }

                when (result) {
                    is ApiResult.Success -> {
                        // Cleared on each success so cards stashed by an earlier load are not sent
                        // twice on save.
                        tempHideCardList.clear()

                        // Read once per result. When it is false, SPORT_BAND cards are pulled out
                        // of the visible list below.
                        val isHuawei = getHomeOverviewUseCase.isHuaweiTestAccountEnabled()

                        val showList = result.data?.displayedCard?.mapNotNull { cardConfig ->
                            val type = HealthMonitorCardType.fromTypeCode(cardConfig.cardType)
                            // Unrecognised type codes are dropped entirely, so they are neither
                            // shown nor sent back when saving.
                            if (type == HealthMonitorCardType.UNKNOWN) return@mapNotNull null

                            val item = HealthManageEditItemBean(
                                title = cardConfig.cardName ?: type.title,
                                cardType = type,
                                serverData = cardConfig
                            )

                            // 华为手表过滤逻辑
                            if (!isHuawei && type == HealthMonitorCardType.SPORT_BAND) {
                                // The card is set aside, not discarded. confirmCardListChanged
                                // appends it after the visible cards, so the server still receives
                                // it among the displayed cards.
                                tempHideCardList.add(item)
                                null
                            } else {
                                item
                            }
                        } ?: emptyList()

                        // Hidden cards keep server order here and are not passed through
                        // sortByRule. Only later edits through updateHideList or moveCardToHide
                        // sort them.
                        val hideList = result.data?.hiddenCard?.mapNotNull { cardConfig ->
                            val type = HealthMonitorCardType.fromTypeCode(cardConfig.cardType)
                            if (type == HealthMonitorCardType.UNKNOWN) return@mapNotNull null

                            HealthManageEditItemBean(
                                title = cardConfig.cardName ?: type.title,
                                cardType = type,
                                serverData = cardConfig
                            )
                        } ?: emptyList()

                        // Example: visible titles A, B, C give "A,B,C". Reordering them to B, A, C
                        // later makes hasChanges return true.
                        originShowCardStr = showList.joinToString(",") {
                            it.title
                        }

                        _uiState.update { it.copy(showList = showList, hideList = hideList) }
                    }

                    is ApiResult.Error -> {
                        // Errors only toast. The lists and originShowCardStr keep their previous
                        // values.
                        toast(result.message)
                    }

                    else -> {}
                }
            }
        }
    }

    // 更新展示卡片列表
    fun updateShowList(list: List<HealthManageEditItemBean>) {
        _uiState.update {
            it.copy(
                showList = list
            )
        }
    }

    // 更新隐藏卡片列表
    fun updateHideList(list: List<HealthManageEditItemBean>) {
        _uiState.update {
            it.copy(
                hideList = sortByRule(list)
            )
        }
    }

    // 点击隐藏
    fun moveCardToHide(item: HealthManageEditItemBean) {
        // State is read once and the derived lists are written back. The filter compares titles,
        // so every visible card sharing the item's title leaves together.
        val currentState = _uiState.value
        // 展示卡片多于1张时才可隐藏
        if (currentState.showList.size > 1) {
            val newShow = currentState.showList.filter { it.title != item.title }
            // The item is added to the hidden list, which is then fully resorted by priority.
            val newHide = sortByRule(currentState.hideList + item)

            _uiState.update {
                it.copy(showList = newShow, hideList = newHide)
            }
        }
    }

    // 点击展示
    fun moveCardToShow(item: HealthManageEditItemBean) {
        val currentState = _uiState.value
        val newHide = currentState.hideList.filter { it.title != item.title }
        // The card is appended at the end of the visible list, not at a sorted position.
        val newShow = currentState.showList + item
        _uiState.update {
            it.copy(
                showList = newShow,
                hideList = newHide
            )
        }
    }

    // 1. 排序规则逻辑
    fun sortByRule(list: List<HealthManageEditItemBean>): List<HealthManageEditItemBean> {
        // 优先级映射：数字越小越靠前
        val priorityMap = listOf(
            HealthMonitorCardType.SPORT_BAND,
            HealthMonitorCardType.FETAL_HEART,
            HealthMonitorCardType.BLOOD_OXYGEN,
            HealthMonitorCardType.FETAL_MOVEMENT,
            HealthMonitorCardType.DIET_SPORT,
            HealthMonitorCardType.MENSTRUAL_RECORD,
            HealthMonitorCardType.EARLY_FETAL_HEART,
            HealthMonitorCardType.JAUNDICE,
        ).withIndex().associate { (index, type) -> type to index }

        // Types missing from the map get Int.MAX_VALUE and sort last. sortedBy is stable, so cards
        // with equal priority keep their input order. Example: [JAUNDICE, SPORT_BAND, X], where X
        // is unlisted, becomes [SPORT_BAND, JAUNDICE, X].
        return list.sortedBy { priorityMap[it.cardType] ?: Int.MAX_VALUE }
    }

    /**
     * 判断数据是否发生变化
     */
    fun hasChanges(): Boolean {
        val currentOrder = _uiState.value.showList.joinToString(",") { it.title }

        // Only titles and their order matter, so moving a card out and back into the same place
        // returns false.
        return originShowCardStr != null && currentOrder != originShowCardStr
    }

    /**
     * With unsaved changes the UI is asked to show the confirm dialog instead of leaving.
     * Otherwise the page closes directly.
     */
    fun handleBackClick() {
        if (hasChanges()) {
            _uiState.update {
                it.copy(
                    showExitConfirmDialog = true,
                )
            }
        } else {
            pageFinsh()
        }
    }

    // 关闭二次确认弹窗
    fun dismissExitConfirmDialog() {
        _uiState.update {
            it.copy(
                showExitConfirmDialog = false,
            )
        }
    }

    /**
     * 提交卡片列表的修改
     */
    fun confirmCardListChanged(onSuccess: (() -> Unit)? = null) {
        // A second call while a save is running returns without doing anything.
        if (isSubmitting) return
        isSubmitting = true
        showLoading()

        viewModelScope.launch {
            try {
                // Visible cards come first, then the stashed SPORT_BAND cards, so each card's
                // index in this list becomes its sortId.
                val list = _uiState.value.showList + tempHideCardList

                // Missing IDs become empty strings. A missing pregnancy profile or status falls
                // back to 3.
                val currentUserId = homeRepository.currentUserId() ?: ""
                val currentHospitalId = homeRepository.currentHospitalId() ?: ""
                val currentPregnancyStatus = HostProfileBridge.getPregnancyProfile()?.status ?: 3

                // apply writes sortId and the profile fields onto each bean's existing serverData
                // object and returns that same object, so the beans held in state carry the new
                // values as well.
                val data = list.mapIndexed { index, bean ->
                    bean.serverData.apply {
                        this.sortId = index
                        this.userId = currentUserId
                        this.hospitalId = currentHospitalId
                        this.pregnancyStatus = currentPregnancyStatus
                    }
                }

                val param = SaveUserMonitorCardConfigBean(
                    addCardVOList = data,
                    userId = currentUserId,
                )

                homeRepository.saveUserMonitorCardConfig(param).collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            toast("保存成功")
                            // Emitted before onSuccess runs, so listeners refresh the home data.
                            GlobalEventBus.emit(RefreshHomeDataEvent)
                            // A caller-supplied callback replaces the default of closing the page.
                            if (onSuccess != null) {
                                onSuccess()
                            } else {
                                pageFinsh()
                            }
                        }

                        is ApiResult.Error -> {
                            toast(result.message ?: "保存失败")
                        }

                        else -> {}
                    }
                }
            } finally {
                // Runs whether collect finishes or throws, so loading is hidden and isSubmitting
                // is reset in every case, which lets the user retry after an error.
                hideLoading()
                isSubmitting = false
            }
        }

    }

}
