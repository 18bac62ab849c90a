/*
 * Drives the add-ovulation-test-strip screen through one state flow and a channel of one-time UI
 * events. The UI sends intents to onIntent. Each intent either edits the state directly or starts
 * the capture, crop or re-analysis work. A camera photo is cropped right away using the stored
 * target rectangle. A gallery image waits at the crop-confirm step until ConfirmCrop arrives. A
 * successful crop is published to OvulationCropDataHolder and kept in lastCropResult, so later T/C
 * line adjustments re-run the analyzer on the same pixels.
 */
package com.daltalix.kmp.mod.ovulation.viewmodel

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.lib.camera.crop.CropResult
import com.daltalix.kmp.lib.camera.crop.ImageCropper
import com.daltalix.kmp.lib.camera.crop.NormalizedRect
import com.daltalix.kmp.mod.ovulation.analyzer.OvulationColorAnalyzer
import com.daltalix.kmp.mod.ovulation.model.OvulationCropDataHolder
import com.daltalix.kmp.mod.ovulation.ui.screen.AddOvulationIntent
import com.daltalix.kmp.mod.ovulation.ui.screen.AddOvulationSideEffect
import com.daltalix.kmp.mod.ovulation.ui.screen.AddOvulationUiState
import com.daltalix.kmp.mod.ovulation.ui.screen.AddStripStep
import com.daltalix.kmp.overseas.net.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddOvulationTestStripViewModel : BaseViewModel() {

    private val _uiState = MutableStateFlow(AddOvulationUiState())
    val uiState: StateFlow<AddOvulationUiState> = _uiState.asStateFlow()

    /**
     * The channel is buffered, so effects sent before the UI starts collecting are held.
     * receiveAsFlow gives each effect to only one collector.
     */
    private val _sideEffect = Channel<AddOvulationSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<AddOvulationSideEffect> = _sideEffect.receiveAsFlow()

    /**
     * Holds the last successful crop, which line adjustments need; while it is null they do
     * nothing. Only Retake clears it.
     */
    private var lastCropResult: CropResult? = null

    fun onIntent(intent: AddOvulationIntent) {
        when (intent) {
            AddOvulationIntent.OnCaptureClick -> captureImage()
            is AddOvulationIntent.OnPhotoCaptured -> onPhotoCaptured(intent.rawBytes)
            is AddOvulationIntent.OnGalleryImageSelected -> onGalleryImageSelected(intent.imageBytes)
            is AddOvulationIntent.ConfirmCrop -> {
                // ConfirmCrop is ignored when no raw image is held, for example after CancelCrop
                // or after a successful crop has released it.
                val rawBytes = _uiState.value.rawImageBytes
                if (rawBytes != null) {
                    performCropAndAnalyze(rawBytes, intent.cropRect)
                }
            }
            AddOvulationIntent.CancelCrop -> {
                // Cancelling drops the raw image and the gallery flag but keeps lastCropResult and
                // any analysis result.
                _uiState.update { it.copy(currentStep = AddStripStep.CAMERA, rawImageBytes = null, isFromGallery = false, isLoading = false) }
            }
            AddOvulationIntent.ToggleTorch -> _uiState.update { it.copy(isTorchOn = !it.isTorchOn) }
            is AddOvulationIntent.AdjustLinePositions -> adjustLinePositions(intent.tFraction, intent.cFraction)
            AddOvulationIntent.Retake -> {
                // Forgetting the crop here makes AdjustLinePositions a no-op until a new crop
                // succeeds.
                lastCropResult = null
                _uiState.update {
                    it.copy(
                        currentStep = AddStripStep.CAMERA,
                        rawImageBytes = null,
                        isFromGallery = false,
                        croppedImageBytes = null,
                        analysisResult = null,
                        isLoading = false,
                        errorMessage = null
                    )
                }
            }
            is AddOvulationIntent.ConfirmSave -> confirmAndSave()
            is AddOvulationIntent.UpdateResultGrade -> {
                // Only an existing result is rewritten, taking the grade's lhValue and advice.
                // With no result, the state is returned unchanged.
                _uiState.update { state ->
                    val currentResult = state.analysisResult
                    if (currentResult != null) {
                        val newResult = currentResult.copy(
                            grade = intent.grade,
                            lhValue = intent.grade.lhValue,
                            message = intent.grade.advice
                        )
                        state.copy(analysisResult = newResult)
                    } else state
                }
            }
            is AddOvulationIntent.UpdateTestTime -> _uiState.update { it.copy(testTimeMs = intent.timestamp) }
            is AddOvulationIntent.UpdateCropRect -> _uiState.update { it.copy(targetCropRect = intent.rect) }
            is AddOvulationIntent.SetLoading -> _uiState.update { it.copy(isLoading = intent.loading) }
            AddOvulationIntent.NavigateBack -> emitSideEffect(AddOvulationSideEffect.NavigateBack)
        }
    }

    // === 核心业务逻辑 ===

    /**
     * 1. 触发拍照：通知 UI 层执行拍摄
     */
    private fun captureImage() {
        // A capture is refused while loading or off the camera step, so repeated taps send only
        // one TriggerCapture. The isLoading flag set here is cleared by onPhotoCaptured or by the
        // crop outcome.
        if (_uiState.value.isLoading || _uiState.value.currentStep != AddStripStep.CAMERA) return
        _uiState.update { it.copy(isFromGallery = false, isLoading = true) }
        emitSideEffect(AddOvulationSideEffect.TriggerCapture)
    }

    /**
     * 2. 拍完照回调：拿到图片 Bytes 后，进入裁剪流程
     */
    private fun onPhotoCaptured(bytes: ByteArray) {
        // A photo that arrives while the user is at crop confirm, such as after a gallery pick,
        // does not replace the raw image.
        if (_uiState.value.currentStep == AddStripStep.CROP_CONFIRM) {
            // 如果已经在裁剪确认步骤，则只结束加载，不执行自动裁剪
            _uiState.update { it.copy(isLoading = false) }
            return
        }
        _uiState.update { it.copy(rawImageBytes = bytes, isFromGallery = false, isLoading = true) }
        // A null rect makes the crop fall back to targetCropRect from state.
        performCropAndAnalyze(bytes, null)
    }

    /**
     * 3. 相册选图回调：拿到图片 Bytes 后，使用默认裁剪框预览
     */
    private fun onGalleryImageSelected(bytes: ByteArray) {
        // No crop runs here. The preset normalized rect is shown for the user to adjust, and
        // cropping starts only on ConfirmCrop, using the rect that intent carries.
        _uiState.update { 
            it.copy(
                rawImageBytes = bytes,
                currentStep = AddStripStep.CROP_CONFIRM,
                isFromGallery = true,
                isLoading = false,
                targetCropRect = NormalizedRect(0.1f, 0.4f, 0.9f, 0.6f)
            )
        }
    }

    /**
     * 4. 裁剪：在 IO 线程裁剪图片，成功后交给详情页
     */
    private fun performCropAndAnalyze(imageBytes: ByteArray, rect: NormalizedRect?) {
        // The step is set before the coroutine starts, so ANALYZING shows immediately. The
        // fallback rect is read from state after this update.
        _uiState.update { it.copy(currentStep = AddStripStep.ANALYZING, isLoading = true) }

        viewModelScope.launch {
            // 优先使用传入的裁剪框，否则使用状态中的目标裁剪框
            val targetRect = rect ?: _uiState.value.targetCropRect
            
            // Cropping runs on the IO dispatcher, and a null result stands for any failure.
            val cropResult = withContext(Dispatchers.IO) {
                ImageCropper.crop(imageBytes, targetRect)
            }

            if (cropResult == null) {
                // On failure rawImageBytes is kept, so a later ConfirmCrop can retry with the same
                // image.
                _uiState.update { it.copy(currentStep = AddStripStep.CAMERA, isLoading = false, errorMessage = "图片解析或裁剪失败，请重新拍摄") }
                emitSideEffect(AddOvulationSideEffect.ShowToast("图片裁剪失败，请对准试纸重新拍摄"))
                return@launch
            }

            // 保存裁剪结果供详情页使用
            OvulationCropDataHolder.set(cropResult)
            // Only the crop is stored; analysisResult is not set here and keeps its previous
            // value.
            lastCropResult = cropResult
            // The step goes back to CAMERA and the raw bytes are released before navigating.
            _uiState.update { it.copy(currentStep = AddStripStep.CAMERA, rawImageBytes = null, isLoading = false) }
            emitSideEffect(AddOvulationSideEffect.NavigateToDetail)
        }
    }

    /**
     * 5. 手动校正：按指定的 T/C 线位置重新分析
     */
    private fun adjustLinePositions(tFraction: Float, cFraction: Float) {
        // Re-analysis needs the pixels of the last crop; without one, the call is dropped.
        val cropResult = lastCropResult ?: return
        viewModelScope.launch {
            // The analyzer runs on Default and its result replaces analysisResult whole. No
            // loading flag is set, so overlapping adjustments write in whatever order they finish.
            val reAnalyzed = withContext(Dispatchers.Default) {
                OvulationColorAnalyzer.analyze(
                    pixels = cropResult.argbPixels,
                    width = cropResult.width,
                    height = cropResult.height,
                    tLineFractionOverride = tFraction,
                    cLineFractionOverride = cFraction
                )
            }

            _uiState.update { state ->
                state.copy(analysisResult = reAnalyzed)
            }
        }
    }

    /**
     * 6. 确认保存：结果有效时提示成功并返回
     */
    private fun confirmAndSave() {
        // Nothing happens without an analysis result, and an invalid one only shows a toast.
        val result = _uiState.value.analysisResult ?: return
        if (!result.isValid) {
            emitSideEffect(AddOvulationSideEffect.ShowToast("试纸无效，无法保存"))
            return
        }
        
        // Each emitSideEffect starts its own coroutine, sending the success toast and then the
        // navigate-back event into the buffered channel.
        viewModelScope.launch {
            emitSideEffect(AddOvulationSideEffect.ShowToast("记录保存成功"))
            emitSideEffect(AddOvulationSideEffect.NavigateBack)
        }
    }

    /**
     * Sending from a new coroutine keeps callers from suspending.
     */
    private fun emitSideEffect(effect: AddOvulationSideEffect) {
        viewModelScope.launch {
            _sideEffect.send(effect)
        }
    }
}
