/*
 * Shows a full-size placeholder for an empty list or page: an image above a grey caption, centred
 * in the available space and lifted 60dp above the true centre. The caption text can be replaced
 * by the caller.
 */
package com.daltalix.common.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.common.R

@Composable
fun ComposeEmptyView(
    text: String = "暂无数据"
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The Column fills the width so that CenterHorizontally centres both children, and the
        // negative offset moves the group up without changing its measured size.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = (-60).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // FillWidth scales the image to the 200dp width and takes its height from the
            // drawable's aspect ratio, and a null contentDescription leaves it unannounced by
            // accessibility services.
            Image(
                painter = painterResource(R.mipmap.empty_null),
                contentDescription = null,
                modifier = Modifier.width(200.dp),
                contentScale = ContentScale.FillWidth
            )
            // The 30dp top padding separates the caption from the image.
            Text(
                text = text,
                modifier = Modifier.padding(top = 30.dp),
                color = Color(0xFF999999),
                fontSize = 14.sp
            )
        }
    }
}
