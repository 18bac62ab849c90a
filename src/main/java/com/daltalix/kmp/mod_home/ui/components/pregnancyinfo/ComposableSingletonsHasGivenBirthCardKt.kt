/*
 * Keeps one shared composable lambda in a stable object, so the same arrow-drawing content can be
 * reused by reference instead of being rebuilt at each call site.
 */
package com.daltalix.kmp.mod_home.ui.components.pregnancyinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.dorvavo.mod_home.resources.Res
import com.dorvavo.mod_home.resources.icon_home_pregnancy_info_red_right_arrow

import org.jetbrains.compose.resources.painterResource

@Suppress("NAME_SHADOWING")
@androidx.compose.runtime.Stable
internal object ComposableSingletonsHasGivenBirthCardKt {
  /**
   * Ignores its String argument. The 1 dp x offset nudges the arrow right, and with no content
   * description, accessibility services treat the image as decorative.
   */
  var lambda1392409178: @Composable (String) -> Unit = {
    Image(
        painter = painterResource(Res.drawable.icon_home_pregnancy_info_red_right_arrow),
        contentDescription = null,
        modifier = Modifier.offset(x=1.dp),
        contentScale = ContentScale.Fit,
    )
  }

}
