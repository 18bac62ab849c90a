/*
 * Queues an upload of fetal heart audio bytes through UploadFileKotlinManager and turns each
 * status it reports into view-model updates and caller callbacks. Progress updates only the
 * loading tip text. Success and error both hide the loading state first, then call onSuccess with
 * the uploaded URL or call onFailed.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import com.daltalix.common.utils.taskqueue.QiniuSenseEnum
import com.daltalix.common.utils.taskqueue.UploadFileKotlinManager
import com.daltalix.common.utils.taskqueue.UploadStatus

suspend fun FetalHeartMonitorScreenVM.uploadAudioFileTask(id:String,
                                              fetalNumber:Int,
                                              filename:String,
                                              fileBytes:ByteArray,
                                              onSuccess: (url: String) -> Unit,
                                              onFailed: () -> Unit){
    UploadFileKotlinManager.addUploadFetalSoundTask(
        QiniuSenseEnum.FETAL_HEART_MONITOR_AUIDO,
        id,
        fetalNumber,
        filename,
        fileBytes
    ) { uploadStatus ->
        when (uploadStatus) {
            is UploadStatus.UpProgress -> {

                // The progress value is appended after the prefix, so a progress of 40 shows as
                // "upload:40".
                showLoadingTips.postValue("upload:" + uploadStatus.progress)
            }

            is UploadStatus.UpSuccess -> {
                showLoading.postValue(false)
                // Loading is turned off before the callback runs, so code in onSuccess sees the
                // cleared state.
                onSuccess(uploadStatus.url)

            }

            is UploadStatus.UpError -> {
                showLoading.postValue(false)
                onFailed()

            }
        }
    }
}
