/*
 * Provides shared Compose helpers: a click modifier with no visual feedback, screen width and
 * height in dp cached in file-level variables, a grey rounded shadow, and a blur that falls back
 * to a translucent overlay. The screen-size getters read the pixel size through the extension
 * functions, convert it with px2dp on their first call, and return the stored value afterwards.
 * The modifier helpers only wrap standard Compose modifiers.
 */
package com.daltalix.common.widget

import android.annotation.SuppressLint
import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.daltalix.common.ext.getScreenHeight
import com.daltalix.common.ext.getScreenWidth
import com.daltalix.common.ext.px2dp

/**
 * The interaction source is remembered so it survives recomposition, and a null indication means
 * taps register without a ripple or highlight.
 */
@SuppressLint("ModifierFactoryExtensionFunction")
@Composable
fun Modifier.clickNoEffects(
    onClick: () -> Unit,
) = this.clickable(
    indication = null, // 移除重影效果
    interactionSource = remember { MutableInteractionSource() }
) {
    onClick()
}

private var screenWidthDp = 0f
/**
 * 全局获取Compose页面宽度
 */
@Composable
fun getScreenWidthDp(): Float {
    // Zero marks the value as not yet read: the first call fills the file-level cache, later calls
    // return it unchanged, so a size change after that is not picked up.
    if (screenWidthDp == 0f) {
        screenWidthDp = getScreenWidth().px2dp()
    }
    return screenWidthDp
}

private var screenHeightDp = 0f
/**
 * 全局获取Compose页面高度
 */
@SuppressLint("ModifierFactoryExtensionFunction")
@Composable
fun getScreenHeightDp(): Float {
    // Uses the same one-time caching as the width, in its own field.
    if (screenHeightDp == 0f) {
        screenHeightDp = getScreenHeight().px2dp()
    }
    return screenHeightDp
}

/**
 * 通用阴影函数
 * @param elevation 阴影的垂直偏移量
 * @param shape 阴影的形状
 */
@SuppressLint("ModifierFactoryExtensionFunction")
@Composable
fun Modifier.commonShadow(
    elevation: Dp = 3.dp,
    shape: Shape = RoundedCornerShape(12.dp)
): Modifier {
    // The ambient and spot shadows share one grey at 60% alpha.
    val shadowColor = Color(0xFF696969).copy(alpha = 0.6f)
    return this.shadow(
        elevation = elevation,
        shape = shape,
        ambientColor = shadowColor,
        spotColor = shadowColor
    )
}

/**
 * 毛玻璃效果实现，在Android 12以下使用半透明背景替代
 * @param blurRadius 模糊半径，仅在Android 12及以上生效
 * @param fallbackColor 在Android 12以下使用的半透明背景色
 */
@SuppressLint("ModifierFactoryExtensionFunction")
@Composable
fun Modifier.glassmorphismFallback(
    blurRadius: Dp = 10.dp,
    fallbackColor: Color = Color.White.copy(alpha = 0.85f)
): Modifier {
    // VERSION_CODES.S is API 31, the first level where Modifier.blur draws a blur, so older
    // devices take the overlay branch instead.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // Android 12及以上使用真正的模糊效果
        blur(
            radiusX = blurRadius,
            radiusY = blurRadius,
            edgeTreatment = BlurredEdgeTreatment.Unbounded
        )
    } else {
        // Android 12以下使用半透明背景替代
        this.drawWithContent {
            // The content is drawn first so the fallback colour lands on top of it, covering it
            // with 85% opaque white by default rather than blurring it.
            drawContent()
            drawRect(
                color = fallbackColor
            )
        }
    }
}
