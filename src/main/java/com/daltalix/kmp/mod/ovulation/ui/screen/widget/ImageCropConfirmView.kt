/*
 * Shows an image behind a fixed, strip-shaped crop box, with a reference strip and labels above
 * the box, and reports which part of the image lies inside the box. ImageCropGestureHandler writes
 * pinch and drag changes into the shared scale and offset states. The image's graphicsLayer reads
 * those states, so the image moves while the overlay stays still. The load callback supplies the
 * image's intrinsic size. On confirm, the box corners are taken back through the current scale,
 * the current offset and the Fit letterboxing to become fractions of the image, and these are
 * passed to onConfirm.
 */
package com.daltalix.kmp.mod.ovulation.ui.screen.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.daltalix.kmp.lib.camera.crop.NormalizedRect

/**
 * 试纸图片裁剪确认视图。
 * 支持双指缩放 / 拖动图片，确认时把裁剪框映射为图片内的归一化区域回调给 [onConfirm]。
 */
@Composable
fun ImageCropConfirmView(
    imageBytes: ByteArray,
    isFromGallery: Boolean,
    onConfirm: (NormalizedRect) -> Unit,
    onReselect: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Kept as MutableState objects, not only as delegated values, so the gesture handler can write
    // to them directly. The delegated reads below make this composable recompose on each change.
    val scaleState = remember { mutableStateOf(1f) }
    val scale by scaleState
    val offsetState = remember { mutableStateOf(Offset.Zero) }
    val offset by offsetState
    // Intrinsic size of the loaded image. It stays Size.Zero until loading succeeds, and until
    // then the confirm button does nothing.
    var imageSize by remember { mutableStateOf(Size.Zero) }

    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black),
    ) {
        val density = LocalDensity.current
        val wPx = with(density) { maxWidth.toPx() }
        val hPx = with(density) { maxHeight.toPx() }
        // The crop box is 90% of the width and a fixed 26dp tall. For example, a width of 1080px
        // gives cropW 972 and cropLeft 54.
        val cropW = (wPx * 0.9f)
        val cropHPx = with(density) { 26.dp.toPx() }
        // 裁剪框水平居中
        val cropLeft = (wPx - cropW) / 2f
        // 顶部组合（标签行 + 间距 + 示意条 + 间距 + 裁剪框）垂直居中
        val topTextH = 20.dp
        val topGapH = 6.dp
        val stripH = 26.dp
        val stripGapH = 32.dp
        val textLineWidth = 5.dp
        // The last 26dp is the crop box height, matching cropHPx, so labels, strip and box are
        // centred as one group. For example, maxHeight 780dp gives topOfCombo 335dp, stripTop
        // 361dp and cropTop 419dp.
        val topComboH = topTextH + topGapH + stripH + stripGapH + 26.dp
        val topOfCombo = (maxHeight - topComboH) / 2f
        val stripTop = topOfCombo + topTextH + topGapH
        val cropTop = with(density) { (stripTop + stripH + stripGapH).toPx() }

        // The label row and the reference strip use this same width and are centred like the crop
        // box. A fraction of this width therefore lands at the same x as the dashed lines drawn on
        // the canvas.
        val cropWidthDp = with(density) { cropW.toDp() }
        // 标签行: MAX(0.18) | T(0.48) | 对照线(0.55), 每个标签居中于其比例位置
        val maxLabelCenter = cropWidthDp * 0.18f + textLineWidth / 2f
        val tLabelCenter = cropWidthDp * 0.48f + textLineWidth / 2f
        val cLabelCenter = cropWidthDp * 0.55f + textLineWidth / 2f

        // 双指缩放 / 拖动图片
        val gestureHandler = remember(wPx, hPx) {
            // Recreated when the container size changes, so the handler's zoom centre stays
            // correct. pointerInput is keyed on the handler, so gesture detection restarts with
            // the new one.
            ImageCropGestureHandler(wPx, hPx, scaleState, offsetState)
        }
        // pointerInput comes before graphicsLayer, so gestures are read in untransformed screen
        // coordinates. The crop box and the confirm mapping use that same space.
        val imageModifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit, gestureHandler)
            .graphicsLayer(
                scaleX = scale,
                scaleY = scale,
                translationX = offset.x,
                translationY = offset.y,
            )

        // ContentScale.Fit letterboxes the image inside the full container, and graphicsLayer
        // scales about the container centre. The confirm mapping repeats the fit using imageSize
        // and assumes that same centre.
        AsyncImage(
            model = imageBytes,
            contentDescription = null,
            modifier = imageModifier,
            contentScale = ContentScale.Fit,
            onSuccess = { state -> imageSize = state.painter.intrinsicSize },
        )

        // ====== 裁剪框外遮罩 + 虚线边框 + 两条对照虚线 ======
        Canvas(modifier = Modifier.fillMaxSize()) {
            // The canvas is drawn after the image in the same box, so the overlay stays fixed on
            // screen while the image moves beneath it.
            val lineTopPx = (stripTop + stripH).toPx()
            val lineWidthPx = textLineWidth.toPx()
            val path = Path().apply { addRect(Rect(0f, 0f, size.width, size.height)) }
            val cropPath = Path().apply {
                addRoundRect(
                    RoundRect(cropLeft, cropTop, cropLeft + cropW, cropTop + cropHPx, CornerRadius(4f.dp.toPx())),
                )
            }
            // ClipOp.Difference dims everything except the rounded crop box.
            clipPath(cropPath, clipOp = ClipOp.Difference) {
                drawRect(Color(0x99000000))
            }
            // 裁剪框虚线边框
            drawRoundRect(
                color = Color(0xFFFF99CB),
                topLeft = Offset(cropLeft, cropTop),
                size = Size(cropW, cropHPx),
                cornerRadius = CornerRadius(4f.dp.toPx()),
                style = Stroke(width = 2f.dp.toPx(), pathEffect = PathEffect.dashPathEffect(floatArrayOf(12f, 8f))),
            )
            // 两条对照虚线：从示意条底部连到裁剪框顶部
            val rightLineX = cropLeft + cropW * 0.55f + lineWidthPx / 2
            val linePathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 6f))
            // Uses the same fractions as the strip's MAX and C bars (0.18 and 0.55), plus half the
            // bar width, so each line meets the centre of its bar.
            val leftLineX = cropLeft + cropW * 0.18f + lineWidthPx / 2
            drawLine(
                Color(0xCCFFFFFF),
                Offset(leftLineX, lineTopPx),
                Offset(leftLineX, cropTop),
                strokeWidth = 1.5f.dp.toPx(),
                pathEffect = linePathEffect,
            )
            drawLine(
                Color(0xCCFFFFFF),
                Offset(rightLineX, lineTopPx),
                Offset(rightLineX, cropTop),
                strokeWidth = 1.5f.dp.toPx(),
                pathEffect = linePathEffect,
            )
        }

        // ====== 顶部返回按钮 ======
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(horizontal = 16.dp)
                .height(48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onCancel) { }
        }

        // ====== 标签行 + 示意条 ======
        Column(
            modifier = Modifier.align(Alignment.TopCenter).padding(top = topOfCombo),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 标签行: 3 个标签按比例定位 (x 坐标与对照虚线一致)
            Box(modifier = Modifier.width(cropWidthDp).height(topTextH).padding(horizontal = 4.dp), contentAlignment = Alignment.TopStart) {
                // MAX (x=0.18)
                Text("MAX", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold, modifier = Modifier.align(Alignment.CenterStart).padding(start = (maxLabelCenter - 14.dp).coerceAtLeast(0.dp)))
                // T (x=0.48)
                Text("T", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold, modifier = Modifier.align(Alignment.CenterStart).padding(start = (tLabelCenter - 5.dp).coerceAtLeast(0.dp)))
                // C (对照线) (x=0.55)
                Text("C (对照线)", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold, modifier = Modifier.align(Alignment.CenterStart).padding(start = (cLabelCenter - 14.dp).coerceAtLeast(0.dp)))
            }

            // 示意条
            Spacer(modifier = Modifier.height(topGapH))
            // An inner BoxWithConstraints makes maxWidth below equal to the strip width. This lets
            // the bars be placed by the same fractions as the canvas lines.
            BoxWithConstraints(
                modifier = Modifier.width(cropWidthDp).height(stripH).clip(RoundedCornerShape(3.dp)).background(Color.White),
            ) {
                // 右侧区域 (x=0.61~1)
                Box(
                    modifier = Modifier.align(Alignment.CenterEnd)
                        .width(maxWidth * (1f - 0.61f)).fillMaxSize()
                        .background(Color(0xFFFFB7D1)),
                )

                // x=0.18 处：色条 + 两行 "← MAX"
                Box(
                    modifier = Modifier.align(Alignment.CenterStart)
                        .padding(start = maxWidth * 0.18f)
                        .fillMaxSize(),
                ) {
                    // The bar and the two text lines share this box, so the text is placed
                    // relative to the bar's start at the 0.18 mark.
                    Box(
                        modifier = Modifier.width(textLineWidth).fillMaxSize()
                            .background(Color(0xFF3B28EC)),
                    )
                    Column(modifier = Modifier.padding(start = 2.dp + textLineWidth).align(Alignment.CenterStart), verticalArrangement = Arrangement.spacedBy(1.dp), horizontalAlignment = Alignment.Start) {
                        Text("← MAX", color = Color(0xFF3B28EC), fontSize = 7.sp, fontWeight = FontWeight.Bold, lineHeight = 8.sp)
                        Text("← MAX", color = Color(0xFF3B28EC), fontSize = 7.sp, fontWeight = FontWeight.Bold, lineHeight = 8.sp)
                    }
                }

                // T 线色条 (x=0.48)
                Box(
                    modifier = Modifier.align(Alignment.CenterStart)
                        .padding(start = maxWidth * 0.48f)
                        .width(textLineWidth).fillMaxSize().background(Color(0xFFFEDAE4)),
                )

                // C 线色条 (x=0.55)
                Box(
                    modifier = Modifier.align(Alignment.CenterStart)
                        .padding(start = maxWidth * 0.55f)
                        .width(textLineWidth).fillMaxSize().background(Color(0xFFF54C88)),
                )
            }
        }

        // ====== 底部：提示文字 + 按钮区域 ======
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                "剪裁时请确保 MAX 字样透出完整",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            )
            Spacer(modifier = Modifier.height(32.dp))

            // 底部按钮行
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The label reads reselect when the image came from the gallery and retake
                // otherwise.
                OutlinedButton(
                    onClick = onReselect,
                    modifier = Modifier.weight(1f).height(48.dp),
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = Color.White,
                    ),
                ) { Text(if (isFromGallery) "重新选择" else "重拍", color = Color.White, fontSize = 16.sp) }
                // The tap is ignored while the image size or container size is unknown, which
                // avoids division by zero. imgScale, imgLeft and imgTop redo the Fit placement.
                // For example, a 1000x500 image in a 1080x2340 container gives imgScale 1.08, a
                // displayed size of 1080x540, imgLeft 0 and imgTop 900.
                Button(
                    onClick = {
                        val iw = imageSize.width
                        val ih = imageSize.height
                        if (iw <= 0f || ih <= 0f || wPx <= 0f || hPx <= 0f) return@Button
                        val imgScale = minOf(wPx / iw, hPx / ih)
                        val displayW = iw * imgScale
                        val displayH = ih * imgScale
                        val imgLeft = (wPx - displayW) / 2f
                        val imgTop = (hPx - displayH) / 2f
                        val cx = wPx / 2f
                        val cy = hPx / 2f

                        // 按当前缩放 / 平移还原屏幕坐标，再映射为图片内的归一化坐标
                        fun map(sx: Float, sy: Float): Offset {
                            // Inverts graphicsLayer, which shows an image point p at (p - c) *
                            // scale + c + offset. For example, with scale 2, offset 0 and cx 540,
                            // sx 54 maps back to 297, so x is 297 / 1080 = 0.275.
                            val tx = (sx - cx - offset.x) / scale + cx
                            val ty = (sy - cy - offset.y) / scale + cy
                            // Clamped to 0..1, so any part of the box that lies off the image is
                            // cut away. A box wholly above the image gives 0 for both y values,
                            // which is an empty rect.
                            return Offset(
                                x = ((tx - imgLeft) / displayW).coerceIn(0f, 1f),
                                y = ((ty - imgTop) / displayH).coerceIn(0f, 1f),
                            )
                        }

                        val tl = map(cropLeft, cropTop)
                        val br = map(cropLeft + cropW, cropTop + cropHPx)
                        onConfirm(NormalizedRect(
                            minOf(tl.x, br.x), minOf(tl.y, br.y),
                            maxOf(tl.x, br.x), maxOf(tl.y, br.y),
                        ))
                    },
                    modifier = Modifier.weight(1f).height(48.dp),
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFFF406F),
                    ),
                ) { }
            }
        }
    }
}
