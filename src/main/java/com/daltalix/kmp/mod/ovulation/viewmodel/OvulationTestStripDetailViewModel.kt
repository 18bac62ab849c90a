/*
 * Drives the ovulation test strip detail screen, either showing a saved record from navigation
 * arguments or analysing a freshly cropped strip image. The init block picks the mode from the
 * "id" argument; in new-record mode it takes the crop out of OvulationCropDataHolder and starts
 * analyzeStrip, which runs T/C detection and colour analysis off the main thread before writing
 * the grade into the UI state. User actions arrive through onIntent. Saving uploads the cropped
 * bytes when no usable URL exists yet, then calls the repository, and deleting works the same way.
 * Both end with a one-shot NavigateBack effect on success.
 */
package com.daltalix.kmp.mod.ovulation.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.adpt.qiniu.QiniuUploadManager
import com.daltalix.kmp.adpt.qiniu.model.QiniuUploadSense
import com.daltalix.kmp.lib.camera.crop.CropResult
import com.daltalix.kmp.mod.ovulation.analyzer.OvulationColorAnalyzer
import com.daltalix.kmp.mod.ovulation.analyzer.OvulationGrade
import com.daltalix.kmp.mod.ovulation.detector.TcAreaDetector
import com.daltalix.kmp.mod.ovulation.model.OvulationCropDataHolder
import com.daltalix.kmp.mod.ovulation.model.UserStripRecordBean
import com.daltalix.kmp.mod.ovulation.repository.OvulationTestStripDetailRepository
import com.daltalix.kmp.mod.ovulation.ui.contract.OvulationDetailIntent
import com.daltalix.kmp.mod.ovulation.ui.contract.OvulationDetailSideEffect
import com.daltalix.kmp.mod.ovulation.ui.contract.OvulationDetailUiState
import com.daltalix.kmp.overseas.dialog.JumperTipsDialogOption
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.Logger
import com.daltalix.kmp.overseas.utils.StringUtils
import com.daltalix.kmp.overseas.utils.formatToLocalDateTime
import com.daltalix.kmp.overseas.utils.formatToString
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock
import kotlin.time.Instant

/**
 * 排卵试纸详情页 ViewModel，负责：
 * 1. 根据传入ID判断是回显已保存记录（从路由参数读取）还是新识别记录（从本地单例取出裁剪图）。
 * 2. 通过 MNN 引擎定位 T/C 区域并进行颜色分析，得出试纸等级。
 * 3. 上传裁剪图片并调用保存接口持久化记录，支持删除记录。
 */
class OvulationTestStripDetailViewModel(
    private val stateHandle: SavedStateHandle,
    private val repository: OvulationTestStripDetailRepository,
    private val qiniuUploadManager: QiniuUploadManager
) : BaseViewModel() {

    /**
     * Single source of screen state; every change goes through update with copy, so concurrent
     * writers from init, analysis and intents each apply to the latest value.
     */
    private val _uiState = MutableStateFlow(OvulationDetailUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Starts as null; ShowOrHideTipsDialog stores whatever option it carries, so passing null
     * clears it again.
     */
    private val _tipsDialogOption = MutableStateFlow<JumperTipsDialogOption?>(null)
    val tipsDialogOption = _tipsDialogOption.asStateFlow()

    /**
     * A buffered channel keeps navigation effects sent before the UI starts collecting, and
     * receiveAsFlow hands each effect to only one collector, so it fires once rather than
     * replaying like a StateFlow.
     */
    private val _sideEffect = Channel<OvulationDetailSideEffect>(Channel.BUFFERED)
    val sideEffect = _sideEffect.receiveAsFlow()

    init {
        // 1. 检查传入参数以初始化状态
        // id 未传时为 null
        val idArg = stateHandle.get<String>("id")
        // A null, empty or blank id all count as a new-record flow, not a saved one.
        if (!StringUtils.isNullOrBlank(idArg)) {
            // 场景 A：回显已保存记录
            val resultCode = stateHandle.get<Int>("result")
            val imgUrl = stateHandle.get<String>("imageUrl")
            val timeStampMillis = stateHandle.get<Long>("testTime")

            // A missing or negative timestamp falls back to the current time, so the label always
            // has a value.
            val localTime = if (timeStampMillis != null && timeStampMillis >= 0) {
                Instant.fromEpochMilliseconds(timeStampMillis).toLocalDateTime(TimeZone.currentSystemDefault())
            } else {
                Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            }

            _uiState.update {
                it.copy(
                    id = idArg,
                    selectedLevelIndex = OvulationGrade.fromGradeIndex(resultCode).gradeIndex.coerceIn(0, 7),
                    testTimeLabel = localTime.formatToString("yyyy年M月d日 HH:mm"),
                    imageUrl = imgUrl,
                    isSavedMode = true
                )
            }
        } else {
            // 场景 B：新识别记录，从单例取回裁剪图片
            val cropResult = OvulationCropDataHolder.getAndClear()
            val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            _uiState.update {
                it.copy(
                    id = null,
                    isSavedMode = false,
                    testTimeLabel = now.formatToString("yyyy年M月d日 HH:mm"),
                    croppedBytes = cropResult?.croppedBytes,
                    isAnalyzing = cropResult != null
                )
            }
            if (cropResult != null) {
                analyzeStrip(cropResult)
            }
        }
    }

    /**
     * 分析裁剪后的试纸：
     * 先用 MNN 定位 T/C 区域，再结合该区域做颜色分析，据此更新等级与无效状态。
     */
    private fun analyzeStrip(cropResult: CropResult) {
        // Runs in viewModelScope, so the analysis is cancelled if the screen's ViewModel is
        // cleared before it finishes.
        viewModelScope.launch {
            // Detection and pixel analysis are CPU work, so they run on Dispatchers.Default and
            // only the state update returns to the launching context.
            val analysisResult = withContext(Dispatchers.Default) {
                Logger.i("MNN-RESULT>>", "================== 开始执行排卵试纸分析流程 ==================")
                Logger.i("MNN-RESULT>>", "试纸切片数据: 尺寸=${cropResult.width}x${cropResult.height}, 像素数=${cropResult.argbPixels.size}")
                
                val isMnnAvailable = TcAreaDetector.isAvailable()
                Logger.i("MNN-RESULT>>", "MNN 引擎可用状态: $isMnnAvailable")
                
                // When the engine is unavailable, detection is skipped and null is passed on to
                // the colour analyzer as the pre-analysed region.
                val detectTcArea = if (isMnnAvailable) {
                    TcAreaDetector.detectTcArea(
                        argbPixels = cropResult.argbPixels,
                        width = cropResult.width,
                        height = cropResult.height
                    )
                } else {
                    null
                }
                
                // This branch only logs; the detection result itself goes to the analyzer either
                // way.
                if (detectTcArea != null && detectTcArea.isValid) {
                    val widthFraction = detectTcArea.xMaxFraction - detectTcArea.xMinFraction
                    Logger.i("MNN-RESULT>>", "【MNN 识别成功】✓ 成功定位 T/C 膜区: [${(detectTcArea.xMinFraction * 100).toInt()}% ~ ${(detectTcArea.xMaxFraction * 100).toInt()}%] (宽度占比 ${(widthFraction * 100).toInt()}%), 区域置信度=${detectTcArea.confidence}")
                } else {
                    val warnMessage = detectTcArea?.message ?: "引擎不可用或无有效候选框"
                    Logger.w("MNN-RESULT>>", "【MNN 识别未检出】✗ 未检出有效 T/C 区域: $warnMessage，将直接转入无效状态")
                }
                
                // The analyzer gets the full crop plus the detected region (or null), and its
                // result alone decides the grade and validity.
                val colorResult = OvulationColorAnalyzer.analyze(
                    pixels = cropResult.argbPixels,
                    width = cropResult.width,
                    height = cropResult.height,
                    preAnalyzedTcResult = detectTcArea
                )
                
                Logger.i("MNN-RESULT>>", "【综合分析结果】isValid=${colorResult.isValid}, grade=${colorResult.grade.name} (${colorResult.grade.label}), ratio=${colorResult.ratio}, lhValue=${colorResult.lhValue}, message=${colorResult.message}")
                Logger.i("MNN-RESULT>>", "============================================================")
                
                colorResult
            }

            // A result is treated as invalid unless it is valid and its grade is not INVALID; for
            // example, isValid=true with grade INVALID still gives finalIsInvalid=true.
            val finalIsInvalid = !(analysisResult.isValid && analysisResult.grade != OvulationGrade.INVALID)

            // In the invalid case the level index is reset to 0 and isUnrecognizedDefault is set,
            // while the raw analysisResult is still kept for the UI.
            _uiState.update {
                it.copy(
                    isAnalyzing = false,
                    isUnrecognizedDefault = finalIsInvalid,
                    selectedLevelIndex = if (!finalIsInvalid) {
                        analysisResult.grade.gradeIndex.coerceIn(0, 7)
                    } else {
                        0
                    },
                    analysisResult = analysisResult
                )
            }
        }
    }

    /**
     * 分发详情页交互意图
     */
    fun onIntent(intent: OvulationDetailIntent) {
        when (intent) {
            is OvulationDetailIntent.ChangeLevel -> {
                // Picking a level by hand clears the unrecognized flag, so a manual choice
                // overrides an invalid analysis.
                _uiState.update { it.copy(selectedLevelIndex = intent.index, isUnrecognizedDefault = false) }
            }
            is OvulationDetailIntent.ConfirmTime -> {
                _uiState.update { it.copy(testTimeLabel = intent.timeLabel) }
            }
            is OvulationDetailIntent.SaveResult -> {
                saveOrUpdateRecord()
            }
            is OvulationDetailIntent.ReIdentify -> {
                // 重新识别：发射导航副作用，跳转回拍摄页
                emitSideEffect(OvulationDetailSideEffect.NavigateToCamera)
            }
            is OvulationDetailIntent.ConfirmDelete -> {
                deleteRecord()
            }
            is OvulationDetailIntent.ShowOrHideTipsDialog -> {
                _tipsDialogOption.update { intent.option }
            }
        }
    }

    /**
     * 保存记录：如果是拍照新测量流程且有数据，走七牛云上传图片；然后再调用保存试纸记录接口。
     */
    fun saveOrUpdateRecord() {
        viewModelScope.launch {
            // A snapshot taken once; later reads in this coroutine see these values even after the
            // image URL is written back below.
            val currentState = uiState.value

            // 如果当前是无效状态，直接提示用户重新拍照，不触发保存
            if (currentState.currentLevel == OvulationGrade.INVALID || currentState.selectedLevelIndex < 0) {
                toast("试纸识别无效，无法保存，请重新拍摄")
                return@launch
            }

            // Every exit after this point must call hideLoading, which the upload failure branches
            // and the collect block each do.
            showLoading("保存中...")
            var activeImageUrl = currentState.imageUrl

            // 1. 处理图片：如果是首次拍照并处于未保存图片模式，调用七牛云 API 上传裁剪图
            if (!currentState.isSavedMode && currentState.croppedBytes != null && (StringUtils.isNullOrBlank(activeImageUrl) || !(activeImageUrl ?: "").startsWith("http"))) {
                // A millisecond timestamp makes each upload's file name distinct.
                val fileName = "ovulation_${Clock.System.now().toEpochMilliseconds()}.jpg"
                // fileDataProvider returns the bytes captured in currentState, and fileSize is taken from
                // that same array.
                val uploadResult = qiniuUploadManager.uploadSingleFile(
                    sense = QiniuUploadSense.OVULATIONTESTSTRIP_ANALYZERIMG,
                    fileName = fileName,
                    fileSize = currentState.croppedBytes.size.toLong(),
                    fileType = "image/jpeg",
                    fileDataProvider = { currentState.croppedBytes }
                )
                
                // An upload that succeeds but returns a blank URL is treated as a failure, so no
                // record is saved without an image path.
                if (uploadResult.isSuccess) {
                    val filePath = uploadResult.getOrThrow().url
                    if (!StringUtils.isNullOrBlank(filePath)) {
                        activeImageUrl = filePath
                        // 刷新界面状态，下次保存操作时直接使用已有的真实网络路径，不重新上传
                        _uiState.update { it.copy(imageUrl = activeImageUrl) }
                    } else {
                        hideLoading()
                        toast("图片上传失败，请重试")
                        return@launch
                    }
                } else {
                    hideLoading()
                    toast("图片上传失败，请重试")
                    return@launch
                }
            }

            // 2. 组装记录并调用保存接口
            // 解析当前展示的 testTimeLabel 为标准的 yyyy-MM-dd HH:mm:ss 格式提交后端
            val date = currentState.testTimeLabel.formatToLocalDateTime("yyyy年M月d日 HH:mm")
            // If the label cannot be parsed back with the display pattern, the current time is
            // submitted instead.
            val testTimeFormatted = if (date != null) {
                date.formatToString("yyyy-MM-dd HH:mm:ss")
            } else {
                Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).formatToString("yyyy-MM-dd HH:mm:ss")
            }

            // id stays null for new records, so the same call serves both create and update;
            // result is taken from currentLevel.
            val saveRecordBean = UserStripRecordBean(
                id = currentState.id,
                imageUrl = activeImageUrl,
                result = currentState.currentLevel.gradeIndex,
                testTime = testTimeFormatted
            )

            // Each emitted value hides loading. A null response or first != true counts as
            // failure, and the server message is shown when it is present.
            repository.saveOrUpdateOvulationTestStripRecord(saveRecordBean)
                .collect { saveRes ->
                    hideLoading()
                    if (saveRes?.first == true) {
                        toast("保存成功")
                        // 成功保存后发射副作用退回到前一页
                        emitSideEffect(OvulationDetailSideEffect.NavigateBack)
                    } else if (StringUtils.isNullOrBlank(saveRes?.second)) {
                        toast("保存失败")
                    } else {
                        toast(saveRes?.second)
                    }
                }
        }
    }

    /**
     * 删除当前记录
     */
    fun deleteRecord() {
        viewModelScope.launch {
            // Read when the coroutine runs, not when deleteRecord is called.
            val id = uiState.value.id

            // New records have no id, so delete quietly does nothing and shows no loading.
            if (StringUtils.isNullOrBlank(id)) {
                return@launch
            }

            showLoading()

            // isNullOrBlank is a plain utility call that gives no smart cast, so this check is
            // what lets id pass as a non-null String.
            if (id != null) {
                repository.deleteOvulationTestStripRecord(id)
                    .collect { delRes ->
                        hideLoading()
                        if (delRes?.first == true) {
                            toast("删除成功")
                            emitSideEffect(OvulationDetailSideEffect.NavigateBack)
                        } else if (StringUtils.isNullOrBlank(delRes?.second)) {
                            toast("删除失败")
                        } else {
                            toast(delRes?.second)
                        }
                    }
            }
        }
    }

    /**
     * 投递 UI 副作用
     */
    internal fun emitSideEffect(effect: OvulationDetailSideEffect) {
        // send suspends only when the buffer is full, so launching keeps callers such as onIntent
        // non-suspending.
        viewModelScope.launch {
            _sideEffect.send(effect)
        }
    }

}
