/*
 * Reacts to each result of a self-check submission by writing into shared ExerciseHomeVM state: a
 * UI event, the pending player topic id, or a navigation. The flag and topic id are fixed when the
 * collector is built, so a new one is needed for each submission.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.utils.Constant
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.FlowCollector
import route.WEBVIEW

/**
 * 自查结果提交 Collector。
 *
 * - Success：先关闭自查弹窗；selfCheckFlag 为 0 时打开延期运动 H5 页，否则跳转播放器；
 * - Error：提示错误信息。
 */
internal class SaveSportSelfCheckCollector(
    private val vm: ExerciseHomeVM,
    private val selfCheckFlag: Int,
    private val topicId: String,
) : FlowCollector<ApiResult<Int>> {
    override suspend fun emit(value: ApiResult<Int>) {
        when (value) {
            is ApiResult.Success -> {
                vm._uiEvent.emit(ExerciseHomeUiEvent.CloseSelfCheckSheet)
                // Any nonzero flag, such as 1 or -1, counts as in training and sets the player
                // topic; only 0 opens the web page.
                val isInTraining = selfCheckFlag != 0
                if (isInTraining) {
                    vm._navigateToPlayerTopicId.value = topicId
                } else {
                    val host = Constant.currentNetType.host
                    // The web page gets the API host and the current token as query parameters
                    // after its hash route.
                    vm.navigate(WEBVIEW("${Constant.currentNetType.h5host}#/postponeSport?&url=$host&token=${Constant.token}"))
                }
            }
            is ApiResult.Error -> toast(value.message.orEmpty())
            else -> {}
        }
    }
}
