/*
 * Shows the fetal heart monitoring screen and drives its many dialogs from two observed streams:
 * the BLE manager's connection state and the view model's uiState. A keyed effect turns connection
 * changes into device status updates and dialog flags. A one-time effect checks permissions before
 * it starts the monitor. Each dialog below is drawn only while its uiState flag is true. Its
 * buttons call back into the view model to clear that flag, retry, record or upload, or they call
 * finish to leave the screen. The view model is the only shared state, so any change to a flag
 * there adds or removes a dialog on the next recomposition.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.ext.requestBleTitleTips
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.devicelib.base.DeviceStatus
import com.daltalix.devicelib.device.DevicesTypes
import com.daltalix.fhrinstruments.fhr.monitor.activity.FhrHolder
import com.daltalix.fhrinstruments.fhr.monitor.twins.bean.FetalData
import com.daltalix.fhrinstruments.fhr.monitor.twins.common.CommonItemVLayout
import com.daltalix.fhrinstruments.fhr.monitor.twins.device.BlePageTopStatusView
import com.daltalix.fhrinstruments.fhr.monitor.twins.dialog.CommonConfirmDialog
import com.daltalix.fhrinstruments.fhr.monitor.twins.dialog.KnowTipsDialog
import com.daltalix.kmp.overseas.ui.chat.ADFetalHeartChartComposablePreview
import com.juul.kable.Advertisement
import com.juul.kable.State

/**
 * 胎心监护主界面：根据 BLE 连接状态与 uiState 展示监护布局及各类弹窗
 */
@Composable
fun FetalHeartScreen(vM: FetalHeartMonitorScreenVM, finish: () -> Unit) {
    // Local to this composable, not to the view model: the permission dialog is raised only by the
    // start-up permission check and is closed through its own onDismiss.
    val showPermissionDialog = remember { mutableStateOf(false) }
    // Kept in state, not as a constant, and passed with the dialog flag to the confirm handler, so
    // the text shown can change without rebuilding the dialog.
    val permissionMessage = remember { mutableStateOf("需要申请蓝牙权限,功能才能正常使用") }


    //ble状态
    val bleConnectState = vM.manager.connectionState.collectAsState().value
    // Reading both flows with collectAsState subscribes this composable, so any emission from
    // either one recomposes the whole screen, including every dialog check below.
    val uiState = vM.uiState.collectAsState().value
    val context = LocalContext.current

    // Runs on every recomposition, so how often it logs shows how often state emissions rebuild
    // the screen.
    LogCommon.d(">>>fetal_ble", "布局重构")

    //ble连接状态变化时同步设备状态及弹窗
    LaunchedEffect(bleConnectState) {
        // The effect is keyed on the connection state, so it restarts on each transition. Each
        // branch therefore runs once for each new state value, not on unrelated recompositions.
        when (bleConnectState) {
            is State.Connecting -> {
                vM.setDeviceState(DeviceStatus.CONNECTING)
            }
            is State.Connected -> {
                // A successful connection clears both the connect-failed and the disconnect
                // dialogs, so a retry that succeeds removes any failure prompt that is still
                // showing.
                vM.setDeviceState(DeviceStatus.CONNECTED)
                vM.hideConnectFailedDialog()
                vM.hideDisConnectDialog()
            }
            is State.Disconnected -> {
                vM.setDeviceState(DeviceStatus.DISCONNECTED)
                // Resets the live reading to an empty FetalData, so the display does not keep
                // showing the last value after the link drops.
                vM.lastData.value = FetalData()
                LogCommon.d(">>scaning", bleConnectState.status.toString())
                // A null status does nothing past the status and data reset. Failed opens the
                // connect-failed dialog, and any other non-null status goes to disBleConnectError.
                bleConnectState.status?.let {
                    if (it == State.Disconnected.Status.Failed) {
                        vM.showConnectFailedDialog()
                    } else {
                        vM.disBleConnectError()
                    }
                }
            }
            else -> {}
        }
    }

    // Keyed on Unit, so it runs once when the screen first enters composition. Monitoring starts
    // only if checkPermission passes; otherwise the permission dialog is raised and fetalInit is
    // not called here.
    LaunchedEffect(Unit) {
        if (checkPermission(context)) {
            vM.fetalInit()
        } else {
            showPermissionDialog.value = true
        }
    }


    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The top bar's back action goes through checkOver10TipsAndStop rather than straight to
        // finish, so leaving the screen takes the same stop path as ending a recording.
        TopBar("胎心监护") { vM.checkOver10TipsAndStop() }
        // A Box draws later children on top of earlier ones, so the status view declared after the
        // scrolling column lies over it.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(top = 10.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CommonItemVLayout(
                    paddingTop = 12.dp,
                    paddingBottom = 0.dp,
                    elevation = 2.dp,
                    modifier = Modifier
                ) {
                    Text("胎心率 FHR/BPM")
                    ADFetalHeartChartComposablePreview(vM)
                    // The dashboard gets the uiState capability flags as plain values, so it is
                    // redrawn whenever those flags change.
                    MonitorDashboard(vM, uiState.isAfmSupported, uiState.isWakeUpSupported, uiState.isTwins)
                    Spacer(Modifier.height(12.dp))
                }

                //录制相关控制控件
                RecordControlRow(vM, uiState.isAfmSupported)
                //是否监测，头部控制栏
                MonitorHeaderControl(vM, uiState.isStartMonitor, uiState.isPlayAudio, uiState.isTwins, uiState.currentSoundChannel)
            }

            // The device status banner shows only while monitoring has not started. A null
            // deviceState falls back to DeviceStatus.DEFAULT.
            if (!uiState.isStartMonitor) {
                BlePageTopStatusView(uiState.deviceState ?: DeviceStatus.DEFAULT,
                    imageurl = uiState.deviceImg,
                    deviceName = uiState.deviceName, currentDevice = DevicesTypes.FETALHEARTRATEMONITOR1
                )
            }
        }
    }


    //根据状态控制弹窗
    if (showPermissionDialog.value) {
        // The permission dialog's onDismiss both clears the local flag and finishes the screen,
        // while its confirm action goes to fetalHeartScreenLambda6 with the context, the message
        // state and the flag.
        CommonConfirmDialog(
            title = requestBleTitleTips(),
            content = permissionMessage.value,
            onCancel = { vM.hideScanTimeoutDialog() },
            onConfirm = { fetalHeartScreenLambda6(context, permissionMessage, showPermissionDialog, vM) },
            onDismiss = {
                showPermissionDialog.value = false; finish()
            },
            cancelTxt = "取消",
            confirmTxt = "确定"
        )
    }

    if (uiState.isShowRequestBleOpenDialog) {
        // Each remember is keyed on the values the lambda captures, so a new view model or context
        // gives a new callback. Otherwise the same instance is reused across recompositions.
        val onRequestBleOpen = remember(vM, context) {
            {
                vM.hideRequestBleOpenDialog()
                // The enable request is sent only when the context is an Activity, since
                // startActivityForResult needs one. Otherwise the dialog is hidden and nothing
                // else happens.
                if (context is Activity) {
                    val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    context.startActivityForResult(enableBtIntent, FhrHolder.REQUEST_CODE_OPEN_BLE)
                }
            }
        }
        KnowTipsDialog(
            content = "请开启手机蓝牙后再开始胎心监护",
            title = "提示",
            confirm = "打开",
            onConfirm = onRequestBleOpen,
        )
    }

    if (uiState.isShowRequestGPSOpenDialog) {
        val onRequestGPSOpen = remember(vM, context) {
            {
                vM.hideRequestGPSOpenDialog()
                // Same pattern as the Bluetooth prompt: the dialog is hidden first, then the
                // system location settings screen is opened for a result under
                // REQUEST_CODE_OPEN_GPS.
                if (context is Activity) {
                    val enableBtIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    context.startActivityForResult(enableBtIntent, FhrHolder.REQUEST_CODE_OPEN_GPS)
                }
            }
        }
        KnowTipsDialog(
            content = "请开启手机定位后再开始胎心监护",
            title = "提示",
            confirm = "打开",
            onConfirm = onRequestGPSOpen,
        )
    }

    if (uiState.isShowFindFetalHeartDialog) {
        val onDismiss = remember(vM) { { vM.hideFindDetalHeartDialog() } }
        val onConfirm = remember(vM) { { vM.hideFindDetalHeartDialog() } }
        // Both callbacks only hide the dialog. isStartMonitor is passed so the dialog can vary
        // with whether monitoring is running.
        FindHeartRateDialog(uiState.isStartMonitor, onDismiss, onConfirm)
    }

    if (uiState.isShowFhrDisconnect15Dialog) {
        val onDismiss = remember(vM) { { vM.hideFhrDisconnect15Dialog() } }
        KnowTipsDialog(
            content = "未获取胎心数据，请找准胎心，或检查设备探头是否异常",
            title = "监测异常",
            onConfirm = onDismiss,
        )
    }

    if (uiState.isShowScanTimeoutDialog) {
        val onCancel = remember(vM) { { vM.hideScanTimeoutDialog() } }
        // Retry goes through checkScanType, and the same handler is used by the connect-failed and
        // disconnect dialogs below.
        val onConfirm = remember(vM) { { vM.checkScanType() } }
        val onDismiss = remember(finish) { { finish() } }
        CommonConfirmDialog(
            title = "提示",
            content = "蓝牙搜索超时，请稍后重试",
            onCancel = onCancel,
            onConfirm = onConfirm,
            onDismiss = onDismiss,
            confirmTxt = "重试"
        )
    }

    if (uiState.isShowConnectFailedDialog) {
        val onCancel = remember(vM) { { vM.hideConnectFailedDialog() } }
        val onConfirm = remember(vM) { { vM.checkScanType() } }
        CommonConfirmDialog(
            title = "温馨提示",
            content = "蓝牙连接异常，请稍后重试",
            onCancel = onCancel,
            onConfirm = onConfirm,
            confirmTxt = "重试"
        )
    }

    if (uiState.isShowDisConnectDialog) {
        // The two texts differ only in how they name the device. The monitor wording is used once
        // monitoring has started, and the other wording before that.
        val disConnectMsg = if (uiState.isStartMonitor) {
            "胎心监护仪连接失败,请排除以下情况后，再次连接\n1. 手机低电量或节能模式\n2. 设备电量低\n3. GPS未打开\n4. 手机蓝牙已连接其他设备\n5. 手机与监护仪距离较远\n6. 周围金属物较多\n7. 无法连接其他手机"
        } else {
            "胎心仪连接失败,请排除以下情况后，再次连接\n1. 手机低电量或节能模式\n2. 设备电量低\n3. GPS未打开\n4. 手机蓝牙已连接其他设备\n5. 手机与胎心仪距离较远\n6. 周围金属物较多\n7. 胎心仪无法连接其他手机"
        }
        val onCancel = remember(vM) { { vM.hideDisConnectDialog() } }
        val onConfirm = remember(vM) { { vM.checkScanType() } }
        // This dialog is not cancelable, so onDismiss, which here leaves the screen, is the only
        // way out besides the two buttons.
        val onDismiss = remember(finish) { { finish() } }
        CommonConfirmDialog(
            title = "提示",
            content = disConnectMsg,
            onCancel = onCancel,
            onConfirm = onConfirm,
            cancelable = false,
            onDismiss = onDismiss,
            confirmTxt = "重试连接"
        )
    }

    if (uiState.isShowDevicePowerDialog) {
        val onDismiss = remember(vM) { { vM.hideDevicePowerDialog() } }
        val onCancel = remember(finish) { { finish() } }
        // The local names do not match the parameters they fill. onDismiss is passed as onCancel
        // ("继续监护") and only hides the dialog. onCancel is passed as onConfirm ("取消监护") and
        // finishes. This block, which allows low battery and then starts recording, is passed as
        // onDismiss.
        val onConfirm = remember(vM) {
            {
                vM.setAllowLowBattery()
                vM.startRecord()
            }
        }
        CommonConfirmDialog(title = "电量低",
            content = "胎心监护仪电量低，会引起蓝牙信号不稳定，建议充好后再做胎心监护",
            onCancel = onDismiss,
            onConfirm = onCancel,
            cancelable = false,
            onDismiss = onConfirm,
            cancelTxt = "继续监护",
            confirmTxt = "取消监护"
        )

    }


    if (uiState.isShowBleCloseDialog) {
        val onCancel = remember(vM) { { vM.hideBleCloseDialog() } }
        val onConfirm = remember(vM) { { vM.checkOver10TipsAndStop(true) } }
        val onDismiss = remember(finish) { { finish() } }
        CommonConfirmDialog(
            title = "蓝牙断开",
            content = "蓝牙信号不稳定导致胎心监护中断,是否保存录制的胎心监护数据?",
            onCancel = onCancel,
            onConfirm = onConfirm,
            cancelable = false,
            onDismiss = onDismiss,
            cancelTxt = "退出",
            confirmTxt = "上传胎心"
        )

    }

    if (uiState.isShowOverThan10TipsTimesDialog) {
        // Read straight from the view model during composition. A null parameter object or null
        // surplus shows 0 remaining interpretations.
        val residue = vM.fhrDeviceInfoParams.value?.surplus ?: 0
        val onDismiss = remember(vM) { { vM.hideOverThan10TipsTimesDialog() } }
        // Choosing interpretation sets recording mode 2 and declining sets mode 1. Both then open
        // the feel dialog, so the mode is always set before the user fills it in.
        val onConfirm = remember(vM) {
            {
                vM.setRecordingMode(2)
                vM.showFeelDialog()
            }
        }
        val onDismiss1 = remember(vM) {
            {
                vM.setRecordingMode(1)
                vM.showFeelDialog()
            }
        }
        CommonConfirmDialog(
            title = "提示",
            content =
            "您还剩余" + residue + "次解读，本次胎心监测是否需要解读？如需解读则会扣取套餐解读次数",
            onCancel = onDismiss,
            onConfirm = onConfirm,
            cancelable = false,
            onDismiss = onDismiss1,
            cancelTxt = "不需要解读",
            confirmTxt = "需要解读"
        )

    }

    if (uiState.isShowUnOverThan10TipsDialog) {
        val onDismiss = remember(vM) { { vM.hideUnOverThan10TipsDialog() } }
        val onCancel = remember { { } }
        // Passed as onDismiss, while the "继续监护" confirm button gets the empty onCancel lambda.
        // This block hides the dialog, sets mode 1, and starts the upload only from stopRecord's
        // completion callback.
        val onConfirm = remember(vM) {
            {
                vM.hideUnOverThan10TipsDialog()
                vM.setRecordingMode(1)
                vM.stopRecord {
                    vM.startUpLoad()
                }
            }
        }
        CommonConfirmDialog(
            title = "提示",
            content = "监测10分钟以上,可上传报告;建议您监测40分钟更好的反应胎儿情况!",
            onCancel = onDismiss,
            onConfirm = onCancel,
            cancelable = false,
            onDismiss = onConfirm,
            cancelTxt = "结束监护",
            confirmTxt = "继续监护"
        )
    }

    if (uiState.isShowMoreThan40MinutesDialog) {
        val onDismiss = remember(vM) { { vM.hideMoreThan40MinutesDialog() } }
        // Passed as onConfirm ("结束监护"), so ending here takes the same checkOver10TipsAndStop path
        // as the top bar. The cancel button only hides the dialog, and dismissal does nothing.
        val onCancel = remember(vM) { { vM.checkOver10TipsAndStop() } }
        val onConfirm = remember { { } }
        CommonConfirmDialog(
            title = "温馨提示",
            content = "监测已经达到标准时间,是否要结束本次胎心监测并上传数据",
            onCancel = onDismiss,
            onConfirm = onCancel,
            cancelable = false,
            onDismiss = onConfirm,
            cancelTxt = "继续监护",
            confirmTxt = "结束监护"
        )
    }

    // The feel dialog has two forms, picked by isXibei. Exactly one of this block and the next can
    // show at a time.
    if (uiState.isShowFeelDialog && !uiState.isXibei) {
        val onDismiss = remember(vM) {
            {
                vM.hideFeelDialog()
            }
        }
        // Keyed on uiState so the lambda refers to the saveData of the latest state. The form
        // answers are written into that object in place before recording is stopped and the upload
        // is started.
        val onDismissSave = remember(uiState, vM) {
            { savedata: MkServiceConfigVO, message: String ->
                LogCommon.json(">>savedata", savedata.toJson())
                // For example, once the user submits, message, nowMovement, lastMovement and
                // discomfortFlag are copied onto req before hideFeelDialog and stopRecord run.
                val req = uiState.saveData
                req.message = message
                req.nowMovement = savedata.nowMovement
                req.lastMovement = savedata.lastMovement
                req.discomfortFlag = savedata.discomfortFlag
                vM.hideFeelDialog()
                vM.stopRecord {
                    vM.startUpLoad()
                }
            }
        }
        FhrMonitorInfoGatheringDialog(
            onDismissRequest = onDismiss,
            onUploadRequest = onDismissSave
        )
    }
    if (uiState.isShowFeelDialog && uiState.isXibei) {
        val onDismiss = remember(vM) { { vM.hideFeelDialog() } }
        val onCancel = remember(finish) { { finish() } }
        val onConfirm = remember(uiState, vM) {
            { savedata: MkServiceConfigVO, msg: String ->
                LogCommon.json(">>savedata", savedata.toJson())
                val req = uiState.saveData
                req.message = msg
                req.nowMovement = savedata.nowMovement
                req.lastMovement = savedata.lastMovement
                req.discomfortFlag = savedata.discomfortFlag
                // Only this form also records the fetal position, taken from the fPosition field
                // of the submitted config.
                req.fetalPosition = savedata.fPosition
                vM.hideFeelDialog()
                vM.stopRecord {//停止录制后上传
                    vM.startUpLoad()
                }
            }
        }
        FhrMonitorXibeiEvaluationDialogUI(uiState.feelTemplate, onDismiss, onCancel, onConfirm)
    }


    if (uiState.isShowSoundUpFailedDialog) {
        // Hides the dialog and then retries through uploadFile2 rather than startUpLoad.
        val onConfirm = remember(vM) { { vM.hideSoundUpFailedDialog(); vM.uploadFile2() } }
        KnowTipsDialog(
            content = "胎心音频文件上传失败,请重新上传!",
            title = "提示",
            confirm = "重新上传",
            onConfirm = onConfirm,
        )
    }

    if (uiState.isShowDataUpFailedDialog) {
        val onDismiss = remember(vM) { { vM.hideDeviceErrorDialog() } }
        // Retry clears this dialog's flag and restarts the full upload with startUpLoad.
        // Dismissing the dialog finishes the screen.
        val onConfirm = remember(vM) { { vM.hideDataUpFailedDialog(); vM.startUpLoad() } }
        val onCancel = remember(finish) { { finish() } }
        CommonConfirmDialog(
            title = "胎心数据上传失败",
            content = "上传失败，请检查网络后，点击上传重试！",
            onCancel = onDismiss,
            onConfirm = onConfirm,
            cancelable = false,
            onDismiss = onCancel,
            cancelTxt = "取消",
            confirmTxt = "重新上传"
        )
    }

    if (uiState.isShowRenewalDialog) {
        val onDismiss = remember(vM) { { vM.hideRenewalDialog() } }
        // Keyed on finish, context and uiState, because fetalHeartScreenLambda46 captures all
        // three.
        val onConfirm = remember(finish, context, uiState) {
            { fetalHeartScreenLambda46(finish, context, uiState) }
        }
        val onCancel = remember(finish) { { finish() } }
        CommonConfirmDialog(
            title = "温馨提示",
            content = "您的服务已过期，如需继续使用请重新续租",
            onCancel = onDismiss,
            onConfirm = onConfirm,
            cancelable = false,
            onDismiss = onCancel,
            cancelTxt = "取消",
            confirmTxt = "去续租"
        )
    }


    if (uiState.isShowDeviceErrorDialog) {
        val deviceErrorDialogMsg = uiState.deviceErrorDialogMsg
        val onDismiss = remember(vM) { { vM.hideDeviceErrorDialog() } }
        // "刷新" calls getCompatibleBluetoothList, while the cancel button only hides this dialog.
        val onRetryConnect = remember(vM) { { vM.getCompatibleBluetoothList() } }
        val onFinishError = remember(finish) { { finish() } }
        CommonConfirmDialog(
            title = "温馨提示",
            content = deviceErrorDialogMsg,
            onCancel = onDismiss,
            onConfirm = onRetryConnect,
            cancelable = false,
            onDismiss = onFinishError,
            cancelTxt = "退出",
            confirmTxt = "刷新"
        )

    }


    if (uiState.isShowScanBindDialog) {
        val onCancel = remember(finish) { { finish() } }
        val onConfirm = remember(vM) { { vM.hideScaningBindDialog() } }
        FhrBindDeviceDialogUI(onCancel, onConfirm)
    }

    if (uiState.isShowBindErrorDialog) {
        val bindErrorDialogMsg = uiState.bindErrorDialogMsg
        val onDismiss = remember(vM) { { vM.hideBindErrorDialog() } }
        // Retry calls startScanAndBind again without hiding this dialog first, so the flag is left
        // for the view model to clear.
        val onRetryConnect = remember(vM) { { vM.startScanAndBind() } }
        val onFinishError = remember(finish) { { finish() } }

        CommonConfirmDialog(
            title = "温馨提示",
            content = bindErrorDialogMsg,
            onCancel = onDismiss,
            onConfirm = onRetryConnect,
            cancelable = false,
            onDismiss = onFinishError,
            cancelTxt = "取消",
            confirmTxt = "重试"
        )

    }


    if (uiState.isShowSelectDeviceDialog) {
        val onCancel = remember(finish) { { finish() } }
        // The picked advertisement goes to bindFetalEquipment when uiState.isNeedBingConnect is
        // true, and otherwise to connect. It is keyed on uiState so the latest flag is used.
        val onSelect: (Advertisement) -> Unit = remember(uiState, vM) {
            {
                if (uiState.isNeedBingConnect) {
                    vM.bindFetalEquipment(it)
                } else {
                    vM.connect(it)
                }
            }
        }
        val onDismiss = remember(vM) { { vM.hideSelectDeviceDialog() } }
        FhrSelectDeviceDialogUI(uiState.matchDevices, onCancel = onCancel, onConfirm = onSelect, onDismiss = onDismiss)
    }


    // isFinish is nullable, and null counts as false. Because the effect is keyed on that value,
    // finish runs when it turns true, not on every recomposition.
    LaunchedEffect(uiState.isFinish) {
        if (uiState.isFinish ?: false) {
            finish()
        }
    }

}
