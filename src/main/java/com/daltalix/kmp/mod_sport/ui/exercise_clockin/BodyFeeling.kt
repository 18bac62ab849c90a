/*
 * Enumerates three levels of how hard exercise felt, each pairing a display label with a drawable
 * icon from the module's resources.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_clockin

import com.dorvavo.mod_sport.resources.Res
import com.dorvavo.mod_sport.resources.icon_emoji_easy
import com.dorvavo.mod_sport.resources.icon_emoji_hard
import com.dorvavo.mod_sport.resources.icon_emoji_normal
import org.jetbrains.compose.resources.DrawableResource

enum class BodyFeeling(
    val label: String,
    val iconRes: DrawableResource,
) {
    Relaxed("很轻松", Res.drawable.icon_emoji_easy),
    Hard("有点吃力", Res.drawable.icon_emoji_normal),
    VeryHard("很难", Res.drawable.icon_emoji_hard)
}
