/*
 * Defines six vector icons as top-level read-only properties, each built with Compose's
 * ImageVector.Builder on a 24 by 24 viewport shown at 24dp. Path coordinates are viewport units,
 * and any group transforms apply to the paths nested inside that group. Five getters build a new
 * ImageVector on every read. IconFetalHeartMonitoring has a @Composable getter wrapped in
 * remember, so it can only be read during composition and is built once per call site, then reused
 * across recompositions. The properties share no state and need no call order.
 */
package com.daltalix.kmp.overseas.ui.page.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/*收集资源*/
val MyIconArrowRight: ImageVector
    get() {
        // A new Builder runs on each read, so callers that read this in a hot path allocate a
        // fresh vector every time.
        return Builder(
            name = "CustomArrow", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            // The pivot only affects rotation and scale, and neither is set here, so the group's
            // only effect is moving the path down by one unit. The chevron then spans y 7 to 16
            // instead of 6 to 15.
            group(
                pivotX = 12.0f, pivotY = 12.0f, translationY = 1.0f
            ) {
                // The stroke is 1 unit wide with no fill, so the open chevron shows only as a
                // line, and the round cap rounds its two free ends.
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(Color(0xFF999999)),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType
                ) {
                    // The path goes from the top end (8,6) down to a rounded tip near x 11.5,
                    // where two curves smooth the corner. It then returns to the lower end
                    // (8.031,15), which makes a right-pointing chevron.
                    moveTo(8.0f, 6.0f)
                    lineTo(11.306f, 8.985f)
                    lineTo(11.334f, 9.01f)
                    curveTo(12.165f, 9.76f, 12.23f, 11.042f, 11.48f, 11.873f)
                    curveTo(11.434f, 11.924f, 11.385f, 11.973f, 11.334f, 12.019f)
                    lineTo(8.031f, 15.0f)
                }
            }
        }.build()
    }

val IcFetalFoot: ImageVector
    get() {
        // Five filled paths with no stroke, drawn in order, so later shapes paint over earlier
        // ones where they overlap.
        return Builder(
            name = "IcFetalFoot", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth =
            24.0f, viewportHeight = 24.0f
        ).apply {
            // Because the stroke is null, the stroke width, cap, join and miter arguments have no
            // visible effect on these paths.
            path(
                fill = SolidColor(Color(0xFFFF406F)),
                fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero
            ) {
                // Four cubic curves trace a circle centred at (5.225,4.225) with radius about
                // 3.227. Each curve's control points sit 1.783 from the start point, and 1.783 /
                // 3.227 ≈ 0.552, the usual factor for approximating a quarter circle with one
                // Bézier curve.
                moveTo(8.452f, 4.225f)
                curveTo(8.452f, 6.008f, 7.008f, 7.452f, 5.225f, 7.452f)
                curveTo(3.444f, 7.452f, 2.0f, 6.008f, 2.0f, 4.225f)
                curveTo(2.0f, 2.444f, 3.444f, 1.0f, 5.225f, 1.0f)
                curveTo(7.008f, 1.0f, 8.452f, 2.444f, 8.452f, 4.225f)
                close()
            }
            // 0X and 0x are both valid Kotlin hex prefixes, so this colour equals the one above.
            path(
                fill = SolidColor(Color(0XFFFF406F)),
                fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero
            ) {
                // This and the next two paths are smaller circles of radius 1.613, centred at
                // (12,2.613), (15.871,3.903) and (20.387,5.839). Their control offset is 0.891,
                // which is again about 0.552 times the radius.
                moveTo(13.613f, 2.613f)
                curveTo(13.613f, 3.504f, 12.891f, 4.226f, 12.0f, 4.226f)
                curveTo(11.109f, 4.226f, 10.387f, 3.504f, 10.387f, 2.613f)
                curveTo(10.387f, 1.722f, 11.109f, 1.0f, 12.0f, 1.0f)
                curveTo(12.891f, 1.0f, 13.613f, 1.722f, 13.613f, 2.613f)
                close()
            }
            path(
                fill = SolidColor(Color(0XFFFF406F)),
                fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero
            ) {
                moveTo(17.484f, 3.903f)
                curveTo(17.484f, 4.794f, 16.762f, 5.516f, 15.871f, 5.516f)
                curveTo(14.98f, 5.516f, 14.258f, 4.794f, 14.258f, 3.903f)
                curveTo(14.258f, 3.012f, 14.98f, 2.29f, 15.871f, 2.29f)
                curveTo(16.762f, 2.29f, 17.484f, 3.012f, 17.484f, 3.903f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFF406F)),
                fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero
            ) {
                moveTo(22.0f, 5.839f)
                curveTo(22.0f, 6.73f, 21.278f, 7.452f, 20.387f, 7.452f)
                curveTo(19.496f, 7.452f, 18.774f, 6.73f, 18.774f, 5.839f)
                curveTo(18.774f, 4.948f, 19.496f, 4.226f, 20.387f, 4.226f)
                curveTo(21.278f, 4.226f, 22.0f, 4.948f, 22.0f, 5.839f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFF406F)),
                fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero
            ) {
                // The one non-circular shape is a closed blob of six curves spanning roughly x 7
                // to 19.7 and y 6.2 to 23.1, below the circles.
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
    }

val IconFetalHeartMonitoring: ImageVector
    @Composable
    get() {
        return remember {
            Builder(
                name = "FetalHeartMonitoring", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f
            ).apply {
                // Everything inside is shifted by (2,2), so path coordinates here are 2 units less
                // than their viewport positions.
                group(
                    translationX = 2.0f, translationY = 2.0f
                ) {
                    // Two large-arc halves of radius 7.8814 join (9.1314,1.25) to
                    // (9.1314,17.0128), which are 15.7628 apart, exactly one diameter. Together
                    // they form a circle centred at (9.1314,9.1314). With the 2.5 stroke, the
                    // outer edge reaches radius 9.1314, so the ring runs from 0 to 18.26 in group
                    // space, or 2 to 20.26 in the viewport.
                    path(
                        fill = null, fillAlpha = 1.0f, stroke =
                        SolidColor(Color(0xFFFF406F)), strokeAlpha = 1.0f, strokeLineWidth =
                        2.5f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                        strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero
                    ) {
                        moveTo(9.1314f, 1.25f)
                        arcTo(7.8814f, 7.8814f, 0.0f, true, true, 9.1314f, 17.0128f)
                        arcTo(7.8814f, 7.8814f, 0.0f, true, true, 9.1314f, 1.25f)
                        close()
                    }
                    // The nested group composes with the outer translation. The small shape is
                    // rotated −47 degrees about (17.1758,17.1938), which lies at (19.1758,19.1938)
                    // in the viewport.
                    group(
                        rotate = -47.0f, pivotX = 17.1758f, pivotY = 17.1938f
                    ) {
                        // The fill and the 1-unit stroke use the same colour, so the stroke widens
                        // the filled outline by half a unit on every side.
                        path(
                            fill = SolidColor(Color(0xFFFF406F)),
                            fillAlpha = 1.0f,
                            stroke = SolidColor(Color(0xFFFF406F)),
                            strokeAlpha = 1.0f,
                            strokeLineWidth = 1.0f,
                            strokeLineCap = StrokeCap.Butt,
                            strokeLineJoin = StrokeJoin.Miter,
                            strokeLineMiter = 4.0f,
                            pathFillType = PathFillType.NonZero
                        ) {
                            // The outline is a narrow bar about 1.3 to 2.2 wide and 5 tall, with
                            // 0.5-radius rounded corners from the small arcs. Before rotation it
                            // sits just below and right of the ring.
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
    }


val IcPlayPink: ImageVector
    get() {
        // A new Builder runs on each read, with no remember.
        return Builder(
            name = "IcPlayPink", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            // One path holds two subpaths, a disc and an inner triangle, and the NonZero fill type
            // decides how they combine.
            path(
                fill = SolidColor(Color(0xFFFF5B83)),
                fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero
            ) {
                // Four curves draw a circle of radius 10.8 centred at (12,12). The control offset
                // 5.964685 is about 0.552 times 10.8.
                moveTo(12.0f, 1.2f)
                curveTo(17.964685f, 1.2f, 22.8f, 6.035314f, 22.8f, 12.0f)
                curveTo(22.8f, 17.964685f, 17.964685f, 22.8f, 12.0f, 22.8f)
                curveTo(6.035314f, 22.8f, 1.2f, 17.964685f, 1.2f, 12.0f)
                curveTo(1.2f, 6.035314f, 6.035314f, 1.2f, 12.0f, 1.2f)
                close()
                // This rounded triangle runs down the left edge, across to the right tip and back
                // up. That winds opposite to the disc, so under NonZero its inside has winding
                // zero and is cut out, leaving a transparent play mark in the disc.
                moveTo(10.689584f, 8.311607f)
                curveTo(9.921578f, 8.311607f, 9.3f, 8.933572f, 9.3f, 9.699889f)
                lineTo(9.3f, 14.298616f)
                curveTo(9.3f, 14.550969f, 9.369308f, 14.799611f, 9.495413f, 15.014454f)
                curveTo(9.897279f, 15.672988f, 10.75084f, 15.883251f, 11.406096f, 15.491678f)
                lineTo(15.162351f, 13.214011f)
                curveTo(15.35393f, 13.097092f, 15.512555f, 12.939793f, 15.618289f, 12.758483f)
                curveTo(16.031027f, 12.099394f, 15.828624f, 11.243422f, 15.184048f, 10.849583f)
                lineTo(11.427817f, 8.528547f)
                curveTo(11.198438f, 8.383302f, 10.945915f, 8.311607f, 10.689584f, 8.311607f)
                close()
            }
        }.build()
    }

val IcCalendarCheck: ImageVector
    get() {
        return Builder(
            name = "IcCalendarCheck", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth =
            24.0f, viewportHeight = 24.0f
        ).apply {
            // With no fill, the several open subpaths below are only stroked, and the round caps
            // and joins round their ends and corners.
            path(
                fill = null,
                fillAlpha = 1.0f, stroke = SolidColor(Color(0xFF666666)), strokeAlpha = 1.0f,
                strokeLineWidth = 1.8f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f, pathFillType = DefaultFillType
            ) {
                // A rectangle from x 4 to 20 and y 5.5 to 20, with corners rounded by 2-unit
                // quarter arcs; it is the only closed subpath here.
                moveTo(6.0f, 5.5f)
                lineTo(18.0f, 5.5f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 20.0f, 7.5f)
                lineTo(20.0f, 18.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 18.0f, 20.0f)
                lineTo(6.0f, 20.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 4.0f, 18.0f)
                lineTo(4.0f, 7.5f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 6.0f, 5.5f)
                close()
                // Each moveTo starts a separate open stroke: a divider at y 9.8, two vertical bars
                // at x 8.5 and 15.5 from y 3 to 7, and a two-segment check mark ending at
                // (15.6,12.2).
                moveTo(4.0f, 9.8f)
                lineTo(20.0f, 9.8f)
                moveTo(8.5f, 3.0f)
                lineTo(8.5f, 7.0f)
                moveTo(15.5f, 3.0f)
                lineTo(15.5f, 7.0f)
                moveTo(8.6f, 14.2f)
                lineTo(11.2f, 16.8f)
                lineTo(15.6f, 12.2f)
            }
        }.build()
    }

val IcClock: ImageVector
    get() {
        return Builder(
            name = "IcClock", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth =
            24.0f, viewportHeight = 24.0f
        ).apply {
            // This outer ring uses the default cap and join. These do not matter for a closed
            // circle, which has no free ends.
            path(
                fill = null,
                fillAlpha = 1.0f, stroke = SolidColor(Color(0xFF666666)), strokeAlpha = 1.0f,
                strokeLineWidth = 1.8f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f, pathFillType = DefaultFillType
            ) {
                // Two large arcs of radius 9 join (12,3) and (12,21), which are 18 apart, exactly
                // one diameter. Together they make a circle centred at (12,12).
                moveTo(12.0f, 3.0f)
                arcTo(9.0f, 9.0f, 0.0f, true, true, 12.0f, 21.0f)
                arcTo(9.0f, 9.0f, 0.0f, true, true, 12.0f, 3.0f)
                close()
            }
            // A second path is needed here because the hands use round caps and joins, while the
            // ring above uses the defaults.
            path(
                fill = null,
                fillAlpha = 1.0f, stroke = SolidColor(Color(0xFF666666)), strokeAlpha = 1.0f,
                strokeLineWidth = 1.8f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f, pathFillType = DefaultFillType
            ) {
                // The hand runs up from the centre to (12,7), then the centre joins to (15.4,14).
                moveTo(12.0f, 7.0f)
                lineTo(12.0f, 12.0f)
                lineTo(15.4f, 14.0f)
            }
        }.build()
    }
