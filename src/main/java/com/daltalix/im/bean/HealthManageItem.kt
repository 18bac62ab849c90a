/*
 * Holds one health-management entry: display fields plus nullable slots for several measurement
 * records and a baby profile.
 */
package com.daltalix.im.bean

import com.daltalix.account.bean.BabyInfo

/**
 * By default noData is true and every record slot is null, so an entry carries no measurements
 * until one is assigned.
 */
data class HealthManageItem(
    var id:Int=0,var type:Int=0,var title:String?=null,var showRight: Boolean=false,var rightText:String?="",
    var img:Int?=null,var bgImg:Int?=null,var noData:Boolean=true,
    var babyInfo: JaundiceDataBo?=null,
var fetalDataBo: FetalDataBo?=null,
var jaundiceDataBo: JaundiceDataBo?=null,
var pressureDataBo: PressureDataBo?=null,
var sugarDataBo: SugarDataBo?=null,
var temperatureDataBo: TemperatureDateBo?=null,
var weightDataBo: WeightDataBo?=null,
var oxygenInnerDataBo: OxygenInnerDataBo?=null,
var mBabyInfo: BabyInfo?=null
)
