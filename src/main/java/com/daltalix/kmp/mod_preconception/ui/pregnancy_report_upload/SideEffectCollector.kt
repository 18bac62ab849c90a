/*
 * Maps each ViewModel side effect to an action: toasts show their message, NavigateBack pops at
 * once, and UploadSuccess waits before popping. Because emit suspends, later side effects wait
 * until the delay ends.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_report_upload

import androidx.navigation.NavHostController
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 副作用收集器：Toast / PopBack / 延迟返回。
 *
 * 上传成功后延迟 6 秒才返回，让用户能看到加载遮罩一段时间再回。
 */
internal class SideEffectCollector(
    private val navController: NavHostController?,
) : FlowCollector<PregnantReportUploadSideEffect> {

    override suspend fun emit(sideEffect: PregnantReportUploadSideEffect) {
        when (sideEffect) {
            is PregnantReportUploadSideEffect.ShowToast -> toast(sideEffect.message)

            // With a null controller, this is a no-op.
            PregnantReportUploadSideEffect.NavigateBack -> navController?.popBackStack()

            // 上传成功：留 6 秒加载遮罩后返回上一页
            PregnantReportUploadSideEffect.UploadSuccess -> {
                // The delay is cancellable, so if collection stops during the wait, the pop is
                // skipped.
                delay(6000L)
                navController?.popBackStack()
            }
        }
    }
}
