/*
 * Builds the Compose pieces of the fetal heart monitor screen and the Bluetooth permission helpers
 * they rely on. The permission functions query or request the SDK-dependent permission set through
 * XXPermissions and route the outcome into caller callbacks, a `MutableState` message and calls on
 * `FetalHeartMonitorScreenVM`. The composables read view-model `StateFlow`s with `collectAsState`,
 * so each emission recomposes them, and they pass every click straight back to the view model.
 * Alongside them sit plain data types and enums for twin heart-rate readings, alarm incidents,
 * data modes and archive playback speeds, plus live and archive tuning constants.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import android.content.Context
import androidx.compose.runtime.MutableState
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.daltalix.common.ext.getBleSdkVersionPermission
import com.daltalix.common.ext.isAndroid12
import com.daltalix.common.ext.requestBleMsgTips
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.shoppingmall.activity.OrderDetailsActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.juul.kable.State
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.remember
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.ColorFilter
import com.daltalix.fhrinstruments.fhr.monitor.twins.common.CommonItemHLayout
import com.daltalix.fhrinstruments.fhr.monitor.twins.common.icFetalFoot
import com.daltalix.fhrinstruments.fhr.monitor.twins.common.icVolume1
import com.daltalix.fhrinstruments.fhr.monitor.twins.common.icVolume2
import com.daltalix.fhrinstruments.fhr.monitor.twins.common.icVolume3
import com.daltalix.fhrinstruments.fhr.monitor.twins.common.icVolumeMute
import com.daltalix.fhrinstruments.fhr.monitor.twins.common.icZoomIn
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.daltalix.fhrinstruments.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import com.daltalix.common.utils.StatusBarUtils

// Bluetooth scan/connect on Android 12+, location permissions on older versions.
fun checkPermission(context: Context): Boolean {
    // `isAndroid12()` picks the permission pair, and the result comes straight from
    // `XXPermissions.isGranted` over that array, with nothing cached here.
    return XXPermissions.isGranted(context,
        if (isAndroid12()) arrayOf(
            Permission.BLUETOOTH_SCAN,
            Permission.BLUETOOTH_CONNECT
        ) else arrayOf(
            Permission.ACCESS_FINE_LOCATION,
            Permission.ACCESS_COARSE_LOCATION)
    )
}
/**
 * Requests the set from `getBleSdkVersionPermission()` and reports back through the two callbacks;
 * callers decide what granting or denying means for the screen.
 */
fun permission(context: Context, msgTips:MutableState<String>, onGrantedBlock: () -> Unit,onDeniedBlock:(Boolean) -> Unit){
    // `msgTips` is set before the request is issued, so the request tip is already in place
    // whatever the callbacks later write.
    msgTips.value = requestBleMsgTips()
    XXPermissions.with(context)
        .permission(getBleSdkVersionPermission())
        .request(object : OnPermissionCallback {
            // `onGrantedBlock` runs only when `all` is true, so a partial grant does not run it
            // from this path.
            override fun onGranted(permissions: List<String>, all: Boolean) {
                if (all) {
                    onGrantedBlock.invoke()
                }
            }
            // Each denied permission name is logged before the callback, and `never` is passed
            // through unchanged so the caller can pick its wording.
            override fun onDenied(permissions: List<String>, never: Boolean) {
                for (permission in permissions){
                    LogCommon.e("onDenied", permission)
                }
                onDeniedBlock.invoke(never)
            }
        })
}





// The texts of the permission library's denial tips (com.dorvavo.permission resources, zh).
private fun bleDeniedNeverTips() = if (isAndroid12()) "已拒绝附近设备权限，请到设置开启" else "已拒绝位置信息权限，请到设置开启"
/**
 * Same platform split as the text above, but for a plain denial: it warns that the device cannot
 * be connected instead of pointing to settings.
 */
private fun bleDeniedTips() = if (isAndroid12()) "未授予附近设备权限，将无法连接设备" else "未授予位置信息权限，将无法连接设备"

/**
 * Wires `permission` to the screen. A grant hides the loading view and then starts
 * `vm.fetalInit()`, and a denial leaves the loading view as it is and only updates the message.
 */
internal fun fetalHeartScreenLambda6(
    context: Context,
    msgTips: MutableState<String>,
    showLoadView: MutableState<Boolean>,
    vm: FetalHeartMonitorScreenVM
) {
    permission(context, msgTips,
        onGrantedBlock = {
            showLoadView.value = false
            vm.fetalInit()
        },
        onDeniedBlock = {
            if (it) {
                // `it` is the `never` flag from `onDenied`; when true, the toast and `msgTips`
                // both get the go-to-settings text, otherwise both get the cannot-connect text.
                toast(bleDeniedNeverTips())
                msgTips.value = bleDeniedNeverTips()
            } else {
                toast(bleDeniedTips())
                msgTips.value = bleDeniedTips()
            }
        })
}

/**
 * Runs the caller's jump action and then opens the order details screen for
 * `uiState.saveData.orderId`.
 */
internal fun fetalHeartScreenLambda46(
    jumpAction: () -> Unit,
    context: Context,
    uiState: FetalMonitorUiState
) {
    // `jumpAction` runs before the activity is started, so anything it does happens first.
    jumpAction()
    OrderDetailsActivity.start(context, uiState.saveData.orderId)
}

// Lays out the contraction, movement and heart-rate readouts and their action buttons.
@Composable
fun MonitorDashboard(
    vm: FetalHeartMonitorScreenVM,
    afmSupported: Boolean,
    isWakeUpSupported: Boolean,
    isTwins:Boolean,
) {
    // Only `State.Connected` from the Kable connection state counts, so connecting or disconnected
    // states hide the device-action buttons below.
    val isConnected = vm.manager.connectionState.collectAsState().value is State.Connected

    val contractionTextStyle = SpanStyle(
        color = Color.Black.copy(0.81f),
        fontSize = 21.sp
    )
    val contractionUnitTextStyle = SpanStyle(
        color = Color.Black.copy(0.6f),
        fontSize = 11.sp
    )
    val contractionLabelTextStyle = TextStyle(
        color = Color.Black.copy(0.6f),
        fontSize = 11.sp,
        lineHeight = 1.em
    )
    // `lastData` may be null before any sample arrives; every readout below falls back to 0 in
    // that case.
    val lastData = vm.lastData.collectAsState().value

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The number and its unit get separate span styles; for example, a toco of 35 renders
            // as a 21 sp "35" followed by an 11 sp "%", and a null sample renders "0%".
            val contractionText = buildAnnotatedString {
                withStyle(contractionTextStyle) {
                    append((lastData?.toco ?: 0).toString())
                }
                withStyle(contractionUnitTextStyle) { append("%") }
            }
            Text(contractionText)
            Text("宫缩压", style = contractionLabelTextStyle)
            // The contraction-zero button only makes sense with a live device; when disconnected,
            // an 18 dp spacer takes its place so the column keeps a similar height.
            if (isConnected) {
                ActionButton(
                    text = "宫缩归零",
                    onClick = {
                        vm.resetToco()
                    },
                )
            } else {
                Spacer(modifier = Modifier.height(18.dp))
            }
        }
        VerticalDivider(
            modifier = Modifier.height(24.dp),
            thickness = 1.dp, color = Color.Black.copy(0.2f),
        )

        // Without automatic fetal movement support, this whole column is left out and the
        // remaining columns share the width by their equal weights.
        if (afmSupported) {
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The total is converted to `Int` before display, so only the integer count is
                // shown with the "次" unit.
                val totalAfmCount = vm.afmTotal.collectAsState().value.toInt()
                val autoFetalMovementText = buildAnnotatedString {
                    withStyle(contractionTextStyle) { append(totalAfmCount.toString()) }
                    withStyle(contractionUnitTextStyle) { append("次") }
                }
                Text(autoFetalMovementText)
                Text("自动胎动", style = contractionLabelTextStyle)
                // The wake-up button needs both device support and a live connection; otherwise
                // the same 18 dp spacer keeps this column aligned with its neighbours.
                if (isWakeUpSupported && isConnected) {
                    ActionButton(
                        text = "胎儿唤醒",
                        onClick = {
                            vm.wakeUp()
                        },
                    )
                } else {
                    Spacer(modifier = Modifier.height(18.dp))
                }
            }
        }
        VerticalDivider(
            modifier = Modifier.height(24.dp),
            thickness = 1.dp, color = Color.Black.copy(0.2f),
        )
        // Reads the same `lastData` flow as the contraction column, so both readouts come from the
        // same latest sample.
        val heartRateData = vm.lastData.collectAsState().value
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // For twins both rates share one styled span; for example, fhr 142 and a null fhr2
            // give "142/0 BPM", while a single fetus gives "142 BPM".
            val fetalHeartRateText = buildAnnotatedString {
                withStyle(contractionTextStyle) {
                    append((heartRateData?.fhr ?: 0).toString())
                    if (isTwins) {
                        append("/${(heartRateData?.fhr2 ?: 0).toString()}")
                    }
                }
                withStyle(contractionUnitTextStyle) { append(" BPM") }
            }
            Text(fetalHeartRateText)
            Text(
                text = if (isTwins) {
                    "胎心率1/胎心率2"
                } else {
                    "胎心率"
                },
                style = contractionLabelTextStyle
            )
            Spacer(modifier = Modifier.height(18.dp))
        }
    }
}

private const val TAG = "FetalMonitor"

/**
 * `cursor1Bpm` and `cursor2Bpm` default to `fhr1` and `fhr2` when not given, so a state built from
 * only the four required values has its cursor readings equal to the current rates.
 */
data class TwinState(
    val cursorSec: Double,
    val fhr1: Double,
    val fhr2: Double,
    val utocolo: Double,
    val cursor1Bpm: Double = fhr1,
    val cursor2Bpm: Double = fhr2,
    val cursorPrevFhr1Bpm: Double? = null,
    val cursorPrevFhr2Bpm: Double? = null
)

data class AlarmIncident(
    val startTimeSec: Double,
    val endTimeSec: Double?,
    val level: AlarmLevel
)

enum class AlarmLevel {
    NONE, WARNING, DANGER
}

enum class DataMode {
    LIVE, ARCHIVE
}

/**
 * Each speed pairs a display label with a rate of record seconds per real second; for example,
 * `X10` holds 600.0, five times the 120.0 of `X2`.
 */
enum class ArchiveCursorSpeed(val label: String, val secondsAdvancePerRealSecond: Double) {
    X2("2x", 120.0),
    X5("5x", 300.0),
    X10("10x", 600.0)
}

data class FetalSessionData(
    val patientName: String,
    val patientId: String,
    val startTimeMs: Long,
    val points: List<TwinPoint>
)

data class CardiotocographyExportInfo(
    val doctorName: String
)
/**
 * The live and archive groups hold the same parameters with different values: archive uses a
 * window of 100 against 60, and guard, confirm, recover and hold values of 25, 18, 8 and 4 against
 * 12, 8, 5 and 3, while gap, warm-up and minimum-sample values match.
 */
private const val LIVE_AVG_WINDOW = 60
private const val LIVE_AVG_MAX_GAP_SEC = 1.5
private const val LIVE_AVG_WARMUP_MIN_SEC = 5.0
private const val LIVE_AVG_MIN_SAMPLES = 12
private const val LIVE_AVG_GUARD_THRESHOLD_BPM = 12.0
private const val LIVE_AVG_CONFIRM_BPM = 8.0
private const val LIVE_AVG_RECOVER_BPM = 5.0
private const val LIVE_AVG_GUARD_HOLD_SEC = 3.0
private const val ARCHIVE_AVG_WINDOW = 100
private const val ARCHIVE_AVG_MAX_GAP_SEC = 1.5
private const val ARCHIVE_AVG_WARMUP_MIN_SEC = 5.0
private const val ARCHIVE_AVG_MIN_SAMPLES = 12
private const val ARCHIVE_AVG_GUARD_THRESHOLD_BPM = 25.0
private const val ARCHIVE_AVG_CONFIRM_BPM = 18.0
private const val ARCHIVE_AVG_RECOVER_BPM = 8.0
private const val ARCHIVE_AVG_GUARD_HOLD_SEC = 4.0

/**
 * A pill-shaped text button. Modifier order matters here: the 2 dp top padding sits outside the 18
 * dp bordered body, and because `clickable` comes after the horizontal padding, only the area
 * inside that 6 dp padding responds to taps.
 */
@Composable
fun ActionButton(text: String, onClick: () -> Unit) {
    val fontSizeSp = 12
    val totalHeightDp = 18
    val textColor = Color(0xFF4986FF)
    // The interaction source is remembered so it survives recomposition; with `indication = null`,
    // taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val onClickAction = onClick

    Text(
        text = text,
        color = textColor,
        fontSize = fontSizeSp.sp,
        textAlign = TextAlign.Center,
        style = TextStyle(
            lineHeight = 1.em
        ),
        modifier = Modifier
            .padding(top = 2.dp)
            .height(totalHeightDp.dp)
            .border(1.dp, Color(0xFF4986FF), RoundedCornerShape(10.dp))
            .padding(horizontal = 6.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                onClickAction()
            }
            .wrapContentHeight(Alignment.CenterVertically)
    )
}

@Composable
fun RecordControlRow(viewModel: FetalHeartMonitorScreenVM, afmSupported: Boolean) {
    // Shows two equal-width 68 dp tiles: the left one opens the find-fetal-heart dialog, and the
    // right one records a manual fetal movement and shows the running `fmTotal` count.
    val total = viewModel.fmTotal.collectAsState().value
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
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
                // When automatic movement counting exists, this tile is labelled as manual
                // movements to keep it apart from the automatic count; otherwise it is labelled as
                // the plain movement count.
                Text(
                    text = if (afmSupported) "手动胎动" else "胎动数", fontSize = 11.sp,
                    color = Color.Black.copy(alpha = 0.6f)
                )
            }
            Image(
                imageVector = icFetalFoot, contentDescription = "Fetal Move",
                modifier = Modifier.size(24.dp)
            )

        }
    }

}


/**
 * Header card of the monitor screen. It collects `currentMS` once and uses it both for the
 * recorder-time text and, through a derived state, for the centre title drawn by
 * `monitorHeaderControlContent`.
 */
@Composable
fun MonitorHeaderControl(
    viewModel: FetalHeartMonitorScreenVM,
    isStartMonitor: Boolean = false, isPlaying: Boolean = false,
    isTwins: Boolean = false, currentSoundChannel: Int = 1
) {
    // `currentMS` is kept as a `State` rather than its value, so the derived title below can
    // observe it.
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
            val modifierRowIcon = Modifier.padding(horizontal = 2.dp)
            val itemMinWidth = 80.dp
            //横向胎心内容布局
            CommonItemHLayout(
                verticalAlign = Alignment.CenterVertically,
                modifier = Modifier.widthIn(itemMinWidth),
                startPadding = 8.dp,
                onClick = { viewModel.startPrintPatientInfoDialog() },
                argb = Color(0xFFF5F5F5.toInt())
            ) {
                // The inner layout gets an empty `onClick`, while the outer layout's click opens
                // the print-patient-info dialog.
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
                        VerticalDivider(modifier = Modifier.height(16.dp), color = Color.LightGray)
                        Spacer(Modifier.width(8.dp))
                        AnimatedTypedText(
                            text = currentMS.value.monitorTimeText.let {
                                // A zero time "00:00" is shown with a recorder prefix, and any
                                // other time text is shown unchanged.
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
                            // The zoom icon is tinted red while `isPlaying` is true and 80 % white
                            // otherwise; its layout's `argb` of `0x000000` has zero alpha, so that
                            // layout's colour is transparent black.
                            Image(
                                imageVector = icZoomIn,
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
                            // Channel 0 picks the mute icon and 1 or 2 pick the matching volume
                            // icon; any other value, such as 3 or -1, falls through to
                            // `icVolume3`.
                            if (currentSoundChannel == 0) {
                                icVolumeMute
                            } else if (currentSoundChannel == 1) {
                                icVolume1
                            } else if (currentSoundChannel == 2) {
                                icVolume2
                            } else {
                                icVolume3
                            }.let { painter ->
                                Image(imageVector = painter, contentDescription = "init", modifier = it)
                            }
                        }
                    }
                )

                Spacer(Modifier.width(4.dp))
            }
            // `derivedStateOf` reads `currentMS.value`, so the remembered title stays current
            // without remember keys and changes only when the time text itself changes.
            val titleState = remember { derivedStateOf { currentMS.value.monitorTimeText } }
            // The arguments are positional, so their order maps `isPlaying` to `soundEnabled`,
            // `currentSoundChannel` to `soundChannel` and `isTwins` to `showSecondSound`;
            // reordering either list would silently swap meanings.
            monitorHeaderControlContent(isStartMonitor, viewModel, isPlaying, currentSoundChannel, isTwins, titleState)
        }
    }
}

// Content of the monitor header control row: the measuring status, the sound toggles,
// the title with its hint, and the start/stop toggle.
@Composable
internal fun RowScope.monitorHeaderControlContent(
    isMonitoring: Boolean,
    vm: FetalHeartMonitorScreenVM,
    soundEnabled: Boolean,
    soundChannel: Int,
    showSecondSound: Boolean,
    titleState: androidx.compose.runtime.State<String>
) {
    //第一个位置：显示侧音按钮以及测量状态显示
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shows "测量中" (measuring) or "未测量" (not measuring), driven only by the `isMonitoring` flag
        // passed in.
        Text(
            text = if (isMonitoring) "测量中" else "未测量",
            color = Color.Black,
            fontSize = 18.sp,
        )
        Spacer(Modifier.width(3.dp))
        //侧音
        Column {
            // An icon shows "on" only when sound is enabled and the active channel is 1; tapping
            // asks the view model to play or stop channel 1 audio.
            Image(
                painter = painterResource(id = if (soundEnabled && soundChannel == 1) R.mipmap.turn_on_sound else R.mipmap.turn_sound_off),
                contentDescription = "Sound Toggle",
                modifier = Modifier
                    .size(16.dp)
                    .clickable {
                        vm.playOrStopFhrMonitorAudio(1)
                    }
            )

            // The second channel toggle appears only for twins, and it lights up only when
            // `soundChannel` is 2.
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
        // This column takes all remaining row width through `weight(1f)`, which needs the
        // `RowScope` receiver, and it centres the title between the status group and the toggle.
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
        // Remembered so the toggle's tap handling keeps one interaction source across
        // recompositions; with `indication = null`, taps show no ripple.
        MutableInteractionSource()
    }
    Column (
        modifier = Modifier
            .padding(end = 2.dp)
            .clickable(interactionSource = interactionSource, indication = null) {
                // Starting calls `startRecord()` directly, while stopping goes through
                // `checkOver10TipsAndStop()`, so the stop path is left to that view-model method.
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

// Top bar of the fetal heart monitor screen: a back button, a centred title and a
// spacer of the back button's width that keeps the title centred.
@Composable
fun TopBar(title: String, onLeftClick: () -> Unit) {
    // The status bar height comes in pixels and is converted with the current density, so the bar
    // sits just below the status bar on any screen.
    val density = LocalDensity.current
    val statusBarHeightPx = StatusBarUtils.getStatusBarHeight()
    val statusBarHeightDp = with(density) { statusBarHeightPx.toDp() }

    Row(
        modifier = Modifier
            .padding(top = statusBarHeightDp)
            .fillMaxWidth()
            .height(50.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .width(45.dp)
                .fillMaxHeight()
                .clickable(onClick = onLeftClick),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = com.daltalix.common.R.mipmap.back_dark),
                contentDescription = "Back",
                modifier = Modifier.wrapContentSize()
            )
        }
        // The title is limited to one line and ends with an ellipsis, so long titles never push
        // the 50 dp bar taller.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 19.dp),
            text = title,
            color = colorResource(id = com.daltalix.common.R.color.toptitle),
            fontSize = 18.sp,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Spacer(modifier = Modifier.width(45.dp))
    }
}
