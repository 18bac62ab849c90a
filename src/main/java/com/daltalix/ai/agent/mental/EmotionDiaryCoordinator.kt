/*
 * Drives one mood diary recording from recording to finished analysis. The panel's callbacks start
 * and stop the recorder, and a valid stop uploads the audio file. A successful upload sends a save
 * request on an IO coroutine, and the returned record id is held as pending. A bus notice carrying
 * that id ends processing, then either navigates to the detail page or reports failure, closing
 * the panel in both cases. isProcessing and pendingRecordId are shared by the upload, save and
 * notice paths, and the notice observer exists only after the first show().
 */
package com.daltalix.ai.agent.mental

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.ai.tool.EmotionAudioRecorder
import com.daltalix.common.bean.ai.MoodDiaryRecord
import com.daltalix.common.bean.ai.SaveMoodDiaryRecordRequest
import com.daltalix.common.net.HttpRepo
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.taskqueue.UploadFileKotlinManager
import com.daltalix.common.utils.toast
import com.luck.picture.lib.thread.PictureThreadUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 情绪日记流程协调器
 *
 * 统一管理录音、上传、保存、跳转详情页的完整流程
 *
 * 收到 MoodDiaryAnalyzeNotice 消息后通过 [onNavigateToDetail] 回调跳转到详情页，并关闭处理中弹窗
 *
 * 若不关心保存回调，可传 null
 */
class EmotionDiaryCoordinator(
    private val activity: FragmentActivity,
    private val fragmentManager: FragmentManager,
    private val onNavigateToDetail: (String) -> Unit,
    private val onSaved: (() -> Unit)? = null
) {

    /**
     * Lazy, so the recorder is built on first use; calling release() before any recording still
     * constructs it.
     */
    private val emotionRecorder by lazy { EmotionAudioRecorder(activity) }
    private var emotionAudioPath: String? = null

    /**
     * True from a valid stop until a matching notice, a failed upload or save, or a cancel;
     * notices arriving while false are dropped.
     */
    private var isProcessing = false
    /**
     * Stays null during upload and save, so a notice arriving before the save returns fails the id
     * match and is ignored.
     */
    private var pendingRecordId: String? = null
    private var hasObserved = false
    /**
     * Holds the last accepted notice id so a repeated delivery of the same id is not handled
     * twice; the initial empty value never matches because empty ids are rejected first.
     */
    private var lastMoodDairyRecordId = ""
    /**
     * Reset on each successful start and sent, formatted, as the record time in saveEmotion.
     */
    private var currentStartTime: Long = System.currentTimeMillis()

    /**
     * 显示情绪面板弹窗
     */
    fun show() {
        // Registers the observer once, so repeated show() calls do not handle each notice several
        // times.
        if (!hasObserved) {
            hasObserved = true
            observeMoodDiaryAnalyzeNotice()
        }

        EmotionPanelBottomSheet.show(fragmentManager) { sheet ->
            sheet.onStartRecord = {
                val path = emotionRecorder.start()
                if (!path.isNullOrEmpty()) {
                    emotionAudioPath = path
                    currentStartTime = System.currentTimeMillis()
                } else {
                    toast("开始录音失败")
                }
            }

            sheet.onStopRecord = { isValid, duration ->
                val recordResult = emotionRecorder.stop()
                if (recordResult != null) {
                    if (isValid) {
                        isProcessing = true
                        pendingRecordId = null
                        // Throws if the sheet has no fragment manager at this point.
                        EmotionPanelBottomSheet.showProcessing(sheet.fragmentManager!!)
                        TimLog.i("start to upload audio: ${recordResult.filePath}")
                        UploadFileKotlinManager.addUploadDiaryAudioTask(recordResult.filePath, "video/mp4") { sta, _, key, bucketName ->
                            PictureThreadUtils.runOnUiThread {
                                // Any status other than 1 takes the failure path and resets to
                                // idle.
                                if (sta == 1) {
                                    saveEmotion(key, bucketName, duration) { diaryRecord ->
                                        if (diaryRecord != null) {
                                            // Stored so the later analyze notice with this id is
                                            // accepted.
                                            pendingRecordId = diaryRecord.id
                                            sheet.fragmentManager?.let {
                                                EmotionPanelBottomSheet.setPendingRecordId(
                                                    it,
                                                    diaryRecord.id
                                                )
                                            }
                                        } else {
                                            isProcessing = false
                                            pendingRecordId = null
                                            sheet.fragmentManager?.let { EmotionPanelBottomSheet.resetToIdle(it) }
                                            toast("保存失败")
                                        }
                                    }
                                } else {
                                    isProcessing = false
                                    pendingRecordId = null
                                    sheet.fragmentManager?.let { EmotionPanelBottomSheet.resetToIdle(it) }
                                    toast("音频上传失败")
                                }
                            }
                        }
                    } else {
                        // An invalid recording uploads nothing and leaves isProcessing unchanged.
                        TimLog.i("mental record not valid")
                    }
                } else {
                    toast("停止录音失败")
                }
            }

            // Discards the recording and clears the processing state, so a later notice for an
            // in-flight save no longer matches.
            sheet.onCancelRecord = {
                emotionRecorder.cancel()
                emotionAudioPath = null
                isProcessing = false
                pendingRecordId = null
            }

            sheet.onNavigateToResult = {
            }

            // Closing mid-recording cancels it; otherwise the recorder is released.
            sheet.onCloseClick = {
                if (emotionRecorder.isRecording()) {
                    emotionRecorder.cancel()
                    emotionAudioPath = null
                    isProcessing = false
                    pendingRecordId = null
                } else {
                    emotionRecorder.release()
                }
            }
        }
    }

    /**
     * 保存情绪日记记录
     */
    private fun saveEmotion(
        mp3Key: String,
        bucketName: String,
        duration: Int,
        callback: (MoodDiaryRecord?) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Duration is multiplied by 1000 before sending, e.g. 12 becomes 12000; a missing
                // pregnancy id is sent as an empty string.
                val request = SaveMoodDiaryRecordRequest(
                    audioDuration = duration * 1000,
                    audioKey = mp3Key,
                    bucket = bucketName,
                    pregnantId = AccountHelper.pregnancyInfo?.id ?: "",
                    recordTime = Tools.getYearMonthHourMinSecByTime(currentStartTime),
                    recordType = 1,
                    userId = AccountHelper.userId
                )
                // Runs on the IO dispatcher; any exception from building or sending the request is
                // caught below and reported as null.
                val response = HttpRepo.baseService.saveMoodDiaryRecord(request)
                TimLog.i("save emotion: $response")
                withContext(Dispatchers.Main) {
                    // Only code "200" passes data on, and the caller treats null data as a failed
                    // save.
                    if (response.code == "200") {
                        callback.invoke(response.data)
                    } else {
                        callback.invoke(null)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    callback.invoke(null)
                }
            }
        }
    }

    private fun observeMoodDiaryAnalyzeNotice() {
        // Bound to the activity's lifecycle; the payload is parsed as JSON from its toString().
        LiveEventBus.get<Any>("MoodDiaryAnalyzeNotice").observe(activity) { data ->
            TimLog.i("mood diary notice: $data")
            // Each parse step falls back to null on error, so a malformed payload ends at the
            // empty recordId check.
            val dataJson = try {
                Gson().fromJson(data.toString(), JsonObject::class.java)
            } catch (e: Exception) { null }
            val recordId = try {
                dataJson?.get("recordId")?.asString
            } catch (e: Exception) { null }
            val success = try {
                dataJson?.get("success")?.asBoolean
            } catch (e: Exception) { null }
            TimLog.i("recordId=$recordId, success=$success")
            if (recordId.isNullOrEmpty()) return@observe
            if (!isProcessing) {
                TimLog.i("ignore mood diary notice: coordinator not processing")
                return@observe
            }
            TimLog.i("pendingRecordId=$pendingRecordId, lastMoodDairyRecordId=$lastMoodDairyRecordId")
            // Notices for records other than the one this coordinator saved are ignored.
            if (recordId != pendingRecordId) {
                TimLog.i("ignore mood diary notice: recordId not match pendingRecordId")
                return@observe
            }
            if (recordId == lastMoodDairyRecordId) {
                TimLog.i("ignore mood diary notice: duplicate recordId")
                return@observe
            }
            // Marked handled and processing cleared before the result is acted on.
            lastMoodDairyRecordId = recordId
            isProcessing = false
            pendingRecordId = null
            // Only an explicit false counts as failure; a missing or unreadable success field
            // takes the navigate branch.
            if (success == false) {
                toast("识别失败，请稍后重试")
                EmotionPanelBottomSheet.dismissSuccess(fragmentManager)
            } else {
                // 先跳转，再关闭弹窗
                onNavigateToDetail(recordId)
                // onSaved runs after navigation and before the panel is dismissed.
                onSaved?.invoke()
                EmotionPanelBottomSheet.dismissSuccess(fragmentManager)
            }
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        // Releases the recorder without clearing processing state; the bus observer ends with the
        // activity's lifecycle.
        emotionRecorder.release()
    }
}
