/*
 * Defines a shared row body that shows a weighted text label followed by a 24 dp heart-monitoring
 * icon. It is kept as one object-level lambda, so callers pass the same instance as row content.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.fhrinstruments.fhr.monitor.twins.common.iconFetalHeartMonitoring

object ComposableSingletonsFetalHeartMonitorScreen {
    /**
     * Weight 1 lets the label fill the width left over by the fixed-size icon, which pushes the
     * icon to the row's end.
     */
    internal val fetalMoveRowContent: @Composable RowScope.() -> Unit = {
        Text(
            "找胎心",
            Modifier.weight(1.0f),
            Color.Black.copy(alpha = 0.9f), fontSize = 14.sp
        )
        Image(
            imageVector = iconFetalHeartMonitoring,
            contentDescription = "Fetal Move",
            modifier = Modifier.size(24.dp)
        )
    }
}
