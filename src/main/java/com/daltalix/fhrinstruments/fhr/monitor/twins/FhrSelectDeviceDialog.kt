/*
 * Shows a dialog anchored to the bottom of the screen that lists scanned Kable advertisements so
 * the user can pick one device. The chosen row is held in local remembered state, seeded from
 * initialSelectedIndex; tapping a row changes it, and that row's radio image updates on
 * recomposition. Cancel calls onCancel and then onDismiss. Confirm passes the selected
 * advertisement to onConfirm and then calls onDismiss, but only when the index lies inside the
 * list. A dismiss request from the dialog window calls only onDismiss, without onCancel.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.juul.kable.Advertisement
import com.daltalix.fhrinstruments.R

/**
 * The default msg is computed from devices when the call is made: an empty list gives the rescan
 * hint, otherwise the tap-to-connect hint. With an empty list, the default index 0 is out of
 * range, so confirm does nothing.
 */
@Composable
fun FhrSelectDeviceDialogUI(
    devices: List<Advertisement> = listOf(),
    title: String? = "连接",
    msg: String? = if (devices.isNotEmpty()) "点击蓝牙，连接您的胎心监护仪" else "暂未找到胎心监护仪,请重新扫描",
    initialSelectedIndex: Int = 0,
    onCancel: () -> Unit,
    onConfirm: (Advertisement) -> Unit,
    onDismiss: () -> Unit
) {
    // remember has no keys, so a later change to initialSelectedIndex is ignored after the first
    // composition. If devices shrinks, the stored index can point past the end, which is why
    // confirm checks the bounds.
    var selectedIndex by remember { mutableStateOf(initialSelectedIndex) }

    // Turning off the platform default width lets the full-size Box span the window, so the card
    // can sit at the bottom edge.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            // Padding is applied before clip and background, so the 12dp margin stays transparent
            // around the rounded white card.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 12.dp)
                    .clip(RoundedCornerShape(24.dp)) // 设置圆角
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = title ?: "连接",
                    modifier = Modifier.padding(top = 12.dp),
                    color = Color(0xE6000000),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                // An explicit null msg always falls back to the connect hint, even when the list
                // is empty; only the default parameter picks the rescan text.
                val hintMsg = msg ?: "点击蓝牙，连接您的胎心监护仪"
                Text(
                    text = hintMsg,
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth(),
                    color = Color(0x90000000),
                    textAlign = TextAlign.Center,
                    fontSize = 14.sp
                )
                // The list has a fixed height of 180dp (45 × 4). Rows are 42dp each (45 − 3), so
                // four rows use 168dp, and a fifth device and beyond must be scrolled to.
                LazyColumn(
                    modifier = Modifier
                        .padding(top = 25.dp)
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth()
                        .height(45.dp * 4f)
                ) {
                    // Selection is stored by position, not by device. Reordering the list
                    // therefore moves the highlight to whichever device now sits at that index.
                    itemsIndexed(devices) { index, item ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(45.dp - 3.dp)
                                .clickable { selectedIndex = index }
                                .padding(end = 6.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(
                                    id = if (selectedIndex == index) R.mipmap.fhr_blue_select else R.mipmap.fhr_blue_unselect
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(22.dp)
                            )
                            // A null name shows as empty text. weight(1f) takes the width left
                            // over between the two icons, which pushes the Bluetooth icon to the
                            // row's end, and long names are cut to one line with an ellipsis.
                            Text(
                                text = item.name ?: "",
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = 12.dp),
                                fontSize = 16.sp,
                                color = Color(0xE6000000),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            Image(
                                painter = painterResource(id = R.mipmap.fetal_heart_bluetooth_unselect),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(18.dp, 24.dp)
                            )
                        }
                    }
                }
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "取消",
                        color = Color(0xFF007AFF),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .weight(1f)
                            .clickable {
                                // onCancel runs before onDismiss, so the caller sees the cancel
                                // before the dialog is closed.
                                onCancel()
                                onDismiss()
                            }
                            .padding(vertical = 25.dp)
                    )
                    // The 25dp vertical padding matches the two buttons' padding, so the 24dp
                    // divider stays centred between them.
                    VerticalDivider(
                        thickness = 0.5.dp,
                        color = Color(0x33000000),
                        modifier = Modifier
                            .padding(vertical = 25.dp) // 控制 Divider 的高度
                            .height(24.dp) // 设置 Divider 的高度
                    )
                    Text(
                        text = "确定",
                        color = Color(0xFFFF406F),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .weight(1f)
                            .clickable {
                                // Guards the list lookup. For example, with no devices and index
                                // 0, the check 0 < 0 fails, so nothing is confirmed and the dialog
                                // stays open.
                                if (selectedIndex >= 0 && selectedIndex < devices.size) {
                                    onConfirm(devices[selectedIndex])
                                    onDismiss()
                                } else {
                                    // The only feedback is a line on standard output; the user
                                    // sees nothing in the UI.
                                    println("请选择设备")
                                }
                            }
                            .padding(vertical = 25.dp)
                    )
                }
            }
        }
    }
}
