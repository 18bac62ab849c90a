/*
 * Declares one drawable of the psychology module: the accessor builds its DrawableResource lazily
 * on first use, with a single unqualified PNG under MD, and the collect function adds it to a
 * name-keyed map.
 */
package com.dorvavo.mod_psychology.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

private const val MD: String = "composeResources/com.dorvavo.mod_psychology.resources/"

internal val Res.drawable.ic_bg_psychology_agent: DrawableResource by lazy {
      DrawableResource("drawable:ic_bg_psychology_agent", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_bg_psychology_agent.png", -1, -1),
      ))
    }

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("ic_bg_psychology_agent", Res.drawable.ic_bg_psychology_agent)
}
