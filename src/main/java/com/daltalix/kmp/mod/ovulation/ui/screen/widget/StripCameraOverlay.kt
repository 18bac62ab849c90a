/*
 * Builds a full-screen camera screen: an upper region that stacks the caller's live preview, a
 * dimming mask with a dashed crop box and guide lines, a back button, and a MAX/T/C label row with
 * a reference bar above the box, plus a lower column with a hint, a capture button and a gallery
 * link. Every vertical position in the upper region comes from one chain of dp constants centred
 * in that region's height. The Canvas, the label column and the normalized crop rect all reuse
 * those same offsets. The rect is sent through onCropRectMeasured whenever size or offset changes,
 * and the click callbacks are passed straight to their controls.
 */
package com.daltalix.kmp.mod.ovulation.ui.screen.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.lib.camera.crop.NormalizedRect

import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

/**
 * 排卵试纸拍照取景框
 * @param isTorchOn 是否闪光灯打开
 * @param onCropRectMeasured 取景框位置或尺寸变化时回调归一化的裁剪矩形
 * @param cameraPreview 由外部传入的实时相机画面 Composable
 */
@Composable
fun StripCameraOverlay(
    modifier: Modifier = Modifier,
    isTorchOn: Boolean = false,
    onBackClick: () -> Unit = {},
    onToggleTorch: () -> Unit = {},
    onCaptureClick: () -> Unit = {},
    onGalleryClick: () -> Unit = {},
    onCropRectMeasured: (NormalizedRect) -> Unit = {},
    cameraPreview: @Composable () -> Unit = {},
) {
    // The weighted box takes whatever height the bottom control column leaves, so the crop box is
    // centred only within the space above the controls.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Gives maxWidth and maxHeight of the preview region, from which the strip width and
        // vertical centring are derived. Children are stacked in declaration order, so each later
        // layer draws on top of the preview.
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth().weight(1f),
        ) {
            // Layer 0: 实时相机画面
            cameraPreview()

            // 取景框尺寸：横向占可用宽度 90%，纵向（含各标签区与间距）按试纸保留足够空间，
            // 保证 MAX/T/C 标注 + 试纸示意条（26dp）能完整显示。
            val stripWidth = maxWidth * 0.90f
            val stripHeight = 26.dp  // 取景框高度
            val indicatorHeight = 20.dp  // MAX/T/C 标注行高度
            val smallLabelHeight = 26.dp  // 试纸示意条高度
            val barHeight = 6.dp  // 标注行与示意条之间的间距
            val verticalGap = 32.dp  // 示意条与取景框之间的空隙
            val tickWidth = 5.dp  // 标注线宽度
            // Total height of the stacked content: 20 + 6 + 26 + 32 + 26 = 110dp.
            val stripContentHeight = indicatorHeight + barHeight + smallLabelHeight + verticalGap + stripHeight

            // 内容整体垂直居中
            val startY = (maxHeight - stripContentHeight) / 2

            // With maxHeight = 600dp, startY = (600 - 110) / 2 = 245dp, so the label row starts at
            // 245dp.
            val indicatorTopOffset = startY            // MAX/T/C 标注顶部
            // barHeight acts as the gap between the label row and the bar, and must equal the 6dp
            // Spacer in the label column. Otherwise the Canvas guide lines would no longer start
            // at the bar's bottom edge. In the 600dp example, the bar top is 245 + 20 + 6 = 271dp.
            val barTopOffset = startY + indicatorHeight + barHeight   // 示意条顶部
            // In the 600dp example, the crop box top is 271 + 26 + 32 = 329dp. This same value
            // drives both the Canvas and the reported crop rect.
            val cropBoxTopOffset = barTopOffset + smallLabelHeight + verticalGap   // CropBox 顶部

            // Layer 1: 绘制取景框遮罩、边框和标注虚线
            Canvas(modifier = Modifier.fillMaxSize()) {
                // The Canvas fills the same box, so its width equals maxWidth in pixels and the
                // crop box lines up with the Compose layers.
                val canvasWidth = size.width

                val cropW = stripWidth.toPx()
                val cropH = stripHeight.toPx()
                // Centring a box that is 90% of the width leaves 5% on each side, which matches
                // the fixed left/right fractions reported in the LaunchedEffect.
                val cropLeft = (canvasWidth - cropW) / 2f
                val cropTop = cropBoxTopOffset.toPx()

                // 标注虚线: 从示意条底部延伸至取景框顶部
                val lineStartY = barTopOffset.toPx() + smallLabelHeight.toPx()
                // Half of this stroke is added to each guide line's x so the line runs through the
                // centre of the 5dp tick drawn in the bar, not along its left edge.
                val tickStroke = tickWidth.toPx()

                // 1. 半透明遮罩，镂空取景框区域（圆角与边框一致）
                val cornerPx = 4.dp.toPx()
                // ClipOp.Difference excludes the rounded crop rect from drawing, so the following
                // full-canvas drawRect darkens everything except the box. It uses the same corner
                // radius as the dashed border so their edges match.
                clipPath(
                    path = Path().apply {
                        addRoundRect(
                            RoundRect(
                                left = cropLeft,
                                top = cropTop,
                                right = cropLeft + cropW,
                                bottom = cropTop + cropH,
                                cornerRadius = CornerRadius(cornerPx),
                            ),
                        )
                    },
                    clipOp = ClipOp.Difference,
                ) {
                    // Fills the whole canvas; the clip alone produces the cut-out.
                    drawRect(color = Color(0x99000000))
                }

                // 2. 虚线边框（粉色）
                drawRoundRect(
                    color = Color(0xFFFF99CB),
                    topLeft = Offset(cropLeft, cropTop),
                    size = Size(cropW, cropH),
                    cornerRadius = CornerRadius(4.dp.toPx()),
                    style = Stroke(
                        width = 2.dp.toPx(),
                        pathEffect = PathEffect.dashPathEffect(
                            floatArrayOf(12f, 8f),
                            0f,
                        ),
                    ),
                )

                // 3. MAX 位置虚线（0.18 处）
                val maxLineX = cropLeft + cropW * 0.18f + tickStroke / 2f
                // Vertical dashed line from the bar's bottom edge down to the crop box top. With a
                // 400dp width, stripWidth is 360dp and cropLeft is 20dp, so x = 20 + 64.8 + 2.5 =
                // 87.3dp, the centre of the 0.18 tick.
                drawLine(
                    color = Color(0xCCFFFFFF),
                    start = Offset(maxLineX, lineStartY),
                    end = Offset(maxLineX, cropTop),
                    strokeWidth = 1.5f.dp.toPx(),
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 6f), 0f),
                )

                // 4. C 位置虚线（0.55 处）
                val tcLineX = cropLeft + cropW * 0.55f + tickStroke / 2f
                // Same construction at the 0.55 fraction; no guide line is drawn at the 0.48 T
                // position.
                drawLine(
                    color = Color(0xCCFFFFFF),
                    start = Offset(tcLineX, lineStartY),
                    end = Offset(tcLineX, cropTop),
                    strokeWidth = 1.5f.dp.toPx(),
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 6f), 0f),
                )
            }

            // Layer 2: 顶部返回按钮
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(horizontal = 16.dp)
                    .height(48.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Sits top-left inside a Row padded below the status bar; it only forwards taps to
                // onBackClick.
                IconButton(onClick = onBackClick) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "返回",
                        tint = Color.White,
                    )
                }
            }

            // Layer 3: 相对标签，在 CropBox 上方
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = indicatorTopOffset),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // MAX/T/C 标注 (上方)
                val indicatorWidth = stripWidth
                // The label row has the strip's width and is centred by the parent column, so its
                // fractions refer to the same left edge as the bar. The 4dp horizontal padding
                // shifts every label a further 4dp right. With stripWidth = 360dp the start
                // paddings are MAX 64.8 + 2.5 - 14 = 53.3dp, T 172.8 + 2.5 - 5 = 170.3dp and C 198
                // + 2.5 - 14 = 186.5dp. coerceAtLeast(0.dp) stops any of them going negative on
                // very narrow screens.
                Box(
                    modifier = Modifier
                        .width(indicatorWidth)
                        .height(indicatorHeight)
                        .padding(horizontal = 4.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    val labelTextSize = 14.sp
                    val labelInset = 14.dp            // 文字起点相对标注点的左移量
                    // All labels are placed relative to the tick centre, so half the tick width is
                    // added before the inset is subtracted.
                    val tickHalfW = tickWidth / 2       // 标注点宽度的一半（用于定位）
                    // MAX: 文字起点 = 0.18 标注点中心 - labelInset
                    Text(
                        text = "MAX",
                        color = Color.White,
                        fontSize = labelTextSize,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = (stripWidth * 0.18f + tickHalfW - labelInset).coerceAtLeast(0.dp)),
                    )
                    // T: 对齐 0.48 标注点
                    Text(
                        text = "T",
                        color = Color.White,
                        fontSize = labelTextSize,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = (stripWidth * 0.48f + tickHalfW - 5.dp).coerceAtLeast(0.dp)),
                    )
                    // C: 对齐 0.55 标注点
                    Text(
                        text = "C (对照线)",
                        color = Color.White,
                        fontSize = labelTextSize,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = (stripWidth * 0.55f + tickHalfW - labelInset).coerceAtLeast(0.dp)),
                    )
                }

                // Must stay equal to barHeight so the bar's top matches barTopOffset used by the
                // Canvas.
                Spacer(modifier = Modifier.height(6.dp))

                // ── 试纸示意条 ──
                BoxWithConstraints(
                    modifier = Modifier
                        .width(stripWidth)
                        .height(smallLabelHeight)
                        .clip(RoundedCornerShape(3.dp))
                        .background(Color.White),
                ) {
                    // The box width is fixed to stripWidth, so maxWidth here equals stripWidth.
                    // The fractions below therefore land on the same x positions as the Canvas
                    // lines and the labels above.
                    val barTotalW = maxWidth
                    // Each of these widths is used as start padding, so the left edge of each tick
                    // sits at its fraction of the bar: 0.18, 0.48 and 0.55.
                    val greenW = barTotalW * 0.18f
                    val redW = barTotalW * 0.48f
                    val orangeW = barTotalW * 0.55f
                    val tickW = tickWidth

                    // 粉色背景（C 区）— 底层
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .width(barTotalW * (1f - 0.61f))
                            .fillMaxSize()
                            .background(Color(0xFFFFB7D1))
                    )

                    // MAX 标注线及文字（0.18 处）
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = greenW)
                            .fillMaxSize(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // MAX 标注线
                        Box(
                            modifier = Modifier
                                .width(tickW)
                                .fillMaxSize()
                                .background(Color(0xFF3B28EC))
                        )

                        // "← MAX" 文字，位于标注线右侧
                        Column(
                            modifier = Modifier
                                .padding(start = 2.dp + tickW)
                                .align(Alignment.CenterStart),
                            verticalArrangement = Arrangement.spacedBy(1.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Two identical 7sp lines stacked 1dp apart and centred vertically to
                            // the right of the MAX tick.
                            Text(
                                text = "← MAX",
                                color = Color(0xFF3B28EC),
                                fontSize = 7.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 8.sp
                            )
                            Text(
                                text = "← MAX",
                                color = Color(0xFF3B28EC),
                                fontSize = 7.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 8.sp
                            )
                        }
                    }

                    // T 标注线（0.48 处）
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = redW)
                            .width(tickW)
                            .fillMaxSize()
                            .background(Color(0xFFFEDAE4))
                    )

                    // C 标注线（0.55 处）
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = orangeW)
                            .width(tickW)
                            .fillMaxSize()
                            .background(Color(0xFFF54C88))
                    )

                }
            }

            // Keyed on the region size and the crop top, so the rect is re-sent only when one of
            // them changes. The positive-size check skips the zero-size measurement and sends
            // nothing in that case.
            LaunchedEffect(maxWidth, maxHeight, cropBoxTopOffset) {
                if (maxWidth.value > 0f && maxHeight.value > 0f) {
                    val total = maxHeight.value
                    // Fractions are relative to this box's height, not the whole screen. In the
                    // 600dp example, top = 329 / 600 ≈ 0.548 and bottom = (329 + 26) / 600 ≈
                    // 0.592, each clamped to 0..1 in case the content overflows.
                    val top = (cropBoxTopOffset.value / total).coerceIn(0f, 1f)
                    val bottom = ((cropBoxTopOffset.value + stripHeight.value) / total).coerceIn(0f, 1f)
                    // Horizontal bounds are constants because the crop box is always 90% of the
                    // width and centred. They do not depend on measured pixels.
                    val left = 0.05f
                    val right = 0.95f

                    onCropRectMeasured(NormalizedRect(left, top, right, bottom))
                }
            }
        }
        // The control column takes its natural height, including navigation-bar padding and the
        // 28dp bottom padding. That height is subtracted from the weighted preview region above.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black)
                .navigationBarsPadding()
                .padding(bottom = 28.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(40.dp))

            // The explicit newline splits the hint into two centred lines, with a 20sp line height
            // for spacing.
            Text(
                text = "请在试纸的有效时间内进行拍摄\n确保MAX字样完整",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )

            Spacer(modifier = Modifier.height(36.dp))

            // Stacks the capture button at the centre and the gallery text at the end, both within
            // 40dp side padding. Both clickables pass indication = null, so they show no ripple.
            // On the gallery text, clickable comes before padding(8.dp), so the padding is part of
            // the touch area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp),
                contentAlignment = Alignment.Center
            ) {
                // 拍照按钮
                Box(
                    modifier = Modifier
                        .size(76.dp)
                        .clip(CircleShape)
                        .background(Color.White.copy(alpha = 0.3f))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onCaptureClick
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // A 62dp solid circle inside the 76dp translucent circle leaves a 7dp ring. It
                    // has no click handler, so taps on it are handled by the outer clickable.
                    Box(
                        modifier = Modifier
                            .size(62.dp)
                            .clip(CircleShape)
                            .background(Color.White)
                    )
                }

                // 相册文字（靠右）
                Text(
                    text = "相册",
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onGalleryClick
                        )
                        .padding(8.dp)
                )
            }
        }
    }
}
