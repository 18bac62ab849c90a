/*
 * Lays out a full-screen column with a heading, a hint line and two buttons that ask for
 * sensor-driven landscape or portrait orientation through the module's orientation functions; with
 * the Android versions, clicks do nothing until an Activity is registered.
 */
package com.example.landspaceios

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LandscapeScreen() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "横屏演示页面",
            style = MaterialTheme.typography.headlineSmall
        )

        Text(
            text = "点击下方按钮切换屏幕方向",
            style = MaterialTheme.typography.bodyMedium
        )

        Button(onClick = { requestLandscapeOrientation() }) {
            Text("横屏")
        }

        Button(onClick = { requestPortraitOrientation() }) {
            Text("恢复竖屏")
        }
    }
}
