package com.daltalix.fhrinstruments.fhr.monitor.twins

import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.devicelib.base.DeviceStatus
import com.daltalix.fhrinstruments.fhr.monitor.twins.bean.FetalHeartUpRequest
import com.daltalix.fhrinstruments.fhr.monitor.twins.device.BLeUiState
import com.juul.kable.Advertisement

/**
 * UI state for the monitor screen, and the device image, name and status required by BLeUiState.
 * Because it is a data class, copy() is shallow: the devices list, saveData and matchDevices are
 * shared with the original, so changing a shared list in place changes both objects and they still
 * compare equal. isFinish has three values, where null is kept apart from false. devices may be
 * set to null even though it starts as an empty list.
 */
data class FetalMonitorUiState(
    var isSyncDeviceInfo: Boolean = false,//记录当前胎心 是否 匹配成功为 单胎、双胎
    var currentSoundChannel: Int = 1,   //记录正在播放的声道个数： 默认1
    var isPlayAudio: Boolean = false,//记录是否打开声音
    var isAfmSupported: Boolean = false, //是否支持 胎动记录
    var isWakeUpSupported: Boolean = false,//是否 支持云端唤醒
    var isTwins: Boolean = false, //是否 支持双胎
    var isXibei: Boolean = false, //西贝胎心
    var devices: MutableList<String>? = mutableListOf(), //记录显示的设备个数 id 列表
    var isStartMonitor: Boolean = false,//是否记录
    var recordingMode: Int = 1,         // 当前处于模式 ：记录状态时是几
    val saveData: FetalHeartUpRequest = FetalHeartUpRequest(),
    var isShowRequestGPSOpenDialog: Boolean = false, //是否显示gps开弹窗
    var isShowRequestBleOpenDialog: Boolean = false, //是否显示 蓝牙开弹窗
    var isShowFindFetalHeartDialog: Boolean = false, //是否显示 未发现 探头弹窗
    var isShowFhrDisconnect15Dialog: Boolean = false, //是否显示 超过15分钟 结束记录弹窗
    var isShowScanTimeoutDialog: Boolean = false, //是否显示 搜索设备超时 弹窗
    var isShowConnectFailedDialog: Boolean = false, //是否显示 连接失败 弹窗
    var isShowBleCloseDialog: Boolean = false, //是否 弹出蓝牙弹窗
    var isShowDisConnectDialog: Boolean = false, //是否 弹出蓝牙断开
    var isShowDevicePowerDialog: Boolean = false, //是否 弹出设备电量低弹窗
    var allowLowBattery: Boolean = false, //是否继续使用 低电量 设备
    var isShowOverThan10TipsTimesDialog: Boolean = false, //是否 弹出设备 电量低于 10% 弹窗
    var isShowUnOverThan10TipsDialog: Boolean = false, //是否 弹出设备 低于10%， 设置为不在提醒
    var isShowMoreThan40MinutesDialog: Boolean = false, //是否 弹出 介绍胎心超过40分钟 提示
    var isShowFeelDialog: Boolean = false, //是否 显示 胎动弹窗
    var feelTemplate: MkServiceConfigVO? = null, //胎动显示的时间集合
    var isShowDeviceErrorDialog: Boolean = false, //是否显示错误弹窗
    var deviceErrorDialogMsg: String = "", //错误信息
    var isShowScanBindDialog: Boolean = false,//是否 弹出正在搜索绑定弹窗
    var isShowSelectDeviceDialog: Boolean = false, //是否 弹出选择探头弹窗
    var isNeedBingConnect: Boolean = false,//点击确定时 是否需要重新绑定
    var matchDevices: List<Advertisement> = mutableListOf<Advertisement>(), //显示的胎心设备列表
    var isShowBindErrorDialog: Boolean = false,//同步设备 类型 失败弹窗
    var bindErrorDialogMsg: String = "",//同步失败
    var isShowSoundUpFailedDialog: Boolean = false,//胎心回显失败 弹窗
    var isShowDataUpFailedDialog: Boolean = false,//定时上报失败 弹窗
    var isShowRenewalDialog: Boolean = false,//超时续费提示 弹窗
    var isFinish: Boolean? = null,//是否页面可关闭了
    var isChannel0: Boolean = false, // 连接后两路声道已设置
    var hasUploadError: Boolean = false, // 上传返回 C0352
    override var deviceImg: String? = null,
    override var deviceName: String? = null,
    override var deviceState: DeviceStatus? = null,
) : BLeUiState
