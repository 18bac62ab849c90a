/*
 * Mutable row data for the list: id, display text, image URL, integral, service id and routing
 * code.
 */
package com.daltalix.fhrinstruments.main.me

data class MyCommonBean(

    var imageUrl: String? = null,
    var id: String? = null,//订单id
    var orderName: String? = null,//订单名称
    var summary: String? = null,//订单描述
    var scenesName:String? = null,
    var integral: Int? = null,
    var businessId: String? = null,//服务id
    var code: String? = null,

)
