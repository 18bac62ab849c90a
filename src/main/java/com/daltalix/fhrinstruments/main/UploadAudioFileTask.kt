/*
 * Queues a fetal-heart-monitor audio upload and reports its outcome to the caller through
 * onSuccess or onError.
 */
package com.daltalix.fhrinstruments.main

import com.daltalix.common.utils.taskqueue.QiniuSenseEnum
import com.daltalix.common.utils.taskqueue.UploadFileKotlinManager
import com.daltalix.common.utils.taskqueue.UploadStatus

internal suspend fun uploadAudioFileTask(
    recordingName: String,
    objectId: Int,
    filePath: String,
    fileBytes: ByteArray?,
    viewModel: MainViewModel,
    onSuccess: (String) -> Unit,
    onError: () -> Unit
) {
    // Arguments are evaluated first, so when fileBytes is null onError runs and no task is queued.
    UploadFileKotlinManager.addUploadFetalSoundTask(
        QiniuSenseEnum.FETAL_HEART_MONITOR_AUIDO,
        recordingName,
        objectId,
        filePath,
        fileBytes ?: return onError()
    ) { status ->
        when (status) {
            is UploadStatus.UpProgress -> Unit
            is UploadStatus.UpSuccess -> {
                // Progress updates are ignored, so loading stays shown until success or error
                // clears it.
                viewModel.showLoading.postValue(false)
                // Passes the uploaded file's URL to the caller after loading is hidden.
                onSuccess(status.url)
            }

            is UploadStatus.UpError -> {
                viewModel.showLoading.postValue(false)
                onError()
            }
        }
    }
}
