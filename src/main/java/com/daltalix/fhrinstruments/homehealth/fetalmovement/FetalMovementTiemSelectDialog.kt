/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists fetal movement
 * counting durations and passes the tapped duration, in minutes, to a callback the caller
 * supplies. The list sits in a MutableStateFlow that the Compose content collects, so setData
 * works before or after the dialog is shown and the list redraws. onCreate installs a ComposeView
 * and then adjusts the window. Tapping an entry does not dismiss the dialog; the close icon calls
 * dismiss.
 */
package com.daltalix.fhrinstruments.homehealth.fetalmovement

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.homehealth.fetalmovement.FetalMovementConfigModel.FetalMovementTime
import java.text.DecimalFormat
import kotlinx.coroutines.flow.MutableStateFlow

class FetalMovementTiemSelectDialog(val mContext: Context) : ComponentDialog(mContext) {
    /**
     * Null until setData is called; ContentView treats null as an empty list, so only the header
     * row appears.
     */
    private var data = MutableStateFlow<List<FetalMovementTime>?>(null)

    /**
     * While this is unset, the safe call on tap makes list taps do nothing.
     */
    private var onTimeSelectCallback: ((Int) -> Unit)? = null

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
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(R.drawable.common_dialog_bg)

            // copyFrom carries over the current attributes, including the bottom gravity set just
            // above, so only the width changes to match the parent.
            this.attributes = WindowManager.LayoutParams().apply {
                copyFrom(attributes)
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    fun setOnTimeSelectCallback(callback: (Int) -> Unit) {
        onTimeSelectCallback = callback
    }

    /**
     * StateFlow skips values equal to the current one, so passing an equal list triggers no
     * recomposition.
     */
    fun setData(data: List<FetalMovementTime>?) {
        this.data.value = (data)
    }

    @Composable
    private fun ContentView() {
        // Collection runs only while the dialog's lifecycle is at least STARTED, which
        // ComponentDialog supplies.
        val list = data.collectAsStateWithLifecycle().value ?: emptyList()
        Column(
            modifier = Modifier

                .fillMaxWidth()
                .background(Color.White)
                .padding(top = 10.dp, bottom = 15.dp)) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The header is a LazyColumn item, so it scrolls away with long lists instead of
                // staying pinned.
                item {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 14.dp, vertical = 15.dp)
                    ) {
                        Text(
                            text = "请选择",
                            color = Color(0xFF333333),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.align(Alignment.Center)
                        )
                        Image(
                            painter = painterResource(com.daltalix.common.R.mipmap.icon_close),
                            contentDescription = "",
                            modifier = Modifier
                                .size(16.dp)
                                .align(Alignment.CenterEnd)
                                .clickNoEffects {
                                    dismiss()
                                }
                        )
                    }

                }
                items(list) {
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .padding(15.dp)
                        .clickNoEffects {
                            // time is a Long and toInt truncates it, so the callback receives the
                            // raw minute count, e.g. 120 for two hours.
                            onTimeSelectCallback?.invoke(it.time.toInt())
                        },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Only the 120-minute entry gets the extra suggestion line, e.g. "数胎动2小时"
                        // followed by the hint.
                        val text = if (it.time == 120L) "数胎动${getTimeStr(it.time)}\n（若您时间充裕，建议选2小时）" else "数胎动${getTimeStr(it.time)}"
                        Text(text = text,
                            color = Color(0xFF666666),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                            modifier = Modifier

                        )
                    }
                }
            }
        }
    }


    /**
     * Formats a minute count. For example, 30 gives "30分钟", 60 gives "1小时", 90 gives "1.5小时", and
     * 100 gives "1.67小时".
     */
    internal fun getTimeStr(minute: Long): String {
        if (minute >= 60) {
            val hour = minute / 60.0
            // A remainder of zero modulo 1 means a whole number of hours, so it prints without
            // decimals.
            if (hour % 1 == 0.0) {
                return "${hour.toInt()}小时"
            } else {
                // 使用DecimalFormat保留两位小数
                val df = DecimalFormat("#.##")
                return "${df.format(hour)}小时"
            }
        } else {
            // Everything under 60, including zero and negative values, is printed as plain
            // minutes.
            return "${minute}分钟"
        }
    }
}
