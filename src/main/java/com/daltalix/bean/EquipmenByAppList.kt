package com.daltalix.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EquipmenByAppList(
    /*记录id*/
    var id : String? = null,
    /*设备名称*/
    var name : String? = null,
    /*图片路径*/
    var imgUrl: String? = null,
    /*设备类型*/
    var type: Int? = null,
    /*设备型号*/
    var model: String? = null,
    /*连接方法*/
    var connectionMethod: Int? = null,
    /*应用程序编号*/
    var application: String? = null,
    /*适用电池型号*/
    var battery: String? = null,
    /*供应商*/
    var supplier: Int? = null,
    /*是否校验*/
    var verify: Int? = null,
    /*蓝牙模块名*/
    var bluetoothName: String? = null,
    var contentId: String? = null,
    /*生效状态*/
    var status: Int? = null,
    /*备注*/
    var description: String? = null,
    /*添加时间*/
    var createTime: String? = null,
    /*添加人id*/
    var createId: String? = null,
    /*最后修改时间*/
    var modifyTime: String? = null,
    /*最后修改人id*/
    var modifyId: String? = null,
    /*mac地址*/
    var mac: String? = null,
    /*绑定状态，1 为在用*/
    var deleteFlag: Int? = null,
    /*是否有可用的固件升级*/
    var isUpgrade: Boolean = false,
) : Parcelable
