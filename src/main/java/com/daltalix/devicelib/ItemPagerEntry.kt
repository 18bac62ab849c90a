/*
 * Draws the device model at index of data as a tappable card. A tap opens
 * ScanDevicesCommonActivity from the picker activity, passing the page's type and the chosen
 * model.
 */
package com.daltalix.devicelib

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.daltalix.bean.EquipmenByAppList

/**
 * One device model of the picker: picture, name and model; a tap starts the search for devices of
 * that model.
 */
@Composable
fun itemPagerEntry(data: List<EquipmenByAppList>, activity: SelectDeviceActivity, type: Int, index: Int) {
    // index must lie within data, or this throws IndexOutOfBoundsException.
    val item = data[index]
    // Modifier order matters here. The outer padding spaces the cards apart, the background and
    // clickable cover only the card, and the inner padding sits inside it, so the whole white area
    // is the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 6.dp)
            .background(Color.White, RoundedCornerShape(8.dp))
            .clickable { ScanDevicesCommonActivity.start(activity, type, item) }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(model = item.imgUrl, contentDescription = item.name, modifier = Modifier.size(60.dp))
        Column(modifier = Modifier.padding(start = 12.dp)) {
            Text(text = item.name ?: "", color = Color(0xFF333333), fontSize = 16.sp)
            // A model without a model string shows no second line at all, rather than an empty
            // one.
            item.model?.let { Text(text = it, color = Color(0xFF999999), fontSize = 13.sp) }
        }
    }
}
