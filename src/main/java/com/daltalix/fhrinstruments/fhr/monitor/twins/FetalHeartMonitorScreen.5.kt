package com.daltalix.fhrinstruments.fhr.monitor.twins

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.fhrinstruments.R

// Content of the monitor header control row: the measuring status, the sound toggles,
// the title with its hint, and the start/stop toggle.
@Composable
internal fun RowScope.monitorHeaderControlContent(
    isMonitoring: Boolean,
    vm: FetalHeartMonitorScreenVM,
    soundEnabled: Boolean,
    soundChannel: Int,
    showSecondSound: Boolean,
    titleState: State<String>
) {
    //第一个位置：显示侧音按钮以及测量状态显示
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = if (isMonitoring) "测量中" else "未测量",
            color = Color.Black,
            fontSize = 18.sp,
        )
        Spacer(Modifier.width(3.dp))
        //侧音
        Column {
            // The icon is lit only when sound is enabled and channel 1 is the selected channel;
            // the tap passes channel 1 to the view model.
            Image(
                painter = painterResource(id = if (soundEnabled && soundChannel == 1) R.mipmap.turn_on_sound else R.mipmap.turn_sound_off),
                contentDescription = "Sound Toggle",
                modifier = Modifier
                    .size(16.dp)
                    .clickable {
                        vm.playOrStopFhrMonitorAudio(1)
                    }
            )

            // When showSecondSound is false, channel 2 has no toggle, so no tap here can select
            // it.
            if (showSecondSound) {
                Image(
                    painter = painterResource(id = if (soundEnabled && soundChannel == 2) R.mipmap.turn_on_sound else R.mipmap.turn_sound_off),
                    contentDescription = "Sound Toggle",
                    modifier = Modifier
                        .size(16.dp)
                        .clickable {
                            vm.playOrStopFhrMonitorAudio(2)
                        }
                )
            }
        }
    }
    //正中间放置标题与建议时长
    Column(
        modifier = Modifier.weight(1f),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The enclosing column's weight(1f) takes the remaining row width, which pushes the
        // start/stop control to the right edge. Reading titleState.value recomposes this text when
        // the title changes.
        Text(
            text = titleState.value,
            color = Color.Black,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = "建议时间40min",
            color = Color.Black,
            fontSize = 12.sp,
        )
    }
    //最右边放置开始/结束监测按钮
    val interactionSource = remember {
        // remember keeps one interaction source across recompositions, and indication = null means
        // tapping anywhere in this column shows no ripple.
        MutableInteractionSource()
    }
    Column (
        modifier = Modifier
            .padding(end = 2.dp)
            .clickable(interactionSource = interactionSource, indication = null) {
                // The branch reads the isMonitoring passed into this composition, so the action
                // always matches the icon and label shown: a tap starts recording when idle,
                // otherwise it goes through checkOver10TipsAndStop.
                if (!isMonitoring) {
                    vm.startRecord()
                } else {
                    vm.checkOver10TipsAndStop()
                }
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = if (isMonitoring) R.mipmap.fhr_monitor_stop else R.mipmap.fhr_monitor_start),
            contentDescription = "Monitor Toggle",
            modifier = Modifier
                .size(40.dp)
        )
        Text(
            text = if (isMonitoring) "结束监测" else "开始监测",
            fontSize = 12.sp,
            modifier = Modifier.padding(top = 3.dp)
        )
    }
}
