/*
 * Shows a dialog at the bottom of the screen for picking a time of day from an hour wheel and a
 * minute wheel, with minutes in quarter-hour steps inside an optional "HH:mm" range. The builder
 * methods write into one MutableStateFlow of options, and the Compose content collects it. The
 * content turns the range into minutes since midnight, keeps only hours that still have a valid
 * quarter, and moves the preset time into the range. Wheel changes update two remembered int
 * states, and confirm formats them as "HH:mm" for the callback. Builders may be called before or
 * after show, because the content recomposes whenever the options change.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.widget.CustomWheelPicker
import com.daltalix.common.widget.clickNoEffects
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * mContext is the context the ComposeView content is built in.
 */
class CounselingServiceAppointmentSelectTimeDialog(val mContext: Context) : ComponentDialog(mContext) {

    /**
     * Each builder replaces only its own fields through copy, so calls can come in any order and
     * later calls win.
     */
    private val options = MutableStateFlow(DialogOptions())
    /**
     * A null minTime or maxTime falls back to 00:00 or 23:59 in ContentView, and a null selectTime
     * falls back to 00:00 before it is clamped into the range.
     */
    data class DialogOptions(
        val title: String = "选择时间",
        val selectTime: String? = null,
        val minTime: String? = null,
        val maxTime: String? = null,
        val confirmText: String = "确定", // 可配置确认按钮文本
        val confirmClick: ((CounselingServiceAppointmentSelectTimeDialog, String) -> Unit)? = null // 点击事件
    )

    /**
     * Each builder returns this, so configuration calls can be chained before show.
     */
    fun title(title: String): CounselingServiceAppointmentSelectTimeDialog {
        options.update { opt -> opt.copy(title = title) }
        return this
    }

    // 设置选中时间
    fun selectTime(selectTime: String?): CounselingServiceAppointmentSelectTimeDialog {
        options.update { opt -> opt.copy(selectTime = selectTime) }
        return this
    }

    // 设置时间范围（格式"HH:mm"如"08:00"）
    fun timeRange(minTime: String?, maxTime: String?): CounselingServiceAppointmentSelectTimeDialog {
        options.update { opt -> opt.copy(minTime = minTime, maxTime = maxTime) }
        return this
    }

    // 确定按钮点击事件（参数：选中的时间字符串，格式"HH:mm"）
    fun onConfirm(click: (CounselingServiceAppointmentSelectTimeDialog, String) -> Unit): CounselingServiceAppointmentSelectTimeDialog {
        // The callback receives the dialog itself, because confirming does not dismiss it; the
        // callback must close it if needed.
        options.update { opt -> opt.copy(confirmClick = click) }
        return this
    }

    // 解析时间字符串为分钟数（如"08:30"→510）
    private fun parseTime(timeStr: String): Int {
        // Any string without exactly one colon gives 0. A part that is not a number counts as 0,
        // so "8:x" gives 480. Values are not range-checked, so "25:00" gives 1500.
        val parts = timeStr.split(":")
        if (parts.size != 2) return 0
        val hour = parts[0].toIntOrNull() ?:0
        val minute = parts[1].toIntOrNull() ?:0
        return hour * 60 + minute
    }


    /**
     * The ComposeView wraps its height so the window can size to the content. The window is
     * configured only after setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = ComposeView(mContext).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setContent {
                ContentView()
            }
        }
        setContentView(view)
        window?.apply {
            this.setGravity(Gravity.BOTTOM)
            this.setBackgroundDrawableResource(R.drawable.common_dialog_bg)
            setWindowAnimations(R.style.bottomDialogAnim)
            WindowCompat.setDecorFitsSystemWindows(this, false)
            val params = WindowManager.LayoutParams()
            // Copying the current attributes keeps the gravity and other settings made above, and
            // changes only the width (95% of the screen) and the height.
            params.copyFrom(this.attributes)
            params.width = (DensityUtil.getScreenWidth(BaseApplication.instance) * 0.95).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            this.attributes = params
        }
    }

    @Composable
    private fun ContentView() {
        // Collecting the flow makes builder calls made after the dialog is shown recompose the
        // dialog.
        val optionsValue = options.collectAsStateWithLifecycle().value

        // 时间范围（转换为分钟数）
        val minMinutes = parseTime(optionsValue.minTime ?: "00:00")
        val maxMinutes = parseTime(optionsValue.maxTime ?: "23:59")

        // 小时范围（仅保留与时间范围有交集的小时）
        val hours = (0..23).filter { hour ->
            val validMinutes = getValidMinutes(minMinutes, maxMinutes, hour)
            validMinutes.isNotEmpty() // 仅显示有有效分钟的小时
        }

        // 初始化选中时间（确保在范围内）
        val initTime = remember(optionsValue.selectTime, optionsValue.minTime, optionsValue.maxTime) {
            // Keyed on the three option strings, so the starting position is recomputed only when
            // they change, not on every recomposition.
            var initMinutes = parseTime(optionsValue.selectTime ?: "00:00")
            // 确保初始时间在范围内
            initMinutes = initMinutes.coerceAtLeast(minMinutes).coerceAtMost(maxMinutes)
            var initHour = initMinutes / 60
            val initMinute = initMinutes % 60

            // 校准分钟到有效范围内
            val validMinutes = getValidMinutes(minMinutes, maxMinutes, initHour)
            val calibratedMinute = if (validMinutes.isNotEmpty()) {
                // For example, with selectTime 08:10 and min 08:20, the time is clamped to 500
                // minutes (hour 8, minute 20). The valid minutes are [30, 45], so the first minute
                // at or after 20 gives 08:30.
                validMinutes.firstOrNull { it >= initMinute } ?: validMinutes.last()
            } else {
                // 当前小时无有效分钟时，改用最近的有效小时
                initHour = hours.firstOrNull { it >= initHour } ?: hours.firstOrNull() ?: 0
                // Runs when the clamped time falls after the last quarter of its hour. For
                // example, with range 08:50–09:40 the time clamps to 08:50, hour 8 has no valid
                // quarter, and the next valid hour gives 09:00.
                getValidMinutes(minMinutes, maxMinutes, initHour).firstOrNull() ?: 0
            }

            initHour to calibratedMinute
        }

        // These states are recreated whenever initTime changes, so a new preset or range resets
        // both wheels.
        val selectedHour = remember(initTime) { mutableIntStateOf(initTime.first) }
        val selectedMinute = remember(initTime) { mutableIntStateOf(initTime.second) }

        // 小时列表（格式化为两位数字）
        val hourList = hours.map { it.toString().padStart(2, '0') }

        // 当前小时对应的有效分钟列表
        val currentHour = selectedHour.intValue
        // Recomputed on every recomposition from the selected hour, so changing the hour also
        // changes the minute list.
        val minuteOptions = getValidMinutes(minMinutes, maxMinutes, currentHour)
        val minuteList = minuteOptions.map { it.toString().padStart(2, '0') }

        // 滚轮初始位置
        val hourLastSelectedIndex = maxOf(0, hours.indexOf(selectedHour.intValue ))
        val minuteLastSelectedIndex = maxOf(0, minuteOptions.indexOf(selectedMinute.intValue))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 14.dp)
                .fillMaxWidth()) {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = optionsValue.title,
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
                // The close icon only dismisses the dialog. The confirm callback is not called.
                Image(
                    modifier = Modifier
                        .size(21.dp)
                        .padding(2.dp)
                        .align(Alignment.CenterEnd)
                        .clickNoEffects { dismiss() },
                    painter = painterResource(R.mipmap.icon_close),
                    contentScale = ContentScale.FillBounds,
                    contentDescription = null
                )
            }
            // 选中时间或时间范围变化时重建滚轮
            key(optionsValue.selectTime, optionsValue.minTime, optionsValue.maxTime) {
                // The surrounding key rebuilds the wheels when the preset or the range changes, so
                // they take the new starting indices.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 60.dp)
                        .fillMaxWidth()
                        .height(180.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // With an empty range neither wheel is shown. Confirm then still reports the
                    // fallback values held in the states.
                    if (hourList.isNotEmpty() && minuteList.isNotEmpty()) {
                        // 小时滚轮
                        CustomWheelPicker(
                            items = hourList,
                            selectedIndex = hourLastSelectedIndex,
                            onSelectedIndexChanged = { index ->
                                if (index in hours.indices) {
                                    val newHour = hours[index]
                                    selectedHour.intValue = newHour

                                    // 更新分钟列表后校准分钟（防止超出新范围）
                                    val newValidMinutes = getValidMinutes(minMinutes, maxMinutes, newHour)
                                    // Keeps the minute valid for the new hour. For example, with
                                    // range 08:20–10:10, moving from 09:45 to hour 10 leaves only
                                    // [0], so the minute becomes 0.
                                    if (!newValidMinutes.contains(selectedMinute.intValue)) {
                                        selectedMinute.intValue = newValidMinutes.firstOrNull { it >= selectedMinute.intValue }
                                            ?: newValidMinutes.lastOrNull() ?: 0
                                    }
                                }
                            },
                            modifier = Modifier.weight(1f),
                            itemHeight = 36.dp
                        )

                        // 分隔符":"
                        Text(
                            modifier = Modifier
                                .padding(horizontal = 10.dp)
                                .align(Alignment.CenterVertically),
                            text = ":",
                            color = Color(0xFF333333),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                        )

                        // 分钟滚轮（分钟列表变化时重建）
                        key(minuteList.joinToString()) {
                            // Keying on the joined minute strings recreates the picker whenever
                            // the minute list changes, so it gets the new items and the
                            // recalculated index.
                            CustomWheelPicker(
                                items = minuteList,
                                selectedIndex = minuteLastSelectedIndex,
                                onSelectedIndexChanged = { index ->
                                    if (index in minuteOptions.indices) {
                                        // The index is checked against minuteOptions so a stale
                                        // index cannot go out of bounds.
                                        selectedMinute.intValue = minuteOptions[index]
                                    }
                                },
                                modifier = Modifier.weight(1f),
                                itemHeight = 36.dp
                            )
                        }
                    }
                }
            }
            Box(
                modifier = Modifier
                    .padding(horizontal = 22.dp, vertical = 14.dp)
                    .fillMaxWidth()
                    .height(38.dp)
                    .background(
                        color = Color(0xFFFF406F),
                        shape = RoundedCornerShape(20.dp)
                    )
                    .clickNoEffects {
                        // 拼接时间字符串（如"08:30"）
                        val timeStr = "${
                            selectedHour.intValue.toString().padStart(2, '0')
                        }:${
                            selectedMinute.intValue.toString().padStart(2, '0')
                        }"
                        // Both parts are zero-padded, so 8 and 0 give "08:00". If no callback is
                        // set, the tap does nothing.
                        optionsValue.confirmClick?.invoke(this@CounselingServiceAppointmentSelectTimeDialog, timeStr)
                    }, contentAlignment = Alignment.Center) {
                Text(
                    text = optionsValue.confirmText,
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }

    }

    // 根据时间范围计算指定小时内的有效分钟列表
    private fun getValidMinutes(minMinutes: Int, maxMinutes: Int, hour: Int): List<Int> {
        // Only quarter-hour minutes are offered, and both range ends are inclusive. For example, a
        // maxTime of 09:45 still allows 09:45.
        val baseMinutes = listOf(0, 15, 30, 45)
        return baseMinutes.filter { minute ->
            val currentMinutes = hour * 60 + minute
            currentMinutes in minMinutes..maxMinutes
        }
    }


}
