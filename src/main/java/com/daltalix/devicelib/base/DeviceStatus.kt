/*
 * An enum of device and Bluetooth states, each holding three pieces of display text: a button
 * label, a binding-status line and a description. Some states carry identical text, such as
 * UNGPSBLUE and OPENGPSBLUE, or SCANNING and CONNECTING, so the text alone cannot tell those
 * states apart. DEFAULT has all three strings empty.
 */
package com.daltalix.devicelib.base

enum class DeviceStatus(val  btnText:String, val bingStatus:String, val desc:String){
    DEFAULT("","",""),
    UNPROMISSION(btnText = "去打开",bingStatus = "请先打开权限",desc = "蓝牙权限未打开"),
    UNGPSBLUE(btnText = "去开启",bingStatus = "请开启手机定位",desc = "定位已关闭"),
    OPENGPSBLUE(btnText = "去开启",bingStatus = "请开启手机定位",desc = "定位已关闭"),
    UNBLUETOOTH(btnText = "去开启",bingStatus = "请开启手机蓝牙连接",desc = "蓝牙已关闭"),
    BLUEOPENACTION(btnText = "",bingStatus = "开始扫描",desc = "蓝牙已打开"),
    GETBINDSTATUSING(btnText = "管理",bingStatus = "获取绑定状态中",desc = "正在查询是否绑定设备..."),
    UNBINDING(btnText = "去绑定",bingStatus = "您尚未绑定",desc = ""),
    /**
     * Here desc is passed by position as the third argument, as it also is in the last three
     * entries.
     */
    BINDED(btnText = "管理",bingStatus = "已绑定","，请按照说明书测量"),
    SCANNING(btnText = "管理",bingStatus = "设备未连接，正在尝试连接设备...",desc = "寻找设备中，设备需开机"),
    SCANTIMEOUT(btnText = "管理",bingStatus = "扫描超时",desc = "未扫描到已绑定设备"),
    CONNECTING(btnText = "管理",bingStatus = "设备未连接，正在尝试连接设备...",desc = "寻找设备中，设备需开机"),
    CONNECTED(btnText = "管理",bingStatus = "已连接","，请按照说明书使用"),
    CONNECTFAILED(btnText = "管理",bingStatus = "已绑定","设备连接失败"),
    DISCONNECTED(btnText = "管理",bingStatus = "已绑定","设备蓝牙已断开"),


}
