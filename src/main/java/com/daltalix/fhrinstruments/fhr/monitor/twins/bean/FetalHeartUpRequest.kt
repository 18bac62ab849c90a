/*
 * Holds one fetal heart monitoring record: device and order identity, local sound and chart paths,
 * begin and end times, heart rate and uterus series, fetal movement data as hex strings, and
 * discomfort details. Every property is a mutable var with a default, so an instance can be
 * created empty and filled in field by field.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins.bean

/**
 * With no arguments, type is "1", isLocal is 1, isUpload and isTips are 0, both Boolean flags are
 * false, and every other property is null. Being a data class, equals and copy cover all
 * properties, and copy shares the same list instances.
 */
data class FetalHeartUpRequest(
    var type: String? = "1",
    var deviceId: String? = null,
    var id: String? = null,
    //本地主键
    var localKey: String? = null,
    var soundLocalPath: String? = null,
    var chartLocalPath: String? = null,
    var beginTime: Long? = null,
    var endTime: Long? = null,
    var heartRateFirst: List<Int>? = null,//备用 影像胎心率
    var heartRateFirst2: List<Int>? = null,
    var uterus: List<Int>? = null,
    var fetalMoveAuto: List<String>? = null,// 自动胎动16进制
    var fetalMove: List<String>? = null,// 手动胎动16进制
    var fetalHeartSoundUrl: String? = null,
    var fetalHeartSoundUrl2: String? = null,
    var nowMovement: Int? = null,// 当前胎动次数
    var lastMovement: Int? = null,// 最后一秒胎动次数
    var discomfortFlag: Int? = null,// 有无不适，1=有，0=没有
    var message: String? = null,// 不适信息
    var isXibei: Boolean = false,// 是否为稀贝设备
    var orderId: String? = null,
    var orderType: Int? = null,
    var deviceMac: String? = null,
    var deviceName: String? = null,
    var soundLocalPath2: String? = null,
    var isAfmSupported: Boolean = false, // 是否支持胎动（自动+手动） true:支持
    var recordingMode: Int? = null,// 记录模式 0 一般记录 1 监测记录
    var fetalPosition: Int? = null,// 0:头位 1:臀位
    var monitorFetalNumber: Int? = null,// 监测胎儿编号
    var uterusReset: List<String>? = null, // 宮缩复位的数据
    var fetalArousal: List<String>? = null,// 胎动异动的数据
    var isTips: Int = 0, // 是否弹框提示此份信息的报告需要开具  1：是，0：否
    var isLocal: Int = 1, //是否存本地  1：是，0:否
    var isUpload: Int = 0,
)
