/*
 * Shared Compose building blocks for the monitor screens: a Dp-to-pixel helper, two rounded
 * containers, hand-built vector icons and aliases to Material icons. Each container applies the
 * caller's modifier first, then adds its own clip, background and padding, so the padding sits
 * inside the coloured area. The custom icons are rebuilt on every property read, except
 * iconFetalHeartMonitoring, which is remembered at each composable call site. The CommonView class
 * has no members.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins.common

import androidx.compose.foundation.background
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeDown
import androidx.compose.material.icons.automirrored.filled.VolumeMute
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.ZoomIn
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 公共通用的UI layout
 * */
class CommonView {
}

/**
 * Needs a composition because it reads LocalDensity; at density 2.0, 16.dp gives 32f pixels.
 */
@Composable
fun Dp.toPx() = with(LocalDensity.current) { this@toPx.toPx() }

/**
 * A rounded white card stacking its content; [paddingTop] and [paddingBottom] sit inside it and
 * [elevation] draws its shadow.
 */
@Composable
fun CommonItemVLayout(
    modifier: Modifier = Modifier,
    paddingTop: Dp = 16.dp,
    paddingBottom: Dp = 16.dp,
    elevation: Dp = 0.dp,
    roundedsize: Dp = 8.dp,
    bgColor: Color = Color.White,
    content: @Composable ColumnScope.() -> Unit
) {
    // Shadow comes before clip so the shadow is not cut away. Background comes before padding so
    // the colour fills the padded area. fillMaxWidth follows the caller's modifier, so a width the
    // caller sets first still limits the card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .shadow(elevation, RoundedCornerShape(roundedsize))
            .clip(RoundedCornerShape(roundedsize))
            .background(bgColor)
            .padding(top = paddingTop, bottom = paddingBottom),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content
    )
}

/**
 * A rounded row chip in [argb]; a null [onClick] adds no click handling. Its width comes from the
 * caller's modifier.
 */
@Composable
fun CommonItemHLayout(
    modifier: Modifier = Modifier,
    verticalAlign: Alignment.Vertical = Alignment.CenterVertically,
    startPadding: Dp = 0.dp,
    endPadding: Dp = 0.dp,
    argb: Color = Color.White,
    roundedsize: Dp = 8.dp,
    onClick: (() -> Unit)? = null,
    content: @Composable RowScope.() -> Unit
) {
    // Clickable is added after clip and background, so the ripple stays inside the rounded shape.
    // Padding comes last, so the touch area includes the start and end padding.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(roundedsize))
            .background(argb)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(start = startPadding, end = endPadding),
        verticalAlignment = verticalAlign,
        content = content
    )
}

/**
 * A custom getter with no caching, so every read builds a new ImageVector.
 */
val myIconArrowRight: ImageVector
    get() {
        // The viewport matches the default size, so one path unit is one dp when the icon is drawn
        // at 24 dp.
        return ImageVector.Builder(
            name = "CustomArrow",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Pivots only matter for rotation or scale, and neither is set here, so the group just
            // moves the chevron down by one unit.
            group(pivotX = 12f, pivotY = 12f, translationY = 1f) {
                // Stroke-only path: fill is null, and the line is 1 unit wide with round caps.
                path(
                    fill = null,
                    stroke = SolidColor(Color(0xFF999999)), // #999
                    strokeLineWidth = 1f,
                    strokeLineCap = StrokeCap.Round,
                    strokeAlpha = 1f // 显式设置
                ) {
                    // Start at (8,6)
                    moveTo(8f, 6f)
                    // Move to midpoint (11.3,9), then to P2 (11.3,12)
                    lineTo(11.306f, 8.985f)
                    // Two cubic curves round off the tip between y 9 and y 12, then the stroke
                    // returns down-left to (8.031, 15). The result is a right-pointing chevron
                    // spanning y 6 to 15.
                    lineTo(11.334f, 9.01f)
                    curveTo(12.165f, 9.76f, 12.23f, 11.042f, 11.48f, 11.873f)
                    curveTo(11.434f, 11.924f, 11.385f, 11.973f, 11.334f, 12.019f)
                    lineTo(8.031f, 15.0f)
                }
            }
        }.build()
    }

/**
 * The composable getter lets remember cache the built vector for each call site, so recomposition
 * does not rebuild it.
 */
val iconFetalHeartMonitoring: ImageVector
    @Composable
    get() = remember {
        ImageVector.Builder(
            name = "FetalHeartMonitoring",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {

            // Moves every path inside the group 2 units right and 2 units down.
            group(
                translationX = 2f,
                translationY = 2f
            ) {
                // Ring outline only. Fill is null, and the 2.5-unit stroke uses the same pink as
                // the handle.
                path(
                    fill = null,
                    fillAlpha = 1f,
                    stroke = SolidColor(Color(0xFFFF406F)),
                    strokeAlpha = 1f,
                    strokeLineWidth = 2.5f,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // A circle needs two half arcs, because an arc whose end equals its start
                    // draws nothing. The centre is (9.1314, 9.1314) and the radius is 7.8814, so
                    // the bottom point is 1.25 + 2 × 7.8814 = 17.0128.
                    moveTo(9.1314f, 1.25f)
                    arcTo(7.8814f, 7.8814f,
                        0f, true, true, 9.1314f,
                        17.0128f
                    )
                    // The second arc returns from the bottom point to the top to complete the
                    // circle.
                    arcTo(7.8814f, 7.8814f, 0f,
                        isMoreThanHalf = true,
                        isPositiveArc = true,
                        9.1314f, 1.25f
                    )
                    close()
                }
                // Tilts the bar by 47 degrees about a pivot close to the bar's own centre, so it
                // turns in place instead of swinging around the viewport origin.
                group(rotate = -47f, pivotX = 17.1758f, pivotY = 17.1938f) {
                    // Fill and stroke share one colour, so the 1-unit stroke widens the bar by
                    // half a unit on each side.
                    path (
                            fill= SolidColor(Color(0xFFFF406F)),
                    fillAlpha=1f,
                    stroke= SolidColor(Color(0xFFFF406F)),
                    strokeAlpha=1f,
                    strokeLineWidth=1f,
                    strokeLineMiter=4f) {
                    // Outlines a bar about 2 units wide and 5 tall with corners rounded by
                    // 0.5-unit arcs. The point (18.3534, 15.3412) makes the bar slightly wider
                    // below its top.
                    moveTo(17.0055f, 14.4676f)
                    horizontalLineTo(17.5188f)
                    arcTo(0.5f, 0.5f, 0.0f, false, true, 18.0188f, 14.9676f)
                    verticalLineTo(15.3031f)
                    lineTo(18.3534f, 15.3412f)
                    lineTo(18.1807f, 19.1228f)
                    arcTo(0.5f, 0.5f, 0.0f, false, true, 17.6807f, 19.6228f)
                    horizontalLineTo(16.8328f)
                    arcTo(0.5f, 0.5f, 0.0f, false, true, 16.3328f, 19.1228f)
                    lineTo(16.1709f, 15.265f)
                    arcTo(0.5f, 0.5f, 0.0f, false, true, 16.6709f, 14.765f)
                    close()
                }
                }
            }
        }.build()
    }

/**
 * Like myIconArrowRight, this is rebuilt on every read. It has five filled paths and no stroke:
 * four toes and a sole.
 */
val icFetalFoot: ImageVector
    get() = ImageVector.Builder(
        name = "IcFetalFoot",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).apply {
        // All five paths share one brush, so changing this colour recolours the whole foot.
        val fillBrush = SolidColor(Color(0xFFFF406F))

        // 大脚趾 (左上)
        path(
            fill = fillBrush,
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineMiter = 4f
        ) {
            // Each toe is a circle made of four cubic quarter arcs. This one is centred at (5.225,
            // 4.225) with a radius of about 3.227, since 8.452 − 5.225 = 3.227.
            moveTo(8.452f, 4.225f)
            curveTo(8.452f, 6.008f, 7.008f, 7.452f, 5.225f, 7.452f)
            curveTo(3.444f, 7.452f, 2.0f, 6.008f, 2.0f, 4.225f)
            curveTo(2.0f, 2.444f, 3.444f, 1.0f, 5.225f, 1.0f)
            curveTo(7.008f, 1.0f, 8.452f, 2.444f, 8.452f, 4.225f)
            close()
        }

        // 食趾 (顶部)
        path(
            fill = fillBrush,
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineMiter = 4f
        ) {
            // The three smaller toes repeat this pattern with a radius of 1.613. Their centres are
            // (12, 2.613), (15.871, 3.903) and (20.387, 5.839).
            moveTo(13.613f, 2.613f)
            curveTo(13.613f, 3.504f, 12.891f, 4.226f, 12.0f, 4.226f)
            curveTo(11.109f, 4.226f, 10.387f, 3.504f, 10.387f, 2.613f)
            curveTo(10.387f, 1.722f, 11.109f, 1.0f, 12.0f, 1.0f)
            curveTo(12.891f, 1.0f, 13.613f, 1.722f, 13.613f, 2.613f)
            close()
        }

        // 中间趾 (右上)
        path(
            fill = fillBrush,
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineMiter = 4f
        ) {
            moveTo(17.484f, 3.903f)
            curveTo(17.484f, 4.794f, 16.762f, 5.516f, 15.871f, 5.516f)
            curveTo(14.98f, 5.516f, 14.258f, 4.794f, 14.258f, 3.903f)
            curveTo(14.258f, 3.012f, 14.98f, 2.29f, 15.871f, 2.29f)
            curveTo(16.762f, 2.29f, 17.484f, 3.012f, 17.484f, 3.903f)
            close()
        }

        // 小脚趾 (最右)
        path(
            fill = fillBrush,
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineMiter = 4f
        ) {
            moveTo(22.0f, 5.839f)
            curveTo(22.0f, 6.73f, 21.278f, 7.452f, 20.387f, 7.452f)
            curveTo(19.496f, 7.452f, 18.774f, 6.73f, 18.774f, 5.839f)
            curveTo(18.774f, 4.948f, 19.496f, 4.226f, 20.387f, 4.226f)
            curveTo(21.278f, 4.226f, 22.0f, 4.948f, 22.0f, 5.839f)
            close()
        }

        // 脚掌主体
        path(
            fill = fillBrush,
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineMiter = 4f
        ) {
            // The sole is one closed outline of six cubic curves. It starts at (7.329, 9.688),
            // sweeps up and right around the ball of the foot, and reaches its lowest point near y
            // 22.9.
            moveTo(7.329f, 9.688f)
            curveTo(7.329f, 9.688f, 8.343f, 6.68f, 12.218f, 6.168f)
            curveTo(12.218f, 6.168f, 18.2f, 5.72f, 19.23f, 12.052f)
            curveTo(19.733f, 15.147f, 19.524f, 21.849f, 14.9f, 22.869f)
            curveTo(13.785f, 23.115f, 10.548f, 22.809f, 10.966f, 19.673f)
            curveTo(11.113f, 18.564f, 12.082f, 16.759f, 10.966f, 15.193f)
            curveTo(10.191f, 14.105f, 6.316f, 13.785f, 7.329f, 9.688f)
            close()
        }
    }.build()

// Header icons of the monitor: speaker levels for sound channels 1 to 3, muted, and the gain zoom.
val icVolume1: ImageVector get() = Icons.AutoMirrored.Filled.VolumeMute
/**
 * These icons come from the auto-mirrored Material set, so they flip horizontally in right-to-left
 * layouts.
 */
val icVolume2: ImageVector get() = Icons.AutoMirrored.Filled.VolumeDown
val icVolume3: ImageVector get() = Icons.AutoMirrored.Filled.VolumeUp
val icVolumeMute: ImageVector get() = Icons.AutoMirrored.Filled.VolumeOff
/**
 * ZoomIn comes from the plain Filled set, so it keeps its orientation in right-to-left layouts.
 */
val icZoomIn: ImageVector get() = Icons.Filled.ZoomIn
