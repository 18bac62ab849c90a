package com.daltalix.im.bean

/**
 * Every field defaults to null except verify and status, which start at 0. Equality, hashCode and
 * copy cover all eighteen fields, timestamps and editor ids included.
 */
data class DeviceInfo(
    var id: String? = null, // 设备ID
    var name: String? = null, // 设备名称
    var imgUrl: String? = null, // 设备图标
    var type: Int? = null, // 设备类型
    var model: String? = null, // 设备型号
    var connectionMethod: Int? = null, // 连接方式
    var application: String? = null, // 技术应用
    var battery: String? = null, // 电池型号
    var supplier: Int? = null, // 供应商
    var verify: Int? = 0,//是否审核(0否1是)
    var bluetoothName: String? = null,//蓝牙名称
    var contentId: String? = null,//内容id
    var status: Int? = 0,//状态(0：无中划 1：已加购中划)
    var description: String? = null,
    var createTime: String? = null,
    var createId: String? = null,
    var modifyTime: String? = null,
    var modifyId: String? = null
)
