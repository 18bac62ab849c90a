/*
 * Groups an order list, bound equipment, distribution data, image and help identifiers, and
 * status; every property is nullable and defaults to null.
 */
package com.daltalix.fhrinstruments.fhr.bean

data class MonitorFetalOrderInfo(
    var orderList:List<OrderList>? = null,
    var bindEquipment: BindEquipment? = null,
    var fetalMonitorDistributionVo:FetalMonitorDistributionVo? = null,
    var fetalIndexDefaultBackImg: String? = null,
    var fetalIndexHelpContentId: String? = null,
    var oldOrderId: String? = null,
    var orderStatus: Int? = null
)
