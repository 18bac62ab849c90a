/*
 * Sends picked files to AI recognition: it caps the batch, caches the files, runs the use case and
 * turns the result into cache updates and side effects, with a loading indicator shown around the
 * call.
 */
package com.daltalix.kmp.mod_health.ui.health_record

import com.daltalix.kmp.mod_health.respository.HealthCacheRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.utils.Logger
import io.github.vinceglb.filekit.PlatformFile

internal suspend fun uploadFile(viewModel: HealthRecordViewModel, files: List<PlatformFile>?, method: String) {
    // Null or empty input is logged and returns before any loading side effect.
    if (files.isNullOrEmpty()) {
        Logger.d("HealthRecord", "上传文件失败: 文件为空，method=$method")
        return
    }
    // Only the first 5 files are analyzed
    val limitedFiles = files.take(5)
    // For example, 7 files keep the first 5, and the cut is logged.
    if (files.size > limitedFiles.size) {
        Logger.d("HealthRecord", "上传文件数量超限，已截断: method=$method, originalCount=${files.size}, selectedCount=${limitedFiles.size}")
    }
    viewModel.emitSideEffect(HealthRecordSideEffect.ShowAiRecognizingLoading(true))
    // The files go into HealthCacheRepository before the use case runs, because the call below
    // passes them no other way.
    HealthCacheRepository.update(limitedFiles)
    viewModel.analyzeFileWithAiUseCase()
        .let {
            when (it) {
                is ApiResult.Success -> {
                    // Null data is cached as an empty list; on error the cache is cleared instead.
                    HealthCacheRepository.update(limitedFiles, it.data ?: emptyList())
                    Logger.d(
                        "HealthRecord",
                        "AI识别成功: method=$method, fileCount=${limitedFiles.size}, reportCount=${it.data?.size ?: 0}"
                    )
                    viewModel.emitSideEffect(HealthRecordSideEffect.NavigateToRecordDetails)
                }

                is ApiResult.Error -> {
                    HealthCacheRepository.clear()
                    Logger.d("HealthRecord", "AI识别失败: method=$method, error=${it.message}")
                    viewModel.emitSideEffect(HealthRecordSideEffect.ShowToast("资料解析失败，当前资料不支持识别"))
                }

                else -> {}
            }
        }
    // This runs after any result, including ones that match neither branch, so loading is always
    // hidden unless something above throws.
    viewModel.emitSideEffect(HealthRecordSideEffect.ShowAiRecognizingLoading(false))
}
