/*
 * Holds one order record, joining its order, package, equipment and service fields into a single
 * mutable Serializable value that carries no logic of its own.
 */
package com.daltalix.fhrinstruments.fhr.bean

import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so an instance can be built with no arguments
 * and filled in later; times stay unparsed strings, and the generated equals and hashCode compare
 * all twenty-two properties.
 */
data class OrderList(
    var orderId: String? = null,
    var orderType: Int? = null,
    var surplus: Int? = null,
    var commodityId:String?=null,
    var beginTime:String?=null,
    var endTime:String?=null,
    var orderName:String?=null,
    var packageImageUrl:String?=null,
    var packageType:Int?=null,
    var packageDescription:String?=null, // 套餐描述
    var equipmentId:String?=null,
    var deviceId:String?=null,
    var createTime:String? = null, // 创建时间
    var bluetoothName:String?=null,
    var equipmentType:String?=null,
    var isDefault:Int? = null,
    var equipmentName:String?=null,
    var equipmentImgUrl:String?=null,
    var hospitalId:String?=null,
    var orderServiceId:String?=null, // 服务id
    var status: Int?=null,
    var deviceLimit: Int? = null
) : Serializable
