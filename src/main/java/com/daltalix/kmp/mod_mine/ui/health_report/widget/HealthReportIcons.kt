/*
 * Defines two report icons as vector images that are assembled from SVG-style path strings the
 * first time each is read. Each icon is a stack of filled layers on a 40 by 40 viewport, drawn in
 * the order they are added, so later layers paint over earlier ones. The week and month icons
 * reuse the same three base path strings with their own colours, and differ only in the foreground
 * paths added after them. Both builders chain through addReportPath, which parses each string and
 * appends it as a filled path with no stroke.
 */
package com.daltalix.kmp.mod_mine.ui.health_report.widget

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.unit.dp

/**
 * Built once on first access and cached by the lazy delegate; if a path string failed to parse,
 * the exception would surface at that first read and the next read would try the build again.
 */
val healthReportWeekIcon: ImageVector by lazy {
    // The default size equals the viewport, so at the default 40 dp one viewport unit maps to one
    // dp; gradient offsets and radii below are given in the same 40-unit space as the path data.
    // Only the first layer uses even-odd filling; the rest keep the helper's non-zero default.
    ImageVector.Builder(
        name = "health_report_week",
        defaultWidth = 40.dp,
        defaultHeight = 40.dp,
        viewportWidth = 40f,
        viewportHeight = 40f,
    ).addReportPath(
        pathData = "M20,20m-20,0a20,20 0,1 1,40 0a20,20 0,1 1,-40 0",
        fill = Brush.radialGradient(
            colors = listOf(Color(0xFFFBF8FF), Color(0xFFF4EDFD)),
            center = Offset(20f, 20f),
            radius = 23.938126f,
        ),
        pathFillType = PathFillType.EvenOdd,
    ).addReportPath(
        pathData = "M20,7.7778C26.7499,7.7778 32.2222,13.2501 32.2222,20C32.2222,26.7499 26.7499,32.2222 20,32.2222C18.5757,32.2222 17.2093,31.9786 15.9382,31.5313C13.7691,32.2076 12.5176,32.3868 12.1843,32.0707C11.9293,31.8287 11.8209,30.8444 11.8592,29.1178C9.2593,26.8007 7.774,23.4826 7.7778,20C7.7778,13.2501 13.2501,7.7778 20,7.7778Z",
        fill = Brush.linearGradient(
            colors = listOf(Color(0xFFCBA1FF), Color(0xFFA971FF)),
            start = Offset(9.664105f, 12.225937f),
            end = Offset(27.928091f, 30.355047f),
        ),
    ).addReportPath(
        pathData = "M25.2444,26.8889L14.9778,26.8889C14.4376,26.8889 14,26.4282 14,25.8596L14,13.2515C14,12.6829 14.4376,12.2222 14.9778,12.2222L25.2444,12.2222C25.7847,12.2222 26.2222,12.6829 26.2222,13.2515L26.2222,25.8596C26.2222,26.4282 25.7847,26.8889 25.2444,26.8889",
        fill = SolidColor(Color(0xFFF9F3FF)),
    ).addReportPath(
        pathData = "M24.5031,17.1111C24.756,17.112 25.0046,17.3858 25.0046,17.7231C25.0046,18.0596 24.7551,18.3333 24.5022,18.3333L20.5299,18.3333C20.2771,18.3333 19.9644,18.0596 19.9644,17.7222C19.9644,17.3849 20.278,17.112 20.5308,17.112L24.5031,17.1111Z",
        fill = SolidColor(Color(0xFFC99EFF)),
    ).addReportPath(
        pathData = "M24.0817,20C24.5834,20.0009 25.0055,20.0018 25.0045,20.612C25.0037,21.2222 24.5816,21.2222 24.0799,21.2222L16.0063,21.2222C15.5046,21.2222 15.0037,21.2222 15.0045,20.6111C15.0055,20 15.5064,20.0009 16.0081,20.0009L24.0817,20Z",
        fill = SolidColor(Color(0xFFC99EFF)),
    ).addReportPath(
        pathData = "M24.0915,22.89C24.5932,22.8909 25.0045,22.9781 25.0045,23.502C25.0045,24.0259 24.5914,24.1122 24.0897,24.1122L16.0401,24.1122C15.5385,24.1122 15.0037,24.1113 15.0045,23.5011C15.0055,22.8909 15.5403,22.8909 16.0419,22.8909L24.0915,22.89Z",
        fill = SolidColor(Color(0xFFC99EFF)),
    ).addReportPath(
        pathData = "M18.1556,14.6667C18.5605,14.6667 18.8889,15.0312 18.8889,15.4807L18.8889,17.5184C18.8889,17.9688 18.5605,18.3333 18.1556,18.3333L15.9556,18.3333C15.5506,18.3333 15.2222,17.9688 15.2222,17.5184L15.2222,15.4816C15.2222,15.0321 15.5506,14.6667 15.9556,14.6667L18.1556,14.6667Z",
        fill = SolidColor(Color(0xFFC99EFF)),
    ).addReportPath(
        pathData = "M24.4887,14.6667C24.6908,14.6667 25.0055,14.9406 25.0055,15.2773C25.0055,15.6149 24.6908,15.8889 24.4882,15.8889L22.7775,15.8889C22.5743,15.8889 22.2867,15.6154 22.2867,15.2778C22.2867,14.9411 22.5749,14.6667 22.7775,14.6667L24.4887,14.6667Z",
        fill = SolidColor(Color(0xFFC99EFF)),
    ).build()
}

/**
 * Same three base layers as the week icon with a different palette; its foreground has four paths
 * instead of five, sharing three of them with the week icon and adding one longer path of its own.
 */
val healthReportMonthIcon: ImageVector by lazy {
    // Each builder holds its own copy of the shared base path strings and nothing links them, so
    // an edit to the common shape has to be made in both icons to keep them matching.
    ImageVector.Builder(
        name = "health_report_month",
        defaultWidth = 40.dp,
        defaultHeight = 40.dp,
        viewportWidth = 40f,
        viewportHeight = 40f,
    ).addReportPath(
        pathData = "M20,20m-20,0a20,20 0,1 1,40 0a20,20 0,1 1,-40 0",
        fill = Brush.radialGradient(
            colors = listOf(Color(0xFFF3FEF9), Color(0xFFE0FCF1)),
            center = Offset(20f, 20f),
            radius = 23.938126f,
        ),
        pathFillType = PathFillType.EvenOdd,
    ).addReportPath(
        pathData = "M20,7.7778C26.7499,7.7778 32.2222,13.2501 32.2222,20C32.2222,26.7499 26.7499,32.2222 20,32.2222C18.5757,32.2222 17.2093,31.9786 15.9382,31.5313C13.7691,32.2076 12.5176,32.3868 12.1843,32.0707C11.9293,31.8287 11.8209,30.8444 11.8592,29.1178C9.2593,26.8007 7.774,23.4826 7.7778,20C7.7778,13.2501 13.2501,7.7778 20,7.7778Z",
        fill = Brush.linearGradient(
            colors = listOf(Color(0xFF47DF97), Color(0xFF1CD773)),
            start = Offset(9.664105f, 12.225937f),
            end = Offset(27.928091f, 30.355047f),
        ),
    ).addReportPath(
        pathData = "M25.2444,26.8889L14.9778,26.8889C14.4376,26.8889 14,26.4282 14,25.8596L14,13.2515C14,12.6829 14.4376,12.2222 14.9778,12.2222L25.2444,12.2222C25.7847,12.2222 26.2222,12.6829 26.2222,13.2515L26.2222,25.8596C26.2222,26.4282 25.7847,26.8889 25.2444,26.8889",
        fill = SolidColor(Color(0xFFF9FFFD)),
    ).addReportPath(
        pathData = "M18.3114,19.8211L19.9926,22.8407L21.2408,21.1261C21.3426,20.9854 21.5037,20.906 21.672,20.9136C21.8432,20.9163 22.0014,21.0006 22.0956,21.1404L22.6346,21.9309L24.4338,21.9309C24.4409,21.9305 24.4481,21.9302 24.4552,21.93C24.7418,21.9157 24.9856,22.1326 24.9993,22.414C25.0139,22.6955 24.7931,22.9348 24.5065,22.9491L22.3565,22.9491C22.186,22.9508 22.0252,22.8664 21.9244,22.7224L21.6507,22.319L20.3571,24.0937C20.2546,24.2293 20.0977,24.3071 19.9327,24.3043L19.9019,24.3043C19.727,24.2965 19.5675,24.1976 19.4767,24.0408L17.9709,21.3349L17.656,22.2617C17.578,22.4747 17.381,22.6137 17.1632,22.6094L15.7789,22.6094C15.7536,22.6113 15.7282,22.6113 15.7028,22.6094C15.417,22.5888 15.2023,22.3441 15.2237,22.0627C15.2442,21.7822 15.4932,21.5715 15.7789,21.5921L16.7885,21.5921L17.3634,19.9044C17.4347,19.7072 17.6092,19.5716 17.81,19.5576C18.0154,19.5396 18.2122,19.6436 18.3114,19.8211Z",
        fill = SolidColor(Color(0xFF26D97C)),
    ).addReportPath(
        pathData = "M24.5031,17.1111C24.756,17.112 25.0046,17.3858 25.0046,17.7231C25.0046,18.0596 24.7551,18.3333 24.5022,18.3333L20.5299,18.3333C20.2771,18.3333 19.9644,18.0596 19.9644,17.7222C19.9644,17.3849 20.278,17.112 20.5308,17.112L24.5031,17.1111Z",
        fill = SolidColor(Color(0xFF26D97C)),
    ).addReportPath(
        pathData = "M18.1556,14.6667C18.5605,14.6667 18.8889,15.0312 18.8889,15.4807L18.8889,17.5184C18.8889,17.9688 18.5605,18.3333 18.1556,18.3333L15.9556,18.3333C15.5506,18.3333 15.2222,17.9688 15.2222,17.5184L15.2222,15.4816C15.2222,15.0321 15.5506,14.6667 15.9556,14.6667L18.1556,14.6667Z",
        fill = SolidColor(Color(0xFF26D97C)),
    ).addReportPath(
        pathData = "M24.4887,14.6667C24.6908,14.6667 25.0055,14.9406 25.0055,15.2773C25.0055,15.6149 24.6908,15.8889 24.4882,15.8889L22.7775,15.8889C22.5743,15.8889 22.2867,15.6154 22.2867,15.2778C22.2867,14.9411 22.5749,14.6667 22.7775,14.6667L24.4887,14.6667Z",
        fill = SolidColor(Color(0xFF26D97C)),
    ).build()
}

/**
 * Wraps ImageVector.Builder.addPath so each layer can be given as a raw path string; it returns
 * the same builder, which is what lets the icon definitions chain calls and end with build().
 */
private fun ImageVector.Builder.addReportPath(
    pathData: String,
    fill: Brush,
    pathFillType: PathFillType = PathFillType.NonZero,
): ImageVector.Builder {
    // A new PathParser is created on every call, so no parser state carries over between layers;
    // toNodes turns the parsed commands into the node list addPath expects, while fill alpha and
    // all stroke settings stay at addPath's defaults.
    return addPath(
        pathData = PathParser().parsePathString(pathData).toNodes(),
        pathFillType = pathFillType,
        fill = fill,
    )
}
