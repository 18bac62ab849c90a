/*
 * Shows a centred failure message on a white page with one full-width pink back button. The button
 * first tries the in-app navigation stack and closes the hosting page only when that cannot go
 * back, so a tap always leaves this screen.
 */
package com.daltalix.kmp.mod_psychology.ui.reservation_fail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.rememberHostCloser
import route.LocalNavController

/**
 * 预约失败页：提示失败，返回上一页（没有上一页时关闭宿主页）重新预约。
 */
@Composable
fun CounselingReservationFailScreen(viewModel: BaseViewModel) {
    // Both values are read here in the composable body because the onClick lambda runs outside
    // composition. The lambda can only use what was captured, not read composition locals itself.
    val hostCloser = rememberHostCloser()
    val navController = LocalNavController.current
    Column(
        modifier = Modifier.fillMaxSize().background(Color.White).padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(text = "预约失败", fontSize = 20.sp, color = Color(0xFF333333))
        Spacer(Modifier.height(8.dp))
        Text(text = "请稍后重新预约", fontSize = 14.sp, color = Color(0xFF999999))
        Spacer(Modifier.height(32.dp))
        // popBackStack() returns false when nothing was popped, and navController may be null.
        // Comparing with != true therefore sends both cases to hostCloser.
        Button(
            onClick = { if (navController?.popBackStack() != true) hostCloser() },
            modifier = Modifier.fillMaxWidth().height(44.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF406F)),
        ) {
            Text(text = "返回", color = Color.White, fontSize = 16.sp)
        }
    }
}
