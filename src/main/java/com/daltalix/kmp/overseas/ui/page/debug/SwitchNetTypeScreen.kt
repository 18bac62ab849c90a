/*
 * Shows every environment from Constant.NetType in a scrollable list and highlights the one equal
 * to a local selected value. A tap persists the choice through switchNetType, moves the highlight
 * and shows a toast.
 */
package com.daltalix.kmp.overseas.ui.page.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.overseas.utils.Constant
import com.daltalix.kmp.overseas.utils.toast.toast

/**
 * 调试页：列出全部网络环境，点击后写入存储，重启后生效。
 */
@Composable
fun SwitchNetTypeScreen() {
    // Seeded once from currentNetType and never re-read, so the highlight follows taps made on
    // this screen.
    var selected by remember { mutableIntStateOf(Constant.currentNetType.value) }
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // Padding before the background leaves a gap between rows, and padding after clickable
        // keeps the whole tinted block tappable.
        Constant.NetType.getAllNetType().forEach { netType ->
            Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                        .background(if (netType.value == selected) MaterialTheme.colorScheme.primary.copy(alpha = 0.1f) else MaterialTheme.colorScheme.primaryContainer)
                        .clickable {
                            // The choice is persisted before the local update, so the highlight
                            // moves only after the switch call returns.
                            Constant.NetType.switchNetType(netType.value)
                            selected = netType.value
                            toast("已切换到 ${netType.typeName}，重启后生效")
                        }
                        .padding(12.dp)
                ) {
                    Text(text = netType.typeName, style = MaterialTheme.typography.titleMedium)
                    Text(text = netType.host, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
