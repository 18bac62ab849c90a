/*
 * Manages the attachments in the chat state held by the store: a single image for image questions
 * in uploadFileInfo, and a list of report images in imageFileList. Uploads run in the given scope
 * through the upload use case, and the file states it emits are written back into the store.
 * Report images are then sent to the repository for interpretation, and each entry gets a SUCCESS
 * or FAILED interpretation status. Batch entries are found in the shared list by object identity,
 * so each update must replace the exact instances last written. Successfully interpreted image
 * URLs are handed to onAsk as a new question.
 */
package com.daltalix.kmp.ai.viewmodel.internal

import com.daltalix.kmp.ai.bean.AiChatBizType
import com.daltalix.kmp.ai.bean.uistate.ChatFileState
import com.daltalix.kmp.ai.bean.uistate.ChatFileUploadStatus
import com.daltalix.kmp.ai.bean.uistate.ChatItemState
import com.daltalix.kmp.ai.bean.uistate.ChatReportInterpretStatus
import com.daltalix.kmp.ai.bean.uistate.ChatUiState
import com.daltalix.kmp.ai.bean.uistate.generateChatClientId
import com.daltalix.kmp.ai.repository.AiRepository
import com.daltalix.kmp.ai.usecase.UploadChatImageUseCase
import com.daltalix.kmp.overseas.utils.StringUtils
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.name
import io.github.vinceglb.filekit.size
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 附件生命周期协调器：
 * - 单图问答上传
 * - 报告解读多图上传/清理
 */
class AttachmentCoordinator(
    private val scope: CoroutineScope,
    private val store: ChatMessageStore,
    private val tokenSession: TokenSessionManager,
    private val repository: AiRepository,
    private val uploadChatImageUseCase: UploadChatImageUseCase,
    private val onAsk: (ChatItemState.UserQuestionChatItemState) -> Unit
) {

    val reportInterpretImageMaxCount = 5

    fun removeUploadFile() {
        store.state.update { it.copy(uploadFileInfo = null) }
    }

    /**
     * A null index clears the whole list to null; otherwise the entry at that position is removed,
     * and an index outside the list throws from removeAt. A null list stays null either way.
     */
    fun removeUploadImage(index: Int? = null) {
        store.state.update {
            it.copy(imageFileList =
                if (index == null) null else it.imageFileList?.toMutableList()?.apply { removeAt(index) }?.toList()
            )
        }
    }

    fun clearAttachments() {
        removeUploadFile()
        removeUploadImage()
    }

    /**
     * Rebuilds list, swapping each entry that is the same instance as old[i] for new[i]. Identity
     * is used so that two files with equal name, size and status are not confused. Entries outside
     * the batch pass through, and if new is shorter the old instance is kept. Example: list [x, a,
     * b], old [a, b], new [a2, b2] gives [x, a2, b2]. A null list returns null.
     */
    private fun replaceBatch(
        list: List<ChatFileState>?,
        old: List<ChatFileState>,
        new: List<ChatFileState>
    ): List<ChatFileState>? = list?.map { item ->
        val index = old.indexOfFirst { it === item }
        if (index >= 0) new.getOrElse(index) { item } else item
    }

    fun uploadImage(image: PlatformFile?) {
        if (image == null) return
        scope.launch {
            // Shows an UPLOADING placeholder before the upload starts. The size is bytes converted
            // to MiB with two decimals, so 1,572,864 bytes becomes "1.50 M".
            store.state.update {
                it.copy(
                    uploadFileInfo = ChatFileState(
                        name = image.name,
                        size = with(StringUtils) {
                            String.format(
                                "%.2f",
                                image.size().toFloat() / 1024 / 1024
                            )
                        } + " M",
                        uploadStatus = ChatFileUploadStatus.UPLOADING,
                        bizType = AiChatBizType.IMAGE_QUESTION
                    )
                )
            }

            // Each emitted state replaces the placeholder wholesale, so the last emission decides
            // the final status.
            uploadChatImageUseCase(image, AiChatBizType.IMAGE_QUESTION).collect { uploadFile ->
                store.state.update { it.copy(uploadFileInfo = uploadFile) }
            }
        }
    }

    fun reportInterpret(files: List<PlatformFile>) {
        scope.launch {
            // Without a token nothing is added to the list and no upload starts.
            if (!tokenSession.ensureTokenFetched()) {
                return@launch
            }
            // Later updates replace only this batch's entries in the current list.
            var initialImageFileList = files.map { platformFile ->
                ChatFileState(
                    name = platformFile.name,
                    size = with(StringUtils) {
                        String.format(
                            "%.2f",
                            platformFile.size().toFloat() / 1024 / 1024
                        )
                    } + " M",
                    uploadStatus = ChatFileUploadStatus.UPLOADING,
                    bizType = AiChatBizType.REPORT_ANALYSIS
                )
            }
            // The new batch is appended, so images from earlier calls stay in the list.
            store.state.update {
                it.copy(
                    imageFileList =
                        it.imageFileList.orEmpty() + initialImageFileList
                )
            }

            uploadChatImageUseCase(files, AiChatBizType.REPORT_ANALYSIS).collect { result ->
                val previous = initialImageFileList
                initialImageFileList = result
                store.state.update {
                    it.copy(
                        imageFileList =
                            replaceBatch(it.imageFileList, previous, initialImageFileList)
                    )
                }
                // Only successfully uploaded files contribute a URL. A success without qiniuUrl is
                // sent as an empty string, which keeps the count aligned with the successful
                // entries.
                val fileUrlList = result.mapNotNull {
                    if (it.uploadStatus == ChatFileUploadStatus.UPLOAD_SUCCESS) {
                        it.qiniuUrl ?: ""
                    } else {
                        null
                    }
                }
                // Interpretation runs in its own coroutine for each emission, so the request does
                // not hold up collecting further upload results.
                scope.launch {
                    repository.reportInterpret(tokenSession.token ?: "", fileUrlList).collect { response ->
                        val items = response.data?.items
                        // Response items are matched by index to the uploads that were sent, so
                        // statuses apply only when the item count equals the number of URLs sent;
                        // otherwise every file in the batch is marked FAILED. A failed upload was
                        // not sent and is marked FAILED.
                        val sent = initialImageFileList.filter { it.uploadStatus == ChatFileUploadStatus.UPLOAD_SUCCESS }
                        val updatedList = if (response.success && items != null && items.size == fileUrlList.size) {
                            initialImageFileList.map { state ->
                                val readable = items.getOrNull(sent.indexOfFirst { it === state })?.readable
                                state.copy(
                                    reportInterpretStatus = if (readable == 1) {
                                        ChatReportInterpretStatus.SUCCESS
                                    } else {
                                        ChatReportInterpretStatus.FAILED
                                    }
                                )
                            }
                        } else {
                            initialImageFileList.map { it.copy(reportInterpretStatus = ChatReportInterpretStatus.FAILED) }
                        }
                        store.state.update {
                            it.copy(
                                imageFileList =
                                    replaceBatch(it.imageFileList, initialImageFileList, updatedList)
                            )
                        }
                    }
                }
            }
        }
    }

    fun reportInterpretWhenInitialized(fileUrls: List<String>) {
        // An empty list leaves state untouched and sends no request.
        if (fileUrls.isEmpty()) return
        // Snapshot taken before the list is overwritten, so the earlier images can be put back in
        // front once the response arrives.
        val oldImageFileList = store.state.value.imageFileList
        val initialImageFileList = fileUrls.map { url ->
            ChatFileState(
                name = url,
                qiniuUrl = url,
                uploadStatus = ChatFileUploadStatus.UPLOAD_SUCCESS,
                reportInterpretStatus = ChatReportInterpretStatus.INTERPRETING,
                bizType = AiChatBizType.REPORT_ANALYSIS
            )
        }

        // Replaces rather than appends: while the request is pending, only these URLs are shown,
        // all marked INTERPRETING.
        store.state.update { it.copy(imageFileList = initialImageFileList) }

        scope.launch {
            repository.reportInterpret(tokenSession.token ?: "", fileUrls).collect { response ->
                val items = response.data?.items
                val updatedList = if (response.success && items != null && items.size == fileUrls.size) {
                    // Every URL was sent, so item i applies directly to entry i.
                    initialImageFileList.mapIndexed { index, state ->
                        val readable = items.getOrNull(index)?.readable
                        state.copy(
                            reportInterpretStatus = if (readable == 1) {
                                ChatReportInterpretStatus.SUCCESS
                            } else {
                                ChatReportInterpretStatus.FAILED
                            }
                        )
                    }
                } else {
                    initialImageFileList.map { it.copy(reportInterpretStatus = ChatReportInterpretStatus.FAILED) }
                }

                // If the list was cleared to null in the meantime, replaceBatch returns null and
                // the snapshot is not restored.
                store.state.update {
                    it.copy(
                        imageFileList = replaceBatch(it.imageFileList, initialImageFileList, updatedList)
                            ?.let { current -> oldImageFileList.orEmpty() + current }
                    )
                }
            }
        }
    }

    fun checkAndSendReportInterpret() {
        // Only entries with a non-blank URL and a SUCCESS interpretation are included; images that
        // are still uploading, failed, or still being interpreted are left out.
        val uploadedImageList = store.state.value.imageFileList
            ?.filter {
                !it.qiniuUrl.isNullOrBlank() &&
                    it.reportInterpretStatus == ChatReportInterpretStatus.SUCCESS
            }
            ?.mapNotNull { it.qiniuUrl }
        // With no qualifying image nothing is sent. The attachment list is not cleared here in
        // either case, and each call creates a fresh clientId.
        if (!uploadedImageList.isNullOrEmpty()) {
            onAsk(
                ChatItemState.UserQuestionChatItemState(
                    clientId = generateChatClientId(),
                    question = "报告解读",
                    bizType = AiChatBizType.REPORT_ANALYSIS,
                    images = uploadedImageList
                )
            )
        }
    }
}
