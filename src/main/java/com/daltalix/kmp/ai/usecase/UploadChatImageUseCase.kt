/*
 * Uploads one or several chat images through the injected upload manager and turns each outcome
 * into a ChatFileState for the UI. Each invoke returns a cold flow that does nothing until it is
 * collected, then emits exactly one value: a single state, or a list of states. Bytes are handed
 * over as a provider lambda rather than read up front. A failed Result becomes an UPLOAD_FAILED
 * state with a null url, and progress is only logged.
 */
package com.daltalix.kmp.ai.usecase

import com.daltalix.kmp.adpt.qiniu.QiniuUploadManager
import com.daltalix.kmp.adpt.qiniu.model.QiniuUploadSense
import com.daltalix.kmp.adpt.qiniu.model.QiniuUploadTask
import com.daltalix.kmp.ai.bean.AiChatBizType
import com.daltalix.kmp.ai.bean.uistate.ChatFileState
import com.daltalix.kmp.ai.bean.uistate.ChatFileUploadStatus
import com.daltalix.kmp.overseas.utils.Logger
import com.daltalix.kmp.overseas.utils.StringUtils.format

import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.mimeType
import io.github.vinceglb.filekit.name
import io.github.vinceglb.filekit.readBytes
import io.github.vinceglb.filekit.size

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UploadChatImageUseCase(
    private val qiniuUploadManager: QiniuUploadManager
) {

    operator fun invoke(
        image: PlatformFile,
        bizType: AiChatBizType? = null,
        sense: QiniuUploadSense = QiniuUploadSense.DIET_AI_RECOGNITION
    ): Flow<ChatFileState> = flow {
        val fileName = image.name
        val fileSize = image.size().toFloat()
        // Converts bytes to megabytes by dividing by 1024 twice; for example, 1572864 bytes gives
        // 1.5, which is shown as "1.50 M".
        val sizeInMB = (fileSize / 1024 / 1024)
        val fileSizeStr = "${String.format("%.2f", sizeInMB)} M"
        // Suspends until the upload manager returns a Result, which decides the status below.
        val uploadResult = qiniuUploadManager.uploadSingleFile(
            sense = sense,
            fileName = fileName,
            fileSize = image.size(),
            fileType = image.mimeType()?.toString() ?: "",
            fileDataProvider = {
                image.readBytes()
            },
            onProgress = {
                Logger.e("UploadChatImageUseCase", "uploadImage, onProgress: $it")
            }
        )

        // getOrNull yields null for a failed Result, so qiniuUrl stays null in that case.
        val response = uploadResult.getOrNull()
        Logger.e("UploadChatImageUseCase", "uploadImage, response: ${response?.url}")
        val fileState = ChatFileState(
            name = fileName,
            size = fileSizeStr,
            qiniuUrl = response?.url,
            fileType = image.mimeType()?.toString() ?: "",
            uploadStatus = if (uploadResult.isSuccess && response != null) {
                ChatFileUploadStatus.UPLOAD_SUCCESS
            } else {
                ChatFileUploadStatus.UPLOAD_FAILED
            },
            bizType = bizType
        )

        emit(fileState)
    }

    /**
     * This batch overload defaults to ASK_EXPERT, while the single-image overload defaults to
     * DIET_AI_RECOGNITION.
     */
    operator fun invoke(
        images: List<PlatformFile>,
        bizType: AiChatBizType? = null,
        sense: QiniuUploadSense = QiniuUploadSense.ASK_EXPERT
    ): Flow<List<ChatFileState>> = flow {
        val tasks = images.map {
            QiniuUploadTask(
                fileName = it.name,
                fileSize = it.size(),
                sense = sense,
                fileType = it.mimeType()?.toString() ?: "",
                fileDataProvider = {
                    it.readBytes()
                }
            )
        }

        // One Result comes back per task, and each is judged independently, so a batch can mix
        // successes and failures.
        val uploadResult = qiniuUploadManager.uploadMultiFiles(
            tasks = tasks,
            onGlobalProgress = {
                Logger.e("UploadChatImageUseCase", "uploadImage, onProgress: $it")
            }
        )

        // Results are matched to the source images by position
        val fileStates = uploadResult.mapIndexed { index, fileResult ->
            val response = fileResult.getOrNull()
            ChatFileState(
                name = images.getOrNull(index)?.name ?: "",
                size = "${String.format("%.2f", ((images.getOrNull(index)?.size()?.toFloat() ?: 0f) / 1024 / 1024))} M",
                qiniuUrl = response?.url,
                fileType = images.getOrNull(index)?.mimeType()?.toString() ?: "",
                uploadStatus = if (fileResult.isSuccess && response != null) {
                    ChatFileUploadStatus.UPLOAD_SUCCESS
                } else {
                    ChatFileUploadStatus.UPLOAD_FAILED
                },
                bizType = bizType
            )
        }

        fileStates.forEach {
            Logger.e("UploadChatImageUseCase", "uploadImage, qiniuUrl: ${it.qiniuUrl}")
        }
        // The whole list is emitted once, after every result has been mapped.
        emit(fileStates)
    }
}
