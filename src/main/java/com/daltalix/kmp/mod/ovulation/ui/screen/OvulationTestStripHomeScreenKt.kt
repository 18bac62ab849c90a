/*
 * Draws a small reminder icon for the ovulation home screen and passes each tap to a callback
 * supplied by the caller, without keeping any state of its own.
 */
package com.daltalix.kmp.mod.ovulation.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.mod.ovulation.Res
import com.daltalix.kmp.mod.ovulation.icon_ovulation_home_notify
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import org.jetbrains.compose.resources.painterResource

// Small tappable box that shows the reminder notify icon.
@Composable
internal fun ReminderEntry(
    onClick: () -> Unit,
) {
    // Uneven padding gives a 5 + 15 + 10 = 30 dp by 5 + 15 + 5 = 25 dp footprint, so the icon sits
    // toward the start edge.
    Box(
        modifier = Modifier
            .padding(start = 5.dp, end = 10.dp, top = 5.dp, bottom = 5.dp)
            .clickNoEffects("reminder") {
                // Tap handling is left to the caller.
                onClick()
            },
        contentAlignment = Alignment.Center,
    ) {
        // FillBounds stretches the drawable to exactly 15 by 15 dp whatever its aspect ratio, and
        // the null description keeps screen readers from announcing it.
        Image(
            painter = painterResource(Res.drawable.icon_ovulation_home_notify),
            contentDescription = null,
            modifier = Modifier.size(15.dp),
            contentScale = ContentScale.FillBounds,
        )
    }
}
