// Stand-in for AAChartCore-Kotlin (com.github.aachartmodel.aainfographics): the option values the
// app names.
package com.github.aachartmodel.aainfographics.aachartcreator

/**
 * This stub has only six of the library's chart types. The library also has types such as Bar and
 * Pie, which cannot be named against this stub.
 */
enum class AAChartType(val value: String) {
    Line("line"), Spline("spline"), Area("area"), Areaspline("areaspline"), Arearange("arearange"), Column("column")
}

enum class AAChartAnimationType(val value: String) { Linear("linear"), Bounce("easeOutBounce") }

enum class AAChartSymbolType(val value: String) { Circle("circle"), Square("square"), Diamond("diamond"), Triangle("triangle") }

enum class AAChartSymbolStyleType(val value: String) { Normal("normal"), InnerBlank("innerBlank"), BorderBlank("borderBlank") }

enum class AAChartAlignType(val value: String) { Left("left"), Center("center"), Right("right") }

enum class AAChartVerticalAlignType(val value: String) { Top("top"), Middle("middle"), Bottom("bottom") }

enum class AAChartLayoutType(val value: String) { Horizontal("horizontal"), Vertical("vertical") }

enum class AAChartLineDashStyleType(val value: String) { Solid("Solid"), Dash("Dash"), Dot("Dot") }

enum class AAChartStackingType(val value: String) { False(""), Normal("normal"), Percent("percent") }

enum class AAChartZoomType(val value: String) { None("none"), X("x"), Y("y"), XY("xy") }

enum class AAChartFontWeightType(val value: String) { Thin("thin"), Regular("regular"), Bold("bold") }
