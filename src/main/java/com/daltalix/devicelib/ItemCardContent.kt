/*
 * Draws one bound-device row as a white rounded card. The image sits first, then a weighted column
 * with the name, the MAC and the connected label. When requested, a "···" text follows that opens
 * a dropdown of up to two actions from PopActionData. Whether the menu is open is remembered
 * locally, so each card keeps its own state.
 */
package com.daltalix.devicelib

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage

/**
 * One bound device: picture, Bluetooth name and MAC address, "已连接" when it is the connected one,
 * and a "···" button that opens the menu of [actionData] when [isShowPop].
 */
@Composable
fun ItemCardContent(
    url: String?,
    title: String?,
    deviceMac: String?,
    inBluetoothList: Boolean,
    modifier: Modifier = Modifier,
    isShowPop: Boolean,
    actionData: PopActionData,
) {
    // Kept across recompositions. Tapping the dots sets it true, and dismissing the menu or
    // choosing an entry sets it false.
    var menuOpen by remember { mutableStateOf(false) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Coil loads url, and the title also serves as the image's accessibility description.
        AsyncImage(model = url, contentDescription = title, modifier = Modifier.size(60.dp))
        // weight(1f) lets the text column take the remaining width, which pushes the dots button
        // to the right edge.
        Column(modifier = Modifier.weight(1f).padding(start = 12.dp)) {
            Text(text = title ?: "", color = Color(0xFF333333), fontSize = 16.sp)
            Text(text = deviceMac ?: "", color = Color(0xFF999999), fontSize = 13.sp)
            // The caller decides through inBluetoothList whether this is the connected device. If
            // it is not, the label is left out entirely.
            if (inBluetoothList) {
                Text(text = "已连接", color = Color(0xFFFF406F), fontSize = 13.sp)
            }
        }
        // With isShowPop false, neither the dots nor the menu is composed.
        if (isShowPop) {
            Box {
                Text(
                    text = "···",
                    color = Color(0xFF666666),
                    fontSize = 18.sp,
                    modifier = Modifier.clickable { menuOpen = true }.padding(8.dp),
                )
                // Placed inside the Box with the dots, so the menu opens anchored beside them.
                DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                    // An entry appears only when its action is not null. Choosing it closes the
                    // menu first and then runs the action.
                    actionData.firstAction?.let { action ->
                        DropdownMenuItem(
                            text = { Text(actionData.firstText) },
                            onClick = { menuOpen = false; action() },
                        )
                    }
                    actionData.secondAction?.let { action ->
                        DropdownMenuItem(
                            text = { Text(actionData.secondText) },
                            onClick = { menuOpen = false; action() },
                        )
                    }
                }
            }
        }
    }
}
