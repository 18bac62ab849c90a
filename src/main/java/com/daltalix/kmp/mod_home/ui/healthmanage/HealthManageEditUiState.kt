package com.daltalix.kmp.mod_home.ui.healthmanage

import com.daltalix.kmp.mod_home.bean.HealthManageEditItemBean

/**
 * 健康管理编辑页面UI状态
 */
data class HealthManageEditUiState(
    val showList: List<HealthManageEditItemBean> = emptyList(),
    val hideList: List<HealthManageEditItemBean> = emptyList(),
    val isLoading: Boolean = false,
    val showExitConfirmDialog: Boolean = false
)
