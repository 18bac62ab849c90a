/*
 * Holds two shared composable lambdas. Each draws one icon from the module's resources at default
 * size with no content description, and both ignore their String argument.
 */
package com.daltalix.kmp.mod_home.ui.components.pregnancyinfo

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable

import com.dorvavo.mod_home.resources.Res
import com.dorvavo.mod_home.resources.icon_home_pregnancy_info_preparing_tips
import com.dorvavo.mod_home.resources.icon_home_pregnancy_info_red_right_arrow

import org.jetbrains.compose.resources.painterResource

@Suppress("NAME_SHADOWING")
@androidx.compose.runtime.Stable
internal object ComposableSingletonsPreparingPregnantCardKt {
  /**
   * Unlike the arrow in the given-birth card, this one has no offset and uses the default content
   * scale.
   */
  var lambda728907723: @Composable (String) -> Unit = {
    Image(
        painter = painterResource(Res.drawable.icon_home_pregnancy_info_red_right_arrow),
        contentDescription = null,
    )
  }

  /**
   * Draws the preparing-tips icon instead of the arrow, with the same default sizing.
   */
  var lambdaNeg1417658742: @Composable (String) -> Unit = {
    Image(
        painter = painterResource(Res.drawable.icon_home_pregnancy_info_preparing_tips),
        contentDescription = null,
    )
  }

}
