/*
 * Draws a two-state switch from two images stacked in one Box. The off image is always drawn, and
 * the on image fades over it through a 300 ms alpha transition that follows `checked`. A tap only
 * reports the flipped value through the callback, so the caller owns the state and must pass the
 * new value back before the image changes.
 */
package com.daltalix.kmp.overseas.widget

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import com.dorvavo.widget.resources.Res
import com.dorvavo.widget.resources.icon_kmp_common_switch_off
import com.dorvavo.widget.resources.icon_kmp_common_switch_on
import org.jetbrains.compose.resources.painterResource

@Composable
fun CrossfadeImageSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    switchOffPainter: Painter = painterResource(Res.drawable.icon_kmp_common_switch_off),
    switchOnPainter: Painter = painterResource(Res.drawable.icon_kmp_common_switch_on),
    modifier: Modifier = Modifier
) {
    // The click lambda reads these updated-state holders, so a tap always sees the latest checked
    // value and callback passed in.
    val currentChecked by rememberUpdatedState(checked)
    val currentOnCheckedChange by rememberUpdatedState(onCheckedChange)
    val interactionSource = remember { MutableInteractionSource() }
    // 创建过渡动画
    val transition = updateTransition(targetState = checked, label = "SwitchState")

    // 计算动画属性
    val alpha by transition.animateFloat(
        transitionSpec = { tween(durationMillis = 300) },
        label = "AlphaAnimation"
    ) { isChecked ->
        if (isChecked) 1f else 0f
    }


    // The images use matchParentSize and add no size of their own, so the caller's modifier must
    // give the Box its size. Setting indication to null removes the press ripple.
    Box(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { currentOnCheckedChange(!currentChecked) }
        )
    ) {
        Image(
            painter = switchOffPainter,
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Fit
        )

        // When unchecked, alpha 0 leaves only the off image visible, and when checked, alpha 1
        // fully covers it. Partway through the transition, for example around alpha 0.5, both
        // images show blended.
        Image(
            painter = switchOnPainter,
            contentDescription = null,
            modifier = Modifier.matchParentSize()
                .alpha(alpha),
            contentScale = ContentScale.Fit
        )
    }
}
