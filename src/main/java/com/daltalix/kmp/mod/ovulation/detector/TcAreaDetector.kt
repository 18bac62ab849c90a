/*
 * Finds the test/control membrane area of a test strip in an ARGB pixel array by running an MNN
 * detection model, and returns its bounds as fractions of the image size. On first use through
 * isAvailable or detectTcArea, the singleton copies the model asset into internal storage and
 * builds one shared CPU session. Initialisation and every inference run under the same lock.
 * detectTcArea letterboxes the image into a square input, runs the net and decodes boxes from
 * either of two output layouts. It then maps the boxes back to source pixels, filters them,
 * applies applyNms (which uses calculateIoU) and keeps the highest-scored box.
 */
package com.daltalix.kmp.mod.ovulation.detector

import android.graphics.Bitmap
import android.util.Log
import com.daltalix.kmp.overseas.utils.getKmpContext
import com.taobao.android.mnn.MNNForwardType
import com.taobao.android.mnn.MNNImageProcess
import com.taobao.android.mnn.MNNNetInstance
import com.taobao.android.mnn.MNNNetNative
import java.io.File
import java.io.FileOutputStream
import kotlin.io.copyTo
import kotlin.io.use
import kotlin.math.roundToInt

/**
 * T/C 反应膜区 (Test/Control Lines) 识别器
 * 基于 MNN (Mobile Neural Network) 检测模型定位卡带膜位。
 */
object TcAreaDetector {
    private const val TAG = "TcAreaDetector"
    private const val MODEL_ASSET_NAME = "mnn/strip_detect.mnn"
    
    /**
     * Side length in pixels of the square model input; the letterbox scale and padding in
     * detectTcArea are derived from it.
     */
    private const val INPUT_SIZE = 320
    /**
     * Boxes whose raw score is below this value are discarded before NMS.
     */
    private const val CONF_THRESHOLD = 0.25f
    /**
     * During NMS a lower-scored box is dropped when its IoU with an already kept box is at least
     * this value.
     */
    private const val IOU_THRESHOLD = 0.45f
    /**
     * Anchor count used only when the output shape does not supply one.
     */
    private const val NUM_ANCHORS = 2100

    private var netInstance: MNNNetInstance? = null
    /**
     * Session shared by every detectTcArea call; it stays null until ensureInitialized succeeds,
     * and a null session makes detectTcArea return null.
     */
    private var netSession: MNNNetInstance.Session? = null
    /**
     * Set to true only after both the net and the session exist; it stays false on any failure, so
     * the next call tries initialisation again.
     */
    private var isInitialized = false
    /**
     * Guards both initialisation and inference, so the shared session is never run concurrently or
     * while it is being created.
     */
    private val lock = Any()

    /**
     * 判断 MNN 引擎及模型是否可用
     */
    fun isAvailable(): Boolean {
        // Checks the native MNN library first, so model loading is not attempted when the library
        // is unavailable.
        if (!MNNNetNative.isAvailable()) {
            return false
        }
        ensureInitialized()
        return isInitialized
    }

    /**
     * 获取全局 Context：优先使用 KMP Context，失败时通过 ActivityThread 获取
     */
    private fun getContext(): android.content.Context? {
        // Falls back to the current Application, obtained by reflection, when the KMP context
        // lookup throws; returns null if that also fails, which ensureInitialized treats as not
        // initialised.
        return try {
            getKmpContext()
        } catch (e: Throwable) {
            try {
                // 通过 ActivityThread 尝试获取全局应用 Context
                val activityThreadClass = Class.forName("android.app.ActivityThread")
                val currentApplicationMethod = activityThreadClass.getMethod("currentApplication")
                currentApplicationMethod.invoke(null) as? android.app.Application
            } catch (e2: Throwable) {
                null
            }
        }
    }

    /**
     * 初始化 MNN 模型会话，将模型文件复制到内部存储，
     * 并创建 MNN 推理 Session。
     */
    private fun ensureInitialized() {
        // Unlocked fast path; the second check inside the lock stops two threads that both passed
        // this check from loading the model twice.
        if (isInitialized) return
        synchronized(lock) {
            if (isInitialized) return
            try {
                val context = getContext() ?: run {
                    Log.w(TAG, "Context is null, unable to copy/load MNN model asset")
                    return
                }

                // 1. 确保目标目录存在
                val modelDir = File(context.filesDir, "mnn").apply {
                    if (!exists()) mkdirs()
                }
                val modelFile = File(modelDir, "strip_detect.mnn")

                // 2. 防止反复复制：文件不存在或小于 1000 字节时才从 assets 复制
                if (!modelFile.exists() || modelFile.length() < 1000) {
                    Log.i(TAG, "Copying model from assets to ${modelFile.absolutePath}")
                    // An existing file of at least 1000 bytes is reused without comparing it to
                    // the asset; otherwise the asset is streamed over the file, replacing what was
                    // there.
                    context.assets.open(MODEL_ASSET_NAME).use { input ->
                        FileOutputStream(modelFile).use { output ->
                            input.copyTo(output)
                        }
                    }
                }

                if (modelFile.exists()) {
                    // 3. 创建 MNN Net 实例
                    val instance = MNNNetInstance.createFromFile(modelFile.absolutePath)
                    if (instance == null) {
                        Log.e(TAG, "Failed to create MNNNetInstance from ${modelFile.absolutePath}")
                        return
                    }

                    // 4. 配置 MNN Session (CPU 多线程)
                    val config = MNNNetInstance.Config().apply {
                        forwardType = MNNForwardType.FORWARD_CPU.type
                        numThread = 4 // 启用 4 线程推理加速
                    }

                    val session = instance.createSession(config)
                    if (session == null) {
                        Log.e(TAG, "Failed to create MNN Session")
                        // Releases the net when no session can be made, so the fields stay null
                        // and the next call starts over.
                        instance.release()
                        return
                    }

                    netInstance = instance
                    netSession = session
                    isInitialized = true
                    Log.i(TAG, "MNN strip detector initialized successfully.")
                } else {
                    Log.e(TAG, "Model file does not exist: ${modelFile.absolutePath}")
                }
            } catch (e: Throwable) {
                Log.e(TAG, "Exception during MNN initialization: ${e.message}", e)
                // Any exception, including a failing asset copy, leaves the detector uninitialised
                // instead of propagating to isAvailable or detectTcArea.
                isInitialized = false
            }
        }
    }

    /**
     * 识别 T/C 反应膜区
     *
     * @param argbPixels 原始图像的 ARGB 像素整数数组
     * @param width      图像宽
     * @param height     图像高
     * @return TcAreaResult 识别的相对坐标及置信度结果，失败返回 null
     */
    fun detectTcArea(argbPixels: IntArray, width: Int, height: Int): TcAreaResult? {
        // Rejects images narrower than 20 or shorter than 8 pixels, and arrays shorter than
        // width*height, because Bitmap.createBitmap below reads width*height entries.
        if (width < 20 || height < 8 || argbPixels.size < width * height) return null

        // 确保模型已初始化
        ensureInitialized()
        // Null results signal input, setup or inference errors, whereas TcAreaResult.invalid
        // signals that the model ran but found nothing usable.
        val session = netSession ?: return null

        // 推理结束后统一回收的 Bitmap
        var letterboxBitmap: Bitmap? = null
        // Both bitmaps are declared outside the lock so the finally block can recycle them on
        // every exit path, including early returns and exceptions.
        var sourceBitmap: Bitmap? = null
        try {
            // 锁定推理资源，防止多线程读取冲突
            synchronized(lock) {
                // 1. 构造 Letterbox 预处理 Bitmap
                val scale = minOf(INPUT_SIZE.toFloat() / width, INPUT_SIZE.toFloat() / height)
                // The scale fits the longer side to INPUT_SIZE and the padding centres the shorter
                // one; e.g. a 640x160 image gives scale 0.5, nw 320, nh 80, padX 0 and padY 120.
                val nw = (width * scale).roundToInt()
                val nh = (height * scale).roundToInt()
                val padX = (INPUT_SIZE - nw) / 2f
                val padY = (INPUT_SIZE - nh) / 2f

                val ltBitmap = Bitmap.createBitmap(INPUT_SIZE, INPUT_SIZE, Bitmap.Config.ARGB_8888).apply {
                    // Assigned before the source bitmap is created, so the letterbox is still
                    // recycled if that creation throws.
                    letterboxBitmap = this
                    val canvas = android.graphics.Canvas(this)
                    // The area the scaled image does not cover stays filled with this uniform
                    // grey.
                    canvas.drawColor(android.graphics.Color.rgb(114, 114, 114))
                    val srcBitmap = Bitmap.createBitmap(argbPixels, width, height, Bitmap.Config.ARGB_8888)
                    sourceBitmap = srcBitmap
                    val matrix = android.graphics.Matrix().apply {
                        postScale(scale, scale)
                        postTranslate(padX, padY)
                    }
                    val paint = android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG)
                    canvas.drawBitmap(srcBitmap, matrix, paint)
                }

                // 2. 获取 MNN Tensor 并执行输入预处理
                val inputTensor = session.getInput(null) ?: run {
                    Log.e(TAG, "Failed to get session input tensor")
                    return null
                }

                val imgConfig = MNNImageProcess.Config().apply {
                    dest = MNNImageProcess.Format.RGB
                    // A mean of 0 and normal of 1/255 map each channel from 0..255 to 0..1, e.g.
                    // 255 becomes 1.0; the RGB destination format carries no alpha.
                    mean = floatArrayOf(0f, 0f, 0f, 0f)
                    normal = floatArrayOf(1f / 255f, 1f / 255f, 1f / 255f, 0f)
                    filter = MNNImageProcess.Filter.BILINEAL
                    wrap = MNNImageProcess.Wrap.CLAMP_TO_EDGE
                }

                // 将 Bitmap 数据转为 RGB 归一化到输入 Tensor
                MNNImageProcess.convertBitmap(ltBitmap, inputTensor, imgConfig, null)

                // 3. 运行神经网络推理
                session.run()

                // 4. 获取输出 Tensor 数据
                val outputTensor = session.getOutput(null) ?: run {
                    Log.e(TAG, "Failed to get session output tensor")
                    return null
                }

                // The shape decides how outputData is laid out and how many anchors it holds.
                val outputShape = outputTensor.getDimensions()
                val outputData = outputTensor.getFloatData() ?: run {
                    Log.w(TAG, "Output tensor data is null")
                    return null
                }

                // 打印输出维度与数据量
                Log.i(TAG, "==== [MNN] 输出 Tensor 维度: [${outputShape.joinToString(" x ")}], 数据量=${outputData.size}, 原图尺寸=${width}x${height} ====")

                // 5. 解析检测输出 (形状 [1, 5, 2100] 或 [1, 2100, 5])
                val isStandardYolo = outputShape.size >= 2 && outputShape[1] == 5
                val numAnchors = when {
                    isStandardYolo -> if (outputShape.size >= 3) outputShape[2] else NUM_ANCHORS
                    outputShape.size >= 2 -> outputShape[1]
                    else -> NUM_ANCHORS
                }

                // Each anchor carries five floats (cx, cy, w, h, score), so 2100 anchors need
                // 10500 values; a shorter buffer would index out of range in the loop below.
                val expectedSize = numAnchors * 5
                if (outputData.size < expectedSize) {
                    Log.w(TAG, "Output tensor data incomplete, size=${outputData.size}, required=$expectedSize")
                    return null
                }

                // 初筛候选边界框列表
                val detectedBoxes = mutableListOf<DetectedBox>()
                for (i in 0 until numAnchors) {
                    val cx: Float
                    val cy: Float
                    val w: Float
                    val h: Float
                    val conf: Float

                    if (isStandardYolo) {
                        // 形状为 [1, 5, 2100]，按坐标索引排列
                        cx = outputData[i]
                        // Channel-major: value k of anchor i sits at k*numAnchors+i, e.g. with
                        // 2100 anchors the score of anchor 7 is at index 8407.
                        cy = outputData[numAnchors + i]
                        w = outputData[numAnchors * 2 + i]
                        h = outputData[numAnchors * 3 + i]
                        conf = outputData[numAnchors * 4 + i]
                    } else {
                        // 形状为 [1, 2100, 5]，按 anchor 索引排列
                        val baseIdx = i * 5
                        // Anchor-major: the five values of anchor i are contiguous from index i*5,
                        // e.g. anchor 7 starts at index 35.
                        cx = outputData[baseIdx]
                        cy = outputData[baseIdx + 1]
                        w = outputData[baseIdx + 2]
                        h = outputData[baseIdx + 3]
                        conf = outputData[baseIdx + 4]
                    }

                    if (conf >= CONF_THRESHOLD) {
                        // 中心坐标转换为左上右下绝对坐标
                        val halfW = w / 2f
                        val halfH = h / 2f
                        // The code treats cx, cy, w and h as letterbox pixels, subtracting the
                        // padding and then dividing by the scale. With scale 0.5 and padY 120, a
                        // box with cx 160, cy 160, w 100 and h 40 maps to x 220..420 and y 40..120
                        // in source pixels.
                        var x1 = (cx - halfW - padX) / scale
                        var y1 = (cy - halfH - padY) / scale
                        var x2 = (cx + halfW - padX) / scale
                        var y2 = (cy + halfH - padY) / scale

                        // 边界截断
                        x1 = x1.coerceIn(0f, width.toFloat())
                        y1 = y1.coerceIn(0f, height.toFloat())
                        x2 = x2.coerceIn(0f, width.toFloat())
                        y2 = y2.coerceIn(0f, height.toFloat())

                        // The width is measured after clamping, so a box lying mostly outside the
                        // image can fall below the limit. Only boxes with positive area that span
                        // at least 4% of the image width are kept, e.g. 25.6 pixels for a
                        // 640-pixel-wide image.
                        val widthRatio = (x2 - x1) / width.toFloat()
                        // 过滤过窄的框
                        if (x2 > x1 && y2 > y1 && widthRatio >= 0.04f) {
                            detectedBoxes.add(DetectedBox(x1, y1, x2, y2, conf))
                        }
                    }
                }

                Log.i(TAG, "[MNN] 初筛候选框数量: ${detectedBoxes.size} / $numAnchors (阈值 >= $CONF_THRESHOLD)")
                // Logging only; it does not affect the result.
                detectedBoxes.forEachIndexed { idx, box ->
                    val widthPercent = ((box.x2 - box.x1) / width.toFloat() * 100).toInt()
                    Log.i(TAG, "  └─ 候选[$idx]: 范围=[${box.x1.toInt()}..${box.x2.toInt()}] (占比 $widthPercent%), 置信度=${box.conf}")
                }

                if (detectedBoxes.isEmpty()) {
                    Log.w(TAG, "==== [MNN-FAIL] 未检出置信度 >= $CONF_THRESHOLD 的 T/C 反应区 ====")
                    // Returns an invalid result rather than null, so callers can tell that
                    // inference ran but no box passed the score and width filters.
                    return TcAreaResult.invalid("未检出高于阈值的 T/C 区域")
                }

                // 6. NMS 非极大值抑制，剔除重叠框
                val nmsBoxes = applyNms(detectedBoxes, IOU_THRESHOLD)
                Log.i(TAG, "[MNN] NMS(IoU=$IOU_THRESHOLD) 抑制后剩余: ${nmsBoxes.size} 个目标")

                // 7. 输出最优得分的框识别结果
                val bestBox = nmsBoxes.maxByOrNull { it.conf } ?: nmsBoxes.firstOrNull() ?: run {
                    Log.w(TAG, "==== [MNN-FAIL] NMS 过滤后无有效候选框 ====")
                    return TcAreaResult.invalid("NMS 过滤后无有效候选框")
                }

                // 计算水平与垂直相对坐标比例，限制在 [0, 1]
                val relativeX1 = (bestBox.x1 / width.toFloat()).coerceIn(0f, 1f)
                val relativeX2 = (bestBox.x2 / width.toFloat()).coerceIn(0f, 1f)
                val relativeY1 = (bestBox.y1 / height.toFloat()).coerceIn(0f, 1f)
                val relativeY2 = (bestBox.y2 / height.toFloat()).coerceIn(0f, 1f)

                Log.i(TAG, """
                    ==== [MNN-SUCCESS] 成功锁定最优 T/C 膜区: ====
                      * 水平相对范围: [${relativeX1} ~ ${relativeX2}] (占比 ${ (relativeX2 - relativeX1) * 100 }%)
                      * 垂直相对范围: [${relativeY1} ~ ${relativeY2}]
                      * 绝对像素坐标: [${bestBox.x1.toInt()}, ${bestBox.y1.toInt()}] 到 [${bestBox.x2.toInt()}, ${bestBox.y2.toInt()}]
                      * 区域置信度: ${bestBox.conf}
                """.trimIndent())

                return TcAreaResult(
                    isValid = true,
                    xMinFraction = relativeX1,
                    xMaxFraction = relativeX2,
                    yMinFraction = relativeY1,
                    yMaxFraction = relativeY2,
                    confidence = bestBox.conf,
                    message = "成功识别 T/C 反应膜区"
                )
            }
        } catch (e: Throwable) {
            // Any exception during preprocessing, inference or decoding is logged and reported as
            // null, and the finally block still recycles the bitmaps.
            Log.e(TAG, "[MNN-ERROR] detectTcArea 异常: ${e.message}", e)
            return null
        } finally {
            sourceBitmap?.recycle()
            letterboxBitmap?.recycle()
        }
    }

    /**
     * NMS (Non-Maximum Suppression) 非极大值抑制
     */
    private fun applyNms(boxes: List<DetectedBox>, iouThreshold: Float): List<DetectedBox> {
        // Greedy selection: the highest-scored remaining box is kept, and every remaining box that
        // overlaps it at or above the threshold is removed. This repeats until no boxes remain. An
        // exact duplicate has IoU 1 and is always removed.
        val remaining = boxes.sortedByDescending { it.conf }.toMutableList()
        val results = mutableListOf<DetectedBox>()
        while (remaining.isNotEmpty()) {
            val current = remaining.removeAt(0)
            results.add(current)
            val iter = remaining.iterator()
            while (iter.hasNext()) {
                val other = iter.next()
                val iou = calculateIoU(current, other)
                if (iou >= iouThreshold) {
                    iter.remove()
                }
            }
        }
        return results
    }

    /**
     * 计算两个框的交并比 (IoU - Intersection over Union)
     */
    private fun calculateIoU(a: DetectedBox, b: DetectedBox): Float {
        // Intersection corners; when the boxes do not overlap, the maxOf(0f, ...) below makes the
        // intersection zero.
        val xInter1 = maxOf(a.x1, b.x1)
        val yInter1 = maxOf(a.y1, b.y1)
        val xInter2 = minOf(a.x2, b.x2)
        val yInter2 = minOf(a.y2, b.y2)

        val interWidth = maxOf(0f, xInter2 - xInter1)
        val interHeight = maxOf(0f, yInter2 - yInter1)
        val interArea = interWidth * interHeight

        val areaA = (a.x2 - a.x1) * (a.y2 - a.y1)
        val areaB = (b.x2 - b.x1) * (b.y2 - b.y1)
        // E.g. boxes 0..10 x 0..10 and 5..15 x 0..10 give an intersection of 50, a union of 150
        // and an IoU of about 0.33, which is below 0.45, so both survive NMS.
        val unionArea = areaA + areaB - interArea

        // A zero union, from two zero-area boxes, yields 0 instead of a division by zero.
        return if (unionArea > 0) interArea / unionArea else 0f
    }

    /**
     * Candidate box in source-image pixel coordinates with the raw model score; x1 < x2 and y1 <
     * y2 hold for every box added in detectTcArea.
     */
    private data class DetectedBox(
        val x1: Float,
        val y1: Float,
        val x2: Float,
        val y2: Float,
        val conf: Float
    )
}
