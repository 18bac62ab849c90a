package com.daltalix.fhrinstruments.fhr.monitor.twins

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.fhrinstruments.fhr.monitor.twins.common.CommonItemHLayout
import com.daltalix.fhrinstruments.fhr.monitor.twins.common.icFetalFoot
import com.daltalix.fhrinstruments.fhr.monitor.twins.common.icVolume1
import com.daltalix.fhrinstruments.fhr.monitor.twins.common.icVolume2
import com.daltalix.fhrinstruments.fhr.monitor.twins.common.icVolume3
import com.daltalix.fhrinstruments.fhr.monitor.twins.common.icVolumeMute
import com.daltalix.fhrinstruments.fhr.monitor.twins.common.icZoomIn

@Composable
fun RecordControlRow(viewModel: FetalHeartMonitorScreenVM, afmSupported: Boolean) {
    // Reading the collected value here subscribes this composable to fmTotal, so the count text
    // recomposes whenever the total changes.
    val total = viewModel.fmTotal.collectAsState().value
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both buttons use weight(1f) around a fixed 12dp spacer. They always split the rest of
        // the row equally, whatever their text length.
        CommonItemHLayout(
            verticalAlign = Alignment.CenterVertically,
            modifier = Modifier
                .height(68.dp)
                .weight(1f),
            endPadding = 16.dp,
            onClick = { viewModel.showFindDetalHeartDialog() }
        ) {
            Text(text = "找胎心", fontSize = 14.sp, color = Color.Black)
        }

        Spacer(Modifier.width(12.dp))

        CommonItemHLayout(
            verticalAlign = Alignment.CenterVertically,
            modifier = Modifier
                .height(68.dp)
                .weight(1f),
            endPadding = 16.dp,
            onClick = {
                viewModel.recordFetalMove()
            }
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "${total}次", fontSize = 14.sp,
                    color = Color.Black.copy(alpha = 0.9f)
                )
                // Only the caption depends on afmSupported. The tapped count above it is shown in
                // both modes.
                Text(
                    text = if (afmSupported) "手动胎动" else "胎动数", fontSize = 11.sp,
                    color = Color.Black.copy(alpha = 0.6f)
                )
            }
            Image(
                painter = icFetalFoot, contentDescription = "Fetal Move",
                modifier = Modifier.size(24.dp)
            )

        }
    }

}


@Composable
fun MonitorHeaderControl(
    viewModel: FetalHeartMonitorScreenVM,
    isStartMonitor: Boolean = false, isPlaying: Boolean = false,
    isTwins: Boolean = false, currentSoundChannel: Int = 1
) {
    // The state is read inside the content lambda, so a new time text or color recomposes only
    // what reads it.
    val currentMS = viewModel.currentMS.collectAsState()
    CommonItemHLayout(
        verticalAlign = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth(),
        startPadding = 12.dp
    )
    {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            //内容布局
            val modifierRowTitle = Modifier
            // Both status icons share this 2dp horizontal padding so their spacing stays equal.
            val modifierRowIcon = Modifier.padding(horizontal = 2.dp)
            // widthIn sets a minimum, not a fixed size. The time chip stays at least 80dp wide and
            // grows when the text is longer.
            val itemMinWidth = 80.dp
            //横向胎心内容布局
            CommonItemHLayout(
                verticalAlign = Alignment.CenterVertically,
                modifier = Modifier.widthIn(itemMinWidth),
                startPadding = 8.dp,
                onClick = { viewModel.startPrintPatientInfoDialog() },
                argb = Color(0xFFF5F5F5.toInt())
            ) {
                CommonItemHLayout(
                    verticalAlign = Alignment.CenterVertically,
                    modifier = Modifier,
                    onClick = { },
                    content = {
                        FakeSoundWave(
                            strokeWidth = 1.dp, MaterialTheme.colorScheme.primary, modifier = Modifier
                                .height(16.dp)
                                .width(32.dp)
                                .background(Color.Black)
                        )
                        VerticalDivider(divideHeight = 16.dp, dividerColor = Color.LightGray)
                        Spacer(Modifier.width(8.dp))
                        AnimatedTypedText(
                            text = currentMS.value.monitorTimeText.let {
                                // Only the exact text "00:00" gets the "记录仪:" prefix. Any other
                                // elapsed time, such as "00:05", is shown without it, so the label
                                // changes width once timing starts.
                                if (it == "00:00") {
                                    "记录仪:00:00"
                                } else {
                                    "$it"
                                }
                            }, fontSize = 14.sp, color = currentMS.value.monitorTimeColor
                        )
                    }
                )
            }

            // This row has no size modifier, so it wraps its icons. SpaceBetween in the parent
            // pushes it to the end, opposite the time chip.
            Row(modifierRowTitle, verticalAlignment = Alignment.CenterVertically) {
                //点击区域-处理增益指示放大高亮
                CommonItemHLayout(
                    verticalAlign = Alignment.CenterVertically,
                    modifier = Modifier,
                    startPadding = 0.dp,
                    argb = Color(0x000000.toInt()),
                    onClick = {},
                    content = {
                        modifierRowIcon.let {
                            // icZoomIn is asserted non-null, so composition throws if it is
                            // missing. The tint is red while isPlaying is true and 80% white
                            // otherwise.
                            Image(
                                painter = icZoomIn!!,
                                contentDescription = "init",
                                colorFilter = ColorFilter.tint(
                                    isPlaying.let {
                                        val highColor = Color.Red
                                        val normalColor = Color.White.copy(alpha = 0.8f)
                                        if (it) {
                                            highColor
                                        } else normalColor
                                    }
                                ),
                                modifier = it
                            )
                        }
                    }
                )

                //声音提示
                CommonItemHLayout(
                    verticalAlign = Alignment.CenterVertically,
                    modifier = Modifier,
                    onClick = {},
                    content = {
                        modifierRowIcon.let {
                            // Channel 0 shows the mute icon, and 1 and 2 each have their own icon.
                            // Every other value, including negatives and anything above 2, falls
                            // through to icVolume3. The chosen painter is asserted non-null, so a
                            // null icon throws during composition.
                            if (currentSoundChannel == 0) {
                                icVolumeMute
                            } else if (currentSoundChannel == 1) {
                                icVolume1
                            } else if (currentSoundChannel == 2) {
                                icVolume2
                            } else {
                                icVolume3
                            }.let { painter ->
                                Image(painter = painter!!, contentDescription = "init", modifier = it)
                            }
                        }
                    }
                )

                Spacer(Modifier.width(4.dp))
            }
        }
    }
}
