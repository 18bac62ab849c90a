/*
 * Queues a fetal sound upload with the shared upload manager and routes its status callbacks to
 * the caller. On success or error it clears the view model's loading flag first, then calls
 * onSuccess with the uploaded URL or onFailed; progress reports change nothing.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.utils.taskqueue.QiniuSenseEnum
import com.daltalix.common.utils.taskqueue.UploadFileKotlinManager
import com.daltalix.common.utils.taskqueue.UploadStatus

internal suspend fun uploadAudioFileTask(
    id: String,
    fetalNumber: Int,
    filename: String,
    fileBytes: ByteArray,
    model: HomeHealthViewModel,
    onSuccess: (fileKey: String) -> Unit,
    onFailed: () -> Unit
) {
    UploadFileKotlinManager.addUploadFetalSoundTask(
        QiniuSenseEnum.FETAL_HEART_MONITOR_AUIDO,
        id,
        fetalNumber,
        filename,
        fileBytes
    ) {
        when (it) {
            is UploadStatus.UpProgress -> {
                // progress updates are ignored
            }
            is UploadStatus.UpSuccess -> {
                // postValue, unlike setValue, may be called from a non-main thread.
                model.showLoading.postValue(false)
                onSuccess(it.url)
            }
            is UploadStatus.UpError -> {
                model.showLoading.postValue(false)
                onFailed()
            }
        }
    }
}
