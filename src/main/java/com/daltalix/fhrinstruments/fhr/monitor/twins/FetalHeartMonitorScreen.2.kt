package com.daltalix.fhrinstruments.fhr.monitor.twins

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.norlenex.kable.State

// Lays out the contraction, movement and heart-rate readouts and their action buttons.
@Composable
fun MonitorDashboard(
    vm: FetalHeartMonitorScreenVM,
    afmSupported: Boolean,
    isWakeUpSupported: Boolean,
    isTwins:Boolean,
) {
    // Every action button below is shown only while this is true, so commands are offered only
    // over a live connection.
    val isConnected = vm.manager.connectionState.collectAsState().value is State.Connected

    val contractionTextStyle = SpanStyle(
        color = Color.Black.copy(0.81f),
        fontSize = 21.sp
    )
    val contractionUnitTextStyle = SpanStyle(
        color = Color.Black.copy(0.6f),
        fontSize = 11.sp
    )
    val contractionLabelTextStyle = TextStyle(
        color = Color.Black.copy(0.6f),
        fontSize = 11.sp,
        lineHeight = 1.em
    )
    val lastData = vm.lastData.collectAsState().value

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each readout column has weight 1, so the row splits evenly into two or three columns
        // depending on afmSupported.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val contractionText = buildAnnotatedString {
                withStyle(contractionTextStyle) {
                    // A missing reading displays as 0, the same as a real zero.
                    append((lastData?.toco ?: 0).toString())
                }
                withStyle(contractionUnitTextStyle) { append("%") }
            }
            Text(contractionText)
            Text("宫缩压", style = contractionLabelTextStyle)
            if (isConnected) {
                ActionButton(
                    text = "宫缩归零",
                    onClick = {
                        vm.resetToco()
                    },
                )
            } else {
                // Takes the button's place while disconnected so the label does not sit flush
                // against the column bottom.
                Spacer(modifier = Modifier.height(18.dp))
            }
        }
        VerticalDivider(
            modifier = Modifier.height(24.dp),
            thickness = 1.dp, color = Color.Black.copy(0.2f),
        )

        if (afmSupported) {
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // toInt() drops any fractional part of the total.
                val totalAfmCount = vm.afmTotal.collectAsState().value.toInt()
                val autoFetalMovementText = buildAnnotatedString {
                    withStyle(contractionTextStyle) { append(totalAfmCount.toString()) }
                    withStyle(contractionUnitTextStyle) { append("次") }
                }
                Text(autoFetalMovementText)
                Text("自动胎动", style = contractionLabelTextStyle)
                // Wake-up needs both device support and a live connection; otherwise the spacer
                // fills the slot.
                if (isWakeUpSupported && isConnected) {
                    ActionButton(
                        text = "胎儿唤醒",
                        onClick = {
                            vm.wakeUp()
                        },
                    )
                } else {
                    Spacer(modifier = Modifier.height(18.dp))
                }
            }
        }
        VerticalDivider(
            modifier = Modifier.height(24.dp),
            thickness = 1.dp, color = Color.Black.copy(0.2f),
        )
        val heartRateData = vm.lastData.collectAsState().value
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val fetalHeartRateText = buildAnnotatedString {
                withStyle(contractionTextStyle) {
                    append((heartRateData?.fhr ?: 0).toString())
                    // Twins show both rates in one span, e.g. 140 and 135 render as "140/135 BPM",
                    // in the order the label below names them.
                    if (isTwins) {
                        append("/${(heartRateData?.fhr2 ?: 0).toString()}")
                    }
                }
                withStyle(contractionUnitTextStyle) { append(" BPM") }
            }
            Text(fetalHeartRateText)
            Text(
                text = if (isTwins) {
                    "胎心率1/胎心率2"
                } else {
                    "胎心率"
                },
                style = contractionLabelTextStyle
            )
            // This column has no button, so the spacer is always present to match the height of
            // the other columns.
            Spacer(modifier = Modifier.height(18.dp))
        }
    }
}
