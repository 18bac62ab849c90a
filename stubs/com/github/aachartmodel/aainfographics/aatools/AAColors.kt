// Stand-in for AAChartCore-Kotlin (com.github.aachartmodel.aainfographics): colour helpers. Colours
// are strings ("#RRGGBB", "#RRGGBBAA", "rgba(r,g,b,a)") or a linear gradient (a map with "stops").
package com.github.aachartmodel.aainfographics.aatools

enum class AALinearGradientDirection {
    ToTop, ToBottom, ToLeft, ToRight
}

object AAColor {
    val black: String get() = "#000000"
    val white: String get() = "#ffffff"

    fun rgbaColor(red: Int, green: Int, blue: Int, alpha: Float): String = "rgba($red,$green,$blue,$alpha)"
}

fun AARgba(red: Int, green: Int, blue: Int, alpha: Float): String = AAColor.rgbaColor(red, green, blue, alpha)

object AAGradientColor {
    fun linearGradient(direction: AALinearGradientDirection, startColor: String, endColor: String): Map<String, Any> {
        val (x1, y1, x2, y2) = when (direction) {
            AALinearGradientDirection.ToTop -> listOf(0, 1, 0, 0)
            AALinearGradientDirection.ToBottom -> listOf(0, 0, 0, 1)
            AALinearGradientDirection.ToLeft -> listOf(1, 0, 0, 0)
            AALinearGradientDirection.ToRight -> listOf(0, 0, 1, 0)
        }
        return mapOf(
            "linearGradient" to mapOf("x1" to x1, "y1" to y1, "x2" to x2, "y2" to y2),
            "stops" to arrayOf(arrayOf(0, startColor), arrayOf(1, endColor))
        )
    }
}
